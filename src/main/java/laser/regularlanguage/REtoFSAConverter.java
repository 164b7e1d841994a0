package laser.regularlanguage;

import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REVisitorException;
import laser.regularexpression.util.ExtendedREToREConverter;

/**
 * A class that can convert any {@link RE regular expression}
 * into an {@link laser.fsainterface.FSAInterface FSA}
 * that accepts the {@link RE}'s language.
 * Conversion is much like that in
 * {@link REtoNFAConverter},
 * except that this class first
 * uses
 * {@link ExtendedREToREConverter}
 * to convert any extended {@link RE} into an equivalent
 * basic {@link RE}.
 *
 * @param <L> the type of {@link LabelInterface label} that labels
 *        all transitions in the resulting {@link laser.fsainterface.FSAInterface}
 */
public class REtoFSAConverter<L extends LabelInterface> {

  /**
   * {@link RLFactory} used to build the resulting {@link laser.fsainterface.FSAInterface}.
   */
  private final RLFactory<L> rlFactory_;

  /**
   * {@link FSAFactoryInterface} used to build the resulting {@link laser.fsainterface.FSAInterface}.
   */
   private final FSAFactoryInterface<L> fsaFactory_;

  /**
   * Constructs an <B>REtoFSAConverter</B> from the given
   * {@link RLFactory} and {@link FSAFactoryInterface}.
   * @param rlfi the {@link RLFactory} that supplies the creation arguments
   *        for the resulting {@link laser.fsainterface.FSAInterface}
   * @param fsafi the {@link FSAFactoryInterface} 
   *        used to build the resulting {@link laser.fsainterface.FSAInterface}
   * @throws IllegalArgumentException if {@code rlfi} or {@code fsafi} is null
   */
  public REtoFSAConverter(RLFactory<L> rlfi, FSAFactoryInterface<L> fsafi) {
    // Both factories are checked before either is stored, so a constructed converter never holds a
    // null factory.
    if (rlfi == null) {
      throw new IllegalArgumentException("The RL factory must be non-null.");
    }
    if (fsafi == null) {
      throw new IllegalArgumentException("The FSA factory must be non-null.");
    }
    rlFactory_ = rlfi;
    fsaFactory_ = fsafi;
  }

  /**
   * Builds an {@link MutableFSAInterface FSA} that is equivalent to the given
   * {@link RE regular expression}.
   * @param thisRE a non-null, well-formed {@link RE regular expression}
   * @return an {@link MutableFSAInterface FSA} that is equivalent to
   *         {@code thisRE}
   * @throws IllegalArgumentException if {@code thisRE} is null or not
   *         well-formed
   * @throws FSAInterfaceException if an error related to building an
   *         {@link laser.fsainterface.FSAInterface} occurs
   * @throws laser.regularexpression.REException if an error related to
   *         building a {@link laser.regularexpression.RE} occurs
   */
  public MutableFSAInterface<L> convert(RE<L> thisRE)
  throws FSAInterfaceException, REException {
    if (thisRE == null) {
      throw new IllegalArgumentException("The RE must be non-null.");
    }
    // Any non-null result, even an empty list, counts as not well-formed; only null passes.
    List<?> errors = thisRE.checkWellFormed();
    if (errors != null) {
      throw new IllegalArgumentException("The RE must be well-formed: " + errors);
    }
    MutableFSAInterface<L> result = null;
    // Convert any extended RE into an equivalent basic RE:
    RE<L> basicRE =
      (new ExtendedREToREConverter<L>(thisRE.getFactory())).convert(thisRE);
    // Now convert this basic RE into an NFA:
    REtoNFAConverter<L> nfaConverter = 
      new REtoNFAConverter<L>(rlFactory_, fsaFactory_);
    try {
      result = nfaConverter.convert(basicRE);
    } catch (REVisitorException re) {
      throw new FSAInterfaceException(re);
    }
    return result;
  }

}
