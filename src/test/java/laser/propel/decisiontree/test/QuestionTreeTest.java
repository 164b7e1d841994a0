/*
 * Builds the behavior and scope question trees over one PropertyTemplate, wraps each in a
 * QuestionTreeView, and answers questions by selecting tree nodes. The property is registered as a
 * listener for the view's choice events. The checks then read the property's behavior, scope and
 * option values, each item's answered state, and the view's selection. item walks children by
 * index, so the tests depend on the order of each question's answers.
 */
package laser.propel.decisiontree.test;

import static laser.propel.property.option.Option.OptionName.*;
import static laser.propel.property.option.Option.OptionValue.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.QuestionTreeAnswer;
import laser.propel.decisiontree.QuestionTreeItem;
import laser.propel.decisiontree.behavior.BehaviorQuestionTreeTemplate;
import laser.propel.decisiontree.scope.ScopeQuestionTreeTemplate;
import laser.propel.decisiontree.view.QuestionTreeNode;
import laser.propel.decisiontree.view.QuestionTreeView;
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
 * Answers the behavior and scope question trees through their view, as a user's clicks do.
 */
public class QuestionTreeTest extends TestCase {

	/**
	 * JUnit 3 makes a new instance for each test method, so each test starts from a new property.
	 */
	private PropertyTemplate pt = new PropertyTemplate();

