package laser.propel.fsat.view.test;

import static laser.propel.property.option.Option.OptionName.*;
import static laser.propel.property.option.Option.OptionValue.*;

import java.awt.Component;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import junit.framework.TestCase;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.environment.Constants;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.fsat.FSATArbitrator;
import laser.propel.fsat.test.FSATemplateTest;
import laser.propel.fsat.view.FSATView;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Behavior;
import y.base.EdgeCursor;
import y.view.EdgeLabel;
import y.view.EdgeRealizer;
import y.view.Graph2D;
import y.view.HitInfo;

/**
 * The FSA view of a property, joined to its FSATArbitrator as the editor's desktop joins it, drawn
 * into an image and clicked without a window. Events a, b, s, e stand for A, B, START, END.
 */
public class FSATViewTest extends TestCase {

	private PropertyTemplate pt;
	private FSATArbitrator arbitrator;
	private FSATView view;
	private Graph2D graph;

	private void open(String behavior, String scope, String answers) throws Exception {
		pt = FSATemplateTest.property(behavior, scope, answers);
		view = new FSATView(pt, null);
		view.setSize(Constants.PVWdefaultWidth, Constants.PVWdefaultHeight);
		arbitrator = PropertyViewsArbitrator.getFSAPropertyView(pt);
		arbitrator.setView(view);
		arbitrator.setCanvas(view.getGraph2D());
		view.draw();
		graph = view.getGraph2D();
	}

	/** The texts of the labels shown, edge by edge. */
	private List<String> labels() {
		List<String> texts = new ArrayList<String>();
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			EdgeRealizer r = graph.getRealizer(ec.edge());
			for (int i = 0; i < r.labelCount(); i++) {
				if (r.getLabel(i).isVisible()) {
					texts.add(r.getLabel(i).getText());
				}
			}
		}
		return texts;
	}

	/** The first label shown with this text. */
	private EdgeLabel label(String text) {
		for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
			EdgeRealizer r = graph.getRealizer(ec.edge());
			for (int i = 0; i < r.labelCount(); i++) {
				if (r.getLabel(i).isVisible() && r.getLabel(i).getText().equals(text)) {
					return r.getLabel(i);
				}
			}
		}
		throw new AssertionError(text);
	}

	private static void click(JPopupMenu menu, String item) {
		for (Component c : menu.getComponents()) {
			if (((JMenuItem)c).getText().equals(item)) {
				((JMenuItem)c).doClick(0);
				return;
			}
		}
		fail(item);
	}

	/** Whether anything is painted in the world rectangle x, y, w, h. */
	private boolean painted(double x, double y, double w, double h) {
		BufferedImage image = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
		view.paint(image.getGraphics());
		Point2D p = view.getViewPoint2D();
		for (double i = x; i < x + w; i++) {
			for (double j = y; j < y + h; j++) {
				if (image.getRGB((int)((i - p.getX()) * view.getZoom()), (int)((j - p.getY()) * view.getZoom())) != -1) {
					return true;
				}
			}
		}
		return false;
	}

	public void testTheViewShowsThePromptThenTheStatesAndLabelledTransitions() throws Exception {
		open("BLANK", "GLOBAL", "");
		assertEquals(1, graph.nodeCount());
		// the prompt, 25 right and 80 below the blank state at the origin
		assertTrue(painted(25, 80, 300, 15));
		assertFalse(painted(25, 100, 300, 15));

		pt.behaviorChosen(new BehaviorChosenEvent(pt, Behavior.PRECEDENCE));
		arbitrator.build(); // as the desktop does when a behavior is chosen
		assertEquals(4, graph.nodeCount());
		assertEquals(Arrays.asList("\u00ac(a, b)", "a", "\u00acb", "or", "a", "or", "\u00ac(a, b)", "b", "\u00acb", "or",
			"\u00ac(a, b)", "or", "\u00aca", "or", "\u00b0", "a"), labels());
		// the states, 70 wide and 250 apart in a row
		assertNotNull(new HitInfo(graph, 500, 0).getHitNode());
		assertTrue(painted(-36, 0, 3, 1));
		assertFalse(painted(-30, 0, 1, 1));
		// no prompt where an automaton's state is unused: Existence's trap at "at least once"
		open("EXISTENCE", "GLOBAL", "BOUNDED=ENFORCED");
		assertFalse(painted(25, 80, 300, 15));
	}

	public void testAChoiceInThePopupOfAStateATransitionOrALabelChangesTheOptions() throws Exception {
		open("PRECEDENCE", "GLOBAL", "");
		JPopupMenu start = view.getPopupMode().getNodePopup(new HitInfo(graph, 0, 0).getHitNode());
		click(start, "accepting");
		assertSame(ENFORCED, pt.getCurrentValue(NULLITY));

		// the loop at state 2
		click(view.getPopupMode().getEdgePopup(label("\u00acb").getEdge()), "a");
		assertSame(ENFORCED, pt.getCurrentValue(PRE_ARITY));
		assertSame(NOT_ENFORCED, pt.getCurrentValue(IMMEDIACY));
		assertEquals(Arrays.asList("\u00ac(a, b)", "a", "a", "b", "\u00acb", "or"), labels().subList(0, 6));

		// the loop at state 3
		click(view.getPopupMode().getEdgeLabelPopup(label("\u00aca")), "choose this label");
		assertSame(ENFORCED, pt.getCurrentValue(POST_ARITY));
		assertEquals(Arrays.asList("\u00ac(a, b)", "a", "a", "b", "\u00aca", "a"), labels());
		click(view.getPopupMode().getEdgeLabelPopup(label("\u00aca")), "undecided");
		assertSame(UNDECIDED, pt.getCurrentValue(POST_ARITY));
	}

	public void testTheGraphicalViewMenuItemsChangeThePicture() throws Exception {
		open("PRECEDENCE", "AFTER", FSATemplateTest.PRECEDENCE + " SECOND_START_RESETS=NOT_ENFORCED");
		List<String> shown = Arrays.asList("\u00ac(a, b)", "a", "a", "b", "\u00aca", "a");
		assertEquals(shown, labels());
		// Show Rejected Choices
		view.setGrayedOut(true);
		assertEquals(16, labels().size());
		assertTrue(labels().containsAll(Arrays.asList("or", "\u00acb", "\u00b0")));
		view.setGrayedOut(false);
		assertEquals(shown, labels());
		// Show Graphical Scope
		view.setShowScope(true);
		assertEquals(5, graph.nodeCount());
		assertEquals(Arrays.asList("\u00acs", "s", "\u00ac(a, b)", "a", "b"), labels().subList(0, 5));
		arbitrator.build(); // as a behavior chosen now, with the options kept
		arbitrator.updateRepresentation();
		assertEquals(Arrays.asList("\u00acs", "s", "\u00ac(a, b)", "a", "b"), labels().subList(0, 5));
		// Use Shorthand Labels off: a complement or the any-event label lists what it admits
		arbitrator.setUseShorthandLabels(false);
		assertEquals(Arrays.asList("a," + Constants.newline + "b," + Constants.newline + "C", "s"), labels().subList(0, 2));
		// Clarify FSA ends here too: scope shown, shorthand off, rejected choices hidden
		view.setShowScope(false);
		assertEquals(Arrays.asList("s," + Constants.newline + "C", "a", "a", "b", "b," + Constants.newline + "s,"
			+ Constants.newline + "C", "a"), labels());
	}
}
