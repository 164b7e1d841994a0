/*
 * Exercises the FSA side of a property. property() builds a template from a behavior, a scope and
 * a string of option answers. fsa() calls the package-private
 * PropertyTemplateToFSA.createRunnableFSA through reflection. accepts() runs an event trace
 * through the resulting automaton. The table-driven test checks each behavior and scope against
 * traces that must be accepted or rejected. Other tests inspect the template's states and labels,
 * and use a Popup subclass to fire proposed state, transition and label changes, then check the
 * option values they set.
 */
package laser.propel.fsat.test;

import static laser.propel.property.option.Option.OptionName.*;
import static laser.propel.property.option.Option.OptionValue.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabet.labelpattern.StringLabelPatternFactory;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.RunnableFSAInterface;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.environment.io.PropertyTemplateExporter;
import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.fsat.FSATStateInterface;
import laser.propel.fsat.FSATTransition;
import laser.propel.fsat.MultiLabel;
import laser.propel.fsat.MultiLabelItem;
import laser.propel.fsat.ScopedFSATState;
import laser.propel.fsat.view.FSATVPopupMode;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Behavior;
import laser.propel.property.PropertyTemplate.Scope;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;
import laser.propel.property.alphabet.ProposedFormalParameterChangeEvent;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

/**
 * The FSA template of a property, the automaton exported from it and the changes proposed on it.
 * Events a, b, s and e are bound to A, B, START and END (short names in upper case); c is secondary.
 */
public class FSATemplateTest extends TestCase {

	/** "B only after A": A may repeat before B, nothing else between them, B may repeat after. */
	public static final String PRECEDENCE = "NULLITY=ENFORCED PRE_ARITY=ENFORCED IMMEDIACY=NOT_ENFORCED"
		+ " POST_ARITY=ENFORCED REPEATABILITY=ENFORCED FINALIZATION=ENFORCED";
	/** "If A occurs, B is required subsequently", anything else allowed. */
	private static final String RESPONSE = "NULLITY=ENFORCED PRE_ARITY=ENFORCED IMMEDIACY=ENFORCED FINALIZATION=ENFORCED"
		+ " POST_ARITY=ENFORCED REPEATABILITY=ENFORCED";
	/**
	 * This suffix is appended to every Between-scope row, so those rows also answer the two scope
	 * options.
	 */
	private static final String BETWEEN = " SECOND_START_RESETS=NOT_ENFORCED SCOPE_REPEATABILITY=ENFORCED";

	/** Behavior, scope, answers, accepted strings, rejected strings. */
	private static final String[][] LANGUAGES = {
		{"ABSENCE", "GLOBAL", "", ";c b", "a;b a"},
		{"ABSENCE", "AFTER", "SECOND_START_RESETS=NOT_ENFORCED", "a s", "s a;s c a"},
		{"ABSENCE", "BEFORE", "SCOPE_INTERVAL_NEEDS_END=ENFORCED", "e a;c", "a e;a"},
		{"ABSENCE", "BETWEEN", "SCOPE_INTERVAL_NEEDS_END=NOT_ENFORCED" + BETWEEN, "a s e a;s a", "s a e;s e s a e"},
		{"EXISTENCE", "GLOBAL", "BOUNDED=NOT_ENFORCED", "a;c a b", ";a a"},
		{"EXISTENCE", "AFTER", "BOUNDED=NOT_ENFORCED SECOND_START_RESETS=NOT_ENFORCED", ";s a;a s a s", "s;s a a"},
		{"EXISTENCE", "BEFORE", "BOUNDED=NOT_ENFORCED SCOPE_INTERVAL_NEEDS_END=ENFORCED", "a e;a e e", ";e;a a e"},
		{"EXISTENCE", "BETWEEN", "BOUNDED=NOT_ENFORCED SCOPE_INTERVAL_NEEDS_END=ENFORCED" + BETWEEN,
			";s a e s a e;s a", "s;s a e s e"},
		{"PRECEDENCE", "GLOBAL", PRECEDENCE, ";a b;a a b b;c a b a b", "b;a c b"},
		{"PRECEDENCE", "AFTER", PRECEDENCE + " SECOND_START_RESETS=NOT_ENFORCED", "b s a b;s a b s b", "s b;s a c b"},
		{"PRECEDENCE", "BEFORE", PRECEDENCE + " SCOPE_INTERVAL_NEEDS_END=ENFORCED", "a b e b;e b", "b e;b"},
		{"PRECEDENCE", "BETWEEN", PRECEDENCE + " SCOPE_INTERVAL_NEEDS_END=ENFORCED" + BETWEEN, "b s a b e b", "s b e;s e s b e"},
		{"RESPONSE", "GLOBAL", RESPONSE + " PRECEDENCY=ENFORCED", ";a b;b a b;a c a b;a b b c", "a;a b a"},
		{"RESPONSE", "GLOBAL", RESPONSE + " PRECEDENCY=NOT_ENFORCED", ";a b;a c a b", "a;b;b a b"},
		{"RESPONSE", "GLOBAL", "PRECEDENCY=NOT_ENFORCED NULLITY=NOT_ENFORCED PRE_ARITY=NOT_ENFORCED"
			+ " IMMEDIACY=NOT_ENFORCED FINALIZATION=NOT_ENFORCED POST_ARITY=NOT_ENFORCED", "a b;c a b c", ";a a b;a c b;a b a;a b b"},
		{"RESPONSE", "BETWEEN", RESPONSE + " PRECEDENCY=ENFORCED SCOPE_INTERVAL_NEEDS_END=ENFORCED" + BETWEEN, "s a b e;a s e", "s a e;s e s a e"},
	};

