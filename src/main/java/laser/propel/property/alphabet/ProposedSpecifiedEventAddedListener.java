/*
 * Listener callback invoked with the event wrapping a proposed new specified event.
 */
package laser.propel.property.alphabet;

import java.util.EventListener;

public interface ProposedSpecifiedEventAddedListener extends EventListener
{
	public void proposedSpecifiedEventAdded(ProposedSpecifiedEventAddedEvent proposedSpecifiedEventAdded);
}
