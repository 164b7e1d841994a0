package laser.regularlanguage;

import java.io.IOException;
import java.io.Reader;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.util.REReader;

/**
 * A class for supporting conversions using the 
 * {@link laser.regularexpression.RE} class.
 * Supported conversions include RE to FSA, 
 * RE to DFA, and FSA to RE.
 *
 * @param <L> the type of {@link LabelInterface Label} used in the resulting
 *        {@link FSAInterface FSA}
 */
public class RegularLanguages<L extends LabelInterface>
  extends AbstractRegularLanguages<L> {

  /**
   * The {@link REReader} that knows how to convert 
   * a {@link Reader} into an {@link laser.regularexpression.RE}.
   */
   private final REReader<L> reReader_;

  /**
   * {@link REtoFSAConverter} configured with {@code rlFactory_}
   * and {@code fsaFactory_}.
   */
   private final REtoFSAConverter<L> re2fsaConverter_;

  /**
   * {@link REtoDFAConverter} configured with {@code dfaFactory_}
   * and {@code rlFactory_}.
   */
   private final REtoDFAConverter<L> re2dfaConverter_;

  /**
   * {@link FSAtoREConverter} configured with {@code reFactory_}
   * and {@code rlFactory_}.
   */
   private final FSAtoREConverter<L> fsa2reConverter_;

  /**
   * Constructs a <B>RegularLanguages</B> from the given
   * {@link REFactory}, {@link FSAFactoryInterface}, and
   * {@link RLFactory}; the {@link FSAFactoryInterface} is used
   * both for FSAs and for DFAs.
   * @param refi the {@link REFactory} that knows how to create a 
   *        {@link laser.regularexpression.RE} of the correct flavor
   * @param fsafi the {@link FSAFactoryInterface} 
   *        that knows how to create an {@link FSAInterface} 
   *        of the correct flavor
   * @param rlfi the {@link RLFactory} that supplies creation arguments
   *        specific to a particular 
   *        {@link laser.regularlanguage.RegularLanguages}
   */
   public RegularLanguages(REFactory<L> refi, 
     FSAFactoryInterface<L> fsafi, RLFactory<L> rlfi) {
     // The same factory is passed as both the FSA and the DFA factory.
     this(refi, fsafi, fsafi, rlfi);
   }

  /**
   * Constructs a <B>RegularLanguages</B> from the given
   * {@link REFactory}, {@link FSAFactoryInterface}s, and
   * {@link RLFactory}.
   * @param refi the {@link REFactory} that knows how to create a 
   *        {@link laser.regularexpression.RE} of the correct flavor
   * @param fsafi the {@link FSAFactoryInterface} 
   *        that knows how to create an {@link FSAInterface} 
   *        of the correct flavor
   * @param dfafi the {@link FSAFactoryInterface} 
   *        that knows how to create a DFA 
   *        of the correct flavor
   * @param rlfi the {@link RLFactory} that supplies creation arguments
   *        specific to a particular 
   *        {@link laser.regularlanguage.RegularLanguages}
   */
   public RegularLanguages(REFactory<L> refi, 
     FSAFactoryInterface<L> fsafi, FSAFactoryInterface<L> dfafi, 
     RLFactory<L> rlfi) {
     // The inherited factory fields must be stored before the hooks below run, since every hook
     // reads them.
     super(refi, fsafi, dfafi, rlfi);
     // These hooks are overridable and run from this constructor, before a subclass's own field
     // initializers; an override may use only the inherited factories.
     reReader_ = createREReader();
     re2fsaConverter_ = createREtoFSAConverter();
     re2dfaConverter_ = createREtoDFAConverter();
     fsa2reConverter_ = createFSAtoREConverter();
   }

  /**
   * Allocates the {@link laser.regularexpression.util.REReader}
   * in the constructor.
   * To be overriden in subclasses where 
   * the resulting {@link laser.fsainterface.FSAInterface} 
   * has more type information.
   *
   * @return the {@link laser.regularexpression.util.REReader} 
   *         of the correct flavor
   */
  protected REReader<L> createREReader() {
    // The reader builds its REs with the inherited RE factory.
    return new REReader<L>(reFactory_);
  }

  /**
   * Allocates the {@link REtoFSAConverter} in the constructor.
   * To be overriden in subclasses where 
   * the resulting {@link laser.fsainterface.FSAInterface} 
   * has more type information.
   *
   * @return the {@link REtoFSAConverter} of the correct flavor
   */
  protected REtoFSAConverter<L> createREtoFSAConverter() {
    // The RL factory comes first here, matching the converter's constructor.
    return new REtoFSAConverter<L>(rlFactory_, fsaFactory_);
  }

  /**
   * Allocates the {@link REtoDFAConverter} in the constructor.
   * To be overriden in subclasses where 
   * the resulting DFA 
   * has more type information.
   *
   * @return the {@link REtoDFAConverter} of the correct flavor
   */
  protected REtoDFAConverter<L> createREtoDFAConverter() {
    // The DFA factory comes first for this converter, the reverse of the FSA converter's argument
    // order.
    return new REtoDFAConverter<L>(dfaFactory_, rlFactory_);
  }

  /**
   * Allocates the {@link FSAtoREConverter} in the constructor.
   * To be overriden in subclasses where 
   * the resulting {@link laser.regularexpression.RE} 
   * has more type information.
   *
   * @return the {@link FSAtoREConverter} of the correct flavor
   */
  protected FSAtoREConverter<L> createFSAtoREConverter() {
    // The RE factory comes first, followed by the RL factory.
    return new FSAtoREConverter<L>(reFactory_, rlFactory_);
  }

  /**
   * {@inheritDoc}
   * <P>Checks whether the class of {@code thisRE} is exactly
   * {@link laser.regularexpression.RE}.
   *
   * @param thisRE a non-null {@link laser.regularexpression.RE}
   * @throws IllegalArgumentException if {@code thisRE} is not of
   *         class {@link laser.regularexpression.RE}
   */
  @Override
  protected void checkClass(RE<L> thisRE) {
    // An exact class comparison, so subclasses of RE are rejected too; a subclass accepting its
    // own RE type must override this. A null argument would fail on getClass.
    if (thisRE.getClass() != RE.class) {
      throw new IllegalArgumentException
        ("The RE must be of class " + RE.class + ".");
    }
  }

  /**
   * {@inheritDoc}
   * <P>Accepts any {@link laser.fsainterface.FSAInterface}.
   *
   * @param thisFSA a non-null {@link laser.fsainterface.FSAInterface}
   */
  @Override
  protected void checkClass(FSAInterface<L> thisFSA) {
    // Accept.
  }

  /**
   * Builds an {@link laser.fsainterface.FSAInterface FSA} that is equivalent 
   * to the given {@link laser.regularexpression.RE regular expression}.
   * @param thisRE a non-null, well-formed 
   *        {@link laser.regularexpression.RE regular expression}
   * @return an {@link laser.fsainterface.FSAInterface FSA} that is equivalent to
   *         {@code thisRE}
   * @throws IllegalArgumentException if {@code thisRE} is null, not
   *         well-formed, or not of the expected class
   * @throws FSAInterfaceException if an error related to building an
   *         {@link laser.fsainterface.FSAInterface} occurs
   * @throws laser.regularexpression.REException if an error related to
   *         building a {@link laser.regularexpression.RE} occurs
   */
  @Override
  public MutableFSAInterface<L> convertREtoFSA(RE<L> thisRE)
  throws FSAInterfaceException, REException {
    // The inherited checks run before the converter is reached; the converter then checks null and
    // well-formedness again.
    checkPreconditions(thisRE);
    return re2fsaConverter_.convert(thisRE);
  }

  /**
   * Builds a DFA that is equivalent
   * to the given {@link laser.regularexpression.RE regular expression}.
   * @param thisRE a non-null,
   * well-formed {@link laser.regularexpression.RE regular expression}
   * @return a DFA that is equivalent to
   *         {@code thisRE}
   * @throws IllegalArgumentException if {@code thisRE} is null, not
   *         well-formed, or not of the expected class
   * @throws FSAInterfaceException if an error related to building an
   *         {@link laser.fsainterface.FSAInterface} occurs
   * @throws laser.regularexpression.REException if an error related
   * to building
   *         a {@link laser.regularexpression.RE} occurs
   */
  @Override
  public MutableFSAInterface<L> convertREtoDFA(RE<L> thisRE)
  throws FSAInterfaceException, REException {
    checkPreconditions(thisRE);
    return re2dfaConverter_.convert(thisRE);
  }

  /**
   * Builds an {@link laser.regularexpression.RE RE} 
   * that accepts the same language
   * as the given {@link laser.fsainterface.RunnableFSAInterface FSA}.
   * @param thisFSA a non-null FSA
   * @return an {@link laser.regularexpression.RE RE} that is equivalent to
   *         {@code thisFSA}
   * @throws IllegalArgumentException if {@code thisFSA} is null
   * @throws FSAInterfaceException if an error related to building an
   *         {@link laser.fsainterface.FSAInterface} occurs
   * @throws laser.regularexpression.REException if an error related to
   *         building a {@link laser.regularexpression.RE} occurs
   */
  @Override
  public RE<L> convertFSAtoRE(RunnableFSAInterface<L> thisFSA)
  throws FSAInterfaceException, REException {
    checkPreconditions(thisFSA);
    // The FSA is handed to the converter as is, since checkClass accepts any FSA here.
    return fsa2reConverter_.convert(thisFSA);
  }

  /**
   * {@inheritDoc}
   *
   * @throws IllegalArgumentException if {@code reader} is null.
   */
  @Override
  protected RE<L> readRE(Reader reader)
  throws IOException, REException {
    // A null reader is rejected before it reaches the RE reader.
    if (reader == null) {
      throw new IllegalArgumentException("The given Reader must be non-null.");
    }
    // Unlike the parser classes, IOException and REException pass through here unwrapped.
    return reReader_.read(reader);
  }

}
