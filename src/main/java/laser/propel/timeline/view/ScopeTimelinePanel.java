package laser.propel.timeline.view;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import laser.propel.decisiontree.ScopeChosenEvent;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.Option.OptionName;
import laser.propel.property.option.Option.OptionValue;
import laser.propel.property.option.OptionSetting;
import laser.propel.property.option.OptionValueString;
import laser.propel.property.scope.ScopeTemplate;
import laser.propel.timeline.ScopeDelimiter;
import laser.propel.timeline.ScopeTimeline;

/** The time line of a property's scope: the line itself, the scope interval on it and one
  * GraphicalScopeDelimiter for each delimiter of the ScopeTimeline, spread evenly along it, as
  * ScopeTimelineKey explains. A click on a delimiter opens a menu of that delimiter's options;
  * a click elsewhere opens a menu of the other options. A choice is sent to the property.
  *
  * @see ScopeTimelineView
  * @see GraphicalScopeDelimiter
  */
public class ScopeTimelinePanel extends JPanel {
	// the time line's height; the delimiters' names stand above it and their lines cross it
	private static final int VOffset = 60;

	// the space left and right of the time line
	private static final int margin = 20;

	// the scope interval is drawn this far below the time line
	private static final int intervalOffset = 12;

	// the timeline we show
	private ScopeTimeline timeline;

	// the delimiters shown; null when the timeline has none of that kind
	private GraphicalScopeDelimiter start, secondStart, end;

	// the width the delimiters use, tallied by GraphicalScopeDelimiter
	private double delimitersWidth;

