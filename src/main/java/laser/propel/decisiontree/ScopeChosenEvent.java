package laser.propel.decisiontree;

import java.util.EventObject;

import laser.propel.property.PropertyTemplate;

/**
 * An event indicating that a scope has been chosen for a property. A null scope asks the
 * listeners to re-evaluate the current scope.
 */
public class ScopeChosenEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private PropertyTemplate.Scope chosen;

	/**
	 * Constructs the event object.
	 *
	 * @param source the question tree view or property template making the choice
	 * @param chosenScope the chosen scope, or null
	 */
	public ScopeChosenEvent(Object source, PropertyTemplate.Scope chosenScope) {
		super(source);
		chosen = chosenScope;
	}

	public PropertyTemplate.Scope getChosenScope() {
		return chosen;
	}
}
