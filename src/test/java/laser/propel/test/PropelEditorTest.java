/*
 * Every test runs, set-up included, on the Swing event thread and drives the editor through its
 * menus and dialogs, as a user would. The first test starts the application through
 * PropelMain.main; later tests reuse it and open a new project. The menu helper walks item texts,
 * and the other helpers list showing frame titles, find the project tree root and select
 * question-tree answers by text prefix. Window lookups and dialog handlers (find, showing, text,
 * whenShown, push, press) come from EditorWindowsTest. whenShown handlers are registered before
 * the click that opens the modal dialog.
 */
package laser.propel.test;

import static laser.propel.gui.test.EditorWindowsTest.*;
import static laser.propel.property.option.Option.OptionName.NULLITY;
import static laser.propel.property.option.Option.OptionValue.ENFORCED;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeNode;

import junit.framework.TestCase;
import laser.propel.Desktop;
import laser.propel.PropelMain;
import laser.propel.RootFrame;
import laser.propel.comments.Commentable;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.decisiontree.view.QuestionTreeView;
import laser.propel.environment.PropertyViewsArbitrator;
import laser.propel.environment.UserPreferences;
import laser.propel.fsat.behavior.PrecedenceFSABehaviorTemplate;
import laser.propel.fsat.view.FSATView;
import laser.propel.project.Project;
import laser.propel.project.view.ProjectNode;
import laser.propel.project.view.ProjectTreeView;
import laser.propel.project.view.PropertyNode;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Behavior;
import laser.propel.property.PropertyTemplate.Scope;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;
import laser.propel.summary.SummaryConstants;

/**
 * The editor's jobs as a user drives them through the main window's menus, on the event thread.
 * Each test starts with a new project (File > New Project). Needs a display (Xvfb).
 */
public class PropelEditorTest extends TestCase {

	/**
	 * The current desktop and its property, captured in setUp after the new project exists.
	 */
	private Desktop desktop;
	private PropertyTemplate pt;