	// a click anywhere shows the clicked component's menu
	private MouseAdapter popupShower = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			JComponent clicked = (JComponent)e.getComponent();
			clicked.getComponentPopupMenu().show(clicked, e.getX(), e.getY());
		}
	};

	/** Constructor, creates the panel showing the timeline newTimeline.
	  */
	public ScopeTimelinePanel(ScopeTimeline newTimeline) {
		super(null);
		timeline = newTimeline;
		setBackground(Constants.background);
		setPreferredSize(new Dimension(500, 120));
		addMouseListener(popupShower);
		rebuild();
	}

	/** Returns the height of the time line.
	  */
	public int getVOffset() {
		return VOffset;
	}

	/** Returns the scope shown.
	  */
	public ScopeTemplate getScope() {
		return timeline.getScope();
	}

	/** Makes the delimiters and menus again from the timeline, and repaints.
	  */
	void rebuild() {
		removeAll();
		start = secondStart = end = null;
		GraphicalScopeDelimiter.totalWidth = 0.0;
		for (ScopeDelimiter delimiter : timeline.getDelimiters()) {
			GraphicalScopeDelimiter shown = new GraphicalScopeDelimiter(delimiter, this);
			JPopupMenu menu = new JPopupMenu();
			// the list is in timeline order: start, second start, end
			if (!delimiter.isStartDelimiter()) {
				end = shown;
				menu.add(optionMenu(OptionName.END_EXISTS, false));
				menu.add(optionMenu(OptionName.SCOPE_INTERVAL_NEEDS_END, true));
			} else {
				if (start == null)
					start = shown;
				else
					secondStart = shown;
				menu.add(optionMenu(OptionName.START_EXISTS, false));
				menu.add(optionMenu(OptionName.SECOND_START_RESETS, true));
			}
			shown.setComponentPopupMenu(menu);
			shown.addMouseListener(popupShower);
			add(shown);
		}
		delimitersWidth = GraphicalScopeDelimiter.totalWidth;

		// elsewhere: add a missing delimiter, or say whether the scope repeats
		JPopupMenu menu = new JPopupMenu();
		if (start == null)
			menu.add(optionMenu(OptionName.START_EXISTS, false));
		if (end == null)
			menu.add(optionMenu(OptionName.END_EXISTS, false));
		else if (start != null)
			menu.add(optionMenu(OptionName.SCOPE_REPEATABILITY, true));
		setComponentPopupMenu(menu);

		revalidate();
		repaint();
	}

	/** A menu of the values of an option, the current one checked; the existence of a
	  * delimiter is never undecided.
	  */
	private JMenu optionMenu(OptionName name, boolean undecidedToo) {
		JMenu menu = new JMenu(name.getDisplayName());
		OptionValue current = getValue(name);
		for (OptionValueString value : name.getValueDisplayNames()) {
			if (!undecidedToo && value.getOptionValue() == OptionValue.UNDECIDED)
				continue;
			final OptionSetting setting = new OptionSetting(name, value.getOptionValue());
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(value.toString(), value.getOptionValue() == current);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					choose(setting);
				}
			});
			menu.add(item);
		}
		return menu;
	}

	/** Sends a chosen setting to the property; a delimiter added or removed changes the scope.
	  */
	private void choose(OptionSetting setting) {
		Collection<OptionSetting> settings = new ArrayList<OptionSetting>();
		settings.add(setting);
		if (setting.getOptionName() == OptionName.START_EXISTS || setting.getOptionName() == OptionName.END_EXISTS) {
			// the new scope is worked out from the delimiters before the change
			PropertyTemplate.Scope scopeType = timeline.findScopeType(setting);
			timeline.fireModelChange(settings);
			getScope().getPropertyTemplate().scopeChosen(new ScopeChosenEvent(this, scopeType));
		} else
			timeline.fireModelChange(settings);
	}

	/** Returns the value of a scope option, undecided if the scope has none.
	  */
	private OptionValue getValue(OptionName name) {
		try {
			return getScope().getOption(name).getValue();
		} catch (PropelException pe) {
			pe.printStackTrace();
			return OptionValue.UNDECIDED;
		}
	}

	/** Spreads the delimiters evenly along the time line.
	  */
	public void doLayout() {
		Component[] delimiters = getComponents();
		double gap = (getWidth() - 2 * margin - delimitersWidth) / (delimiters.length + 1);
		double x = margin + gap;
		for (Component delimiter : delimiters) {
			delimiter.setSize(delimiter.getPreferredSize());
			delimiter.setLocation((int)x, VOffset - 20);
			x += delimiter.getWidth() + gap;
		}
	}

	/** Returns the x of a delimiter's line.
	  */
	private int lineX(GraphicalScopeDelimiter delimiter) {
		return delimiter.getX() + delimiter.getWidth() / 2;
	}

	/** Paints the time line, the scope interval with its default-accept arrow, and a solid line
	  * under each required delimiter; the delimiters paint themselves on top.
	  */
	protected void paintComponent(Graphics graph) {
		Graphics2D g = (Graphics2D)graph;
		g.setColor(Constants.background);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setStroke(new BasicStroke(2.0f));

		int left = margin, right = getWidth() - margin;
		g.setColor(Constants.timeLine);
		g.drawLine(left, VOffset, right, VOffset);

		// the interval opens at the start, or at the second start when that resets it, and closes
		// at the end
		int from = left, to = right;
		if (start != null)
			from = lineX(timeline.secondStartResets() ? secondStart : start);
		if (end != null)
			to = lineX(end);
		int y = VOffset + intervalOffset;
		g.setColor(Constants.scopeLine);
		g.drawLine(from, y, to, y);

		// the start is needed for an interval to open; the end is needed to close one only when
		// the interval is default-accepted without it
		g.setColor(Constants.formalParameter);
		if (start != null)
			drawSolid(g, start);
		if (end != null) {
			OptionValue needsEnd = getValue(OptionName.SCOPE_INTERVAL_NEEDS_END);
			if (needsEnd == OptionValue.NOT_ENFORCED)
				drawSolid(g, end);
			// default-accept: the arrow stops at the end; otherwise it runs through it
			if (needsEnd != OptionValue.UNDECIDED) {
				int tip = needsEnd == OptionValue.NOT_ENFORCED ? to : to + 15;
				g.setColor(Constants.scopeLine);
				g.drawLine(to, y, tip, y);
				Polygon arrow = new Polygon();
				arrow.addPoint(tip - 8, y - 6);
				arrow.addPoint(tip - 8, y + 6);
				arrow.addPoint(tip, y);
				g.fillPolygon(arrow);
			}
		}
	}

	/** Draws a delimiter's line solid, beneath its dotted icon.
	  */
	private void drawSolid(Graphics2D g, GraphicalScopeDelimiter delimiter) {
		int bottom = delimiter.getY() + delimiter.getHeight();
		g.drawLine(lineX(delimiter), bottom - new DelimiterLine().getIconHeight(), lineX(delimiter), bottom);
	}
}
