/*
 * Supplies the string-label, quantified factories and hooks that the general regular-language
 * tests call. It builds QRLs, QFSAs and QREs instances over string factories and creates fresh
 * labels with unique names. It passes Quantifier.ALL as the only creation argument for expressions
 * and automata.
 */
package laser.qrl.util.test;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.FSAs;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.StringQDFAFactory;
import laser.qrl.qfsa.StringQFSAFactory;
import laser.qrl.qfsa.util.QFSAs;
import laser.qrl.qre.StringQREFactory;
import laser.qrl.qre.util.QREs;
import laser.qrl.util.QRLs;
import laser.qrl.util.StringQRLFactory;
import laser.regularexpression.util.AbstractRegularExpressions;
import laser.regularlanguage.AbstractRegularLanguages;

public class StringQRLsTests
  extends QRLsTests<StringLabel>
{
  // Fields
  protected AlphabetFactoryInterface<StringLabel> alphabetFactory_;

  /**
   * Counter that keeps each created label name unique; it is reset to zero on every setup.
   */
  protected int nextID_;

  protected void _setUp()
    throws Exception
  {
    alphabetFactory_ = StringAlphabetFactory.getInstance();
    nextID_ = 0;
    // The factory and counter are assigned before the base setup runs, so any hook it calls
    // already sees them.
    super._setUp();
  }

  protected AbstractRegularLanguages<StringLabel> _createRegularLanguagesInstance()
  {
    return new QRLs<StringLabel>(new StringQREFactory(), new StringQFSAFactory(),
      new StringQDFAFactory(), new StringQRLFactory());
  }

  protected FSAs<StringLabel> _createFSAsInstance()
  {
    return new QFSAs<StringLabel>(new StringQFSAFactory(), new StringQDFAFactory());
  }

  protected AbstractRegularExpressions<StringLabel> _createRegularExpressionsInstance()
  {
    // The casts hold only when fsasInstance_ and rlsInstance_ contain the QFSAs and QRLs built by
    // the two hooks above, so those must be created first.
    return new QREs<StringLabel>((QFSAs<StringLabel>) fsasInstance_,
      (QRLs<StringLabel>) rlsInstance_);
  }

  protected AlphabetInterface<StringLabel> createAlphabetInstance()
  {
    AlphabetInterface<StringLabel> ai = null;
    try
    {
      ai = alphabetFactory_.createAlphabetInterface(new Object[]
      {});
    }
    catch (AlphabetInterfaceException e)
    {
      fail();
    }
    return ai;
  }

  protected StringLabel createLabelInstance()
  {
    StringLabel sl = null;
    try
    {
      // The post-increment yields the names s_0, s_1, s_2 and so on, one per call.
      sl = alphabetFactory_.createLabelInterface("s_" + nextID_++);
    }
    catch (AlphabetInterfaceException e)
    {
      fail();
    }
    return sl;
  }

  protected Object[] getCreateREArgs()
  {
    // A one-element array holding only the quantifier, the same shape DefaultQRLFactory returns.
    return new Object[] { Quantifier.ALL };
  }

  protected Object[] getCreateFSAArgs()
  {
    return new Object[] { Quantifier.ALL };
  }

  protected Object[] getCreateStateArgs()
  {
    return new Object[] {};
  }

  protected Object[] getCreateLabelTransitionArgs()
  {
    return new Object[] {};
  }

  protected RunnableFSAInterface<StringLabel> getRunnableFSA(
    MutableFSAInterface<StringLabel> mfsai)
  {
    RunnableFSAInterface<StringLabel> rfsai = null;
    // An ill-formed automaton fails the test, and so does an exception while getting its runnable
    // form.
    if (mfsai.checkWellFormed() == null)
    {
      try
      {
        rfsai = mfsai.getRunnableFSA();
      }
      catch (FSAInterfaceException e)
      {
        fail();
      }
    }
    else
    {
      fail();
    }
    return rfsai;
  }
}
