package laser.regularexpression.test;

import java.io.IOException;

import junit.framework.TestCase;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.RE;
import laser.regularexpression.REFactory;
import laser.regularexpression.TreeNode;
import laser.util.PersistentException;

/**
 * An abstract base class for tests of implementations of the <tt>RE</tt>
 * interface.
 *
 * @param <L>  The type of labels that label edges in transition systems.
 */
public abstract
class RETests<L extends LabelInterface> extends TestCase {

	// test fixtures

	/**
	 * The <tt>REFactory</tt> used to create <tt>RE</tt>s in these
	 * tests.
	 */
    protected REFactory<L> reFactory_;
	
	/**
	 * The <tt>AlphabetFactory</tt> used to create the
	 * <tt>Alphabet</tt>s in the <tt>RE</tt>s.
	 */
	protected AlphabetFactoryInterface<L> alphabetFactory_;
	
	/**
	 * Set up the test fixtures.  This method invokes
	 * <tt>(_)setUp</tt>, then initializes the fields
	 * <tt>reFactory_</tt> and <tt>alphabetFactory_</tt>.
	 */
    @Override
	protected final void setUp() throws Exception {
        super.setUp();
        
        // Runs before reFactory_ and alphabetFactory_ are assigned, so an override cannot use
        // either field yet.
        _setUp();
        
        reFactory_ = _createREFactoryInstance();
        assertNotNull(reFactory_);
        
        // The alphabet factory is taken from the RE factory, so alphabets built by the helpers
        // below are the same implementation the REs use and can be compared with equals.
        alphabetFactory_ = reFactory_.getAlphabetFactory();
        assertNotNull(alphabetFactory_);
    }
    
    /**
     * Set up the test fixtures.  Override me to change the order in
     * the test fixtures are initialized.
     */
    protected
	void _setUp() throws Exception { }
    
	/**
	 * Returns an array of Objects to be used by
	 * <tt>AlphabetFactoryInterface.createAlphabetInterface(Object[])</tt> in
	 * creating an instance of the <tt>AlphabetInterface</tt>
	 * implementation being used by an implementation of
	 * <tt>REFactory</tt>.
	 * 
	 * @return  An array of Objects to be used by
	 * 			<tt>AlphabetFactoryInterface.createAlphabetInterface(Object[])</tt>
	 * 			in creating an instance of the
	 * 			<tt>AlphabetInterface</tt> implementation being used
	 * 			by an implementation of <tt>REFactory</tt>.
	 * 
	 * @see AlphabetFactoryInterface#createAlphabetInterface(Object[])
	 */
	protected abstract
	Object[] getCreateAlphabetArgs();
	
	/**
	 * Returns an array of Objects to be used by
	 * <tt>AlphabetFactoryInterface.createAlphabetInterface(Object[])</tt> in
	 * creating an instance of the <tt>AlphabetInterface</tt>
	 * implementation being used by an implementation of
	 * <tt>REFactory</tt>.
	 * 
	 * @param ai  The <tt>AlphabetInterface</tt> whose information the
	 * 			  instance of <tt>AlphabetInterface</tt> will have.
	 * 
	 * @return  An array of Objects to be used by
	 * 			<tt>AlphabetFactoryInterface.createAlphabetInterface(Object[])</tt>
	 * 			in creating an instance of the
	 * 			<tt>AlphabetInterface</tt> implementation being used
	 * 			by an implementation of <tt>REFactory</tt>.
	 * 
	 * @see AlphabetFactoryInterface#getCreateAlphabetArgs(AlphabetInterface)
	 */
	protected abstract
	Object[] getCreateAlphabetArgs(AlphabetInterface<L> ai);
	
	/**
	 * Returns a newly created but empty <tt>AlphabetInterface</tt> instance.
	 * 
	 * @return  a newly created but empty <tt>AlphabetInterface</tt>
	 * 			instance.
	 */
	protected
	AlphabetInterface<L> createAlphabetInstance() {
		AlphabetInterface<L> ai = null;
		
		try {
			// fail() throws, so the null initial value is never returned after an
			// AlphabetInterfaceException.
			ai = alphabetFactory_.createAlphabetInterface(getCreateAlphabetArgs());
		} catch (AlphabetInterfaceException e) {
			fail();
		}
		
		return ai;
	}
	
