/*
 * Each test drives a fresh PropertyTemplate with the same events the question trees and alphabet
 * view send: behavior and scope choices, option answers and parameter bindings. It then reads back
 * option values, behavior templates, resolution status, listener notifications and the project's
 * dirty flag. The answer helper packs name/value pairs into one OptionChangeEvent, so several
 * settings arrive as a single answer.
 */
package laser.propel.property.test;

import static laser.propel.property.option.Option.OptionName.*;
import static laser.propel.property.option.Option.OptionValue.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.project.Project;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Behavior;
import laser.propel.property.PropertyTemplate.Scope;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.ProposedFormalParameterChangeEvent;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

/**
 * Drives a property template the way the question trees and the alphabet view do.
 */
public class PropertyTemplateTest extends TestCase {

	/**
	 * JUnit 3 creates a new test-class instance for each test method, so every test starts from an
	 * untouched template.
	 */
	private PropertyTemplate pt = new PropertyTemplate();

	/** Sends one answer, as a question tree, DNL alternative or FSA popup does. */
	private void answer(Object... nameValuePairs) {
		List<OptionSetting> settings = new ArrayList<OptionSetting>();
		// Arguments alternate name, value, name, value, so the loop steps by two and casts each
		// half of the pair.
		for (int i = 0; i < nameValuePairs.length; i += 2) {
			settings.add(new OptionSetting((Option.OptionName)nameValuePairs[i],
				(Option.OptionValue)nameValuePairs[i + 1]));
		}
		// All pairs go out in one event, matching a single answer from a view.
		pt.optionChange(new OptionChangeEvent(this, settings));
	}

	private Option.OptionValue value(Option.OptionName name) throws Exception {
		return pt.getCurrentValue(name);
	}

	public void testChoosingABehaviorSetsTheWhichBehaviorPair() throws Exception {
		final List<Behavior> heard = new ArrayList<Behavior>();
		pt.addBehaviorChosenListener(e -> heard.add(e.getChosenBehavior()));
		// Each row is behavior, expected WHICH_BEHAVIOR1, expected WHICH_BEHAVIOR2; for example
		// EXISTENCE gives UNDECIDED and ENFORCED.
		Object[][] pairs = {{Behavior.ABSENCE, UNDECIDED, NOT_ENFORCED},
			{Behavior.BLANK, UNDECIDED, UNDECIDED}, {Behavior.EXISTENCE, UNDECIDED, ENFORCED},
			{Behavior.PRECEDENCE, NOT_ENFORCED, NOT_ENFORCED}, {Behavior.RESPONSE, NOT_ENFORCED, UNDECIDED}};
		for (Object[] pair : pairs) {
			pt.behaviorChosen(new BehaviorChosenEvent(this, (Behavior)pair[0]));
			assertSame(pair[0], pt.getBehavior().getName());
			assertSame(pair[1], value(WHICH_BEHAVIOR1));
			assertSame(pair[2], value(WHICH_BEHAVIOR2));
		}
		// Comparing against Behavior.values() means the rows must name every constant in
		// declaration order, each heard exactly once.
		assertEquals(Arrays.asList(Behavior.values()), heard);
		// every behavior works on the response template's A and B
		assertSame(pt.getFormalParameter(FormalParameter.FormalParameterName.B),
			pt.getBehaviorTemplate(Behavior.PRECEDENCE).getFormalParameters().get(FormalParameter.FormalParameterName.B));
		assertEquals(2, pt.getNumberBehaviorParameters());
	}

