/*
 * Drives the editor's project tree, alphabet view and dialogs as a user would. runBare runs setUp,
 * the test and tearDown inside SwingUtilities.invokeAndWait and rethrows any failure on the test
 * thread. A call that opens a modal dialog blocks, so before making it a test calls whenShown.
 * whenShown starts a daemon thread that polls for the titled window and then queues the given
 * action on the event thread. find, text and select walk component trees recursively, and node and
 * shape walk the tree model.
 */
package laser.propel.gui.test;

import static laser.propel.property.alphabet.FormalParameter.FormalParameterName.*;
import static laser.propel.property.option.Option.OptionName.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;
import laser.fsa.AbstractFSA;
import laser.fsainterface.FSAInterface;
import laser.propel.Desktop;
import laser.propel.RootFrame;
import laser.propel.decisiontree.BehaviorChosenEvent;
import laser.propel.environment.UserPreferences;
import laser.propel.parammanager.FormalParameterView;
import laser.propel.parammanager.ParameterList;
import laser.propel.parammanager.ParameterListBox;
import laser.propel.parammanager.ParameterManager;
import laser.propel.project.Project;
import laser.propel.project.view.ProjectNode;
import laser.propel.project.view.ProjectTreeNode;
import laser.propel.project.view.ProjectTreeView;
import laser.propel.project.view.PropertyNode;
import laser.propel.project.view.reorganizer.ReorganizeProjectTreeView;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Behavior;
import laser.propel.property.PropertyTemplate.ResolutionStatus;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

/**
 * The project tree and the alphabet view as a user drives them, on the event thread. Each test
 * starts with a new project, whose property, a Precedence, is open. Needs a display (Xvfb).
 */
public class EditorWindowsTest extends TestCase {

	/**
	 * These fields are refreshed by setUp for each test.
	 */
	private ProjectTreeView tree;
	private Desktop desktop;
	private PropertyTemplate pt;
	private ParameterManager events;

	@Override
	public void runBare() throws Throwable {
		// A one-element array lets the lambda hand a failure out. Otherwise it would be lost
		// inside invokeAndWait instead of reported by JUnit.
		final Throwable[] thrown = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// setUp, the test and tearDown all run on the event thread.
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
		// The static root frame outlives a single test, so it is created once and then only given
		// a new project.
		if (RootFrame.rootFrame == null) {
			RootFrame.createRootFrame();
		} else {
			Project.setDirty(false);
			RootFrame.rootFrame.createNewProject();
		}
		// Preferences are reset both before and after each test, so a turned-off warning (see the
		// association test) does not carry over.
		UserPreferences.reset();
		tree = find(RootFrame.rootFrame.getProjectTreeWindow(), ProjectTreeView.class, null);
		desktop = RootFrame.rootFrame.getCurrentDesktop();
		pt = desktop.getPropertyTemplate();
		pt.behaviorChosen(new BehaviorChosenEvent(this, Behavior.PRECEDENCE));
		events = find(desktop.getAlphabetViewWindow(), ParameterManager.class, null);
	}

	@Override
	protected void tearDown() {
		UserPreferences.reset();
	}

