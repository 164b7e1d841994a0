/*
 * Groups the mutable and runnable string QFSA test classes into one JUnit 3 suite, which a runner
 * collects through the static suite method.
 */
package laser.qrl.qfsa.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * This class defines a StringQFSATestSuite for testing purposes.
 */
public class StringQFSATestSuite extends TestCase {

    
    /**
     * Adds both test classes so that a single run covers the mutable and the runnable variants.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTestSuite(StringMutableQFSATests.class);
        suite.addTestSuite(StringRunnableQFSATests.class);
        return suite;
    }

}
