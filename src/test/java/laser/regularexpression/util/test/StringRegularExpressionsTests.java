package laser.regularexpression.util.test;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.regularexpression.StringREFactory;
import laser.regularexpression.util.AbstractRegularExpressions;
import laser.regularexpression.util.RegularExpressions;

/**
 * A test fixture for RegularExpressions class (using a String as a Label type).
 */
public class StringRegularExpressionsTests extends
		RegularExpressionsTests<StringLabel> {

	/**
	 * Used as number to create unique 's_'+someNumber names of type StringLabel.
	 */
	protected int nextID_;

	@Override
	/**
	 * @sets nextID_ which is used in creating unique labels.
	 */
	protected void _setUp() throws Exception {
		// The counter restarts for every test, so each test's labels start again at "s_0"; it is
		// set before the super hook runs.
		this.nextID_ = 0;
		super._setUp();
	}
	
	@Override
	protected AbstractRegularExpressions<StringLabel> _createRegularExpressionsInstance() {
		// A new StringREFactory per test keeps tests from sharing factory state.
		return new RegularExpressions<StringLabel>(new StringREFactory());
	}

	@Override
	protected Object[] getCreateREArgs() {
		// StringREFactory is given no extra arguments when an RE is created.
		return new Object[0];
	}

	@Override
	public AlphabetInterface<StringLabel> createAlphabetInstance() {
		AlphabetInterface<StringLabel> a = null;
		try {
			// Usable only after setUp has assigned alphabetFactory_; a factory exception turns
			// into a test failure instead of a null return.
			a = this.alphabetFactory_.createAlphabetInterface();
		} catch (AlphabetInterfaceException aE) {
			fail();
		}
		return a;
	}

	@Override
	protected StringLabel createLabelInstance() {
		StringLabel l = null;
		try {
			// Post-increment gives "s_0", then "s_1", and so on, so two labels made in one test
			// always get different names.
			l = this.alphabetFactory_.createLabelInterface("s_"+this.nextID_++);
		} catch (AlphabetInterfaceException aE) {
			fail();
		}
		return l;
	}

	@Override
	protected StringBuffer getLexerErrorRE() {
		// The % is not generated in the lexer.
		return new StringBuffer("%lexerError%");
	}

	@Override
	protected StringBuffer getParserErrorRE() {
		// An empty RE correctly throws a parserError.
		return new StringBuffer();
	}

}
