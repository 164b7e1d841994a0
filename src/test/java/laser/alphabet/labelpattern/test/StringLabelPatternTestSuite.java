package laser.alphabet.labelpattern.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Collects all tests of the package so that a testing framework
 * runs them together.
 */

public class StringLabelPatternTestSuite extends TestCase {
	
	
	/**
	 * Only the four classes listed here run through this suite, so any new test class must be
	 * added.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(StringLabelPatternFactoryTest.class);
		suite.addTestSuite(StringAllLabelPatternTest.class);
		suite.addTestSuite(StringClassSetLabelPatternTest.class);
		suite.addTestSuite(StringNotClassSetLabelPatternTest.class);
		return suite;
	}
	
	
}