	/** The answers ("OPTION=VALUE ...") go one at a time, as the question trees give them. */
	public static PropertyTemplate property(String behavior, String scope, String answers) throws Exception {
		// Each call resets the arbitrator's registry before a new property is made, so views from
		// earlier properties are not reused.
		PropertyViewsArbitrator.initialize();
		PropertyTemplate pt = new PropertyTemplate();
		pt.setName("P 1.1 " + behavior + " " + scope);
		Alphabet alphabet = new Alphabet();
		// "c" is added first and never bound, which makes it the secondary event.
		alphabet.add(new SpecifiedEvent("c"));
		String[] parameters = {"A", "B", "START", "END"};
		List<SpecifiedEvent> events = new ArrayList<SpecifiedEvent>();
		for (String parameter : parameters) {
			// Each event name is the first letter of its parameter in lower case: A to a, B to b,
			// START to s, END to e.
			events.add(new SpecifiedEvent(parameter.substring(0, 1).toLowerCase()));
			alphabet.add(events.get(events.size() - 1));
		}
		// The property is attached to the alphabet before any parameter is bound to that
		// alphabet's events.
		alphabet.addAssociatedProperty(pt);
		pt.behaviorChosen(new BehaviorChosenEvent(pt, Behavior.valueOf(behavior)));
		pt.scopeChosen(new ScopeChosenEvent(pt, Scope.valueOf(scope)));
		for (int i = 0; i < parameters.length; i++) {
			// subList(i, i + 1) is the one event for parameter i, copied into a new list. The
			// short name is the parameter's first letter, so START gets "S" and END gets "E".
			pt.proposedFormalParameterChange(new ProposedFormalParameterChangeEvent(pt, pt.getFormalParameter(
				FormalParameterName.valueOf(parameters[i])), new ArrayList<SpecifiedEvent>(events.subList(i, i + 1)),
				parameters[i].substring(0, 1)));
		}
		// Answers are split on runs of spaces. An empty answers string yields [""], which the
		// isEmpty check skips, so "" sets no options.
		for (String answer : answers.trim().split(" +")) {
			if (!answer.isEmpty()) {
				// Each "NAME=VALUE" pair maps onto the enums with valueOf, which throws
				// IllegalArgumentException for an unknown name.
				String[] option = answer.split("=");
				// Each setting is sent as its own OptionChangeEvent, in the order the string gives
				// them.
				pt.optionChange(new OptionChangeEvent(pt, Arrays.asList(new OptionSetting(
					Option.OptionName.valueOf(option[0]), Option.OptionValue.valueOf(option[1])))));
			}
		}
		return pt;
	}