	@Override
	public void runBare() throws Throwable {
		// A one-slot array lets the lambda hand a failure back to the calling thread.
		final Throwable[] thrown = new Throwable[1];
		// invokeAndWait blocks until setUp, the test and tearDown finish on the event thread. Any
		// failure is rethrown here so JUnit records it for the test.
		SwingUtilities.invokeAndWait(() -> {
			try {
				super.runBare();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		if (thrown[0] != null) {
			throw thrown[0];
		}
	}

	@Override
	protected void setUp() throws Exception {
		// Later tests clear the dirty flag first so New Project does not stop at the "Project
		// Closing" prompt shown for changed projects.
		if (RootFrame.rootFrame == null) {
			PropelMain.main(new String[0]);
		} else {
			Project.setDirty(false);
			click("File", "New Project");
		}
		// Read after either branch, since New Project replaces the current desktop.
		desktop = RootFrame.rootFrame.getCurrentDesktop();
		pt = desktop.getPropertyTemplate();
	}

	/** The menu item at this path of texts, e.g. "File", "Save". */
	private static JMenuItem menu(String... path) {
		MenuElement item = RootFrame.rootFrame.getJMenuBar();
		for (String text : path) {
			// A JMenu's items sit in its popup; the menu bar's sub-elements are the menus
			// themselves.
			MenuElement[] children = (item instanceof JMenu ? ((JMenu)item).getPopupMenu() : item).getSubElements();
			for (MenuElement child : children) {
				// The last child whose text matches becomes the next level; if none matches, item
				// stays where it was.
				item = ((JMenuItem)child).getText().equals(text) ? child : item;
			}
		}
		return (JMenuItem)item;
	}

	private static void click(String... path) {
		menu(path).doClick();
	}

	private static List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (Window w : Window.getWindows()) {
			// Only showing Frames are listed, so dialogs are left out.
			if (w.isShowing() && w instanceof Frame) {
				titles.add(((Frame)w).getTitle());
			}
		}
		return titles;
	}

	private static ProjectNode root() {
		return (ProjectNode)find(RootFrame.rootFrame.getProjectTreeWindow(), ProjectTreeView.class, null).getModel().getRoot();
	}

	/** Clicks the answers, known by the start of their text, in a question tree of the property. */
	private void answer(String view, String... answers) {
		// Finds the question tree in the window titled, for example, "Behavior Question Tree: New
		// Property". It then selects, for each answer in order, the first row from the top whose
		// text starts with that prefix.
		JTree tree = find(showing(view + ": New Property"), QuestionTreeView.class, null).getTree();
		for (String answer : answers) {
			int row = 0;
			while (!tree.getPathForRow(row).getLastPathComponent().toString().startsWith(answer)) {
				row++;
			}
			tree.setSelectionRow(row);
		}
	}

	public void testStartShowsTheNewPropertysViewsThatFollowTheChosenBehaviorAndScope() throws Exception {
		assertEquals("PROPEL - Unsaved Project", RootFrame.rootFrame.getTitle());
		TreeNode property = root().getChildAt(0).getChildAt(0);
		// Each node's toString is its name, giving root, alphabet and property: "New Project/New
		// Alphabet/New Property".
		assertEquals("New Project/New Alphabet/New Property", root() + "/" + property.getParent() + "/" + property);
		assertSame(pt, ((PropertyNode)property).getProperty());
		assertTrue(titles().containsAll(List.of("Alphabet Views: New Alphabet", "Behavior Question Tree: New Property",
			"Scope Question Tree: New Property", "Disciplined English View: New Property",
			"FSA Template View: New Property", "Scope Timeline View: New Property")));
		assertNotNull(menu("Window", "New Property"));
		// the DNL view opens with both halves, SCOPE above BEHAVIOR
		JSplitPane halves = find(desktop.getDNLView(), JSplitPane.class, null);
		// Both halves of the DNL split must be over 30 pixels high, so neither starts collapsed.
		assertTrue(halves.getTopComponent().getHeight() > 30 && halves.getBottomComponent().getHeight() > 30);

		answer("Behavior Question Tree", "Two events", "B is not allowed to occur until after A");
		// The precedence answer switches the FSA view to a precedence template and puts the
		// matching sentence in the DNL text.
		assertTrue(PropertyViewsArbitrator.getFSAPropertyView(pt).getFSATemplate(false) instanceof PrecedenceFSABehaviorTemplate);
		assertTrue(dnl().contains("B is not allowed to occur until after A occurs."));
		// This scope answer selects AFTER, which adds START to the DNL text and to the alphabet
		// view.
		answer("Scope Question Tree", "Yes, the behavior is only", "There can be at most one restricted interval in the event sequence and it has a starting");
		assertSame(Scope.AFTER, pt.getScope().getName());
		assertTrue(dnl(), dnl().contains("START"));
		assertTrue(text(desktop.getAlphabetViewWindow()).contains("START:"));
	}

	private String dnl() {
		// Collapses whitespace so wrapped lines compare as single spaces.
		return text(desktop.getDNLView()).replaceAll("\\s+", " ");
	}

	/**
	 * Builds a handler for a file chooser dialog that selects the file and approves it, as if the
	 * user had picked it.
	 */
	private static Consumer<Window> choose(File file) {
		return w -> {
			JFileChooser chooser = find(w, JFileChooser.class, null);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	public void testSaveAsSaveAndOpenBringBackTheProjectAndAnotherFileIsRefused() throws Exception {
		pt.getAlphabet().add(new SpecifiedEvent("open"));
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.PRECEDENCE));
		pt.optionChange(new OptionChangeEvent(this, List.of(new OptionSetting(NULLITY, ENFORCED))));
		// The nanoTime suffix gives each run its own name; the expected path shows Save As adding
		// ".prop".
		File file = new File(System.getProperty("java.io.tmpdir"), "project" + System.nanoTime());
		File saved = new File(file.getPath() + ".prop");
		saved.deleteOnExit();
		// The handler is registered before the click, because the chooser opens modally inside the
		// click.
		whenShown("Save", choose(file));
		click("File", "Save As...");
		assertEquals("PROPEL - " + saved.getPath(), RootFrame.rootFrame.getTitle());
		// The comment is changed after Save As, so the comment in the reopened copy shows that
		// Save wrote to the same file.
		pt.setComment("the door");
		click("File", "Save");

		whenShown("Open", choose(saved));
		click("File", "Open Project");
		PropertyTemplate opened = ((PropertyNode)root().getChildAt(0).getChildAt(0)).getProperty();
		assertNotSame(pt, opened);
		// The alphabet's name followed by its contents list, e.g. "New Alphabet[open]".
		assertEquals("New Alphabet[open]", opened.getAlphabet().getText() + opened.getAlphabet().getContents());
		assertSame(Behavior.PRECEDENCE, opened.getBehavior().getName());
		assertSame(ENFORCED, opened.getCurrentValue(NULLITY));
		assertEquals("the door", opened.getComment());

		File other = File.createTempFile("notes", ".txt");
		other.deleteOnExit();
		Files.writeString(other.toPath(), "not a project");
		// Plain text is refused with a dialog titled "Invalid File Type".
		assertOpenRefused(other, "Invalid File Type");

		// a file of other objects is refused before they are made
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A serialized Point is a well-formed object stream that holds no project; it is refused
		// with "Different Version".
		new ObjectOutputStream(bytes).writeObject(new Point());
		Files.write(other.toPath(), bytes.toByteArray());
		assertOpenRefused(other, "Different Version");
	}

	/** Opens the file and checks that the window of this title refuses it. */
	private static void assertOpenRefused(File file, String title) {
		// A one-slot array so the lambda can record the dialog; if it never appears, the assert
		// fails with the title as its message.
		final boolean[] refused = {false};
		whenShown("Open", choose(file));
		// Two handlers are queued before the click: the chooser opens first, then the refusal
		// dialog, which is dismissed with OK.
		whenShown(title, w -> {
			refused[0] = true;
			push(w, "OK");
		});
		click("File", "Open Project");
		assertTrue(title, refused[0]);
	}

	public void testCloseAndExitAskToSaveAChangedProject() throws Exception {
		// Choosing a behavior changes the project, so Exit and Close both ask about saving.
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.ABSENCE));
		// "Don't Close" cancels Exit and then Close; "Don't Save" on the third prompt lets Close
		// go ahead without saving.
		whenShown("Project Closing", press("Don't Close"));
		click("File", "Exit");
		whenShown("Project Closing", press("Don't Close"));
		click("File", "Close");
		assertTrue(desktop.getDNLView().isShowing());
		whenShown("Project Closing", press("Don't Save"));
		click("File", "Close");
		// With no project, the title says so, the views are hidden, Save is disabled and the
		// Window menu holds only "(none)".
		assertEquals("PROPEL - [No Project Open]", RootFrame.rootFrame.getTitle());
		assertFalse(desktop.getDNLView().isShowing() || desktop.getAlphabetViewWindow().isShowing());
		assertFalse(menu("File", "Save").isEnabled());
		assertNotNull(menu("Window", "(none)"));
	}

