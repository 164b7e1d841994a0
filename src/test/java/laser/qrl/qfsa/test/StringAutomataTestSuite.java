/*
 * Collects the string QFSA and QDFA test suites into one JUnit suite, so both run together with
 * the QFSA tests first.
 */
package laser.qrl.qfsa.test;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class StringAutomataTestSuite extends TestCase {

    /**
     * JUnit 3 runners call a static suite() method by name and run the suite it returns.
     */
    public static Test suite()
    {
        TestSuite suiteUnderTest = new TestSuite();

        suiteUnderTest.addTest(StringQFSATestSuite.suite());
        suiteUnderTest.addTest(StringQDFATestSuite.suite());

        return suiteUnderTest;
    }   // end suite()

}
