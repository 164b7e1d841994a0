/*
 * Abstract JUnit 3 suite that checks conversions between regular expressions and finite-state
 * automata for any label type L. Subclasses supply the three helper objects (regular-language
 * converter, FSA operations, RE builders), plus the alphabets, the labels and the argument arrays
 * passed to every factory call. The RE-to-automaton tests build an RE from empty, epsilon, a
 * label, concatenation, star or union, then convert it. They compare the result with an automaton
 * built by the matching FSAs operation, and the DFA variants also assert determinism. The
 * automaton-to-RE tests run a round trip from automaton to RE and back to automaton, then compare
 * the result with the input.
 */
package laser.regularlanguage.test;

import junit.framework.TestCase;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.FSAs;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.util.AbstractRegularExpressions;
import laser.regularlanguage.AbstractRegularLanguages;

public abstract class RegularLanguagesTests<L extends LabelInterface>
extends TestCase {

  /**
   * These three helpers are rebuilt by setUp before each test method and shared by all the tests
   * in it.
   */
  protected AbstractRegularLanguages<L> rlsInstance_;
  
  protected AbstractRegularExpressions<L> resInstance_;

  protected FSAs<L> fsasInstance_;

  /**
   * Final, so subclasses can only extend setup through _setUp. That hook runs first so that any
   * state the create methods rely on is ready before the three instances are built. Each instance
   * is asserted non-null, so a subclass that returns null fails during setup instead of with a
   * NullPointerException inside a test.
   */
  protected final void setUp()
  throws Exception {
    super.setUp();
    _setUp();
    rlsInstance_ = _createRegularLanguagesInstance();
    assertNotNull(rlsInstance_);
    fsasInstance_ = _createFSAsInstance();
    assertNotNull(fsasInstance_);
    resInstance_ = _createRegularExpressionsInstance();
    assertNotNull(resInstance_);
  }

  /**
   * Subclass initialization hook; it runs after TestCase.setUp and before any of the _create
   * methods.
   */
  protected void _setUp()
  throws Exception {
    // Empty default implementation
  }

  protected abstract AbstractRegularLanguages<L> _createRegularLanguagesInstance();

  protected abstract FSAs<L> _createFSAsInstance();
  
  protected abstract AbstractRegularExpressions<L> _createRegularExpressionsInstance();
  
  protected abstract AlphabetInterface<L> createAlphabetInstance();

  /**
   * Tests that need two labels call this twice and combine the results with concatenation or
   * union. Those cases only combine two different symbols if each call yields a new label.
   */
  protected abstract L createLabelInstance();
  
  protected abstract Object[] getCreateREArgs();
  
  /**
   * Wraps a label in a single-symbol RE over a fresh alphabet, using the subclass RE arguments.
   */
  protected RE<L> getLabelRE(L li) {
    return resInstance_.label(li, createAlphabetInstance(), getCreateREArgs());
  }
  
  protected abstract Object[] getCreateFSAArgs();
  
  protected abstract Object[] getCreateStateArgs();

  protected abstract Object[] getCreateLabelTransitionArgs();
  
  /**
   * Automaton counterpart of getLabelRE for the same label, so an RE and an FSA made from one
   * label describe the same symbol.
   */
  protected MutableFSAInterface<L> getLabelFSA(L li) {
    return fsasInstance_.label(li, createAlphabetInstance(),
        getCreateStateArgs(), getCreateLabelTransitionArgs(), getCreateFSAArgs());
  }

  /**
   * Every comparison passes automata through this, because isEquivalent is always called with
   * runnable forms.
   */
  protected abstract RunnableFSAInterface<L> getRunnableFSA(MutableFSAInterface<L> mfsai);

  /**
   * Converting the empty RE must give a deterministic automaton that isEquivalent judges equal to
   * the one fsasInstance_.empty builds over a fresh alphabet.
   */
  public final void testConvertREtoDFAEmpty() {
    RE re = resInstance_.empty(createAlphabetInstance(), getCreateREArgs());
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoDFA(re);
    } catch (REException | FSAInterfaceException e) {
      // fail() throws, so a conversion exception ends the test here and mfsai is never used while
      // still null.
      fail();
    }
    try {
      // Only the convertREtoDFA tests assert determinism; the convertREtoFSA tests further down
      // skip this check.
      assertTrue(mfsai.isDeterministic());
    } catch (FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface expectedFSA = fsasInstance_.empty(
        createAlphabetInstance(), getCreateStateArgs(),
        getCreateLabelTransitionArgs(), getCreateFSAArgs());
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }
  
  public final void testConvertREtoDFAEpsilon() {
    RE re = resInstance_.epsilon(createAlphabetInstance(), getCreateREArgs());
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoDFA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    try {
      assertTrue(mfsai.isDeterministic());
    } catch (FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface expectedFSA = fsasInstance_.epsilon(
        createAlphabetInstance(), getCreateStateArgs(),
        getCreateLabelTransitionArgs(), getCreateFSAArgs());
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }
  
  public final void testConvertREtoDFALabel() {
    // The same label li feeds both the RE and the expected FSA, so both sides are built from one
    // symbol.
    L li = createLabelInstance();
    RE labelRE = getLabelRE(li);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoDFA(labelRE);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    try {
      assertTrue(mfsai.isDeterministic());
    } catch (FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface labelFSA = getLabelFSA(li);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(labelFSA)));
  }

  public final void testConvertREtoDFAConcat() {
    L li = createLabelInstance();
    // With the string subclass, nextID_ restarts in every setUp, so li is s_0 and otherLabel is
    // s_1 in this test.
    L otherLabel = createLabelInstance();
    RE labelRE = getLabelRE(li);
    RE otherLabelRE = getLabelRE(otherLabel);
    RE re = resInstance_.concatenation(labelRE, otherLabelRE);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoDFA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    try {
      assertTrue(mfsai.isDeterministic());
    } catch (FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface labelFSA = getLabelFSA(li);
    MutableFSAInterface otherLabelFSA = getLabelFSA(otherLabel);
    // The expected automaton applies the same operator to the label automata that the RE applied
    // to the label REs, mirroring the RE's structure.
    MutableFSAInterface expectedFSA = fsasInstance_.concatenation(labelFSA, otherLabelFSA);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }

  public final void testConvertREtoDFAStar() {
    L li = createLabelInstance();
    RE labelRE = getLabelRE(li);
    RE re = resInstance_.star(labelRE);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoDFA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    try {
      assertTrue(mfsai.isDeterministic());
    } catch (FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface labelFSA = getLabelFSA(li);
    // star takes the label automaton directly, matching resInstance_.star applied to the label RE
    // above.
    MutableFSAInterface expectedFSA = fsasInstance_.star(labelFSA);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }

  public final void testConvertREtoDFAUnion() {
    L li = createLabelInstance();
    L otherLabel = createLabelInstance();
    RE labelRE = getLabelRE(li);
    RE otherLabelRE = getLabelRE(otherLabel);
    RE re = resInstance_.union(labelRE, otherLabelRE);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoDFA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    try {
      assertTrue(mfsai.isDeterministic());
    } catch (FSAInterfaceException e) {
      fail();
    }
    RunnableFSAInterface runnableFSA = getRunnableFSA(getLabelFSA(li));
    RunnableFSAInterface otherRunnableFSA = getRunnableFSA(getLabelFSA(otherLabel));
    // Here the union is taken over runnable automata, and its result is already runnable, so it
    // goes to isEquivalent without getRunnableFSA.
    RunnableFSAInterface rfsai = fsasInstance_.union(runnableFSA, otherRunnableFSA);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), rfsai));
  }

  public final void testConvertREtoFSAEmpty() {
    RE re = resInstance_.empty(createAlphabetInstance(), getCreateREArgs());
    MutableFSAInterface mfsai = null;
    try {
      // Same cases as the DFA tests, but through convertREtoFSA and with no determinism assertion.
      mfsai = rlsInstance_.convertREtoFSA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface expectedFSA = fsasInstance_.empty(
        createAlphabetInstance(), getCreateStateArgs(),
        getCreateLabelTransitionArgs(), getCreateFSAArgs());
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }
  
  public final void testConvertREtoFSAEpsilon() {
    RE re = resInstance_.epsilon(createAlphabetInstance(), getCreateREArgs());
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoFSA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface expectedFSA = fsasInstance_.epsilon(
        createAlphabetInstance(), getCreateStateArgs(),
        getCreateLabelTransitionArgs(), getCreateFSAArgs());
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }

  public final void testConvertREtoFSALabel() {
    L li = createLabelInstance();
    RE labelRE = getLabelRE(li);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoFSA(labelRE);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface labelFSA = getLabelFSA(li);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(labelFSA)));
  }

  public final void testConvertREtoFSAConcat() {
    L li = createLabelInstance();
    L otherLabel = createLabelInstance();
    RE labelRE = getLabelRE(li);
    RE otherLabelRE = getLabelRE(otherLabel);
    RE re = resInstance_.concatenation(labelRE, otherLabelRE);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoFSA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface labelFSA = getLabelFSA(li);
    MutableFSAInterface otherLabelFSA = getLabelFSA(otherLabel);
    MutableFSAInterface expectedFSA = fsasInstance_.concatenation(labelFSA, otherLabelFSA);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }

  public final void testConvertREtoFSAStar() {
    L li = createLabelInstance();
    RE labelRE = getLabelRE(li);
    RE re = resInstance_.star(labelRE);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoFSA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface labelFSA = getLabelFSA(li);
    MutableFSAInterface expectedFSA = fsasInstance_.star(labelFSA);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), getRunnableFSA(expectedFSA)));
  }

  public final void testConvertREtoFSAUnion() {
    L li = createLabelInstance();
    L otherLabel = createLabelInstance();
    RE labelRE = getLabelRE(li);
    RE otherLabelRE = getLabelRE(otherLabel);
    RE re = resInstance_.union(labelRE, otherLabelRE);
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoFSA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    RunnableFSAInterface runnableFSA = getRunnableFSA(getLabelFSA(li));
    RunnableFSAInterface otherRunnableFSA = getRunnableFSA(getLabelFSA(otherLabel));
    RunnableFSAInterface rfsai = fsasInstance_.union(runnableFSA, otherRunnableFSA);
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), rfsai));
  }

  /**
   * Round-trip helper: automaton to RE via convertDFAtoRE, simplified, then back through
   * convertREtoDFA, with the result required to be equivalent to the deterministic form of the
   * input.
   */
  protected void testConvertDFAtoRE(RunnableFSAInterface<L> rfsai) {
    RunnableFSAInterface dfa = null;
    try {
      // convertDFAtoRE receives a deterministic automaton; an input that reports itself
      // non-deterministic is determinized first.
      if (!rfsai.isDeterministic()) {
        dfa = fsasInstance_.determinize(rfsai);
      } else {
        dfa = rfsai;
      }
    } catch (FSAInterfaceException e) {
      fail();
    }
    RE re = null;
    try {
      re = rlsInstance_.convertDFAtoRE(dfa);
      // Simplifying before converting back means the check also covers simplify. A simplification
      // that changed the language would make the final equivalence fail.
      re = resInstance_.simplify(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoDFA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    // The comparison is with dfa, the automaton actually converted, rather than with the original
    // argument.
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), dfa));
  }
  
  public final void testConvertDFAtoREEmpty() {
    RunnableFSAInterface<L> rfsai = getRunnableFSA(
        fsasInstance_.empty(createAlphabetInstance(), getCreateStateArgs(),
            getCreateLabelTransitionArgs(), getCreateFSAArgs()));
    testConvertDFAtoRE(rfsai);
  }

  public final void testConvertDFAtoREEpsilon() {
    RunnableFSAInterface<L> rfsai = getRunnableFSA(
        fsasInstance_.epsilon(createAlphabetInstance(), getCreateStateArgs(),
            getCreateLabelTransitionArgs(), getCreateFSAArgs()));
    testConvertDFAtoRE(rfsai);
  }

  public final void testConvertDFAtoRELabel() {
    RunnableFSAInterface<L> rfsai = getRunnableFSA(getLabelFSA(createLabelInstance()));
    testConvertDFAtoRE(rfsai);
  }

  public final void testConvertDFAtoREConcat() {
    L li = createLabelInstance();
    L otherLabel = createLabelInstance();
    MutableFSAInterface labelFSA = getLabelFSA(li);
    MutableFSAInterface otherLabelFSA = getLabelFSA(otherLabel);
    RunnableFSAInterface<L> rfsai =
      getRunnableFSA(fsasInstance_.concatenation(labelFSA, otherLabelFSA));
    testConvertDFAtoRE(rfsai);
  }

  public final void testConvertDFAtoREStar() {
    RunnableFSAInterface runnableFSA = getRunnableFSA(getLabelFSA(createLabelInstance()));
    // Here star is applied to a runnable automaton, and its result is wrapped again by
    // getRunnableFSA.
    RunnableFSAInterface rfsai = getRunnableFSA(fsasInstance_.star(runnableFSA));
    testConvertDFAtoRE(rfsai);
  }

  public final void testConvertDFAtoREUnion() {
    L li = createLabelInstance();
    L otherLabel = createLabelInstance();
    RunnableFSAInterface runnableFSA = getRunnableFSA(getLabelFSA(li));
    RunnableFSAInterface otherRunnableFSA = getRunnableFSA(getLabelFSA(otherLabel));
    RunnableFSAInterface<L> rfsai = fsasInstance_.union(runnableFSA, otherRunnableFSA);
    testConvertDFAtoRE(rfsai);
  }

  /**
   * Same round trip as testConvertDFAtoRE, but without determinizing. The automaton goes to
   * convertFSAtoRE as it is and is rebuilt with convertREtoFSA.
   */
  protected void testConvertFSAtoRE(RunnableFSAInterface<L> rfsai) {
    RE re = null;
    try {
      re = rlsInstance_.convertFSAtoRE(rfsai);
      re = resInstance_.simplify(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    MutableFSAInterface mfsai = null;
    try {
      mfsai = rlsInstance_.convertREtoFSA(re);
    } catch (REException | FSAInterfaceException e) {
      fail();
    }
    // The rebuilt automaton is compared with the original input.
    assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mfsai), rfsai));
  }
  
  public final void testConvertFSAtoREEmpty() {
    RunnableFSAInterface<L> rfsai = getRunnableFSA(
        fsasInstance_.empty(createAlphabetInstance(), getCreateStateArgs(),
            getCreateLabelTransitionArgs(), getCreateFSAArgs()));
    testConvertFSAtoRE(rfsai);
  }

  public final void testConvertFSAtoREEpsilon() {
    RunnableFSAInterface<L> rfsai = getRunnableFSA(
        fsasInstance_.epsilon(createAlphabetInstance(), getCreateStateArgs(),
            getCreateLabelTransitionArgs(), getCreateFSAArgs()));
    testConvertFSAtoRE(rfsai);
  }

  public final void testConvertFSAtoRELabel() {
    RunnableFSAInterface<L> rfsai = getRunnableFSA(getLabelFSA(createLabelInstance()));
    testConvertFSAtoRE(rfsai);
  }

  public final void testConvertFSAtoREConcat() {
    L li = createLabelInstance();
    L otherLabel = createLabelInstance();
    MutableFSAInterface labelFSA = getLabelFSA(li);
    MutableFSAInterface otherLabelFSA = getLabelFSA(otherLabel);
    RunnableFSAInterface<L> rfsai =
      getRunnableFSA(fsasInstance_.concatenation(labelFSA, otherLabelFSA));
    testConvertFSAtoRE(rfsai);
  }

  public final void testConvertFSAtoREStar() {
    RunnableFSAInterface runnableFSA = getRunnableFSA(getLabelFSA(createLabelInstance()));
    RunnableFSAInterface rfsai = getRunnableFSA(fsasInstance_.star(runnableFSA));
    testConvertFSAtoRE(rfsai);
  }

  public final void testConvertFSAtoREUnion() {
    L li = createLabelInstance();
    L otherLabel = createLabelInstance();
    RunnableFSAInterface runnableFSA = getRunnableFSA(getLabelFSA(li));
    RunnableFSAInterface otherRunnableFSA = getRunnableFSA(getLabelFSA(otherLabel));
    RunnableFSAInterface<L> rfsai = fsasInstance_.union(runnableFSA, otherRunnableFSA);
    testConvertFSAtoRE(rfsai);
  }

}
