/*
 * Mutable deterministic automaton: it reuses the general mutable automaton's storage but refuses
 * epsilon transitions and refuses a second transition out of a state on the same label or label
 * pattern. Each addTransition returns an identical existing transition if there is one; otherwise
 * it checks the state's outgoing transitions, makes sure the per-state index entry exists, builds
 * the transition through the factory with the next ID and registers it. checkWellFormed adds a
 * per-state determinism check to the inherited checks. getRunnableFSA and isDeterministic both run
 * it first and throw WellFormednessException on any problem.
 */
package laser.fsa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableDFAInterface;
import laser.fsainterface.RunnableDFAInterface;

public class MutableDFA<L extends LabelInterface>
                       extends MutableFSA<L>
                       implements MutableDFAInterface<L> {


    /**
	 * Serial ID.
	 */
	private static final long serialVersionUID = -4009525107708511858L;

    protected MutableDFA(AlphabetInterface<L> alphabet_,
                         AbstractFSAFactory<L> factory_) {
        super(alphabet_, factory_);
    }


    /**
     * Turns a runnable DFA back into an editable one; RunnableDFA.getMutableFSA uses this.
     */
    protected MutableDFA(RunnableDFA<L> runnableDFA) {
        super(runnableDFA);
    }


    /**
     * Copy constructor behind clone, so a clone is again a MutableDFA and keeps the DFA
     * restrictions.
     */
    protected MutableDFA(MutableDFA<L> mutableDFA) {
        super(mutableDFA);
    }


    public MutableDFA<L> clone() {
        return new MutableDFA<L>(this);
    }


    /**
     * Always throws UnsupportedOperationException, so no epsilon transition can be added through
     * this class.
     */
    public FSAEpsilonTransitionInterface<L> addEpsilonTransition
                                                (FSAStateInterface<L> state,
                                                 FSAStateInterface<L> toState,
                                                 Object... args) {
        String msg;

        msg = "A DFA does not support epsilon transitions.";
        throw new UnsupportedOperationException(msg);
    }


    /**
     * Returns the existing transition when one with the same source, label and target is already
     * present, so repeated calls are idempotent. Otherwise it adds a new transition only when the
     * source has no outgoing transition on that label. Example: with s -a-> t present, adding s
     * -a-> t returns that same transition, while adding s -a-> u throws
     * UnsupportedOperationException.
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
            Set<?> outgoingTransitionSet;
			SortedSet<FSATransitionInterface<L>> set;
			Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>> aMap;

            // Any existing transition on this label would make the automaton nondeterministic.
            outgoingTransitionSet = state.getOutgoingTransitions(label);
            if (!outgoingTransitionSet.isEmpty()) {
                String msg;

                msg = "Transition, " +
                      outgoingTransitionSet +
                      ", already exists. " +
                      "If a transition from state, " +
                      state +
                      ", on label, " +
                      label +
                      ", to state, " +
                      toState +
                      " were added, " +
                      "then nondeterminism would be introduced.";
            	throw new UnsupportedOperationException(msg);
            }

            // Makes sure _transitionIndex has a map for the source state, and an entry for the
            // target state in it (an empty sorted set if none existed), before the transition is
            // registered.
            aMap = _transitionIndex.get(state);
            if (aMap == null) {
                aMap = new HashMap<FSAStateInterface<L>,
                            SortedSet<FSATransitionInterface<L>>>();
                _transitionIndex.put(state, aMap);
            }

            set = aMap.get(toState);
            if (set == null) {
                aMap.put(toState, new TreeSet<FSATransitionInterface<L>>());
            }
        
            // The new transition takes the current _nextTransitionID and a clone of the label, not
            // the caller's object. The counter is advanced right after, so the next transition
            // gets a different ID.
            transition = _factory._createFSALabelTransitionInterface
                                                       (_nextTransitionID,
                                                        state, (L) label.clone(),
                                                        toState,
                                                        args);
            _nextTransitionID++;
            _internalAddTransition(transition);
        }
        return transition;
    }


    /**
     * Same steps as the label overload, but determinism is checked against outgoing transitions on
     * the same label pattern, and the pattern is cloned into the new transition.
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
            Set<?> outgoingTransitionSet;
        	SortedSet<FSATransitionInterface<L>> set;
        	Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>> aMap;

            // Any existing transition on this label pattern would make the automaton nondeterministic.
            outgoingTransitionSet = state.getOutgoingTransitions(labelPattern);
            if (!outgoingTransitionSet.isEmpty()) {
                String msg;

                msg = "Transition, " +
                      outgoingTransitionSet +
                      ", already exists. " +
                      "If a transition from state, " +
                      state +
                      ", on label pattern, " +
                      labelPattern +
                      ", to state, " +
                      toState +
                      " were added, " +
                      "then nondeterminism would be introduced.";
                throw new UnsupportedOperationException(msg);
            }

            aMap = _transitionIndex.get(state);
            if (aMap == null) {
                aMap = new HashMap<FSAStateInterface<L>,
                            SortedSet<FSATransitionInterface<L>>>();
                _transitionIndex.put(state, aMap);
            }

            set = aMap.get(toState);
            if (set == null) {
                aMap.put(toState, new TreeSet<FSATransitionInterface<L>>());
            }
        
            transition = _factory._createFSALabelPatternTransitionInterface
                                                       (_nextTransitionID,
                                                        state, labelPattern.clone(),
                                                        toState,
                                                        args);
            _nextTransitionID++;
            _internalAddTransition(transition);
        }
        return transition;
    }


    /**
     * Throws rather than returning null, so a caller cannot treat a DFA as merely lacking an
     * epsilon transition between two states.
     */
    public FSAEpsilonTransitionInterface<L> getEpsilonTransition
                                           (FSAStateInterface<L> state,
                                            FSAStateInterface<L> toState) {
        String msg;

        msg = "A DFA does not support epsilon transitions.";
        throw new UnsupportedOperationException(msg);
    }


    /**
     * Fails with WellFormednessException if checkWellFormed reports any problem, including a
     * nondeterministic state. Label patterns are replaced on a clone, so this automaton keeps its
     * patterns; the factory then builds the runnable DFA from that clone.
     */
    public RunnableDFAInterface<L> getRunnableFSA() throws FSAInterfaceException {
        List<String> problems;
        MutableDFA<L> aCopy;

        problems = checkWellFormed();
        if (problems != null) {
            String msg;

            msg = "This FSA is not well formed: " +
                  problems;
            throw new WellFormednessException(msg);
        }
        aCopy = clone();
        aCopy.replaceLabelPatternTransitionsWithLabelTransitions();
        return _factory._internalGetRunnableDFA(aCopy);
    }


    /**
     * Throws instead of answering false, like the other epsilon queries in this class.
     */
    public boolean hasTransitionsOnEpsilon() {
        String msg;

        msg = "A DFA does not support epsilon transitions.";
        throw new UnsupportedOperationException(msg);
    }


    /**
     * Never returns false: a nondeterministic state is reported by checkWellFormed, which makes
     * this method throw WellFormednessException instead.
     */
    public boolean isDeterministic() throws FSAInterfaceException {
        List<String> problems;

        problems = checkWellFormed();
        if (problems != null) {
            String msg;

            msg = "This FSA is not well formed:" +
                  problems;
            throw new WellFormednessException(msg);
        }
        return true;
    }


    /**
     * Collects the inherited problems plus one message for each state whose isDeterministic is
     * false. Returns null when the combined list is empty, which is what getRunnableFSA and
     * isDeterministic test for, and otherwise an unmodifiable list. Example: no inherited problems
     * and two nondeterministic states give a list of two messages.
     */
    public List<String> checkWellFormed() {
        List<String> problemList;
        List<String> wellFormedProblems;

        wellFormedProblems = super.checkWellFormed();
        
        problemList = new ArrayList<String>();
        if (wellFormedProblems != null) {
            problemList.addAll(wellFormedProblems);
        }

        for (FSAStateInterface<L> state : _states) {
            if (!state.isDeterministic()) {
                // State is not deterministic.
                String msg;

                msg = "The state, " +
                       state +
                      ", is not deterministic.";
                problemList.add(msg);
            }
        }

        if (problemList.isEmpty()) {
            return null;
        } else {
            return Collections.unmodifiableList(problemList);
        }    
    }


    /**
     * Reports false so callers can tell this automaton refuses epsilon transitions;
     * supportsNondeterminism does the same for nondeterminism.
     */
    public boolean supportsEpsilonTransitions() {
        return false;
    }


    public boolean supportsNondeterminism() {
        return false;
    }
}
