/*
 * Sets up a property whose parameters A and B are bound to open and close. It then drives the
 * property's behavior, scope and options through PropertyTemplate events and checks the DNL text,
 * rendered as numbered phrases. A DNLView showing the same template is searched for its labels and
 * choice boxes. Clicking a popup menu item in a box changes the property, and the tests check the
 * values and text that follow.
 */
package laser.propel.dnl.test;

import static laser.propel.property.option.Option.OptionName.*;
import static laser.propel.property.option.Option.OptionValue.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.QuestionTreeItem;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.decisiontree.behavior.BehaviorQuestionTreeTemplate;
import laser.propel.dnl.DNLTemplate;
import laser.propel.dnl.DNLTemplateComponent;
import laser.propel.dnl.ItemizedList;
import laser.propel.dnl.Phrase;
import laser.propel.dnl.PhraseComponent;
import laser.propel.dnl.view.DNLComboBox;
import laser.propel.dnl.view.DNLView;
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
 * The DNL text of a property where A is "open" and B is "close", and the DNL view's choices.
 */
public class DNLTest extends TestCase {

	private PropertyTemplate pt = new PropertyTemplate();
	/**
	 * The property's own DNL template, so changes to pt show in its text.
	 */
	private DNLTemplate dnl = pt.getDNLTemplate();
	private DNLView view = new DNLView();

	@Override
	protected void setUp() throws Exception {
		Alphabet alphabet = new Alphabet();
		alphabet.addAssociatedProperty(pt);
		for (FormalParameterName name : Arrays.asList(FormalParameterName.A, FormalParameterName.B)) {
			// A gets "open" and B gets "close", each bound with a null short name.
			SpecifiedEvent event = new SpecifiedEvent(name == FormalParameterName.A ? "open" : "close");
			alphabet.add(event);
			pt.proposedFormalParameterChange(new ProposedFormalParameterChangeEvent(this, pt.getFormalParameter(name),
				new ArrayList<SpecifiedEvent>(Arrays.asList(event)), null));
		}
		view.setSize(810, 600);
		// the resize is handled on the event thread; let it pass before the view gets its template
		SwingUtilities.invokeAndWait(() -> {});
		// The view shows the same template object that the tests read text from.
		view.setDNLTemplate(dnl);
	}

	/** Chooses the behavior and rebuilds the text, as the editor's desktop does. */
	private void choose(Behavior behavior) {
		pt.behaviorChosen(new BehaviorChosenEvent(this, behavior));
		dnl.updateRepresentation();
	}

	private void answer(Option.OptionName name, Option.OptionValue value) {
		pt.optionChange(new OptionChangeEvent(this, Arrays.asList(new OptionSetting(name, value))));
	}

	/** The numbered phrases, one a line; items of lists in brackets. */
	private String text(DNLTemplateComponent template) {
		StringBuilder text = new StringBuilder();
		for (Phrase phrase : template.getPhrases()) {
			text.append(phrase.getUniqueID()).append(". ").append(text(phrase)).append("\n");
		}
		return text.toString();
	}

	private String text(Phrase phrase) {
		StringBuilder text = new StringBuilder();
		for (PhraseComponent component : phrase.getComponents()) {
			// Each item of an itemized list becomes " [text]", which gives lines such as "6. After
			// open and the first subsequent close occur: [undecided]".
			if (component instanceof ItemizedList) {
				for (Phrase item : ((ItemizedList)component).getPhrases()) {
					text.append(" [").append(text(item)).append("]");
				}
			} else {
				text.append(component.getText());
			}
		}
		return text.toString();
	}

