/*
 * Wires QREs for String labels into the inherited QREsTests. _setUp builds the QFSAs from string
 * QFSA and QDFA factories and then the QRLs, and assigns both fields before calling super._setUp,
 * so they are already set whenever _createRegularExpressionsInstance, which reads both, is
 * reached. Labels are named s_0, s_1 and so on from a counter reset on every set-up.
 */
package laser.qrl.qre.util.test;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.StringQDFAFactory;
import laser.qrl.qfsa.StringQFSAFactory;
import laser.qrl.qfsa.util.QFSAs;
import laser.qrl.qre.StringQREFactory;
import laser.qrl.qre.util.QREs;
import laser.qrl.util.QRLs;
import laser.qrl.util.StringQRLFactory;
import laser.regularexpression.util.AbstractRegularExpressions;

/**
 * The JUnit test class for <code>QREs</code> with <code>StringLabel</code>
 * labels.
 * 
 * @see QREs
 */
public class StringQREsTests extends QREsTests<StringLabel> {

  protected QFSAs<StringLabel> qfsas_;
  protected QRLs<StringLabel> qrls_;
  protected int nextID_;

  protected void _setUp() throws Exception {
    qfsas_ = new QFSAs<>(new StringQFSAFactory(),
                                                    new StringQDFAFactory());
    // The QRLs reuses the QFSAs' own FSA and DFA factories, so both utility objects build automata
    // from the same factories.
    qrls_ = new QRLs<>(new StringQREFactory(),
                                                qfsas_.getFSAFactory(),
                                                qfsas_.getDFAFactory(),
                                                new StringQRLFactory());
    // Reset on each set-up so label names restart at s_0 for every test rather than continuing
    // from an earlier one.
    nextID_ = 0;

    super._setUp();
  }

  @Override
  protected AbstractRegularExpressions<StringLabel> _createRegularExpressionsInstance() {
    return new QREs<>(qfsas_, qrls_);
  }

  @Override
  protected Object[] getCreateREArgs() {
    return new Object[] {
        Quantifier.ALL
    };
  }

  @Override
  public AlphabetInterface<StringLabel> createAlphabetInstance() {
    AlphabetInterface<StringLabel> alphabet = null;

    try {
      alphabet = alphabetFactory_.createAlphabetInterface();
    } catch (AlphabetInterfaceException e) {
      fail();
    }

    return alphabet;
  }

  @Override
  protected StringLabel createLabelInstance() {
    StringLabel label = null;

    try {
      label = alphabetFactory_.createLabelInterface("s_" + nextID_++);
    } catch (AlphabetInterfaceException e) {
      fail();
    }

    return label;
  }

  /* (non-Javadoc)
   * @see laser.regularexpression.util.test.RegularExpressionsTests#getLexerErrorRE()
   */
  @Override
  protected StringBuffer getLexerErrorRE() {
    return new StringBuffer("%lexerError%");
  }

  @Override
  protected StringBuffer getParserErrorRE() {
    // An empty input is the case handed to the inherited tests as the parser-error RE.
    return new StringBuffer();
  } 
}