	/** The automaton PropertyTemplateToFSA (package-private) exports. */
	@SuppressWarnings("unchecked")
	public static RunnableFSAInterface<StringLabel> fsa(PropertyTemplate pt) throws Exception {
		// The class is looked up by name because it is package-private. The first declared method
		// named createRunnableFSA is made accessible and invoked statically with a null receiver.
		for (Method m : Class.forName("laser.propel.environment.io.PropertyTemplateToFSA").getDeclaredMethods()) {
			if (m.getName().equals("createRunnableFSA")) {
				m.setAccessible(true);
				return (RunnableFSAInterface<StringLabel>)m.invoke(null, pt, StringLabelPatternFactory.getInstance(),
					new StringFSAFactory(), PropertyTemplateExporter.Format.StringFSA);
			}
		}
		// This is reached only when the class declares no method of that name.
		throw new NoSuchMethodException("createRunnableFSA");
	}

	public static boolean accepts(RunnableFSAInterface<StringLabel> fsa, String events) throws Exception {
		List<StringLabel> labels = new ArrayList<StringLabel>();
		// The trace is split the same way as answers. A blank trace gives an empty label list, so
		// the empty string itself can be tested.
		for (String event : events.trim().split(" +")) {
			if (!event.isEmpty()) {
				labels.add(StringAlphabetFactory.getInstance().createLabelInterface(event));
			}
		}
		return fsa.isAcceptedStringForwards(labels);
	}

	public void testEachBehaviorUnderEachScopeAcceptsExactlyTheAllowedStrings() throws Exception {
		// split(";") keeps leading empty strings, so ";c b" gives ["", "c b"] and tests the empty
		// trace too, while "a;b a" gives ["a", "b a"]. Failure messages name the behavior, the
		// scope and the trace.
		for (String[] row : LANGUAGES) {
			RunnableFSAInterface<StringLabel> fsa = fsa(property(row[0], row[1], row[2]));
			for (String events : row[3].split(";")) {
				assertTrue(row[0] + " " + row[1] + ": " + events, accepts(fsa, events));
			}
			for (String events : row[4].split(";")) {
				assertFalse(row[0] + " " + row[1] + ": " + events, accepts(fsa, events));
			}
		}
		// minimal (and trimmed: the trap goes)
		assertEquals(3, fsa(property("PRECEDENCE", "GLOBAL", PRECEDENCE)).getMutableFSA().getStates().size());
	}

	/**
	 * Lists the display string of the first visible item on each outgoing transition that exists.
	 * Transitions that do not exist are skipped.
	 */
	private static List<String> labels(FSATStateInterface state) {
		List<String> labels = new ArrayList<String>();
		for (FSATTransition t : state.getAllOutgoingTransitions()) {
			if (t.doesExist()) {
				// get(0) requires every existing transition to have at least one visible item.
				labels.add(t.getLabel().getVisibleItems().get(0).getLabel().getDisplayString());
			}
		}
		return labels;
	}

	public void testTemplateHasItsStatesAndLabelsAndTheScopedCopyFollows() throws Exception {
		// The fully answered global Precedence has four template states: the first three are
		// accepting and the fourth, the trap, is not.
		PropertyTemplate pt = property("PRECEDENCE", "GLOBAL", PRECEDENCE);
		AbstractFSATViewModel template = PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(false);
		List<FSATStateInterface> states = template.getStates();
		assertEquals(Arrays.asList(true, true, true, false), Arrays.asList(states.get(0).isAccepting(),
			states.get(1).isAccepting(), states.get(2).isAccepting(), states.get(3).isAccepting()));
		assertEquals(Arrays.asList("\u00ac(a, b)", "a", "b"), labels(states.get(0)));
		assertEquals(Arrays.asList("\u00aca", "a"), labels(states.get(2)));
		assertEquals(Arrays.asList("\u00b0"), labels(states.get(3)));
		// With short names on, the same labels show the upper-case short names given in
		// property().
		pt.setUseShortName(true);
		assertEquals(Arrays.asList("\u00ac(A, B)", "A", "B"), labels(states.get(0)));

		// undecided immediacy: the scoped copy of state 2, like state 2, offers a move to the trap
		pt = property("PRECEDENCE", "AFTER", "PRE_ARITY=ENFORCED SECOND_START_RESETS=NOT_ENFORCED");
		// Index 1 of the unscoped template is the state the comment calls state 2.
		FSATStateInterface state2 = PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(false).getStates().get(1);
		// The scoped template (true) contains ScopedFSATState copies. Only copies whose reference
		// state is identical to state2 are checked.
		for (FSATStateInterface s : PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(true).getStates()) {
			if (s instanceof ScopedFSATState && ((ScopedFSATState)s).getReferenceState() == state2) {
				assertFalse(new ArrayList<FSATTransition>(s.getAllOutgoingTransitions()).get(2).getLabel().getVisibleItems().isEmpty());
			}
		}
	}