	/**
	 * Returns a newly created <tt>AlphabetInterface</tt> instance that
	 * contains same data as <tt>ai</tt>.
	 * 
	 * @param ai  The <tt>AlphabetInterface</tt> whose information the
	 * 			  returned <tt>AlphabetInterface</tt> instance will
	 * 			  have.
	 * 
	 * @return  a newly created <tt>AlphabetInterface</tt> instance that
	 * 			contains same data as <tt>ai</tt>.
	 */
	protected
	AlphabetInterface<L> createAlphabetInstance(AlphabetInterface<L> ai) {
		AlphabetInterface<L> ai1 = null;
		
		try {
			ai1 = alphabetFactory_.createAlphabetInterface(getCreateAlphabetArgs(ai));
		} catch (AlphabetInterfaceException e) {
			fail();
		}
		// The constructor arguments need not carry the labels, so the labels of ai are copied in
		// explicitly to make an equal, separate alphabet.
		ai1.addAll(ai);
		
		return ai1;		
	}
	
	/**
	 * Returns a newly created <tt>LabelInterface</tt> instance.
	 * 
	 * @return  a newly created <tt>LabelInterface</tt> instance.
	 */
	protected abstract
	L createLabelInstance();
	
	/**
	 * Returns a newly created <tt>REFactory</tt> instance.
	 * 
	 * @return  a newly created <tt>REFactory</tt> instance.
	 */
	protected abstract
	REFactory<L> _createREFactoryInstance();
	
	/**
	 * Returns an array of Objects to be used by
	 * <tt>REFactory.createRE(AlphabetInterface, TreeNode, Object[])</tt> in
	 * creating an instance of the <tt>RE</tt>
	 * implementation being used by an implementation of <tt>REFactory</tt>.
	 * 
	 * @return  An array of Objects to be used by
	 * 			<tt>REFactory.createRE(AlphabetInterface, TreeNode, Object[])</tt>
	 * 			in creating an instance of the
	 * 			<tt>RE</tt> implementation being used
	 * 			by an implementation of <tt>REFactory</tt>.
	 * 
	 * @see REFactory#createRE(AlphabetInterface, TreeNode, Object[])
	 */
	protected abstract
	Object[] getCreateREArgs();
	
	/**
	 * Returns a newly created <tt>RE</tt> that recognizes
	 * the empty language.
	 * 
	 * @return  a newly created <tt>RE</tt> that recognizes
	 * 			the empty language.
	 */
	protected
	RE<L> getEmptyRE() {
		AlphabetInterface<L> ai = createAlphabetInstance();
		EmptyNode<L> n = new EmptyNode<L>();
		
		// An empty alphabet paired with an EmptyNode.
		RE<L> re = reFactory_.createRE(ai, n, getCreateREArgs());
		re.setName("empty");
		re.setDescription(new StringBuffer("This RE recognizes no input strings."));
		
		return re;
	}
	
	/**
	 * Returns a newly created <tt>RE</tt> that recognizes
	 * whether a <tt>LabelNode</tt> labeled with the value
	 * returned by <tt>createLabelInstance</tt> occurs once.
	 * 
	 * @return  A newly created <tt>RE</tt> that recognizes
	 * 			whether a <tt>LabelNode</tt> labeled with the
	 * 			value returned by <tt>createLabelInstance</tt>
	 * 			occurs once.
	 */
	protected
	RE<L> getLabelRE() {
		L li = createLabelInstance();
		AlphabetInterface<L> ai = createAlphabetInstance();
		// The label is added to the alphabet before createRE so the tree uses only labels the
		// alphabet contains.
		ai.add(li);
		LabelNode<L> n = new LabelNode<L>(li);
		
		RE<L> re = reFactory_.createRE(ai, n, getCreateREArgs());
		re.setName("label_" + li);
		re.setDescription(new StringBuffer("This RE recognizes when label " + li + " occurs once."));
		
		return re;
	}
	
