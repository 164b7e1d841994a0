/*
 * Wires a PropertyTemplate, its ScopeTimeline and the ScopeTimelineView together so that scope and
 * option changes on the template reach the drawing. setUp registers the timeline as a
 * representation of the template and hands it the view. Each check paints the view into a
 * fixed-size off-screen image, reads the delimiter labels of the inner panel, and samples one
 * pixel row to see where the scope line is drawn. Changes arrive either as events sent to the
 * template or as clicks in the popup menus of the panel and its delimiters.
 */
package laser.propel.timeline.view.test;

import static laser.propel.property.option.Option.OptionName.SCOPE_INTERVAL_NEEDS_END;
import static laser.propel.property.option.Option.OptionValue.ENFORCED;
import static laser.propel.property.option.Option.OptionValue.NOT_ENFORCED;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import junit.framework.TestCase;
import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.environment.Constants;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.PropertyTemplate.Scope;
import laser.propel.property.option.Option;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;
import laser.propel.timeline.ScopeTimeline;
import laser.propel.timeline.view.ScopeTimelineView;

/**
 * The scope timeline view of a property, joined to it as the editor's desktop does.
 */
public class ScopeTimelineViewTest extends TestCase {

	private PropertyTemplate pt = new PropertyTemplate();
	private ScopeTimeline timeline = new ScopeTimeline(pt);
	private ScopeTimelineView view = new ScopeTimelineView(timeline);
	/**
	 * The first child of the view is the panel that holds the delimiter labels; JUnit 3 builds a
	 * new instance for each test method, so every test gets fresh objects.
	 */
	private JComponent panel = (JComponent)view.getComponent(0);
	/**
	 * Same size as the one paint gives the view, so inScope can only sample x below 810 and y
	 * below 345.
	 */
	private BufferedImage image = new BufferedImage(810, 345, BufferedImage.TYPE_INT_RGB);

	@Override
	protected void setUp() {
		pt.addPropertyRepresentation(timeline);
		timeline.setView(view);
	}

	/** Paints the view; returns the names of the delimiters shown. */
	private String paint() {
		// Sizing and laying out both containers before printing gives the labels real bounds;
		// without this they keep zero bounds, and lineX and the pixel sampling would read wrong
		// places.
		view.setSize(810, 345);
		view.doLayout();
		panel.doLayout();
		view.print(image.getGraphics());
		String names = "";
		for (Component delimiter : panel.getComponents()) {
			// Every child of the panel is taken to be a JLabel. Names are joined with spaces and
			// the trailing space is trimmed, so a scope with no delimiters yields "".
			names += ((JLabel)delimiter).getText() + " ";
		}
		return names.trim();
	}

	/** Whether the scope interval passes x. */
	private boolean inScope(int x) {
		// Samples the row 72 pixels below the panel's top edge and counts x as in scope only on an
		// exact match with the scope line colour.
		return image.getRGB(x, panel.getY() + 60 + 12) == Constants.scopeLine.getRGB();
	}

	private int lineX(int delimiter) {
		Component c = panel.getComponent(delimiter);
		// The centre x of a delimiter label; for example, a label at x 100 with width 40 gives
		// 120.
		return c.getX() + c.getWidth() / 2;
	}

	private void set(Option.OptionName name, Option.OptionValue value) {
		// Sends a single setting in an OptionChangeEvent with the test as source, the same path an
		// options editor takes into the template.
		pt.optionChange(new OptionChangeEvent(this, Arrays.asList(new OptionSetting(name, value))));
	}

	/** Clicks a value of an option in the menu of the panel or of a delimiter. */
	private void pick(JComponent clicked, String option, String value) {
		// Every top-level entry of the popup is cast to JMenu; the first item whose text matches
		// is clicked with no press delay.
		for (Component menu : clicked.getComponentPopupMenu().getComponents()) {
			if (((JMenu)menu).getText().equals(option)) {
				for (Component item : ((JMenu)menu).getMenuComponents()) {
					if (((JMenuItem)item).getText().equals(value)) {
						((JMenuItem)item).doClick(0);
						return;
					}
				}
			}
		}
		// Reached only when no menu and item pair matched, and names the pair that was missing.
		fail(option + " / " + value);
	}

	public void testEachScopeShowsItsIntervalAndDelimiters() {
		// Sample points 25 pixels in from each end of the panel's preferred width.
		int left = 25, right = panel.getPreferredSize().width - 25;
		// Each row gives the scope, the expected delimiter names, and whether the line passes the
		// left and the right sample points; AFTER, for example, shows two STARTs and is out of
		// scope at the left but in scope at the right.
		Object[][] scopes = {{Scope.GLOBAL, "", true, true}, {Scope.BEFORE, "END", true, false},
			{Scope.AFTER, "START START", false, true}, {Scope.BETWEEN, "START START END", false, false}};
		for (Object[] s : scopes) {
			pt.scopeChosen(new ScopeChosenEvent(this, (Scope)s[0]));
			timeline.update();
			assertEquals(s[0].toString(), s[1], paint());
			assertEquals(s[0].toString(), s[2], inScope(left));
			assertEquals(s[0].toString(), s[3], inScope(right));
		}
		// between the second start and the end, and from the second start when it resets
		int start = lineX(0), start2 = lineX(1), end = lineX(2);
		// The loop leaves BETWEEN chosen, so delimiters 0, 1 and 2 are the two starts and the end.
		assertTrue(inScope((start2 + end) / 2));
		assertTrue(inScope((start + start2) / 2));
		set(Option.OptionName.SECOND_START_RESETS, ENFORCED);
		paint();
		// Once the second start resets, the stretch between the first and second start is no
		// longer drawn as in scope.
		assertFalse(inScope((start + start2) / 2));

		// the arrow at the end runs through it unless the interval is default-accepted
		set(SCOPE_INTERVAL_NEEDS_END, ENFORCED);
		paint();
		// end + 10 samples ten pixels to the right of the end line.
		assertTrue(inScope(end + 10));
		set(SCOPE_INTERVAL_NEEDS_END, NOT_ENFORCED);
		paint();
		assertFalse(inScope(end + 10));
	}

	public void testAChoiceInThePopupChangesTheScopeOptions() throws Exception {
		// Enforcing End Exists from the panel menu switches the template's scope to BEFORE.
		pick(panel, "End Exists", "Enforced");
		assertSame(Scope.BEFORE, pt.getScope().getName());
		assertEquals("END", paint());

		// Under BEFORE the only delimiter, at index 0, is END, and its own popup carries the
		// default-accept option.
		JComponent end = (JComponent)panel.getComponent(0);
		pick(end, "Don't Default-Accept", "Not Enforced");
		assertSame(NOT_ENFORCED, pt.getCurrentValue(SCOPE_INTERVAL_NEEDS_END));

		pick(panel, "Start Exists", "Enforced");
		assertSame(Scope.BETWEEN, pt.getScope().getName());
		assertEquals("START START END", paint());
		pick(panel, "Scope Repeatability", "Enforced");
		assertSame(ENFORCED, pt.getCurrentValue(Option.OptionName.SCOPE_REPEATABILITY));

		// Under BETWEEN, index 1 is the second START, whose menu offers "2nd Start Resets".
		pick((JComponent)panel.getComponent(1), "2nd Start Resets", "Enforced");
		assertTrue(timeline.secondStartResets());
		// Index 0 is the first START; turning Start Exists off from it takes the scope back to
		// BEFORE.
		pick((JComponent)panel.getComponent(0), "Start Exists", "Not Enforced");
		assertSame(Scope.BEFORE, pt.getScope().getName());
		assertEquals("END", paint());
	}
}