	/** The view's labels and choice boxes, in order. */
	private List<JLabel> labels(Container container) {
		// A depth-first collection of every JLabel, DNLComboBoxes included. A JLabel is not
		// searched further, even though it is itself a Container.
		List<JLabel> labels = new ArrayList<JLabel>();
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel) {
				labels.add((JLabel)c);
			} else if (c instanceof Container) {
				labels.addAll(labels((Container)c));
			}
		}
		return labels;
	}

	/** Clicks the choice of the view's box that shows the given text. */
	private void pick(String box, String choice) {
		// A box is found by the text it currently shows, and its choices are the items of its
		// popup menu, each cast to JMenuItem.
		for (JLabel label : labels(view)) {
			if (label instanceof DNLComboBox && label.getText().equals(box)) {
				for (Component item : label.getComponentPopupMenu().getComponents()) {
					if (((JMenuItem)item).getText().equals(choice)) {
						((JMenuItem)item).doClick();
						return;
					}
				}
			}
		}
		// Reached when no box shows that text or no choice in it matches, and names both in the
		// message.
		fail(box + " / " + choice);
	}

	public void testEachBehaviorAndScopeIsWrittenWithItsParameters() throws Exception {
		// the response answers decide precedency along with the behavior
		answer(PRECEDENCY, ENFORCED);
		// Each behavior paired with one phrase its text must contain. Several behaviors make it
		// phrase 3, while EXISTENCE and BLANK make it phrase 1.
		Object[][] behaviors = {{Behavior.ABSENCE, "3. open is never allowed to"},
			{Behavior.EXISTENCE, "1. The event of primary interest in this behavior is open."},
			{Behavior.RESPONSE, "3. If open occurs, close is required to occur subsequently."},
			{Behavior.BLANK, "1. Please select a behavior"},
			{Behavior.PRECEDENCE, "3. close is not allowed to occur until after open occurs."}};
		for (Object[] b : behaviors) {
			choose((Behavior)b[0]);
			// The whole behavior text is the assertion message, so a failure shows what was
			// written.
			assertTrue(text(dnl.getBehaviorTemplate()), text(dnl.getBehaviorTemplate()).contains((String)b[1]));
		}
		answer(NULLITY, ENFORCED);
		answer(PRE_ARITY, NOT_ENFORCED);
		// With NULLITY enforced and PRE_ARITY not enforced, the precedence text is complete up to
		// phrase 6, whose itemized list is still undecided.
		assertEquals("1. The events of primary interest in this behavior are open and close.\n"
			+ "2. There are no events of secondary interest in this behavior.\n"
			+ "3. close is not allowed to occur until after open occurs.\n"
			+ "4. open is not required to occur and, if it does not occur, close is never allowed to occur.\n"
			+ "5. After open occurs, but before the first subsequent close occurs, open is not allowed to occur again.\n"
			+ "6. After open and the first subsequent close occur: [undecided]\n", text(dnl.getBehaviorTemplate()));
		answer(NULLITY, NOT_ENFORCED);
		// Turning NULLITY off rewrites phrase 4 only as far as this check shows.
		assertTrue(text(dnl.getBehaviorTemplate()).contains("4. open is required to occur, whether or not close eventually occurs."));

		pt.scopeChosen(new ScopeChosenEvent(this, Scope.GLOBAL));
		// Choosing a scope does not rebuild the text here; updateRepresentation is called before
		// it is read.
		dnl.updateRepresentation();
		assertEquals("1. From the start of any event sequence through to the end of that event sequence, the behavior must hold.\n",
			text(dnl.getScopeTemplate()));
	}

	public void testTheAbsenceSentenceKeepsItsWordsApart() throws Exception {
		choose(Behavior.ABSENCE);
		assertTrue(text(dnl.getBehaviorTemplate()).contains("3. open is never allowed to occur.\n"));
	}

	public void testChoicesInTheViewChangeThePropertyAndTheText() throws Exception {
		choose(Behavior.PRECEDENCE);
		BehaviorQuestionTreeTemplate tree = new BehaviorQuestionTreeTemplate(pt);
		QuestionTreeItem notRequired = tree.precedenceBehaviorAnswer.getChildren().get(0).getChildren().get(1);
		// While NULLITY is undecided, its box shows the option's name. Picking the choice enforces
		// NULLITY and rewrites phrase 4.
		pick(Option.OptionName.NULLITY.toString(), "not required to occur and, if it does not occur, close is never allowed to occur");
		assertSame(ENFORCED, pt.getCurrentValue(NULLITY));
		assertTrue(text(dnl.getBehaviorTemplate()).contains("4. open is not required to occur"));
		// the view is drawn again, and the question tree follows
		pick("not required to occur and, if it does not occur, close is never allowed to occur", "<undecided>");
		// The "<undecided>" choice sets the option back to UNDECIDED.
		assertSame(UNDECIDED, pt.getCurrentValue(NULLITY));
		answer(NULLITY, ENFORCED);
		// An option set on the property leaves the question tree item stale until updateAnswer is
		// called.
		assertFalse(notRequired.upToDate());
		notRequired.updateAnswer();
		assertTrue(notRequired.isAnswered());

		// the six answers after both events share one choice
		answer(FINALIZATION, ENFORCED);
		// The box that phrase 6 shows as "undecided" offers a bulleted HTML choice. Picking it
		// sets POST_ARITY enforced and REPEATABILITY not enforced together.
		pick("undecided", "<html>• Both open and close are allowed <br>&nbsp;&nbsp;&nbsp;to occur again, zero or more times, "
			+ "and there are no restrictions <br>&nbsp;&nbsp;&nbsp;on the occurrences of any future events.</html>");
		assertSame(ENFORCED, pt.getCurrentValue(POST_ARITY));
		assertSame(NOT_ENFORCED, pt.getCurrentValue(REPEATABILITY));

		choose(Behavior.ABSENCE);
		// The choice "must never" is a synonym that replaces the wording in phrase 3.
		pick("is never allowed to", "must never");
		assertTrue(text(dnl.getBehaviorTemplate()).contains("3. open must never"));

		// a synonym of the option value already set stands through the rebuild its choice sets off
		choose(Behavior.EXISTENCE);
		answer(BOUNDED, NOT_ENFORCED);
		pick("exactly once", "one time");
		// After the rebuild, the box shows the synonym "one time" that was picked.
		assertTrue(labels(view).stream().anyMatch(label -> label.getText().equals("one time")));
	}

	public void testThePreambleIsShownOrHidden() throws Exception {
		view.setShowPreamble(true);
		// With the preamble shown, the first label is the preamble's numbering. Without it, the
		// first label is the scope heading.
		assertEquals("i. ", labels(view).get(0).getText());
		view.setShowPreamble(false);
		assertEquals("SCOPE:", labels(view).get(0).getText());
	}
}
