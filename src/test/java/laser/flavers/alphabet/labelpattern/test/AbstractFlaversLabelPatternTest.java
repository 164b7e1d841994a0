package laser.flavers.alphabet.labelpattern.test;

import junit.framework.TestCase;

import laser.flavers.alphabet.FlaversAlphabetFactory;
import laser.flavers.alphabet.labelpattern.FlaversLabelPatternFactory;

/**
 * This abstract class resets the test State Repository and obtains the
 * FlaversLabelPatternFactory before each test.
 */
public abstract class AbstractFlaversLabelPatternTest extends TestCase {

	protected FlaversLabelPatternFactory factory;
	/**
	 * The probe is fetched once per test instance. setUp clears its repository so labels created
	 * in one test do not carry into the next.
	 */
	protected FlaversAlphabetFactory.TestProbe probe =
		FlaversAlphabetFactory.getInstance().getTestProbe();
	
	protected void setUp(){
		factory = FlaversLabelPatternFactory.getInstance();
		probe.resetRepository();
	}
}