	public void testAnswersReachTheBehaviorsAndTheirRules() throws Exception {
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.RESPONSE));
		// The option objects are fetched before answering, so the asserts show these same
		// instances are updated in place.
		Option finalization = pt.getBehaviorTemplate(Behavior.RESPONSE).getOption(FINALIZATION);
		Option repeatability = pt.getBehaviorTemplate(Behavior.RESPONSE).getOption(REPEATABILITY);
		// the behavior pair is stripped off, leaving one setting, so the rule applies
		answer(WHICH_BEHAVIOR1, ENFORCED, WHICH_BEHAVIOR2, ENFORCED, REPEATABILITY, ENFORCED);
		// The WHICH_BEHAVIOR pair in the answer is ignored; the value stays NOT_ENFORCED from
		// choosing RESPONSE.
		assertSame(NOT_ENFORCED, value(WHICH_BEHAVIOR1));
		// The remaining REPEATABILITY answer forces FINALIZATION to ENFORCED.
		assertSame(ENFORCED, finalization.getValue());
		answer(FINALIZATION, NOT_ENFORCED);
		// The rule also runs the other way: answering FINALIZATION NOT_ENFORCED sets REPEATABILITY
		// to NOT_ENFORCED.
		assertSame(NOT_ENFORCED, repeatability.getValue());
		answer(PRECEDENCY, ENFORCED, NULLITY, NOT_ENFORCED);
		assertSame(ENFORCED, value(PRECEDENCY));
		// The NULLITY answer reaches the PRECEDENCE template too, although RESPONSE is the chosen
		// behavior.
		assertSame(NOT_ENFORCED, pt.getBehaviorTemplate(Behavior.PRECEDENCE).getOption(NULLITY).getValue());
	}

	public void testChoosingAScopeSetsItsOptionsAndResetsDependents() throws Exception {
		final List<Scope> heard = new ArrayList<Scope>();
		pt.addScopeChosenListener(e -> heard.add(e.getChosenScope()));
		// Each row is scope, expected START_EXISTS, expected END_EXISTS; for example AFTER has a
		// start and no end. LIMITED_SCOPE is enforced for every scope except GLOBAL.
		Object[][] scopes = {{Scope.BETWEEN, ENFORCED, ENFORCED}, {Scope.AFTER, ENFORCED, NOT_ENFORCED},
			{Scope.BEFORE, NOT_ENFORCED, ENFORCED}, {Scope.GLOBAL, NOT_ENFORCED, NOT_ENFORCED}};
		for (Object[] scope : scopes) {
			pt.scopeChosen(new ScopeChosenEvent(this, (Scope)scope[0]));
			assertSame(scope[1], value(START_EXISTS));
			assertSame(scope[2], value(END_EXISTS));
			assertEquals(scope[0] != Scope.GLOBAL, pt.isEnforced(LIMITED_SCOPE));
		}
		// A null choice is heard as GLOBAL, which is why GLOBAL appears twice in the expected
		// list.
		pt.scopeChosen(new ScopeChosenEvent(this, null));
		assertEquals(Arrays.asList(Scope.BETWEEN, Scope.AFTER, Scope.BEFORE, Scope.GLOBAL, Scope.GLOBAL), heard);

		pt.scopeChosen(new ScopeChosenEvent(this, Scope.BETWEEN));
		answer(SECOND_START_RESETS, ENFORCED, SCOPE_REPEATABILITY, NOT_ENFORCED);
		// Moving from BETWEEN to AFTER keeps SECOND_START_RESETS but resets SCOPE_REPEATABILITY to
		// UNDECIDED.
		pt.scopeChosen(new ScopeChosenEvent(this, Scope.AFTER));
		assertSame(ENFORCED, value(SECOND_START_RESETS));
		assertSame(UNDECIDED, value(SCOPE_REPEATABILITY));
		// Going GLOBAL resets SECOND_START_RESETS to UNDECIDED as well.
		pt.scopeChosen(new ScopeChosenEvent(this, Scope.GLOBAL));
		assertSame(UNDECIDED, value(SECOND_START_RESETS));
	}

	public void testPropertyWithEverythingDecidedIsFinished() throws Exception {
		Alphabet alphabet = new Alphabet();
		SpecifiedEvent open = new SpecifiedEvent("open");
		alphabet.add(open);
		alphabet.add(new SpecifiedEvent("close"));
		alphabet.addAssociatedProperty(pt);
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.EXISTENCE));
		// Binds A to "open" alone while "close" also sits in the alphabet.
		pt.proposedFormalParameterChange(new ProposedFormalParameterChangeEvent(this,
			pt.getFormalParameter(FormalParameter.FormalParameterName.A),
			new ArrayList<SpecifiedEvent>(Arrays.asList(open)), "o"));
		// With two events in the alphabet and only one bound, SECONDARY_EVENTS_EXIST comes out
		// ENFORCED.
		assertSame(ENFORCED, value(SECONDARY_EVENTS_EXIST));
		// One undecided item remains, and answering BOUNDED clears it. Choosing AFTER then opens
		// two new ones.
		assertEquals(1, pt.getResolutionStatus().size());
		answer(BOUNDED, NOT_ENFORCED);
		assertTrue(pt.getResolutionStatus().isEmpty());
		pt.scopeChosen(new ScopeChosenEvent(this, Scope.AFTER));
		assertEquals(2, pt.getResolutionStatus().size());
	}

	public void testTheNumberOfPrimaryEventsMarksTheProjectChanged() throws Exception {
		// Clears the static flag first so only this answer can have set it.
		Project.setDirty(false);
		answer(HOW_MANY_PRIMARY_EVENTS, ENFORCED);
		assertSame(ENFORCED, value(HOW_MANY_PRIMARY_EVENTS));
		assertTrue(Project.isDirty());
	}
}