	/** The first component of the type within c, with the text if one is given (buttons). */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// The search is depth-first in component order, and the first match wins. A text can
			// only be given for AbstractButton types, because of the cast. The method returns null
			// when nothing matches.
			T found = type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText()))
				? (T)child : child instanceof Container ? find((Container)child, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static Window showing(String title) {
		for (Window w : Window.getWindows()) {
			// Every window is assumed to be a Dialog or a Frame, whose title is compared.
			if (w.isShowing() && title.equals(w instanceof Dialog ? ((Dialog)w).getTitle() : ((Frame)w).getTitle())) {
				return w;
			}
		}
		return null;
	}

	/** Once a window with this title shows (a modal one blocks the test), acts on it. */
	public static void whenShown(final String title, final Consumer<Window> action) {
		Thread driver = new Thread(() -> {
			// Polls up to 500 times at 20,000,000 ns (20 ms), which is about 10 s in all.
			for (int i = 0; i < 500 && showing(title) == null; i++) {
				LockSupport.parkNanos(20000000);
			}
			// The action runs even if the window never showed, and then it receives null.
			// invokeLater runs it on the event thread, which still dispatches events while a modal
			// dialog blocks the test.
			SwingUtilities.invokeLater(() -> action.accept(showing(title)));
		});
		// As a daemon, a watcher for a dialog that never comes does not keep the JVM alive.
		driver.setDaemon(true);
		driver.start();
	}

	public static void push(Container c, String button) {
		// Throws NullPointerException if no button has that text.
		find(c, AbstractButton.class, button).doClick();
	}

	public static Consumer<Window> press(String button) {
		return w -> push(w, button);
	}

	/** Double-clicks the path, or right-clicks it with button 3. */
	private static void click(JTree t, TreePath path, int button) {
		// makeVisible expands the path's parents so that getPathBounds has a row to return.
		t.makeVisible(path);
		Rectangle r = t.getPathBounds(path);
		boolean right = button == MouseEvent.BUTTON3;
		// Button 3 sends a MOUSE_PRESSED with the popup-trigger flag and a click count of 1. Any
		// other button sends a MOUSE_CLICKED with a click count of 2, which is a double-click.
		// Both land 5 pixels inside the row's bounds.
		t.dispatchEvent(new MouseEvent(t, right ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_CLICKED, 0,
			right ? InputEvent.BUTTON3_DOWN_MASK : 0, r.x + 5, r.y + 5, right ? 1 : 2, right, button));
	}

	/** Chooses the command from the node's popup menu. */
	private void popup(TreeNode node, String command) {
		click(tree, new TreePath(((ProjectTreeNode)node).getPath()), MouseEvent.BUTTON3);
		// The right-click opens the popup, which is the first element of the selected menu path.
		// It is hidden before its item is clicked.
		JPopupMenu menu = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
		menu.setVisible(false);
		find(menu, JMenuItem.class, command).doClick();
	}

	/** The node at this path of names below the root. */
	private ProjectTreeNode node(String... names) {
		// Descends one name at a time. Among equally named children the last one wins, and a
		// missing name fails with that name as the message.
		TreeNode node = (TreeNode)tree.getModel().getRoot();
		for (String name : names) {
			TreeNode parent = node;
			node = null;
			for (int i = 0; i < parent.getChildCount(); i++) {
				node = parent.getChildAt(i).toString().equals(name) ? parent.getChildAt(i) : node;
			}
			assertNotNull(name, node);
		}
		return (ProjectTreeNode)node;
	}

	/**
	 * Renders a node as its name followed by its children in brackets, for example "New
	 * Project[New Alphabet[New Property]]".
	 */
	private static String shape(TreeNode node) {
		List<String> children = new ArrayList<String>();
		for (int i = 0; i < node.getChildCount(); i++) {
			children.add(shape(node.getChildAt(i)));
		}
		return node + (children.isEmpty() ? "" : children.toString());
	}

	private boolean rename(String name) {
		find(tree, JTextField.class, null).setText(name);
		// stopEditing returns false when the tree rejects the typed name.
		return tree.stopEditing();
	}

	public void testAddRenameMoveAndRemoveInTheTree() throws Exception {
		assertEquals("New Project[New Alphabet[New Property]]", shape(node()));
		popup(node(), "Add Subproject");
		popup(node("New Project"), "Rename");
		assertTrue(rename("Sub"));
		popup(node(), "Add Alphabet");
		// The handler is registered before the blank rename, whose rejection shows the "Invalid
		// Name" dialog. After that, the editor stays open for the next name.
		whenShown("Invalid Name", press("OK"));
		assertFalse(rename("  "));
		assertTrue(rename("Events"));
		// Once a rename is accepted, the tree is no longer editable.
		assertFalse(tree.isEditable());
		assertEquals("New Project[Sub, Events, New Alphabet[New Property]]", shape(node()));

		// In the move dialog, row 1 of the target tree is double-clicked. The later shape shows
		// that this row is Sub, where Events ends up.
		whenShown("Move:  Events", w -> {
			ReorganizeProjectTreeView target = find(w, ReorganizeProjectTreeView.class, null);
			click(target, target.getPathForRow(1), MouseEvent.BUTTON1);
		});
		popup(node("Events"), "Move");
		popup(node("Sub", "Events"), "Add Property");
		PropertyTemplate added = ((PropertyNode)node("Sub", "Events", "New Property")).getProperty();
		// Adding a property also opens it on the current desktop.
		assertSame(added, RootFrame.rootFrame.getCurrentDesktop().getPropertyTemplate());
		assertEquals("New Project[Sub[Events[New Property]], New Alphabet[New Property]]", shape(node()));
		// Double-clicking the alphabet node makes it the current desktop's alphabet.
		click(tree, new TreePath(node("New Alphabet").getPath()), MouseEvent.BUTTON1);
		assertEquals("New Alphabet", RootFrame.rootFrame.getCurrentDesktop().getAlphabet().getText());

		whenShown("Confirm Property Remove", press("Remove"));
		popup(node("Sub", "Events", "New Property"), "Remove");
		// A removed property no longer belongs to an alphabet.
		assertNull(added.getAlphabet());
		whenShown("Confirm Project Remove", press("Remove"));
		popup(node("Sub"), "Remove");
		assertEquals("New Project[New Alphabet[New Property]]", shape(node()));
		// a rename started with no node selected edits nothing
		tree.clearSelection();
		((ProjectNode)node()).startRename();
		assertFalse(tree.isEditing());
	}

	private void add(String... names) {
		// Each name is typed into the alphabet view's text field and then added with "Add New".
		for (String name : names) {
			find(events, JTextField.class, null).setText(name);
			push(events, "Add New");
		}
	}

	private SpecifiedEvent event(String name) {
		for (SpecifiedEvent e : pt.getAlphabet().getContents()) {
			if (e.getText().equals(name)) {
				return e;
			}
		}
		// Returns null when the property's alphabet has no event with that name.
		return null;
	}

	/** Selects the events and types the short name in the parameter's row, then Associate. */
	private void associate(FormalParameterName name, String shortName, String... eventNames) {
		// The parameter row is assumed to hold, one after another, the label "NAME:", the list
		// box, the short-name field and the Associate button. If the label is absent, the search
		// runs past the list's end.
		List<Component> row = Arrays.asList(find(desktop.getAlphabetViewWindow(), FormalParameterView.class, null).getComponents());
		int i = 0;
		while (!(row.get(i) instanceof JLabel && ((JLabel)row.get(i)).getText().equals(name + ":"))) {
			i++;
		}
		ParameterListBox box = (ParameterListBox)row.get(i + 1);
		box.clearSelection();
		for (String e : eventNames) {
			box.setSelectedValue(event(e), false);
		}
		((JTextField)row.get(i + 2)).setText(shortName);
		((JButton)row.get(i + 3)).doClick();
	}

	public void testAddRenameAndRemoveEventsInTheAlphabetView() throws Exception {
		add("open", "close", "lock");
		// The contents read back in sorted order, and all three events are secondary while nothing
		// is bound.
		assertEquals("[close, lock, open]", pt.getAlphabet().getContents().toString());
		assertEquals(3, pt.getSecondaryEvents().size());

		find(events, ParameterList.class, null).setSelectedValue(event("lock"), false);
		// The rename dialog's handler is registered before Rename is pushed, since that dialog
		// blocks.
		whenShown("Renaming lock event", w -> {
			find(w, JTextField.class, null).setText("unlock");
			push(w, "Rename");
		});
		push(events, "Rename");
		assertEquals("[close, open, unlock]", pt.getAlphabet().getContents().toString());

		// removing an event resets the parameter that stands for it
		associate(B, "", "close");
		find(events, ParameterList.class, null).setSelectedValue(event("close"), false);
		whenShown("Remove Event?", press("Remove"));
		push(events, "Remove");
		assertEquals("[open, unlock]", pt.getAlphabet().getContents().toString());
		// Removing close has unbound B.
		assertFalse(pt.getFormalParameter(B).isAssociated());
	}

	/** The words of the property's DNL view. */
	private List<String> words() {
		// Splits the DNL view's label texts on any whitespace.
		return Arrays.asList(text(desktop.getDNLView()).split("\\s+"));
	}

	public static String text(Container c) {
		StringBuilder text = new StringBuilder();
		for (Component child : c.getComponents()) {
			// Each JLabel's text is followed by a space. A JLabel is itself a Container, so its
			// children are walked too.
			text.append(child instanceof JLabel ? ((JLabel)child).getText() + " " : "");
			text.append(child instanceof Container ? text((Container)child) : "");
		}
		return text.toString();
	}

	public void testAssociateEventsWithAAndBAndGiveShortNames() throws Exception {
		add("open", "close");
		// Before A is bound, the DNL view shows the placeholder "A".
		assertTrue(words().contains("A"));
		associate(A, "o", "open");
		associate(B, "c", "close");
		assertEquals("open", pt.getFormalParameter(A).getText());
		assertEquals("c", pt.getFormalParameter(B).getText(true));
		assertFalse(words().contains("A"));
		assertTrue(words().containsAll(List.of("open", "close")));
		// View > Use Short Names
		pt.fireShortNameUseChange(true);
		assertTrue(words().containsAll(List.of("o", "c")));
		assertFalse(words().contains("open"));

		// a change is warned of, until the user turns the warning off
		whenShown("Change Association", press("Don't Change"));
		// "Don't Change" rejects the new association, so A stays bound to open alone.
		associate(A, "o", "open", "close");
		assertEquals("open", pt.getFormalParameter(A).getText());
		// Ticking the checkbox turns the warning off before the change is accepted.
		whenShown("Change Association", w -> {
			find(w, JCheckBox.class, null).setSelected(true);
			push(w, "Change");
		});
		associate(A, "oc", "open", "close");
		// A now stands for both events, shown as "close or open".
		assertEquals("close or open", pt.getFormalParameter(A).getText());
		assertFalse(UserPreferences.isFPAssociationWarningDialogShowable());
		// With the warning off, no dialog shows, and associating no events unbinds A.
		associate(A, "");
		assertFalse(pt.getFormalParameter(A).isAssociated());
	}

	/** Makes the start property a finished Precedence, A being open and B close. */
	private void finish() {
		// Binding A and B and setting these five options to NOT_ENFORCED leaves no unresolved
		// status.
		add("open", "close");
		associate(A, "", "open");
		associate(B, "", "close");
		for (Option.OptionName name : Arrays.asList(NULLITY, IMMEDIACY, PRE_ARITY, POST_ARITY, FINALIZATION)) {
			pt.optionChange(new OptionChangeEvent(this, List.of(new OptionSetting(name, Option.OptionValue.NOT_ENFORCED))));
		}
		assertTrue(pt.getResolutionStatus().isEmpty());
	}

	public void testReportOfTheFinishedPrecedenceProperties() throws Exception {
		finish();
		// The finished property is named "Done", so the report can be searched for it.
		pt.getAlphabet().childNameChange(pt, "Done");
		// The second property is a Precedence too, but unfinished, so the report must leave it
		// out.
		popup(node("New Alphabet"), "Add Property");
		((PropertyNode)node("New Alphabet", "New Property 2")).getProperty()
			.behaviorChosen(new BehaviorChosenEvent(this, Behavior.PRECEDENCE));
		// The report is filtered to finished properties with the Precedence behavior.
		whenShown("Create Report", w -> {
			select(w, ResolutionStatus.FINISHED);
			select(w, Behavior.PRECEDENCE);
			push(w, "Create Report");
		});
		popup(node(), "Create Report");
		// The results window is looked up after the popup call returns. It is disposed before the
		// assertions, so a failure does not leave it open.
		Window results = showing("Report Results");
		JEditorPane pane = find(results, JEditorPane.class, null);
		String report = pane.getDocument().getText(0, pane.getDocument().getLength());
		results.dispose();
		// Only the finished property qualifies.
		assertTrue(report, report.contains("Total qualifying properties: 1") && report.contains("Done"));
		assertFalse(report, report.contains("New Property"));
	}

	private static void select(Container c, Object value) {
		for (Component child : c.getComponents()) {
			// Every combo box in the tree is scanned. An item identical to the value is selected,
			// which works for the enum constants passed here.
			for (int i = 0; child instanceof JComboBox && i < ((JComboBox<?>)child).getItemCount(); i++) {
				if (((JComboBox<?>)child).getItemAt(i) == value) {
					((JComboBox<?>)child).setSelectedIndex(i);
				}
			}
			if (child instanceof Container) {
				select((Container)child, value);
			}
		}
	}

	public void testPropertyExportedAsFSAFromItsPopup() throws Exception {
		finish();
		// nanoTime gives each run its own file name.
		final File per = new File(System.getProperty("java.io.tmpdir"), "exported" + System.nanoTime() + ".per");
		per.deleteOnExit();
		whenShown("Save", w -> {
			find(w, JFileChooser.class, null).setSelectedFile(per);
			find(w, JFileChooser.class, null).approveSelection();
		});
		popup(node("New Alphabet", "New Property"), "Export as FSA (.per)");
		// The exported file is read back, and the property name's space is expected as an
		// underscore.
		assertEquals("New_Property", ((FSAInterface<?>)AbstractFSA.readPersistent(per.getPath())).getName());
	}

	/** Awaits the next dialog with next, then chooses the file. */
	private static Consumer<Window> choose(File file, Runnable next) {
		// next runs before this chooser is approved, so the watcher for the following modal dialog
		// is already in place when that dialog blocks.
		return w -> {
			next.run();
			find(w, JFileChooser.class, null).setSelectedFile(file);
			find(w, JFileChooser.class, null).approveSelection();
		};
	}

	public void testLaTeXExportOverAnExistingFileAsksForAnotherFile() throws Exception {
		finish();
		pt.getAlphabet().childNameChange(pt, "P 1.1 Door");
		File dir = Files.createTempDirectory("latex").toFile();
		File existing = new File(dir, "old.tex");
		existing.createNewFile();
		// The dialogs come in a chain: the LaTeX file chooser, the dot directory chooser, the
		// prefix dialog, then the overwrite confirmation. Each watcher is registered just before
		// the step that opens its dialog.
		whenShown("Select the file for the LaTeX output", choose(existing, () ->
			whenShown("Select the directory for FSA dot file output", choose(dir, () ->
				whenShown("Enter property display prefix", w -> {
					whenShown("Confirm File Overwrite", w2 -> {
						push(w2, "Don't Overwrite");
						// asked again (the fault), it overwrites
						whenShown("Confirm File Overwrite", w3 -> { if (w3 != null) push(w3, "Overwrite"); });
						// The replacement file is chosen as "new", and the output lands in
						// new.tex, as the last assertion reads it.
						whenShown("Select the file for the LaTeX output", choose(new File(dir, "new"), () -> { }));
						whenShown("Export to LaTeX Successful", press("OK"));
					});
					find(w, JTextField.class, null).setText("fig");
					push(w, "OK");
				})))));
		popup(node(), "Export to LaTeX");
		// The existing file stays empty because it was not overwritten.
		assertEquals(0, existing.length());
		// The prefix "fig" joins the "1.1" from the property name "P 1.1 Door", giving "Property
		// fig.1.1".
		assertTrue(Files.readString(new File(dir, "new.tex").toPath()).contains("Property fig.1.1"));
	}
}
