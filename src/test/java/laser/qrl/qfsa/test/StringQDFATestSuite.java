/*
 * Groups the mutable and runnable string QDFA test classes into one JUnit 3 suite, which a runner
 * collects through the static suite method.
 */
package laser.qrl.qfsa.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * This class defines a StringQDFATestSuite for testing purposes.
 */
public class StringQDFATestSuite extends TestCase {

    
    /**
     * Adds both test classes so that a single run covers the mutable and the runnable variants.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTestSuite(StringMutableQDFATests.class);
        suite.addTestSuite(StringRunnableQDFATests.class);
        return suite;
    }

}
