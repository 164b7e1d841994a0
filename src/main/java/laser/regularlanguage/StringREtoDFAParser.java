package laser.regularlanguage;

import laser.alphabet.StringLabel;
import laser.fsa.StringDFAFactory;
import laser.fsainterface.FSAFactoryInterface;
import laser.regularexpression.REFactory;
import laser.regularexpression.StringREFactory;

/**
 * A class that parses a regular expression over {@link StringLabel}s
 * from a character stream and converts that regular expression
 * into an equivalent DFA.
 *
 * @see laser.regularexpression.util.REReader
 */
public class StringREtoDFAParser extends REtoDFAParser<StringLabel> {

  /**
   * Constructs a <B>StringREtoDFAParser</B> that parses
   * regular expressions over {@link StringLabel}s
   * from an input stream and converts them into DFAs.
   */
  public StringREtoDFAParser() {
    // A StringDFAFactory fills the FSA factory slot, so the parser builds DFAs. Arguments follow
    // the order RE factory, FSA factory, RL factory.
    this(new StringREFactory(), new StringDFAFactory(), new StringRLFactory());
  }

  /**
   * Constructs a <B>StringREtoDFAParser</B> that
   * builds regular expressions from the given
   * {@link REFactory}, a DFA from the given
   * {@link FSAFactoryInterface}, and
   * adds language specific information to the resulting DFA
   * from the given
   * {@link RLFactory}.
   *
   * @param refi the {@link REFactory}
   *        which knows how to create
   *        regular expressions
   * @param fsafi the
   *        {@link FSAFactoryInterface}
   *        which knows how to create
   *        DFAs
   * @param rlfi the
   *        {@link RLFactory}
   *        which knows how to add language specific information to the
   *        resulting DFA
   */
  protected StringREtoDFAParser(REFactory<StringLabel> refi,
    FSAFactoryInterface<StringLabel> fsafi, RLFactory<StringLabel> rlfi) {
    // The arguments are passed on unchanged and in the same order; subclasses use this to supply
    // other string-label factories.
    super(refi, fsafi, rlfi);
  }

}
