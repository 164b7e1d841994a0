package laser.regularlanguage;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.fsa.MutableFSA;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.Minimizer;
import laser.fsainterface.util.NFAtoDFAConverter;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;
import laser.regularexpression.TreeNode;
import laser.regularexpression.util.StringREtoREConverter;
import laser.util.InconsistentObjectError;

/**
 * This class converts a regular language represented by a finite state
 * automaton into a regular language represented by a regular expression.
 *
 * <p>
 * The finite state automaton is converted into a generalized
 * nondeterministic finite automaton (GNFA).  A GNFA is a nondeterministic
 * finite automaton that has transition labels that are regular expressions.
 * This class does not use the RE objects themselves, it uses the
 * corresponding TreeNode objects.
 *
 * <p>
 * Because the states of the GNFA are ripped out one after another, the
 * order of the states affects the regular expression produced.
 *
 * <p>
 * The RE can be obtained via the {@link #getRE getRE} method.
 *
 * @param <L>  class of Labels used in REs
 */
public class GNFA<L extends LabelInterface> {
	/**
	 * Creates labels of type String
	 */
	protected final StringAlphabetFactory alphabetFactory_;

	/**
	 * Creates the String-labelled FSA that holds the GNFA
	 */
	protected final StringFSAFactory fsaFactory_;

	/**
	 * The class to determinize NFAs
	 */
	protected NFAtoDFAConverter<L> determinizer_;

	/**
	 * The class to minimize the states of an FSA
	 */
	protected Minimizer<L> minimizer_;

	/**
	 * Constructs REs for this regular language
	 */
	protected final REFactory<L> reFactory_;

	/**
	 * Constructs RLs for this regular language
	 */
	protected final RLFactory<L> rlFactory_;

	/**
	 * The FSA language that is being converted to an RE
	 */
	protected final RunnableFSAInterface<L> fsa_;

	/**
	 * The GNFA, which, when done, contains a single RE-label transition
	 * from the start state to the accept state
	 */
	protected final MutableFSA<StringLabel> gnfa_;

	/**
	 * Creates a GNFA for the given well-formed FSA.
	 */
	public GNFA(RunnableFSAInterface<L> fsa, REFactory<L> reFactory, RLFactory<L> rlFactory) {
		if (fsa == null) {
			throw new IllegalArgumentException("The FSA must be non-null.");
		}
		if (reFactory == null) {
			throw new IllegalArgumentException("The REFactory must be non-null.");
		}
		if (rlFactory == null) {
			throw new IllegalArgumentException("The RLFactory must be non-null.");
		}
		// Only a null result counts as well-formed; any returned list, even an empty one, is
		// rejected.
		List<?> problems = fsa.checkWellFormed();
		if (problems != null) {
			throw new IllegalArgumentException("The FSA must be well-formed: " + problems);
		}

		alphabetFactory_ = StringAlphabetFactory.getInstance();
		fsaFactory_ = new StringFSAFactory();
		determinizer_ = new NFAtoDFAConverter<L>();
		minimizer_ = new Minimizer<L>();

		reFactory_ = reFactory;
		rlFactory_ = rlFactory;

		fsa_ = fsa;
		// convertFSAtoGNFA uses determinizer_ and minimizer_, so both must be assigned before this
		// call.
		gnfa_ = convertFSAtoGNFA(fsa);
	}

	/**
	 * Returns the name of the FSA being converted to a GNFA.
	 *
	 * @return the name of the FSA being converted to a GNFA
	 */
	public String getName() {
		return gnfa_.getName();
	}

	/**
	 * Returns the alphabet of the FSA being converted to a GNFA.
	 *
	 * @return the alphabet of the FSA being converted to a GNFA
	 */
	public AlphabetInterface<StringLabel> getAlphabet() {
		return gnfa_.getAlphabet();
	}

	/**
	 * Returns the start FSAStateInterface&lt;StringLabel&gt; in this GNFA.
	 *
	 * @return the start FSAStateInterface&lt;StringLabel&gt; in this GNFA
	 */
	private FSAStateInterface<StringLabel> getStartState() {
		return gnfa_.getStartState();
	}

