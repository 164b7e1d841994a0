/*
 * Checks on the main window that Help's first item, "User Guide", opens a showing HelpViewer and
 * disables itself while the viewer is open. It also checks that the guide resource has an h3
 * heading for every menu on the bar. Finally it clicks the viewer's Close button, expecting the
 * viewer to be disposed and the item enabled again.
 */
package laser.propel.gui.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import junit.framework.TestCase;
import laser.propel.RootFrame;
import laser.propel.gui.HelpViewer;

/**
 * Help > User Guide opens the guide, which covers every menu; closing it enables the item again.
 * Needs a display (Xvfb).
 */
public class HelpViewerTest extends TestCase {

	public void testUserGuideOpensAndClosingItEnablesTheMenuItemAgain() throws Exception {
		// Reuses the root frame if another test in the same JVM already created it; otherwise it
		// creates one.
		RootFrame frame = RootFrame.rootFrame != null ? RootFrame.rootFrame : RootFrame.createRootFrame();
		JMenuBar bar = frame.getJMenuBar();
		// Help is taken to be the last menu on the bar.
		JMenu help = bar.getMenu(bar.getMenuCount() - 1);
		JMenuItem guideItem = help.getItem(0);
		assertEquals("User Guide", guideItem.getText());

		guideItem.doClick();
		assertFalse(guideItem.isEnabled());
		HelpViewer viewer = null;
		// Scans every window in the JVM; if several showing HelpViewers exist, the last one found
		// is kept.
		for (Window w : Window.getWindows()) {
			if (w instanceof HelpViewer && w.isShowing()) {
				viewer = (HelpViewer)w;
			}
		}
		assertNotNull(viewer);
		String guide;
		try (InputStream in = HelpViewer.class.getResourceAsStream(HelpViewer.GUIDE)) {
			guide = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Each menu's text must appear as a heading, so a menu "File" needs "<h3>File</h3>" in the
		// guide. The menu text is the failure message, which names the menu with no heading.
		for (int i = 0; i < bar.getMenuCount(); i++) {
			assertTrue(bar.getMenu(i).getText(), guide.contains("<h3>" + bar.getMenu(i).getText() + "</h3>"));
		}

		closeButton(viewer.getContentPane()).doClick();
		assertFalse(viewer.isDisplayable());
		assertTrue(guideItem.isEnabled());
	}

	/**
	 * Depth-first search that recurses into nested containers and returns the first button
	 * labelled "Close" in component order, or null if there is none.
	 */
	private static JButton closeButton(Container c) {
		for (Component child : c.getComponents()) {
			JButton found = child instanceof JButton && "Close".equals(((JButton)child).getText())
				? (JButton)child : child instanceof Container ? closeButton((Container)child) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
