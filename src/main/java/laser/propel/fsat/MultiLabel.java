package laser.propel.fsat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import laser.propel.fsat.view.ProposedMultiLabelChangeEvent;
import laser.propel.fsat.view.ProposedMultiLabelChangeListener;
import laser.propel.fsat.view.ProposedMultiLabelItemChangeEvent;
import laser.propel.fsat.view.ProposedMultiLabelItemChangeListener;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.OptionSetting;

/**
 * The label of a transition: alternative items, of which the current setting (the first whose
 * options hold) shows some. Choosing an item in the view, or leaving the label undecided, sets the
 * options of the setting that shows just that.
 */
public class MultiLabel extends FSATComponent implements ProposedMultiLabelChangeListener,
		ProposedMultiLabelItemChangeListener {

	private String name;
	private List<MultiLabelItem> items;
	/**
	 * The first setting is the default.
	 */
	private List<MultiLabelSetting> settings;
	private MultiLabelSetting currentSetting;
	private boolean canBeUndecided;
	private FSATTransition transition;

	/**
	 * A fixed label: one decided setting, under any options, showing the one item.
	 */
	public MultiLabel(String newName, MultiLabelItem only, PropertyTemplate pt) {
		this(newName, Collections.singletonList(only), Collections.singletonList(
			new MultiLabelSetting(new LinkedList<OptionSetting>(), Collections.singletonList(only), true, pt)),
			pt, false);
	}

	public MultiLabel(String newName, Collection<MultiLabelItem> newItems, List<MultiLabelSetting> newSettings,
			PropertyTemplate pt, boolean newCanBeUndecided) {
		super(pt);
		name = newName;
		items = new ArrayList<MultiLabelItem>(newItems);
		settings = new ArrayList<MultiLabelSetting>(newSettings);
		currentSetting = settings.get(0);
		canBeUndecided = newCanBeUndecided;
	}

	public String getName() {
		return name;
	}

	public Collection<MultiLabelItem> getItems() {
		return Collections.unmodifiableList(items);
	}

	public List<MultiLabelItem> getVisibleItems() {
		return getCurrentSetting().getVisibleItems();
	}

	@Override
	public List<MultiLabelSetting> getSettings() {
		return Collections.unmodifiableList(settings);
	}

	@Override
	public MultiLabelSetting getDefaultSetting() {
		return settings.get(0);
	}

	@Override
	public MultiLabelSetting getCurrentSetting() {
		return currentSetting;
	}

	public int labelCount() {
		return items.size();
	}

	public boolean canBeUndecided() {
		return canBeUndecided;
	}

	public boolean hasVisibleText() {
		return !getVisibleItems().isEmpty();
	}

	public boolean containsFSATTransitionLabel(FSATTransitionLabel label) {
		for (MultiLabelItem item : items) {
			if (item.getLabel().equals(label)) {
				return true;
			}
		}
		return false;
	}

	public FSATTransition getTransition() {
		return transition;
	}

	public void setTransition(FSATTransition newTransition) {
		transition = newTransition;
	}

	/**
	 * The first setting whose options all hold becomes current (none: the current one stays), and
	 * each item exists if it shows.
	 */
	@Override
	public void updateRepresentation() {
		for (MultiLabelSetting setting : settings) {
			if (setting.isAppropriate()) {
				currentSetting = setting;
				break;
			}
		}
		for (MultiLabelItem item : items) {
			item.setExists(currentSetting.getVisibleItems().contains(item));
		}
	}

	/**
	 * A copy with copies of the items, pointing at the copy, and settings showing those copies.
	 */
	public MultiLabel cloneMe() {
		Map<MultiLabelItem, MultiLabelItem> copies = new LinkedHashMap<MultiLabelItem, MultiLabelItem>();
		for (MultiLabelItem item : items) {
			copies.put(item, item.cloneMe());
		}
		List<MultiLabelSetting> settingCopies = new ArrayList<MultiLabelSetting>();
		MultiLabelSetting current = null;
		for (MultiLabelSetting setting : settings) {
			settingCopies.add(setting.copyFor(copies));
			if (setting == currentSetting) {
				current = settingCopies.get(settingCopies.size() - 1);
			}
		}
		MultiLabel copy = new MultiLabel(name, copies.values(), settingCopies, propertyTemplate, canBeUndecided);
		copy.currentSetting = current;
		for (MultiLabelItem item : copies.values()) {
			item.setMultiLabel(copy);
		}
		return copy;
	}

	/**
	 * Leaving the label undecided sets the options of an undecided setting.
	 */
	public void proposedMultiLabelChange(ProposedMultiLabelChangeEvent event) {
		MultiLabelSetting setting = findMatchingSetting(null);
		if (setting != null) {
			fireModelChange(setting.getOptionSettings());
		}
	}

	/**
	 * Choosing an item sets the options of a decided setting showing just that item. The event
	 * may carry a copy of the item, so it is matched by its label.
	 */
	public void proposedMultiLabelItemChange(ProposedMultiLabelItemChangeEvent event) {
		MultiLabelSetting setting = findMatchingSetting(event.getMultiLabelItem().getLabel());
		if (setting != null) {
			fireModelChange(setting.getOptionSettings());
		}
	}

	/**
	 * Among the settings showing just the chosen label (undecided ones for null), one whose
	 * contexts admit the current options wins; else the first without contexts; else none.
	 */
	private MultiLabelSetting findMatchingSetting(FSATTransitionLabel chosen) {
		MultiLabelSetting match = null;
		for (MultiLabelSetting setting : settings) {
			List<MultiLabelItem> visible = setting.getVisibleItems();
			boolean fits = chosen == null ? !setting.isDecided()
				: setting.isDecided() && visible.size() == 1 && visible.get(0).getLabel().equals(chosen);
			if (fits && setting.needsContext()) {
				if (setting.currentContextAcceptable()) {
					return setting;
				}
			} else if (fits && match == null) {
				match = setting;
			}
		}
		return match;
	}
}