	/**
	 * Returns the accept FSAStateInterface&lt;StringLabel&gt; in this GNFA.
	 *
	 * @return the accept FSAStateInterface&lt;StringLabel&gt; in this GNFA
	 */
	private FSAStateInterface<StringLabel> getAcceptState() {
		// Only the state added as "accept" in convertFSAtoGNFA is ever set to accept here, and
		// first() relies on it.
		return gnfa_.getAcceptStates().first();
	}

	/**
	 * Returns the number of states in this GNFA.
	 *
	 * @return the number of states in this GNFA
	 */
	private int size() {
		return gnfa_.getStates().size();
	}

	/**
	 * Returns the RE represented by this GNFA.
	 *
	 * @return the RE represented by this GNFA
	 * (and by the FSA whose language it is equivalent to)
	 */
	public RE<L> getRE() throws REException {
		RELabelPattern reLabelPattern;

		// Rip out states until only the start and accept states remain
		if (size() > 2) {
			convertGNFAtoRE();
		}
		// The transition from the start state to the accept state holds the RE
		AlphabetInterface<L> alphabet = fsa_.getAlphabet();
		// If no path reaches acceptance, there is no start-to-accept edge. The empty-set pattern
		// then stands for the empty language.
		reLabelPattern = getRELabelPattern(getRELabelPatternTransition(getStartState(), getAcceptState()));
		// The GNFA works on StringLabels, so the tree is converted back into labels of the FSA's
		// own alphabet.
		TreeNode<L> re = new StringREtoREConverter<L>().convert(reLabelPattern.getRE(), fsa_.getAlphabet());
		RE<L> r = reFactory_.createRE(alphabet, re, rlFactory_.getCreateREArgs(fsa_));
		r.setName(fsa_.getName());
		r.setDescription(fsa_.getDescription());
		return r;
	}

	/**
	 * Determinizes and minimizes the given FSA and converts the result to
	 * a GNFA that has (at most) one transition between state pairs and
	 * transitions labeled with RELabelPatterns containing single labels or
	 * regular expressions formed from single labels.
	 * The regular expressions are formed by merging multiple transitions
	 * between the same state pair.  A new start state and a new accept
	 * state are connected to the former start and accept states by
	 * epsilon transitions.
	 *
	 * @param fsa the FSA to be used to construct the returned, GNFA form
	 * of the given FSA
	 * @return the GNFA form of the given FSA
	 */
	private MutableFSA<StringLabel> convertFSAtoGNFA(RunnableFSAInterface<L> fsa) {
		RunnableFSAInterface<L> f;
		RunnableFSAInterface<L> g;
		Map<FSAStateInterface<L>, FSAStateInterface<StringLabel>> stateMap;
		Set<? extends FSATransitionInterface<L>> transitions;
		AlphabetInterface<StringLabel> gnfaAlphabet;
		MutableFSA<StringLabel> gnfa;
		FSAStateInterface<StringLabel> gnfaSourceState;
		FSAStateInterface<StringLabel> gnfaTargetState;

		try {
			// The input is determinized only when it is nondeterministic, because the minimizer is
			// given the deterministic form.
			f = (fsa.isDeterministic() ? fsa : determinizer_.convert(fsa));
		} catch (FSAInterfaceException e) {
			throw new InconsistentObjectError(fsa, e);
		}

		// Minimizing first means fewer states to rip and usually a shorter RE.
		g = minimizer_.minimize(f);

		// Create the initial GNFA
		gnfaAlphabet = null;
		try {
			gnfaAlphabet = alphabetFactory_.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			throw new InconsistentObjectError(this, e);
		}
		gnfa = (MutableFSA<StringLabel>) fsaFactory_.createMutableFSAInterface(gnfaAlphabet);
		gnfa.setName(g.getName());
		gnfa.setDescription(fsa.getDescription());

		for (L label : g.getAlphabet()) {
			gnfa.addLabel(createRELabel(label));
		}

		// A LinkedHashMap keeps g's state order, and that order later fixes the rip order.
		stateMap = new LinkedHashMap<FSAStateInterface<L>, FSAStateInterface<StringLabel>>();
		gnfaSourceState = null;
		gnfaTargetState = null;
		for (FSAStateInterface<L> g_s : g.getStates()) {
			gnfaSourceState = gnfa.addState();
			gnfaSourceState.setName(g_s.getName());
			stateMap.put(g_s, gnfaSourceState);
		}
		// Add a new start state and a new accept state, linked to the
		// former start and accept states by epsilon transitions
		FSAStateInterface<StringLabel> stateStart = gnfa.addState();
		stateStart.setName("start");
		gnfa.setStartState(stateStart);
		stateStart.setAccept(false);
		FSAStateInterface<StringLabel> stateAccept = gnfa.addState();
		stateAccept.setName("accept");
		stateAccept.setAccept(true);
		for (FSAStateInterface<L> g_s : g.getStates()) {
			FSAStateInterface<StringLabel> s = stateMap.get(g_s);
			// A state that is both start and accept gets both epsilon edges. Ripping it then
			// leaves an epsilon-matching path from start to accept.
			if (g_s.isStart()) {
				gnfa.addTransition(stateStart, createEpsilonRELabelPattern(), s);
			}
			if (g_s.isAccept()) {
				gnfa.addTransition(s, createEpsilonRELabelPattern(), stateAccept);
			}
		}
		// Every ordered pair is visited, including source equal to target, so self-loops are
		// merged too. Afterwards each pair has at most one transition. For example, edges 'a' and
		// 'b' from p to q become the single edge (a|b).
		for (FSAStateInterface<L> g_source : g.getStates()) {
			FSAStateInterface<StringLabel> gnfaSource = stateMap.get(g_source);
			// Iterate over target states for each source state
			for (FSAStateInterface<L> g_target : g.getStates()) {
				FSAStateInterface<StringLabel> gnfaTarget = stateMap.get(g_target);
				transitions = g.getTransitions(g_source, g_target);
				if (transitions.size() > 0) {
					// Merge all transitions between the pair into a
					// single union RELabelPattern
					RELabelPattern reLabelPattern = null;
					RELabelPattern t;
					for (FSATransitionInterface<L> g_transition : transitions) {
						t = createRELabelPattern(g_transition);
						if (reLabelPattern == null) {
							reLabelPattern = t;
						} else {
							reLabelPattern = createUnionRELabelPattern(reLabelPattern, t);
						}
					}
					gnfa.addTransition(gnfaSource, reLabelPattern, gnfaTarget);
				}
			}
		}

		return gnfa;
	}

