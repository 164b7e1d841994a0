package laser.propel.fsat;

import java.io.Serializable;

import laser.propel.fsat.exception.FSATConstructionException;

/**
 * One of the alternative labels of a multi-label. Items are told apart by identity; copies share
 * their label.
 */
public class MultiLabelItem implements Serializable {

	private static final long serialVersionUID = 1L;

	FSATTransitionLabel label;
	private transient MultiLabel multiLabel;
	/**
	 * Whether the user may choose this item; items of multi-labels driven by options are.
	 */
	private boolean changeable = true;
	/**
	 * Whether the multi-label's current setting shows this item.
	 */
	private boolean exists = true;

	public MultiLabelItem(FSATTransitionLabel newLabel) {
		label = newLabel;
	}

	public MultiLabelItem(FSATTransitionLabel newLabel, boolean newChangeable) {
		label = newLabel;
		changeable = newChangeable;
	}

	public FSATTransitionLabel getLabel() {
		return label;
	}

	public void setMultiLabel(MultiLabel newMultiLabel) {
		multiLabel = newMultiLabel;
	}

	/**
	 * @throws FSATConstructionException if the item has not been put in a multi-label yet
	 */
	public MultiLabel getMultiLabel() throws FSATConstructionException {
		if (multiLabel == null) {
			throw new FSATConstructionException("This label item belongs to no multi-label.");
		}
		return multiLabel;
	}

	public boolean isChangeable() {
		return changeable;
	}

	public void setChangeable(boolean newChangeable) {
		changeable = newChangeable;
	}

	public boolean doesExist() {
		return exists;
	}

	public void setExists(boolean newExists) {
		exists = newExists;
	}

	/**
	 * A new item with the same label, flags and multi-label.
	 */
	public MultiLabelItem cloneMe() {
		MultiLabelItem copy = new MultiLabelItem(label, changeable);
		copy.exists = exists;
		copy.multiLabel = multiLabel;
		return copy;
	}

	@Override
	public String toString() {
		return label.toString();
	}
}
