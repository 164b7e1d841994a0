package laser.fsainterface.test;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAStateInterface;

/**
 * Tests on the {@link FSAStateInterface} interface implementation for clients of RunnableFSAInterface.
 * Adds a test to FSAStateTests checking that setting the accept state of an FSAStateInterface
 * object is unsupported.
 *
 */
public abstract class RunnableFSAStateTests<L extends LabelInterface>
			  extends FSAStateTests<L> {
	/**
	 * The _create* overrides read this factory, so _setUp assigns it before calling
	 * super._setUp().
	 */
	protected AbstractRunnableFSAFactory<L> fsaFactory_;

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_setUp()
	 */
	@Override
	protected void _setUp() throws Exception {
		fsaFactory_ = _createRunnableFSAFactory();

		super._setUp();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createEmptyDFA()
	 */
	@Override
	protected FSAInterface<L> _createEmptyDFA() {
		return fsaFactory_.createEmptyDFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createLabelDFA()
	 */
	@Override
	protected FSAInterface<L> _createLabelDFA() {
		return fsaFactory_.createLabelDFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createLabelEpsilonFreeNFA()
	 */
	@Override
	protected FSAInterface<L> _createLabelEpsilonFreeNFA() {
		return fsaFactory_.createLabelEpsilonFreeNFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createStarDFA()
	 */
	@Override
	protected FSAInterface<L> _createStarDFA() {
		return fsaFactory_.createStarDFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createStarNFA()
	 */
	@Override
	protected FSAInterface<L> _createStarNFA() {
		return fsaFactory_.createStarNFA();
	}

	/**
	 * Create a factory for creating objects of the types under test.
	 * 
	 * @return a factory for creating objects of the types under test.
	 */
	protected abstract AbstractRunnableFSAFactory<L> _createRunnableFSAFactory();

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createAlphabetInstance()
	 */
	@Override
	protected AlphabetInterface<L> _createAlphabetInstance() {
		return fsaFactory_.createAlphabetInstance();
	}

	/**
	 * Test method for {@link FSAStateInterface#setAccept(boolean)}.
	 */
	public final void testSetAcceptIsUnsupported() {
		// Working on a clone keeps the shared emptyDFA_ fixture unchanged even if setAccept
		// succeeds. The empty DFA's start state is expected to be non-accepting.
		FSAStateInterface s = emptyDFA_.clone().getStartState();
		assertFalse(s.isAccept());

		try {
			// This must throw UnsupportedOperationException and leave the accept flag false. The
			// catch block checks the flag as well.
			s.setAccept(true);
			fail();
		} catch (UnsupportedOperationException uoe) {
			// expected this only
			assertFalse(s.isAccept());
		}
	}
}