	/**
	 * Creates an RELabel instance from the given Label.
	 *
	 * @param label_ the Label to be used to create an RELabel
	 * instance
	 * @return an RELabel instance from the given Label
	 */
	private StringLabel createRELabel(L label_) {
		StringLabel reLabel_;

		reLabel_ = null;
		try {
			// Labels are carried over by their toString value. Two labels that print the same
			// become a single StringLabel.
			reLabel_ = alphabetFactory_.createLabelInterface((label_.toString()));
		} catch (AlphabetInterfaceException e) {
			throw new InconsistentObjectError(label_, e);
		}
		return reLabel_;
	}

	/**
	 * Returns an RELabelPattern for the given Transition.
	 *
	 * @param g_transition the given Transition
	 * @return an RELabelPattern for the given Transition
	 */
	private RELabelPattern createRELabelPattern(FSATransitionInterface<L> g_transition) {
		RELabelPattern reLabelPattern;

		reLabelPattern = null;
		if (g_transition instanceof FSAEpsilonTransitionInterface<?>) {
			reLabelPattern = createEpsilonRELabelPattern();
		} else if (g_transition instanceof FSALabelTransitionInterface<?>) {
			L g_transitionLabel = (L) ((FSALabelTransitionInterface) g_transition).getLabel();
			reLabelPattern = createLabelRELabelPattern(g_transitionLabel);
		} else {
			// Only epsilon and single-label transitions can be turned into patterns.
			throw new IllegalArgumentException("Transition, " + g_transition +", is not handled.");
		}

		return reLabelPattern;
	}

	/**
	 * Returns an empty RELabelPattern.
	 *
	 * @return an empty RELabelPattern
	 */
	private RELabelPattern createEmptyRELabelPattern() {
		return (new RELabelPattern(new EmptyNode<StringLabel>()));
	}