	/**
	 * Asserts that <tt>re1</tt> = <tt>re2</tt> <i>at the
	 * abstract RE level</i>: equal names, descriptions,
	 * alphabets and regular expression trees.  Does <i>NOT</i>
	 * assert that <tt>re1</tt> and <tt>re2</tt> are of the same
	 * implementation.
	 * 
	 * @param re1  The (expected) <tt>RE</tt> to be tested.
	 * @param re2  The (actual) <tt>RE</tt> to be tested.
	 */
	protected
	void abstractEquals(RE<L> re1, RE<L> re2) {
		String s1 = re1.getName();
		String s2 = re2.getName();
		
		// A null name on one side requires null on the other; otherwise the names must be equal.
		if ( s1 == null ) {
			assertNull(s2);
		}
		else {
			assertEquals(s2, s1);
		}
		
		String sb2 = null;
		
		// Descriptions are compared through toString because StringBuffer equality is by identity.
		if ( re2.getDescription() != null ) {
			sb2 = re2.getDescription().toString();
		}
		
		String sb1 = null;
		
		if ( re1.getDescription() != null ) {
			sb1 = re1.getDescription().toString();
		}
		
		if ( sb1 == null ) {
			assertNull(sb2);
		}
		else {
			assertEquals(sb2, sb1);
		}
		
		// assert that the alphabets are equal
		assertEquals(re2.getAlphabet(), re1.getAlphabet());
		
		// assert that the REs have equal treenodes
		assertTrue(re2.getRegularExpression().equalsTree(re1.getRegularExpression()));
	}
	
	// tests for createRE method
	
	/**
	 * @see REFactory#createRE(AlphabetInterface, TreeNode, Object[])
	 */
	public final
	void testCreateRENullAlphabet() {
		AlphabetInterface<L> ai = null;
		EpsilonNode<L> n = new EpsilonNode<L>();
		
		assertNull(ai);
		assertNotNull(n);
		
		// Only IllegalArgumentException counts as a pass; any other exception makes the test error
		// out.
		try {
			reFactory_.createRE(ai, n, getCreateREArgs());
			fail();
		}
		catch ( IllegalArgumentException e ) {
			// ok
		}
	}
	
	/**
	 * @see REFactory#createRE(AlphabetInterface, TreeNode, Object[])
	 */
	public final
	void testCreateRENullRegularExpression() {
		AlphabetInterface<L> ai = createAlphabetInstance();
		ai.add(createLabelInstance());
		TreeNode tNull = null;
		
		assertNotNull(ai);
		assertNull(tNull);
		
		try {
			reFactory_.createRE(ai, tNull, getCreateREArgs());
			fail();
		}
		catch ( IllegalArgumentException e ) {
			// ok
		}
	}
	
	/**
	 * @see REFactory#createRE(AlphabetInterface, TreeNode, Object[])
	 */
	public final
	void testCreateRE() {
		AlphabetInterface<L> aiOrig = createAlphabetInstance();
		aiOrig.add(createLabelInstance());
		EpsilonNode<L> tnOrig = new EpsilonNode<L>();
		
		RE<L> re = reFactory_.createRE(aiOrig, tnOrig, getCreateREArgs());
		// test the alphabet
		AlphabetInterface<L> aiTest = createAlphabetInstance(re.getAlphabet());
		// aiTest is a separate copy taken from the RE's alphabet before aiOrig is changed.
		assertNotSame(aiTest, aiOrig);
		assertEquals(aiTest, aiOrig);
		// createLabelInstance yields a new label on each call, so aiOrig grows. The RE's alphabet
		// must stay equal to aiTest, which holds only if createRE did not keep aiOrig itself.
		aiOrig.add(createLabelInstance());
		AlphabetInterface<L> aiFromRE = re.getAlphabet();
		assertFalse(aiFromRE.equals(aiOrig));
		assertEquals(aiFromRE, aiTest);
		// test the TreeNode
		TreeNode<L> tnTest = re.getRegularExpression();
		// The tree must also be a distinct but structurally equal copy of the node passed in.
		assertNotSame(tnTest, tnOrig);
		assertTrue(tnTest.equalsTree(tnOrig));
	}
	
	/**
	 * @see RE#setName(String)
	 */
	public final
	void testSetNameNull() {
		RE<L> re = getEmptyRE();
		String nullName = null;
		
		assertNull(nullName);
		
		re.setName(nullName);
		
		assertNull(re.getName());
	}
	
