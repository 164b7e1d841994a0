package laser.propel.decisiontree;

import java.util.EventListener;

/**
 * A listener for the choice of a property's scope.
 */
public interface ScopeChosenListener extends EventListener {

	/**
	 * Invoked when a scope has been chosen.
	 *
	 * @param sce the event naming the chosen scope
	 */
	public void scopeChosen(ScopeChosenEvent sce);
}