	public void testViewMenuItems() throws Exception {
		// A behavior and a scope are chosen so that showing the graphical scope has nodes to add.
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.PRECEDENCE));
		pt.scopeChosen(new ScopeChosenEvent(this, Scope.AFTER));
		// Each of these items toggles: the first clicks hide both windows and the second clicks
		// show them again.
		click("View", "Show Project Tree View");
		click("View", "Show Alphabet View");
		assertFalse(RootFrame.rootFrame.getProjectTreeWindow().isShowing() || desktop.getAlphabetViewWindow().isShowing());
		click("View", "Show Project Tree View");
		click("View", "Show Alphabet View");
		assertTrue(RootFrame.rootFrame.getProjectTreeWindow().isShowing() && desktop.getAlphabetViewWindow().isShowing());
		click("View", "Use Short Names");
		assertTrue(pt.isUseShortName());
		click("View", "Show DNL Preamble");
		assertTrue(desktop.getDNLView().getShowPreamble());

		FSATView fsa = desktop.getFSATView();
		int nodes = fsa.getGraph2D().nodeCount();
		click("View", "Graphical View", "Show Graphical Scope");
		assertTrue(fsa.getShowScope());
		// Showing the scope adds nodes to the FSA graph.
		assertTrue(fsa.getGraph2D().nodeCount() > nodes);
		click("View", "Graphical View", "Show Rejected Choices");
		assertTrue(fsa.getGrayedOut());
		click("View", "Graphical View", "Use Shorthand Labels");
		// Shorthand labels start on, so one click turns them off.
		assertFalse(fsa.getFSATArbitrator().getUseShorthandLabels());
		click("View", "Graphical View", "Use Shorthand Labels");
		click("View", "Graphical View", "Show Graphical Scope");
		// After shorthand is back on and scope off, Clarify FSA turns scope on, rejected choices
		// off and shorthand off.
		click("View", "Graphical View", "Clarify FSA");
		assertTrue(fsa.getShowScope() && !fsa.getGrayedOut() && !fsa.getFSATArbitrator().getUseShorthandLabels());
	}

	public void testSummaryViews() throws Exception {
		pt.getAlphabet().add(new SpecifiedEvent("open"));
		// The project, alphabet, property and event all get "note", so whichever is the first
		// visible cell, its comment reads "note".
		for (Commentable c : List.of(root().getProject(), pt.getAlphabet(), pt, pt.getAlphabet().getContents().iterator().next())) {
			c.setComment("note");
		}
		for (String view : SummaryConstants.summaryViewTitles) {
			// The menu item and window title come from each view title; for example "Alphabet
			// View" opens "Alphabet Summary View" with the title "Summary - Alphabet View".
			click("Summary", view.replace("View", "Summary View"));
			Window w = showing("Summary - " + view);
			JTable table = find(w, JTable.class, null);
			String cells = "";
			for (int row = 0; row < table.getRowCount(); row++) {
				for (int column = 0; column < table.getColumnCount(); column++) {
					// Reads each cell as its renderer draws it and joins the texts with ";".
					cells += ((JTextComponent)table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText() + ";";
				}
			}
			// The event summary must list "open"; the others must show a default "New " name.
			assertTrue(view + cells, cells.contains(view.startsWith("Event") ? "open" : "New "));
			// the alphabet cell shows its full path, "Project.Subproject(s).Alphabet"
			assertTrue(view + cells, view.startsWith("Full") || view.startsWith("Project") || cells.contains("New Project."));
			// a click on the first shown cell (project, alphabet, property or event) shows its comment
			int column = 0;
			// Skips columns hidden with zero width to reach the first visible one.
			while (table.getColumnModel().getColumn(column).getWidth() == 0) {
				column++;
			}
			table.changeSelection(0, column, false, false);
			// A synthetic single click on the selected row-0 cell; the comment shows in the text
			// area beside the "Show Comments" button.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			assertEquals(view, "note", find(find(w, JButton.class, "Show Comments").getParent(), JTextArea.class, null).getText());
		}
		// a closed summary window no longer follows the project
		Window w = showing("Summary - Alphabet View");
		JTable table = find(w, JTable.class, null);
		int rows = table.getRowCount();
		// WINDOW_CLOSING is what the window's close box sends. After it, a new alphabet must not
		// change this table's row count.
		w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		root().addNewAlphabet();
		assertEquals(rows, table.getRowCount());
	}

	public void testWindowMenuSwitchesBetweenOpenPropertiesAndARemovedOneIsClosed() throws Exception {
		// Adds a second alphabet and property, whose desktop becomes current.
		root().addNewAlphabet().addNewProperty();
		Desktop other = RootFrame.rootFrame.getCurrentDesktop();
		assertNotSame(pt, other.getPropertyTemplate());
		// both are "New Property"
		assertNotSame(desktop.getFSATView().getFSATArbitrator(), other.getFSATView().getFSATArbitrator());
		click("View", "Graphical View", "Show Rejected Choices");
		// The View toggle acts on the current desktop, which is now the new one.
		assertTrue(other.getFSATView().getGrayedOut());

		// The Window menu is the fourth menu on the bar; its items follow the open properties in
		// order.
		JMenu window = RootFrame.rootFrame.getJMenuBar().getMenu(3);
		window.getItem(0).doClick();
		assertSame(desktop, RootFrame.rootFrame.getCurrentDesktop());
		// Switching back updates the check box to the first desktop's own state, where rejected
		// choices were never shown.
		assertFalse(menu("View", "Graphical View", "Show Rejected Choices").isSelected());
		window.getItem(1).doClick();
		assertSame(other, RootFrame.rootFrame.getCurrentDesktop());

		// Removing the property closes its views and drops its Window menu item, leaving one.
		other.getPropertyTemplate().remove();
		assertFalse(other.getDNLView().isShowing() || other.getAlphabetViewWindow().isShowing());
		assertEquals(1, window.getItemCount());
	}

	public void testResetPreferencesAndAbout() throws Exception {
		// The preference is switched off first so the reset is seen turning it back on.
		UserPreferences.setChangeWarningDialogNotAgain();
		click("Help", "Reset Preferences");
		assertTrue(UserPreferences.isChangeWarningDialogShowable());
		final String[] about = {null};
		// The About dialog's text is captured and the dialog dismissed with OK, so the click
		// returns and the text can be checked.
		whenShown("About PROPEL", w -> {
			about[0] = text(w);
			push(w, "OK");
		});
		click("Help", "About PROPEL");
		assertTrue(about[0], about[0].contains("Version: 1.6.0"));
	}
}