	/**
	 * For both behaviors, with only IMMEDIACY answered, every transition from index 1 to index 3
	 * (the trap) must be both decided and existing.
	 */
	public void testWithPreArityUndecidedAndImmediacyNotEnforcedState2SurelyMovesToTheTrap() throws Exception {
		for (String behavior : new String[] {"PRECEDENCE", "RESPONSE"}) {
			List<FSATStateInterface> states = PropertyViewsArbitrator.getFSAPropertyView(
				property(behavior, "GLOBAL", "IMMEDIACY=NOT_ENFORCED")).getFSATemplate(false).getStates();
			for (FSATTransition t : states.get(1).getAllOutgoingTransitions()) {
				if (t.getDestination() == states.get(3)) {
					assertTrue(behavior, t.isDecided() && t.doesExist());
				}
			}
		}
	}

	/**
	 * Built with null constructor arguments because these tests use only its event firing. choose
	 * reaches the protected label-item event.
	 */
	private static class Popup extends FSATVPopupMode {
		Popup() {
			super(null, null);
		}

		void choose(MultiLabelItem item) {
			fireProposedMultiLabelItemChangeEvent(item);
		}
	}

	/**
	 * With no answers given, index 1 of the Existence template is the accepting state. Its first
	 * outgoing transition carries the loop label and its second is the repeated A move.
	 */
	public void testProposedChangesSetTheOptionsTheyStandFor() throws Exception {
		PropertyTemplate pt = property("EXISTENCE", "GLOBAL", "");
		FSATStateInterface accepting = PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(false).getStates().get(1);
		List<FSATTransition> out = new ArrayList<FSATTransition>(accepting.getAllOutgoingTransitions());
		MultiLabel loop = out.get(0).getLabel();
		FSATTransition secondA = out.get(1);
		Popup popup = new Popup();
		// The transition and the label are registered as listeners, so the popup's events reach
		// them as they would from the view.
		popup.addProposedTransitionChangeListener(secondA);
		popup.addProposedMultiLabelChangeListener(loop);

		// Proposing that the second A must not exist sets BOUNDED to ENFORCED, and the loop keeps
		// only its single item.
		popup.fireProposedTransitionChangeEvent(secondA, false, true);
		assertSame(ENFORCED, pt.getCurrentValue(BOUNDED));
		assertFalse(secondA.doesExist());
		assertEquals("[\u00b0]", loop.getVisibleItems().toString());
		// Choosing the loop's first item turns BOUNDED back to NOT_ENFORCED, and the loop then
		// shows the negated A.
		popup.choose(loop.getItems().iterator().next());
		assertSame(NOT_ENFORCED, pt.getCurrentValue(BOUNDED));
		assertEquals("[\u00acA]", loop.getVisibleItems().toString());
		// A label change with no item chosen returns BOUNDED to UNDECIDED, and both items show
		// again.
		popup.fireProposedMultiLabelChangeEvent(loop);
		assertSame(UNDECIDED, pt.getCurrentValue(BOUNDED));
		assertEquals(2, loop.getVisibleItems().size());

		// The same popup is reused for a new Precedence property, now listened to by its start
		// state.
		pt = property("PRECEDENCE", "GLOBAL", "");
		FSATStateInterface start = PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(false).getStartState();
		popup.addProposedStateChangeListener(start);
		// Proposing the start state as accepting enforces NULLITY.
		popup.fireProposedStateChangeEvent(start, true, true);
		assertSame(ENFORCED, pt.getCurrentValue(NULLITY));
		assertTrue(start.isAccepting());
		// The opposite proposal returns NULLITY to UNDECIDED.
		popup.fireProposedStateChangeEvent(start, false, false);
		assertSame(UNDECIDED, pt.getCurrentValue(NULLITY));
	}
}
