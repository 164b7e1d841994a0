/*
 * Supplies the String-label pieces that the inherited QRE tests need: a StringQREFactory,
 * Quantifier.ALL as the RE creation argument, alphabet arguments taken from the shared alphabet
 * factory, and fresh labels drawn from a per-instance counter.
 */
package laser.qrl.qre.test;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.qrl.Quantifier;
import laser.qrl.qre.StringQREFactory;
import laser.regularexpression.REFactory;

/**
 * The JUnit test class for <code>QRE</code>s with <code>StringLabel</code>
 * labels.
 * 
 * @see StringQREFactory
 */
public class StringQRETests extends QRETests<StringLabel> {

  private int nextID_;

  @Override
  protected REFactory<StringLabel> _createREFactoryInstance() {
    return new StringQREFactory();
  }

  /* (non-Javadoc)
   * @see laser.regularexpression.test.REFactoryTests#getCreateREArgs()
   */
  @Override
  protected Object[] getCreateREArgs() {
    return new Object[] {
        Quantifier.ALL
    };
  }

  /* (non-Javadoc)
   * @see laser.regularexpression.test.RETests#getCreateAlphabetArgs()
   */
  @Override
  protected Object[] getCreateAlphabetArgs() {
    return new Object[] {};
  }

  /* (non-Javadoc)
   * @see laser.regularexpression.test.RETests#getCreateAlphabetArgs(laser.alphabetinterface.AlphabetInterface)
   */
  @Override
  protected Object[] getCreateAlphabetArgs( AlphabetInterface<StringLabel> alphabet) {
    return alphabetFactory_.getCreateAlphabetArgs(alphabet);
  }

  /* (non-Javadoc)
   * @see laser.regularexpression.test.RETests#createLabelInstance()
   */
  @Override
  protected StringLabel createLabelInstance() {
    // Post-increment gives each call a distinct id within this instance: the first call yields
    // s_0, the next s_1, and so on.
    String id = "s_" + nextID_++;
    StringLabel label = null;
    try {
      label = alphabetFactory_.createLabelInterface(id);
    } catch (AlphabetInterfaceException e) {
      // A checked label-creation failure becomes a test failure instead of widening the method's
      // signature.
      fail();
    }
    return label;
  }
}