	/**
	 * Returns an epsilon RELabelPattern.
	 *
	 * @return an epsilon RELabelPattern
	 */
	private RELabelPattern createEpsilonRELabelPattern() {
		return (new RELabelPattern(new EpsilonNode<StringLabel>()));
	}

	/**
	 * Returns an RELabelPattern for the given Label.
	 *
	 * @param label_ the Label to be used to construct the RELabelPattern
	 * @return an RELabelPattern for the given Label
	 */
	private RELabelPattern createLabelRELabelPattern(L label_) {
		return (new RELabelPattern(new LabelNode<StringLabel>(createRELabel(label_))));
	}

	/**
	 * Returns the RELabelPattern for the choice between the given
	 * RELabelPatterns.
	 *
	 * @param t the first of the RELabelPatterns used to construct the
	 * choice
	 * @param u the second of the RELabelPatterns used to construct the
	 * choice
	 * @return the RELabelPattern for the choice between the given
	 * RELabelPatterns
	 */
	private RELabelPattern createUnionRELabelPattern(RELabelPattern t, RELabelPattern u) {
		return new RELabelPattern(new ChoiceNode<StringLabel>(t.getRE(), u.getRE()));
	}

	/**
	 * Returns the RELabelPattern for the concatenation of the given
	 * RELabelPatterns.
	 *
	 * @param t the first of the RELabelPatterns used to construct the
	 * concatenation
	 * @param u the second of the RELabelPatterns used to construct the
	 * concatenation
	 * @return the RELabelPattern for the concatenation of the given
	 * RELabelPatterns
	 */
	private RELabelPattern createConcatRELabelPattern(RELabelPattern t, RELabelPattern u) {
		return new RELabelPattern(new ConcatenationNode<StringLabel>(t.getRE(), u.getRE()));
	}

	/**
	 * Returns the RELabelPattern for the kleene-starred form of the
	 * RELabelPattern.
	 *
	 * @param r the RELabelPattern to be kleene-starred
	 * @return the RELabelPattern for the kleene-starred form of the
	 * given RELabelPattern
	 */
	private RELabelPattern createStarRELabelPattern(RELabelPattern r) {
		return new RELabelPattern(new KleeneStarNode<StringLabel>(r.getRE()));
	}

	/**
	 * Converts the GNFA into a regular expression.  The resulting GNFA
	 * has exactly two states, the start and accept states.  The one
	 * transition from the start state to the accept state is labeled
	 * with the regular expression (RE) representation of the FSA being
	 * converted.
	 */
	private void convertGNFAtoRE() {
		// getRippableStates returns a fresh set, so removing states from the GNFA does not disturb
		// this loop. States are ripped in the GNFA's state order, and that order shapes the
		// resulting RE.
		for (FSAStateInterface<StringLabel> state_ : getRippableStates()) {
			ripState(state_);
		}

		// The GNFA has only two states, representing the start
		// and accept states.
		assert size() == 2;
	}

	/**
	 * Returns the RELabelPattern associated with the specified
	 * RELabelPatterned Transition.
	 *
	 * @return  the RELabelPattern associated with the specified
	 * RELabelPatterned Transition, or an empty RELabelPattern if
	 * the Transition is null
	 */
	private RELabelPattern getRELabelPattern(FSALabelPatternTransitionInterface<StringLabel> transition) {
		RELabelPattern labelPattern;

		labelPattern = null;
		if (transition == null) {
			labelPattern = createEmptyRELabelPattern();
		} else {
			// Cast works since all patterns are RELabelPatterns
			labelPattern = ((RELabelPattern) transition.getLabelPattern());
		}
		return labelPattern;
	}

	/**
	 * Returns the RELabelPatterned Transition from the given source to
	 * the given target.
	 *
	 * @param source_ the start state of the returned Transition
	 * @param target_ the target state of the returned Transition
	 * @return  the RELabelPatterned Transition from the given source to
	 * the given target if there is one, null otherwise
	 */
	private FSALabelPatternTransitionInterface<StringLabel> getRELabelPatternTransition(FSAStateInterface<StringLabel> source_,
			FSAStateInterface<StringLabel> target_) {
		Set<? extends FSATransitionInterface<StringLabel>> transitions;
		FSALabelPatternTransitionInterface<StringLabel> transition;

		transition = null;
		transitions = gnfa_.getTransitions(source_, target_);
		if (transitions.size() == 0) {
			transition = null;
		} else if (transitions.size() == 1) {
			// The cast assumes every GNFA transition carries a label pattern, which holds because
			// only RELabelPatterns are added.
			transition = (FSALabelPatternTransitionInterface <StringLabel>) transitions.iterator().next();
		} else {
			throw new InconsistentObjectError("Since the GNFA is in special form, there should be zero or one transition(s) between each pair of states.", gnfa_);
		}

		return transition;
	}

