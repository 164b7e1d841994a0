package laser.alphabet.labelpattern.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Runs test cases for AbstractLabelPattern, IndexedLabelPattern,
 * AbstractLabelPatternFactory, and IndexedLabelPatternFactory.
 */
public class IndexedLabelPatternTestSuite extends TestCase {
	/**
	 * @return       A suite composed of all test cases for
	 * 			AbstractLabelPattern, IndexedLabelPattern,
	 * 			AbstractLabelPatternFactory, and IndexedLabelPatternFactory.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite();
		
		// Factory tests come first, because every pattern test below builds its patterns through a
		// factory.
		suite.addTestSuite(IndexedLabelPatternFactoryTest.class);
		
		// The remaining tests cover each pattern kind: indexed range, all, class set and negated
		// class set.
		suite.addTestSuite(IndexedLabelPatternTest.class);
		suite.addTestSuite(IndexedAllLabelPatternTest.class);
		suite.addTestSuite(IndexedClassSetLabelPatternTest.class);
		suite.addTestSuite(IndexedNotClassSetLabelPatternTest.class);
		
		return suite;
	}
}
