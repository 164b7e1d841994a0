package laser.propel.decisiontree;

import java.util.EventListener;

/**
 * A listener for the choice of a property's behavior.
 */
public interface BehaviorChosenListener extends EventListener {

	/**
	 * Invoked when a behavior has been chosen.
	 *
	 * @param bce the event naming the chosen behavior
	 */
	public void behaviorChosen(BehaviorChosenEvent bce);
}