	/**
	* Returns the eligible rippable states of the GNFA.
	*
	* @return the eligible rippable states of the GNFA
	*/
	private Set<FSAStateInterface<StringLabel>> getRippableStates() {
		Set<FSAStateInterface<StringLabel>> states;

		states = new LinkedHashSet<FSAStateInterface<StringLabel>>();
		states.addAll(gnfa_.getStates());
		states.remove(getStartState());
		states.remove(getAcceptState());
		return states;
	}

	/**
	* Returns <code>true</code> if the specified Transition is a
	* self-loop, <code>false</code> otherwise
	*
	* @param transition the Transition which may be a self-loop
	* @return <code>true</code> if the specified Transition is a
	* self-loop, <code>false</code> otherwise
	*/
	private boolean isSelfLoop(FSATransitionInterface<StringLabel> transition) {
		// States are compared by identity.
		return transition.getSource() == transition.getTarget();
	}

	/**
	 * Removes the given rippable state from the GNFA.
	 *
	 * @param s the state to be ripped
	 */
	private void ripState(FSAStateInterface<StringLabel> s) {
		RELabelPattern r;
		RELabelPattern t;
		RELabelPattern u;
		RELabelPattern v;
		RELabelPattern ripped;
		FSALabelPatternTransitionInterface<StringLabel> transition;
		FSAStateInterface<StringLabel> q1;
		FSAStateInterface<StringLabel> q2;

		// A missing self-loop on s yields the empty-set pattern, whose star matches only the empty
		// string, so t r* u then reduces to t u. For example, a 'b' self-loop between incoming 'a'
		// and outgoing 'c' gives a b* c.
		r = getRELabelPattern(getRELabelPatternTransition(s, s));
		for (FSATransitionInterface<StringLabel> a_transition_ : s.getIncomingTransitions()) {
			t = (RELabelPattern) ((FSALabelPatternTransitionInterface<StringLabel>) a_transition_).getLabelPattern();
			q1 = a_transition_.getSource();
			// Self-loops on s are already folded into r, so they are skipped both as incoming and
			// as outgoing edges. As a result q1 and q2 are never s, and the edits below never
			// change the transition sets being iterated.
			if (!isSelfLoop(a_transition_)) {
				for (FSATransitionInterface<StringLabel> b_transition_ : s.getOutgoingTransitions()) {
					u = (RELabelPattern) ((FSALabelPatternTransitionInterface<StringLabel>) b_transition_).getLabelPattern();
					q2 = b_transition_.getTarget();
					if (!isSelfLoop(b_transition_)) {
						// q1 may equal q2 (q1 -> s -> q1). The new edge then merges with q1's
						// existing self-loop into a single self-loop.
						transition = getRELabelPatternTransition(q1, q2);
						v = getRELabelPattern(transition);
						// The old direct edge is removed before the merged one is added. This
						// keeps at most one transition per state pair, which
						// getRELabelPatternTransition requires. When there was no edge, v is the
						// empty-set pattern and the union adds nothing to the language.
						if (transition != null) {
							gnfa_.removeTransition(transition);
						}
						// Replace q1 -> s -> q2 by q1 --((t r* u) | v)--> q2
						ripped = createUnionRELabelPattern(createConcatRELabelPattern(createConcatRELabelPattern(t, createStarRELabelPattern(r)), u), v);
						gnfa_.addTransition(q1, ripped, q2);
					}
				}
			}
		}
		gnfa_.removeState(s);
	}

	/**
	* Writes this GNFA to the specified File in .dot form.
	*/
	public void toDot(File file) throws IOException {
		if (file == null) {
			throw new IllegalArgumentException("The given output File must be non-null.");
		}
		gnfa_.toDot(file.toString());
	}
}
