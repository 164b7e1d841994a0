package laser.flavers.fsa;

import laser.alphabetinterface.AlphabetInterface;
import laser.flavers.alphabet.FlaversLabel;
import laser.fsainterface.MutableDFAInterface;

/**
 * This Class is used to create FlaversDFAs and their Components.
 */
public class FlaversDFAFactory extends FlaversFSAFactory {

  /* ==================================================================
   * Constructors
   * ================================================================== */


  /**
   * Creates a new instance.
   */
  public FlaversDFAFactory () {
    super ();
  }





  /* ==================================================================
   * Create Operations
   * ================================================================== */
  /**
   * Creates a DFA that contains a specific alphabet.
   *
   * @throws IllegalArgumentException if the arguments array is
   * <code>null</code> or not empty
   * @return a new instance of DFA
   */
  @Override
  public MutableDFAInterface<FlaversLabel> createMutableFSAInterface(AlphabetInterface<FlaversLabel> alphabet,
      Object... arguments) {
    if (arguments != null) {
      if (arguments.length == 0)
      {
        return _internalCreateMutableDFAInterface(alphabet, this);
      } else {
        throw new IllegalArgumentException("Zero arguments were expected.");
      }
    } else {
      throw new IllegalArgumentException("Zero arguments were expected.");
    }
  }

}
