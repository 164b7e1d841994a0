package laser.regularlanguage;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;
import laser.regularexpression.RE;

/**
 * An interface defining factory methods for
 * creating arguments used in regular language conversions.
 * There is one method for creating arguments to the
 * creation method of {@link laser.fsainterface.FSAFactoryInterface},
 * and one method for creating arguments to the
 * creation method of an {@link laser.regularexpression.REFactory}.
 *
 * @param <L> the type of {@link LabelInterface label} used in the resulting
 *        {@link FSAInterface FSA}
 */
public interface RLFactory<L extends LabelInterface> {

  /**
   * Returns the array of arguments to the 
   * {@link laser.fsainterface.FSAFactoryInterface#createMutableFSAInterface} method
   * that create an {@link laser.fsainterface.MutableFSAInterface} corresponding
   * to the given {@link RE}.
   *
   * @param thisRE a non-null {@link RE regular expression}
   * @return the array of arguments
   */
  Object[] getCreateFSAArgs(RE<L> thisRE);

  /**
   * Returns the array of arguments to the 
   * {@link laser.regularexpression.REFactory#createRE} method
   * that create an {@link RE} corresponding
   * to the given {@link laser.fsainterface.FSAInterface}.
   *
   * @param thisFSA a non-null finite-state automaton
   * @return the array of arguments
   */
  Object[] getCreateREArgs(FSAInterface<L> thisFSA);

}
