/*
 * General mutable finite automaton that accepts epsilon transitions and nondeterminism. The three
 * add methods follow one pattern: validate the arguments and return an identical transition if one
 * is already present. Otherwise they create one through the factory with the current
 * _nextTransitionID, advance that counter and register the transition. getRunnableFSA checks
 * well-formedness, replaces label patterns on a clone, and passes the clone to the factory to
 * build the runnable automaton.
 */
package laser.fsa;

import java.util.List;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.RunnableFSAInterface;

public class MutableFSA<L extends LabelInterface>
                       extends AbstractMutableFSA<L> {


    private static final long serialVersionUID = -5758850113980701867L;


    protected MutableFSA(AlphabetInterface<L> alphabet_,
                         AbstractFSAFactory<L> factory_) {
        super(alphabet_, factory_);
    }


    /**
     * Copy constructor taking any AbstractFSA; clone uses it, and so do MutableDFA's copy and
     * conversion constructors.
     */
    protected MutableFSA(AbstractFSA<L> mutableFSA) {
        super(mutableFSA);
    }


    public MutableFSA<L> clone() {
        return new MutableFSA<L>(this);
    }


    /**
     * Idempotent: an epsilon transition between the same two states is created once and returned
     * on later calls. No label is involved, so only the two states are checked.
     */
    public FSAEpsilonTransitionInterface<L> addEpsilonTransition
                                           (FSAStateInterface<L> state,
                                            FSAStateInterface<L> toState,
                                            Object... args) {
        FSAEpsilonTransitionInterface<L> epsilonTransition;

        _checkState(state);
        _checkState(toState);

        epsilonTransition = getEpsilonTransition(state, toState);
        if (epsilonTransition == null) {
            epsilonTransition = _factory._createFSAEpsilonTransitionInterface
                                          (_nextTransitionID, state, toState,
                                           args);
            _nextTransitionID++;
            _internalAddTransition(epsilonTransition);
        } // else, no more to do.

        return epsilonTransition;
    }


    /**
     * Unlike the DFA version, a state may have several transitions on one label; only an exact
     * duplicate of source, label and target collapses into the existing transition. The label is
     * cloned into the new transition.
     */
    public FSALabelTransitionInterface<L> addTransition
                                             (FSAStateInterface<L> state,
                                              L label,
                                              FSAStateInterface<L> toState,
                                              Object... args) {
        FSALabelTransitionInterface<L> transition;

        _checkState(state);
        _checkState(toState);
        _checkLabel(label);

        transition = getTransition(state, label, toState);
        if (transition == null) {
            transition = _factory._createFSALabelTransitionInterface
                                                       (_nextTransitionID,
                                                        state, (L) label.clone(),
                                                        toState,
                                                        args);
            _nextTransitionID++;
            _internalAddTransition(transition);
        } // else, no more to do.

        return transition;
    }


    /**
     * Pattern counterpart of the label overload; a cloned pattern goes into the new transition.
     */
    public FSALabelPatternTransitionInterface<L> addTransition
                                                     (FSAStateInterface<L> state,
                                                      LabelPatternInterface<L> labelPattern,
                                                      FSAStateInterface<L> toState,
                                                      Object... args) {
        FSALabelPatternTransitionInterface<L> transition;

        _checkState(state);
        _checkState(toState);
        _checkLabelPattern(labelPattern);

        transition = getTransition(state, labelPattern, toState);
        if (transition == null) {
            transition = _factory._createFSALabelPatternTransitionInterface
                                                       (_nextTransitionID,
                                                        state, labelPattern.clone(),
                                                        toState,
                                                        args);
            _nextTransitionID++;
            _internalAddTransition(transition);
        } // else, no more to do.

        return transition;
    }


    /**
     * Throws WellFormednessException if checkWellFormed returns any problem. Pattern replacement
     * runs on a clone, so this automaton's own transitions are left as they are.
     */
    public RunnableFSAInterface<L> getRunnableFSA() throws FSAInterfaceException {
        List<String> problems;
        MutableFSA<L> aCopy;

        problems = checkWellFormed();
        if (problems != null) {
            String msg;

            msg = "This FSA is not well formed: " +
                  problems;
            throw new WellFormednessException(msg);
        }
        aCopy = clone();
        aCopy.replaceLabelPatternTransitionsWithLabelTransitions();
        return _factory._internalGetRunnableFSA(aCopy);
    }


    /**
     * True here; MutableDFA overrides this and supportsNondeterminism to return false.
     */
    public boolean supportsEpsilonTransitions() {
        return true;
    }


    public boolean supportsNondeterminism() {
        return true;
    }
}
