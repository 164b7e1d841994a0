package laser.flavers.fsa;

import laser.flavers.alphabet.FlaversAlphabetFactory;
import laser.flavers.alphabet.FlaversLabel;
import laser.fsa.AbstractFSAFactory;

/**
 * This Class is used to create FlaversFSAs and their Components,
 * using the FlaversAlphabetFactory for their alphabets.
 */
public class FlaversFSAFactory extends AbstractFSAFactory<FlaversLabel> {

  /* ==================================================================
   * Constructors
   * ================================================================== */


  /**
   * Creates a new instance.
   */
  public FlaversFSAFactory () {
    super (FlaversAlphabetFactory.getInstance());
  }


}
