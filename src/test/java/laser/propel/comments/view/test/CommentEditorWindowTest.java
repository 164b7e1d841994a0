/*
 * Opens a CommentEditorWindow for an event, types into its text area and clicks Save or Cancel. It
 * then checks the event's comment, the calls to its comment listener, and the tool tip a
 * ParameterList shows for the event. find searches the window's component tree, and mouseAt makes
 * the hover event from which the list works out its tool tip.
 */
package laser.propel.comments.view.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.JToolTip;

import junit.framework.TestCase;
import laser.propel.comments.view.CommentEditorWindow;
import laser.propel.parammanager.ParameterList;
import laser.propel.property.alphabet.SpecifiedEvent;

/**
 * The alphabet view's Comment button: the comment window edits an event's comment, which the
 * event list then shows as its tool tip. Needs a display (Xvfb).
 */
public class CommentEditorWindowTest extends TestCase {

	private static final String COMMENT = "Sent when the user opens a file, whether it exists or not; "
		+ "the file is then read and checked before the editor shows any of its contents.";

	/**
	 * A depth-first search that returns the first component of the type. When text is not null,
	 * the component must also be an AbstractButton with that text, and the cast assumes this. A
	 * child container that holds a match is searched twice: once to test it and once to return the
	 * match.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText()))) {
				return (T)child;
			}
			if (child instanceof Container && find((Container)child, type, text) != null) {
				return find((Container)child, type, text);
			}
		}
		return null;
	}

	private CommentEditorWindow edit(SpecifiedEvent event, String text, String button) {
		CommentEditorWindow editor = new CommentEditorWindow(event);
		// The window must be showing as soon as it is constructed, and clicking either button must
		// dispose it, which leaves it no longer displayable.
		assertTrue(editor.isShowing());
		find(editor.getContentPane(), JTextArea.class, null).setText(text);
		find(editor.getContentPane(), AbstractButton.class, button).doClick();
		assertFalse(editor.isDisplayable());
		return editor;
	}

	public void testEditedCommentIsOnTheEventAndInItsToolTip() {
		SpecifiedEvent open = new SpecifiedEvent("open");
		final List<String> heard = new ArrayList<String>();
		// Records each comment change the event reports, so the test can check that Save fires
		// once and Cancel fires nothing.
		open.addCommentChangeListener(e -> heard.add(e.getComment()));
		edit(open, COMMENT, "Save");
		edit(open, "dropped", "Cancel");
		// Cancel leaves the comment saved before it, not "dropped".
		assertEquals(COMMENT, open.getComment());
		assertEquals(List.of(COMMENT), heard);

		Vector<SpecifiedEvent> events = new Vector<SpecifiedEvent>(List.of(open, new SpecifiedEvent("close")));
		ParameterList list = new ParameterList(events);
		JToolTip tip = list.createToolTip();
		// indexToLocation gives the top-left corner of row 0. mouseAt moves one pixel inside it so
		// the hover falls on that row.
		tip.setTipText(list.getToolTipText(mouseAt(list, list.indexToLocation(0))));
		Dimension size = tip.getPreferredSize();
		// The long comment must be wrapped into a tip narrower than 400 pixels and taller than two
		// lines of the tip's font.
		assertTrue(size.width < 400);
		assertTrue(size.height > 2 * tip.getFontMetrics(tip.getFont()).getHeight());
		// an event without a comment shows no tip
		tip.setTipText(list.getToolTipText(mouseAt(list, list.indexToLocation(1))));
		assertEquals(new Dimension(0, 0), tip.getPreferredSize());
	}

	private static MouseEvent mouseAt(Component c, Point p) {
		// A MOUSE_MOVED event at one pixel right of and below the given point, with no modifiers,
		// clicks or popup trigger.
		return new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, p.x + 1, p.y + 1, 0, false);
	}
}
