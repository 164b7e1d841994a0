/*
 * Gathers five Flavers label pattern test classes into one JUnit 3 suite through the static
 * suite() method. The factory tests are added first, followed by the general, all, class-set and
 * negated class-set pattern tests.
 */
package laser.flavers.alphabet.labelpattern.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class FlaversLabelPatternTestSuite extends TestCase {

	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(FlaversLabelPatternFactoryTest.class);
		suite.addTestSuite(FlaversLabelPatternTest.class);
		suite.addTestSuite(FlaversAllLabelPatternTest.class);
		suite.addTestSuite(FlaversClassSetLabelPatternTest.class);
		suite.addTestSuite(FlaversNotClassSetLabelPatternTest.class);
		return suite;
	}
}
