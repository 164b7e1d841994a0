package laser.propel.fsat.view;

import java.util.EventListener;

/**
 * Receives a state change proposed in the FSA view, not yet applied to the property.
 */
public interface ProposedStateChangeListener extends EventListener
{
    public void proposedStateChange(ProposedStateChangeEvent event);
}
