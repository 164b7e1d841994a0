package laser.regularlanguage;

import laser.alphabet.StringLabel;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.FSAFactoryInterface;
import laser.regularexpression.REFactory;
import laser.regularexpression.StringREFactory;

/**
 * A class that parses a regular expression over {@link StringLabel}s
 * from a character stream and converts that regular expression
 * into an equivalent {@link laser.fsainterface.FSAInterface FSA}.
 *
 * @see laser.regularexpression.util.REReader
 * @see REtoFSAConverter
 */
public class StringREtoFSAParser extends REtoFSAParser<StringLabel> {

  /**
   * Constructs a <B>StringREtoFSAParser</B> that parses
   * regular expressions over {@link StringLabel}s
   * from an input stream and converts them into
   * {@link laser.fsainterface.FSAInterface FSA}s.
   */
  public StringREtoFSAParser() {
    // A StringFSAFactory fills the FSA factory slot. The order is RE, FSA, RL, unlike
    // REtoFSAConverter, which takes the RL factory first.
    this(new StringREFactory(), new StringFSAFactory(), new StringRLFactory());
  }

  /**
   * Constructs a <B>StringREtoFSAParser</B> that
   * builds regular expressions from the given
   * {@link REFactory}, an
   * {@link laser.fsainterface.FSAInterface FSA} from the given
   * {@link FSAFactoryInterface}, and
   * adds language specific information to the resulting
   * {@link laser.fsainterface.FSAInterface FSA}
   * from the given
   * {@link RLFactory}.
   *
   * @param refi the {@link REFactory}
   *        which knows how to create
   *        regular expressions
   * @param fsafi the
   *        {@link FSAFactoryInterface}
   *        which knows how to create
   *        {@link laser.fsainterface.FSAInterface FSA}s
   * @param rlfi the
   *        {@link RLFactory}
   *        which knows how to add language specific information to the
   *        resulting {@link laser.fsainterface.FSAInterface FSA}
   */
  protected StringREtoFSAParser(REFactory<StringLabel> refi,
    FSAFactoryInterface<StringLabel> fsafi, RLFactory<StringLabel> rlfi) {
    // The superclass rejects any null argument and builds its reader and converter through its
    // overridable hooks during this call.
    super(refi, fsafi, rlfi);
  }

}
