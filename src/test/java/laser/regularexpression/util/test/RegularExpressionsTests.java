package laser.regularexpression.util.test;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Set;

import junit.framework.TestCase;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.OptionNode;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.TreeNode;
import laser.regularexpression.util.AbstractRegularExpressions;

/**
 * An abstract test fixture for AbstractRegularExpressions based objects.
 * Subclasses must implement _createRegularExpressionsInstance() (and
 * possibly _setUp()).
 */
public abstract class RegularExpressionsTests<L extends LabelInterface> extends
		TestCase {

	/**
	 * An instance of the AbstractRegularExpressions class to test.
	 */
	protected AbstractRegularExpressions<L> resInstance_;

	/**
	 * An alphabetFactory that comes from the REFactory of the resInstance_.
	 */
	protected AlphabetFactoryInterface<L> alphabetFactory_;

	/*
	 * TO SUBCLASS-IMPLEMENTERS:
	 * 
	 * setUp() is final; put your initialization in an override of _setUp()
	 * and call super._setUp() from it.
	 */
	@Override
	protected final void setUp() throws Exception {
		// JUnit's own setup runs first, then the subclass hook, so a subclass can prepare state
		// that _createRegularExpressionsInstance() reads.
		super.setUp();
		// _setUp() runs before resInstance_ and alphabetFactory_ are assigned, so a hook must not
		// use either field or call the create*Instance helpers that depend on them.
		this._setUp();

		// A null instance fails here, so no test method ever runs against a null resInstance_.
		this.resInstance_ = this._createRegularExpressionsInstance();
		assertNotNull(this.resInstance_);

		// alphabetFactory_ is taken from the instance's REFactory, so this must follow the
		// instance creation; alphabets and labels built later then match that factory.
		this.alphabetFactory_ = this.resInstance_.getREFactory()
				.getAlphabetFactory();
		assertNotNull(this.alphabetFactory_);
	}

	/**
	 * Hook for subclass initialization; called from setUp() before each test
	 * method, before the AbstractRegularExpressions instance is created.
	 * 
	 * @throws Exception
	 */
	protected void _setUp() throws Exception {
	}

	/**
	 * Creates an AbstractRegularExpressions instance for testing.
	 * 
	 * @return an AbstractRegularExpressions instance for testing; can be null.
	 */
	protected abstract AbstractRegularExpressions<L> _createRegularExpressionsInstance();

	/**
	 * Get the arguments required for creating an RE instance using
	 * resInstance_. The length and type of the array return must match the
	 * length and type required by the REFactory. Each argument of the array
	 * specifies the value for the corresponding extra argument in establishing
	 * new RE's. An array of length zero is sometime fine.
	 * @return the arguments required for creating a new RE instance.
	 */
	protected abstract Object[] getCreateREArgs();

	/**
	 * Create an alphabet instance of type AlphabetInterface<L>.
	 * 
	 * @return an alphabet instance of type AlphabetInterface<L>; can be null.
	 */
	public abstract AlphabetInterface<L> createAlphabetInstance();

	/**
	 * Create a newly allocated Label of type L.
	 * 
	 * @return a newly allocated Label of type L; can be null.
	 */
	protected abstract L createLabelInstance();

	/**
	 * Gets a RE that causes the lexer to produce an error. The data returned
	 * will be used by reading methods in testing the REExceptions thrown when
	 * the reader has illegal RE's in it.
	 * 
	 * @return a RE that causes the lexer to produce an error; can be null but
	 *         not recommended.
	 */
	protected abstract StringBuffer getLexerErrorRE();

	/**
	 * Gets a RE that causes the parser to produce an error. The data returned
	 * will be used by reading methods in testing the REExceptions thrown when
	 * the reader has illegal RE's in it.
	 * @return a RE that causes the parser to produce an error; can be null but
	 *         not recommended.
	 */
	protected abstract StringBuffer getParserErrorRE();

	/** Test that the empty RE can be created. */
	public final void testEmpty() {
		RE<L> re = resInstance_.empty(createAlphabetInstance(),getCreateREArgs());
		Set<TreeNode<L>> uniqueTerms = re.getUniqueTerms();
		// Only a lower bound is asserted: one node for the root, and an implementation may report
		// more.
		assertTrue(uniqueTerms.size() >= 1);
		boolean found = false;
		// The loop does not stop at the first match; any EmptyNode anywhere in the set passes,
		// wherever it sits in the tree.
		for (TreeNode<L> treeNode : uniqueTerms) {
			if (treeNode instanceof EmptyNode) {
				found = true;
			}
		}
		assertTrue(found);
	}

	/** Test that the epsilon RE can be created. */
	public final void testEpsilon() {
		RE<L> re = resInstance_.epsilon(createAlphabetInstance(),getCreateREArgs());
		Set<TreeNode<L>> uniqueTerms = re.getUniqueTerms();
		assertTrue(uniqueTerms.size() >= 1);
		boolean found = false;
		for (TreeNode<L> treeNode : uniqueTerms) {
			if (treeNode instanceof EpsilonNode) {
				found = true;
			}
		}
		assertTrue(found);
	}

	/** Test that the label RE can be created. */
	public final void testLabel() {
		final L l = createLabelInstance();

		RE<L> re = resInstance_.label(l, createAlphabetInstance(),getCreateREArgs());
		Set<TreeNode<L>> uniqueTerms = re.getUniqueTerms();
		assertTrue(uniqueTerms.size() >= 1);
		boolean found = false;
		for (TreeNode<L> treeNode : uniqueTerms) {
			if (treeNode instanceof LabelNode) {
				found = true;
			}
		}
		assertTrue(found);
	}

	/** Test that the concatenation RE can be created. */
	public final void testConcatenation() {
		final L l = createLabelInstance();
		RE<L> re = resInstance_.concatenation(resInstance_.label(l,
				createAlphabetInstance(),getCreateREArgs()),
				resInstance_.label(l, createAlphabetInstance(),getCreateREArgs()));
		Set<TreeNode<L>> uniqueTerms = re.getUniqueTerms();
		// Root plus two label children gives 3; the bound holds only if the two label nodes built
		// from the same l are separate set entries.
		assertTrue(uniqueTerms.size() >= 3);
		boolean found = false;
		for (TreeNode<L> treeNode : uniqueTerms) {
			if (treeNode instanceof ConcatenationNode) {
				found = true;
			}
		}
		assertTrue(found);
	}

	/** Test that the star RE can be created. */
	public final void testStar() {
		final L l = createLabelInstance();
		RE<L> re = resInstance_.star(resInstance_.label(l,
				createAlphabetInstance(),getCreateREArgs()));
		Set<TreeNode<L>> uniqueTerms = re.getUniqueTerms();
		// Star node plus its label child gives the lower bound of 2.
		assertTrue(uniqueTerms.size() >= 2);
		boolean found = false;
		for (TreeNode<L> treeNode : uniqueTerms) {
			if (treeNode instanceof KleeneStarNode) {
				found = true;
			}
		}
		assertTrue(found);
	}

	/** Test that the union RE can be created. */
	public final void testUnion() {
		final L l = createLabelInstance();
		RE<L> re = resInstance_.union(resInstance_.label(l,
				createAlphabetInstance(),getCreateREArgs()),
				resInstance_.label(l, createAlphabetInstance(),getCreateREArgs()));
		Set<TreeNode<L>> uniqueTerms = re.getUniqueTerms();
		assertTrue(uniqueTerms.size() >= 3);
		boolean found = false;
		for (TreeNode<L> treeNode : uniqueTerms) {
			if (treeNode instanceof ChoiceNode) {
				found = true;
			}
		}
		assertTrue(found);
	}

	/** Empty should have a getUniqueTerms set length of 1 or more. */
	public final void testGetUniqueTermCountLeafIsOneOrMore() {
		RE<L> re = resInstance_.empty(createAlphabetInstance(),getCreateREArgs());
		Set<TreeNode<L>> uniqueTerms = re.getUniqueTerms();
		assertTrue(uniqueTerms.size() >= 1);
	}

	/** Star(Label) should have a getUniqueTerms set length of 2 or more. */
	public final void testGetUniqueTermCountUnaryIsTwoOrMore() {
		final L l1 = createLabelInstance();
		RE<L> re1 = resInstance_.label(l1, createAlphabetInstance(),getCreateREArgs());
		RE<L> re2 = resInstance_.star(re1);
		Set<TreeNode<L>> uniqueTerms = re2.getUniqueTerms();
		assertTrue(uniqueTerms.size() >= 2);
	}

	/**
	 * Concatenation(Label, Label) should have a getUniqueTerms set length of 3 or more.
	 */
	public final void testGetUniqueTermCountBinaryIsThreeOrMore() {
		final L l1 = createLabelInstance();
		// A second fresh label, so the two leaves differ and the count of 3 (root plus two leaves)
		// does not rest on equal-label nodes being kept apart.
		final L l2 = createLabelInstance();
		RE<L> re1 = resInstance_.label(l1, createAlphabetInstance(),getCreateREArgs());
		RE<L> re2 = resInstance_.label(l2, createAlphabetInstance(),getCreateREArgs());
		RE<L> re3 = resInstance_.concatenation(re1, re2);
		Set<TreeNode<L>> uniqueTerms = re3.getUniqueTerms();
		assertTrue(uniqueTerms.size() >= 3);
	}

	/**
	 * Union(Epsilon, Label) should return false for isExtendedRE.
	 */
	public final void testIsExtendedREReturnsFalse() {
		final L l1 = createLabelInstance();
		final AlphabetInterface<L> ai = createAlphabetInstance();
		ai.add(l1);

		RE<L> re1 = resInstance_.epsilon(createAlphabetInstance(),getCreateREArgs());
		RE<L> re2 = resInstance_.label(l1, createAlphabetInstance(),getCreateREArgs());
		RE<L> re3 = resInstance_.union(re1, re2);
		assertFalse(re3.isExtendedRE());
	}

	/**
	 * OptionNode(LabelNode(Label)) should return true for isExtendedRE.
	 */
	public final void testIsExtendedREReturnsTrue() {
		final L l1 = createLabelInstance();
		final AlphabetInterface<L> ai = createAlphabetInstance();
		ai.add(l1);

		// The tree is built by hand with an OptionNode so the RE holds an extended operator; the
		// factory is called with the alphabet that contains l1.
		RE<L> re1 = resInstance_.getREFactory()
				.createRE(ai, new OptionNode<L>(
						new LabelNode<L>(l1)),getCreateREArgs());
		assertTrue(re1.isExtendedRE());
	}

	/*
	 * ConvertExtendedRE should convert an extended RE into a non-extended RE.
	 */
	public final void testConvertExtendedREtoRENotBasicRE() {
		final L l1 = createLabelInstance();
		final AlphabetInterface<L> ai = createAlphabetInstance();
		ai.add(l1);

		RE<L> re1 = resInstance_.getREFactory()
				.createRE(ai, new OptionNode<L>(
						new LabelNode<L>(l1)),getCreateREArgs());
		assertTrue(re1.isExtendedRE());

		// Starts as null so it is definitely assigned after the try; fail() throws, so the null is
		// never dereferenced below.
		RE<L> re2 = null;
		try {
			re2 = resInstance_.convertExtendedREtoRE(re1);
		} catch (REException rE) {
			fail();
		}
		assertFalse(re2.isExtendedRE());
		// The tree must also differ from the input, so flipping only the extended flag without
		// rewriting the option does not pass.
		assertFalse(re2.getRegularExpression().equalsTree(re1.getRegularExpression()));
	}

	/**
	 * leaves a non-extended RE alone.
	 */
	public final void testConvertExtendedREtoREBasicRE() {
		final L l1 = createLabelInstance();
		final AlphabetInterface<L> ai = createAlphabetInstance();
		ai.add(l1);
		RE<L> re1 = resInstance_.epsilon(createAlphabetInstance(),getCreateREArgs());
		RE<L> re2 = resInstance_.label(l1, createAlphabetInstance(),getCreateREArgs());
		RE<L> unionRE = resInstance_.union(re1, re2);
		assertFalse(unionRE.isExtendedRE());

		RE<L> re3 = null;
		try {
			re3 = resInstance_.convertExtendedREtoRE(unionRE);
		} catch (REException rE) {
			fail();
		}
		assertFalse(re3.isExtendedRE());
		// For an RE with no extended operator, the result must be an equal tree, not only another
		// non-extended one.
		assertTrue(re3.getRegularExpression().equalsTree(unionRE.getRegularExpression()));
	}

	/**
	 * Simplify(unionOfEmptyAndLabel) should not increase the number of unique terms.
	 */
	public final void testSimplifyNotSimplifiedRE() {
		final L l1 = createLabelInstance();
		RE<L> re1 = resInstance_.empty(createAlphabetInstance(),getCreateREArgs());
		RE<L> re2 = resInstance_.label(l1, createAlphabetInstance(),getCreateREArgs());
		RE<L> re3 = resInstance_.union(re1, re2);

		RE<L> re4 = null;
		try {
			re4 = resInstance_.simplify(re3);
		} catch (REException rE) {
			fail();
		}
		// Only an upper bound on the term count is checked, so any simplification that does not
		// grow the tree passes.
		assertTrue(re4.getUniqueTerms().size() <= re3
				.getUniqueTerms().size());
	}

	/**
	 * Simplify(Label) should leave the RE unchanged.
	 */
	public final void testSimplifySimplifiedRE() {
		final L l1 = createLabelInstance();
		RE<L> re1 = resInstance_.label(l1, createAlphabetInstance(),getCreateREArgs());

		RE<L> re2 = null;
		try {
			re2 = resInstance_.simplify(re1);
		} catch (REException rE) {
			fail();
		}
		assertTrue(re2.getUniqueTerms().size() == re1
				.getUniqueTerms().size());
		// A single label is already minimal; both the count and the tree shape must be unchanged.
		assertTrue(re2.getRegularExpression().equalsTree(re1.getRegularExpression()));
	}
	
	/**
	 * Simplify((EMPTY)?;Label) should give Label: an option of EMPTY is EPSILON.
	 */
	public final void testSimplifyOptionOfEmpty() throws REException {
		final L l1 = createLabelInstance();
		final AlphabetInterface<L> ai = createAlphabetInstance();
		ai.add(l1);
		RE<L> re = resInstance_.getREFactory().createRE(ai, new ConcatenationNode<L>(
				new OptionNode<L>(new EmptyNode<L>()), new LabelNode<L>(l1)), getCreateREArgs());
		assertTrue(resInstance_.simplify(re).getRegularExpression().equalsTree(new LabelNode<L>(l1)));
	}

	/**
	 * Read from lexer error should cause REException.
	 */
	public final void testReadLexerError() {
		// A null from getLexerErrorRE() makes this line throw NullPointerException, which JUnit
		// reports as an error rather than a failure.
		final StringReader reader = new StringReader(
				getLexerErrorRE().toString());
		RE<L> output = null;
		try {
			output = resInstance_.read(reader);
			// Reached only when read() accepts the bad input; an REException is the one outcome
			// that passes.
			fail();
		} catch (java.io.IOException iOE) {
			// A StringReader has no external source, so an IOException here is counted as a
			// failure, not as the expected error.
			fail();
		} catch (REException rE) {
		}
	}

	/**
	 * Read from parser error should cause REException.
	 */
	public final void testReadParserError() {
		final StringReader reader = new StringReader(
				getParserErrorRE().toString());
		RE<L> output = null;
		try {
			// An empty string from the String fixture makes read() fail in the parser rather than
			// the lexer.
			output = resInstance_.read(reader);
			fail();
		} catch (java.io.IOException iOE) {
			fail();
		} catch (REException rE) {
		}
	}

	/**
	 * Write and read (and create non-null output) for Label(l).
	 */
	public final void testReadWriteCompatible() {
		final L l1 = createLabelInstance();
		final RE<L> re1 = resInstance_.label(l1, createAlphabetInstance(),getCreateREArgs());

		final StringWriter stringWriter = new StringWriter();
		try {
			resInstance_.write(re1, stringWriter);
		} catch (java.io.IOException | REException iOE) {
			fail();
		}
		// The reader gets exactly the text the writer produced, making this a write-then-read
		// round trip.
		final StringReader stringReader = new StringReader(stringWriter
				.getBuffer().toString());
		RE<L> re2 = null;
		try {
			re2 = resInstance_.read(stringReader);
			// The round trip only requires a non-null result; the read RE is not compared with
			// re1.
			assertNotNull(re2);
		} catch (java.io.IOException  | REException iOE) {
			fail();
		}

	}

}