	/** Clicks the answer's node, then checks that the tree shows it as its question's answer. */
	private void click(QuestionTreeView view, QuestionTreeItem answer) {
		JTree tree = view.getTree();
		// A preorder walk over every node from the root, matching the item by identity rather than
		// equals.
		Enumeration<?> nodes = ((DefaultMutableTreeNode)tree.getModel().getRoot()).preorderEnumeration();
		while (nodes.hasMoreElements()) {
			Object node = nodes.nextElement();
			if (node instanceof QuestionTreeNode && ((QuestionTreeNode)node).getItem() == answer) {
				// Selecting the path acts as the click. It is the view's handling of the selection
				// that answers the item, which the next line checks.
				tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode)node).getPath()));
				assertTrue(answer.toString(), answer.isAnswered());
				return;
			}
		}
		// Reached only when no node in the tree holds the answer.
		fail(answer.toString());
	}

	private Set<QuestionTreeItem> selected(QuestionTreeView view) {
		Set<QuestionTreeItem> items = new HashSet<QuestionTreeItem>();
		for (TreePath path : view.getTree().getSelectionPaths()) {
			// Each selected node is cast to QuestionTreeNode and its item collected, so the result
			// is compared by items, not by paths.
			items.add(((QuestionTreeNode)path.getLastPathComponent()).getItem());
		}
		return items;
	}

	/** The child reached by the given child indexes. */
	private QuestionTreeItem item(QuestionTreeItem from, int... indexes) {
		for (int i : indexes) {
			from = from.getChildren().get(i);
		}
		return from;
	}

	private Option.OptionValue value(Option.OptionName name) throws Exception {
		return pt.getCurrentValue(name);
	}

	public void testAnsweringTheBehaviorTreeSetsBehaviorAndOptions() throws Exception {
		BehaviorQuestionTreeTemplate tree = new BehaviorQuestionTreeTemplate(pt);
		QuestionTreeView view = new QuestionTreeView(tree);
		view.addBehaviorChosenListener(pt);
		// Pairs of an answer and the behavior expected right after clicking it. The sequence
		// switches behavior several times and returns to BLANK twice.
		Object[][] behaviors = {{tree.blankBehaviorAnswer1, Behavior.BLANK}, {tree.absenceBehaviorAnswer, Behavior.ABSENCE},
			{tree.existenceBehaviorAnswer2, Behavior.EXISTENCE}, {tree.blankBehaviorAnswer2, Behavior.BLANK},
			{tree.precedenceBehaviorAnswer, Behavior.PRECEDENCE}, {tree.responseBehaviorAnswer1, Behavior.RESPONSE}};
		for (Object[] b : behaviors) {
			click(view, (QuestionTreeItem)b[0]);
			assertSame(b[1], pt.getBehavior().getName());
		}
		// Option values left set by the behavior answers clicked above.
		assertSame(NOT_ENFORCED, value(HOW_MANY_PRIMARY_EVENTS));
		assertSame(NOT_ENFORCED, value(BOUNDED));
		assertSame(ENFORCED, value(PRECEDENCY));

		QuestionTreeItem twoEvents = tree.blankBehaviorAnswer2;
		// nullity, pre-arity, finalization with post-arity and repeatability, secondary events
		// and immediacy, each answered by the second or third answer of its question
		QuestionTreeItem[] answers = {item(tree.responseBehaviorAnswer1, 0, 1), item(twoEvents, 1, 1),
			item(twoEvents, 2, 0), item(twoEvents, 2, 0, 0, 2), item(twoEvents, 3, 0), item(twoEvents, 3, 0, 0, 1)};
		// Clicked in array order, so an answer comes before the ones nested under it, for example
		// item(twoEvents, 2, 0) before item(twoEvents, 2, 0, 0, 2).
		for (QuestionTreeItem answer : answers) {
			click(view, answer);
		}
		assertSame(ENFORCED, value(NULLITY));
		assertSame(NOT_ENFORCED, value(PRE_ARITY));
		assertSame(ENFORCED, value(FINALIZATION));
		assertSame(NOT_ENFORCED, value(POST_ARITY));
		assertSame(NOT_ENFORCED, value(REPEATABILITY));
		assertSame(ENFORCED, value(SECONDARY_EVENTS_EXIST));
		assertSame(NOT_ENFORCED, value(IMMEDIACY));
		// The selection holds the six answers plus twoEvents and responseBehaviorAnswer1, the last
		// behavior clicked in the loop.
		List<QuestionTreeItem> chosen = new ArrayList<QuestionTreeItem>(Arrays.asList(answers));
		chosen.addAll(Arrays.asList(twoEvents, tree.responseBehaviorAnswer1));
		assertEquals(new HashSet<QuestionTreeItem>(chosen), selected(view));

		// the same question answered twice: the other answer goes
		click(view, tree.precedenceBehaviorAnswer);
		// Answering precedence unanswers response, and the property follows with the new behavior.
		assertFalse(tree.responseBehaviorAnswer1.isAnswered());
		assertSame(Behavior.PRECEDENCE, pt.getBehavior().getName());

		// back to Blank, nullity kept: no behavior is shown as chosen, and a click applies its own
		click(view, tree.blankBehaviorAnswer1);
		click(view, twoEvents);
		assertFalse(selected(view).contains(tree.precedenceBehaviorAnswer));
		// Clicking precedence again sets the behavior back, even though its node was not shown as
		// selected.
		click(view, tree.precedenceBehaviorAnswer);
		assertSame(Behavior.PRECEDENCE, pt.getBehavior().getName());
	}

	public void testAnsweringTheScopeTreeSetsScopeAndExceptionalEvents() throws Exception {
		ScopeQuestionTreeTemplate tree = new ScopeQuestionTreeTemplate(pt);
		QuestionTreeView view = new QuestionTreeView(tree);
		final List<Scope> heard = new ArrayList<Scope>();
		// Records every scope the property announces to its scope listeners.
		pt.addScopeChosenListener(e -> heard.add(e.getChosenScope()));
		view.addScopeChosenListener(pt);
		// The first answer of the first root question. It must be clicked before the between
		// answer, and it loses its answer when global is chosen at the end.
		QuestionTreeItem limited = item(tree.getRootQuestions().get(0), 0);
		click(view, limited);
		click(view, tree.betweenScopeAnswer);
		assertSame(Scope.BETWEEN, pt.getScope().getName());
		// Choosing the between scope enforces both START_EXISTS and END_EXISTS.
		assertSame(ENFORCED, value(START_EXISTS));
		assertSame(ENFORCED, value(END_EXISTS));
		click(view, item(tree.betweenScopeAnswer, 0, 1));
		// Two answers nested under the between answer. The second leaves SCOPE_REPEATABILITY not
		// enforced.
		click(view, item(tree.betweenScopeAnswer, 2, 1));
		assertSame(NOT_ENFORCED, value(SCOPE_REPEATABILITY));
		// the after-s question on second starts does not apply to a between scope
		assertFalse(item(tree.afterScopeAnswer, 0).isAppropriate());
		assertFalse(item(tree.afterScopeAnswer, 0).isAnswered());
		assertTrue(item(tree.betweenScopeAnswer, 0).isAnswered());

		// The yes answer comes first, then answer 2 of its first child question, which sets the
		// three excluding options below.
		click(view, tree.excludingEventsExistYes);
		click(view, item(tree.excludingEventsExistYes, 0, 2));
		assertSame(ENFORCED, value(EXCLUDING_EVENTS_EXIST));
		assertSame(NOT_ENFORCED, value(EXCLUDING_OUTSIDE_SCOPE));
		assertSame(ENFORCED, value(EXCLUDING_AFTER_VIOLATION));
		assertSame(Scope.BETWEEN, pt.getScope().getName());
		// the exceptional-events answer has the property tell its current scope again
		assertEquals(Arrays.asList(Scope.BETWEEN, Scope.BETWEEN), heard);

		// Switching to global unanswers the limited-scope answer and leaves LIMITED_SCOPE not
		// enforced.
		click(view, tree.globalScopeAnswer);
		assertSame(Scope.GLOBAL, pt.getScope().getName());
		assertSame(NOT_ENFORCED, value(LIMITED_SCOPE));
		assertFalse(limited.isAnswered());
	}

	public void testAChangeMadeElsewhereShowsInTheTree() throws Exception {
		BehaviorQuestionTreeTemplate tree = new BehaviorQuestionTreeTemplate(pt);
		QuestionTreeView view = new QuestionTreeView(tree);
		// These changes go straight to the property and not through the view, so the tree's items
		// fall out of date.
		pt.optionChange(new OptionChangeEvent(this, Arrays.asList(new OptionSetting(HOW_MANY_PRIMARY_EVENTS, ENFORCED))));
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.EXISTENCE));
		pt.optionChange(new OptionChangeEvent(this, Arrays.asList(new OptionSetting(BOUNDED, NOT_ENFORCED))));
		QuestionTreeAnswer exactlyOnce = tree.existenceBehaviorAnswer2;
		assertFalse(exactlyOnce.upToDate());
		// Refreshing the view brings the answer up to date: it becomes its question's answer and
		// is selected along with blankBehaviorAnswer1.
		view.updateRepresentation();
		assertTrue(exactlyOnce.upToDate());
		assertSame(exactlyOnce, exactlyOnce.getQuestion().getAnswer());
		assertEquals(new HashSet<QuestionTreeItem>(Arrays.asList(tree.blankBehaviorAnswer1, exactlyOnce)), selected(view));
	}

	public void testTextsNameParametersAndFollowShortNamesAndSecondaryEvents() throws Exception {
		Alphabet alphabet = new Alphabet();
		SpecifiedEvent open = new SpecifiedEvent("open"), close = new SpecifiedEvent("close"), log = new SpecifiedEvent("log");
		for (SpecifiedEvent e : Arrays.asList(open, close, log, new SpecifiedEvent("audit"))) {
			alphabet.add(e);
		}
		// The property is linked to an alphabet of four events, with A set to open and its short
		// name set to "o".
		alphabet.addAssociatedProperty(pt);
		pt.proposedFormalParameterChange(new ProposedFormalParameterChangeEvent(this,
			pt.getFormalParameter(FormalParameterName.A), new ArrayList<SpecifiedEvent>(Arrays.asList(open)), "o"));
		BehaviorQuestionTreeTemplate tree = new BehaviorQuestionTreeTemplate(pt);
		QuestionTreeItem secondaryYes = item(tree.blankBehaviorAnswer2, 3, 0);
		// Every alphabet event not bound to a parameter is listed, in alphabetical order, with the
		// plural wording.
		assertEquals("Yes, there are events of secondary interest in this behavior: they are audit, close, and log.",
			secondaryYes.toString());

		pt.proposedFormalParameterChange(new ProposedFormalParameterChangeEvent(this,
			pt.getFormalParameter(FormalParameterName.B), new ArrayList<SpecifiedEvent>(Arrays.asList(close, log)), "c"));
		// Binding B to close and log leaves only audit, and the text switches to the singular
		// wording.
		assertEquals("Yes, there is an event of secondary interest in this behavior: it is audit.", secondaryYes.toString());
		// B's two events are joined with "or", and A's event is named in full.
		assertEquals("close or log is not allowed to occur until after open occurs.", tree.precedenceBehaviorAnswer.toString());
		pt.fireShortNameUseChange(true);
		// Once short names are in use, the text uses the parameters' short names instead of their
		// events.
		assertEquals("c is not allowed to occur until after o occurs.", tree.precedenceBehaviorAnswer.toString());
		// The marked-up form wraps each parameter's text in a font tag.
		assertEquals("<font color=#0000ff>c</font> is not allowed to occur until after <font color=#0000ff>o</font> occurs.",
			tree.precedenceBehaviorAnswer.getText().getMarkedUpText());
	}
}
