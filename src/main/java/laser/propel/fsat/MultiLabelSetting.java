package laser.propel.fsat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.OptionSetting;

/**
 * A setting of a multi-label: the items it shows under these options (a copy of the list given). The transition carrying the
 * label exists under it only if it shows an item, so it is a transition setting whose existence
 * follows the visible items, with the same optional contexts.
 */
public class MultiLabelSetting extends TransitionSetting implements Cloneable {

	private List<MultiLabelItem> visibleItems;

	/**
	 * Not used by the model; builders may tag a setting with it.
	 */
	public String name;

	public MultiLabelSetting(OptionSetting setting, List<MultiLabelItem> visible, boolean newDecided,
			PropertyTemplate newPT) {
		super(setting, newDecided, !visible.isEmpty(), newPT);
		visibleItems = new ArrayList<MultiLabelItem>(visible);
	}

	public MultiLabelSetting(Collection<OptionSetting> settings, List<MultiLabelItem> visible,
			boolean newDecided, PropertyTemplate newPT) {
		super(settings, newDecided, !visible.isEmpty(), newPT);
		visibleItems = new ArrayList<MultiLabelItem>(visible);
	}

	public MultiLabelSetting(Collection<Collection<OptionSetting>> contextSettings,
			Collection<OptionSetting> settings, List<MultiLabelItem> visible, boolean newDecided,
			PropertyTemplate newPT) {
		super(contextSettings, settings, newDecided, !visible.isEmpty(), newPT);
		visibleItems = new ArrayList<MultiLabelItem>(visible);
	}

	public List<MultiLabelItem> getVisibleItems() {
		return Collections.unmodifiableList(visibleItems);
	}

	/**
	 * A copy showing, for each visible item, its copy in the given map (items without one stay).
	 */
	MultiLabelSetting copyFor(Map<MultiLabelItem, MultiLabelItem> copies) {
		MultiLabelSetting copy;
		try {
			copy = (MultiLabelSetting)clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		copy.visibleItems = new ArrayList<MultiLabelItem>();
		for (MultiLabelItem item : visibleItems) {
			copy.visibleItems.add(copies.containsKey(item) ? copies.get(item) : item);
		}
		return copy;
	}
}