	/**
	 * @see RE#setName(String)
	 */
	public final
	void testSetNameNotNull() {
		RE<L> re = getEmptyRE();
		String name = "theRE";
		
		assertNotNull(name);
		
		re.setName(name);
		
		assertEquals(re.getName(), name);
	}
	
	/**
	 * @see RE#setDescription(StringBuffer)
	 */
	public final
	void testSetDescriptionNull() {
		RE<L> re = getEmptyRE();
		StringBuffer nullSB = null;
		
		assertNull(nullSB);
		
		re.setDescription(nullSB);
		
		assertNull(re.getDescription());
	}
	
	/**
	 * @see RE#setDescription(StringBuffer)
	 */
	public final
	void testSetDescriptionNotNull() {
		RE<L> re = getEmptyRE();
		StringBuffer sb = new StringBuffer("This is a description.");
		
		assertNotNull(sb);
		
		re.setDescription(sb);
		// note:  StringBuffer does not override equals, so the contents
		//        are compared as Strings
		StringBuffer sb1 = re.getDescription();
		assertEquals(sb1.toString(), sb.toString());
		
		// test for aliasing
		sb.append(" More details.");
		// Neither changing the buffer passed in nor changing the returned buffer may alter the
		// stored description. This requires setDescription to copy its argument and getDescription
		// to return a copy.
		assertEquals(re.getDescription().toString(), sb1.toString());
		re.getDescription().append(" Yet more details.");
		assertEquals(re.getDescription().toString(), sb1.toString());
	}
	
	/**
	 * @see RE#getAlphabet()
	 */
	public final
	void testGetAlphabetEmpty() {
		RE<L> re = getEmptyRE();
		
		AlphabetInterface<L> aiExpected = createAlphabetInstance(re.getAlphabet());
		assertNotNull(aiExpected);
		
		AlphabetInterface<L> aiActual = re.getAlphabet();
		
		L label = createLabelInstance();
		// Either outcome is accepted: add may throw, or it may succeed on a copy. In both cases
		// the RE's own alphabet must stay unchanged, which the assertion below checks.
		try {
			aiActual.add(label);
		} catch (UnsupportedOperationException e) {
			// success
		}
		
		assertEquals(re.getAlphabet(), aiExpected);
	}
	
	/**
	 * @see RE#getAlphabet()
	 */
	public final
	void testGetAlphabetNotEmpty() {
		RE<L> re = getLabelRE();
		
		AlphabetInterface<L> aiExpected = createAlphabetInstance(re.getAlphabet());
		assertNotNull(aiExpected);
		
		AlphabetInterface<L> aiActual = re.getAlphabet();
		
		try {
			// As above, clear may throw or act on a copy, but the RE's alphabet must keep its
			// label.
			aiActual.clear();
		} catch (UnsupportedOperationException e) {
			// success
		}
		
		assertEquals(re.getAlphabet(), aiExpected);
	}
	
	/**
	 * @see RE#getRegularExpression()
	 */
	public final
	void testGetRegularExpression() {
		assertNotNull(getEmptyRE().getRegularExpression());
	}
	
	/**
	 * @see RE#clone()
	 */
	public final
	void testClone() {
		RE<L> re1 = getLabelRE();
		RE<L> re2 = re1.clone();
		
		assertNotNull(re2);
		// A clone must be of the exact same class, not just abstractly equal.
		assertSame(re2.getClass(), re1.getClass());
		abstractEquals(re1, re2);
	}
	
	/**
	 * @see RE#readPersistent(String)
	 * @see RE#writePersistent(String)
	 */
	public final
	void testWritePersistentThenReadPersistent() {
		RE<L> re1 = getLabelRE();
		RE<L> re2 = null;
		// A relative path, so the file is written to the working directory and is left there after
		// the test.
		String fileName = "theRE.re.per";
		
		try {
			re1.writePersistent(fileName);
		} catch (IOException | PersistentException e) {
			fail();
		}
		
		try {
			re2 = RE.readPersistent(fileName);
		} catch (IOException | PersistentException e) {
			fail();
		}
		
		assertNotNull(re2);
		abstractEquals(re1, re2);
	}
}
