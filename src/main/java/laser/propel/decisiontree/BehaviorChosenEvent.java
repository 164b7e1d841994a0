package laser.propel.decisiontree;

import java.util.EventObject;

import laser.propel.property.PropertyTemplate;

/**
 * An event indicating that a behavior has been chosen for a property.
 */
public class BehaviorChosenEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private PropertyTemplate.Behavior chosen;

	/**
	 * Constructs the event object.
	 *
	 * @param source the question tree view or property template making the choice
	 * @param chosenBehavior the chosen behavior
	 */
	public BehaviorChosenEvent(Object source, PropertyTemplate.Behavior chosenBehavior) {
		super(source);
		chosen = chosenBehavior;
	}

	public PropertyTemplate.Behavior getChosenBehavior() {
		return chosen;
	}
}
