package laser.alphabet.labelpattern.test;

import junit.framework.TestCase;

import laser.alphabet.IndexedAlphabetFactory;
import laser.alphabet.labelpattern.IndexedLabelPatternFactory;

/**
 * Base for indexed pattern tests. Every subclass gets a fresh factory reference and an emptied
 * alphabet repository.
 */
public abstract class AbstractIndexedLabelPatternTest  extends TestCase {
	
	/** Reference to the factory object for creating IndexedLabelPatterns */
	protected IndexedLabelPatternFactory factory;
	
	/** Reference to the TestProbe object for the IndexedAlphabetFactory */
	protected IndexedAlphabetFactory.TestProbe probe = IndexedAlphabetFactory.getInstance().getTestProbe();

	/**
	 * Set up for test cases. In this case, it creates the factory and TestProbe objects used in the tests.
	 */
	protected void setUp (){
		this.factory = IndexedLabelPatternFactory.getInstance();
		// The repository is reset before every test so labels left by an earlier test cannot
		// change results.
		this.probe.resetRepository();
	}

}
