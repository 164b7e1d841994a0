package laser.regularexpression.test;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.regularexpression.REFactory;
import laser.regularexpression.StringREFactory;

/**
 * A concrete class of tests for implementations of the <tt>RE</tt>
 * interface that uses <tt>StringLabel</tt> labels.
 */
public
class StringRETests extends RETests<StringLabel> {
	
	/**
	 * The next available ID number for creating a new <tt>StringLabel</tt>
	 * instance.
	 */
	private int nextID_;
	
	/**
	 * @see laser.regularexpression.test.RETests#_createREFactoryInstance()
	 */
    @Override
	protected
	REFactory<StringLabel> _createREFactoryInstance() {
    	// Each test gets a new factory through RETests.setUp, which also takes the alphabet
    	// factory from it.
    	return new StringREFactory();
    }
    
	/**
	 * @see laser.regularexpression.test.RETests#getCreateREArgs()
	 */
    @Override
	protected
	Object[] getCreateREArgs() {
    	// StringREFactory takes no extra creation arguments.
    	return new Object[0];
    }
    
	/**
	 * @see laser.regularexpression.test.RETests#getCreateAlphabetArgs()
	 */
    @Override
	protected
	Object[] getCreateAlphabetArgs() {
		return new Object[0];
	}
	
	/**
	 * @see laser.regularexpression.test.RETests#getCreateAlphabetArgs(AlphabetInterface)
	 */
    @Override
	protected
	Object[] getCreateAlphabetArgs(AlphabetInterface<StringLabel> ai) {
    	// Delegates to the alphabet factory so the copy is built with the same arguments as ai.
    	// RETests.createAlphabetInstance then adds the labels.
    	return alphabetFactory_.getCreateAlphabetArgs(ai);
    }
	
	/**
	 * @see laser.regularexpression.test.RETests#createLabelInstance()
	 */
	@Override
	protected
	StringLabel createLabelInstance() {
		// Produces s_0, s_1, and so on. JUnit 3 makes a new instance for each test method, so
		// numbering restarts per test, but labels within one test are always distinct, as
		// testCreateRE requires.
		String s = "s_" + (nextID_++);
		StringLabel sl = null;
		
		try {
			sl = alphabetFactory_.createLabelInterface(s);
		} catch (AlphabetInterfaceException e) {
			fail();
		}
		
		return sl;
	}
}
