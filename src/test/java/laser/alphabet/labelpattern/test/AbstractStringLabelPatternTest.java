/*
 * Base class for string label pattern tests: setUp hands each test the shared pattern factory and
 * clears the string alphabet repository through its test probe.
 */
package laser.alphabet.labelpattern.test;

import junit.framework.TestCase;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.labelpattern.StringLabelPatternFactory;

public abstract class AbstractStringLabelPatternTest extends TestCase {
	protected	StringLabelPatternFactory factory;
	protected 	StringAlphabetFactory.TestProbe probe = StringAlphabetFactory.getInstance().getTestProbe(); 

	protected void setUp () {
		this.factory = StringLabelPatternFactory.getInstance();
		// Resetting before every test keeps repository state left by an earlier test from carrying
		// into this one.
		this.probe.resetRepository();	
	}
}
