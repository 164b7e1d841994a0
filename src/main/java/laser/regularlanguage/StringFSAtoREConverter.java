package laser.regularlanguage;

import laser.alphabet.StringLabel;
import laser.regularexpression.REFactory;
import laser.regularexpression.StringREFactory;

/**
 * A class for converting
 * {@link laser.fsainterface.FSAInterface finite-state automata}
 * labeled with {@link StringLabel}s
 * into
 * {@link laser.regularexpression.RE regular expressions}.
 *
 * @see StringLabel
 * @see laser.regularexpression.RE
 * @see laser.regularexpression.StringREFactory
 */
public class StringFSAtoREConverter extends FSAtoREConverter<StringLabel> {

  /**
   * Constructs a <B>StringFSAtoREConverter</B>
   * configured using {@link StringREFactory} and {@link StringRLFactory}.
   */
  public StringFSAtoREConverter() {
    // The default pairs a StringREFactory with a StringRLFactory; the protected constructor lets a
    // subclass supply other factories of the same label type.
    this(new StringREFactory(), new StringRLFactory());
  }

  /**
   * Constructs a <B>StringFSAtoREConverter</B> from a {@link REFactory}
   * and a {@link RLFactory} (both of type {@link StringLabel}).
   *
   * @param refi the {@link REFactory} used to build the resulting
   *        {@link laser.regularexpression.RE}s
   * @param rlfi the {@link RLFactory} that supplies creation arguments
   *        for the resulting {@link laser.regularexpression.RE}s
   */
  protected StringFSAtoREConverter(REFactory<StringLabel> refi,
    RLFactory<StringLabel> rlfi) {
    // Parameter order is RE factory, then RL factory, as the superclass constructor takes them.
    super(refi, rlfi);
  }

}
