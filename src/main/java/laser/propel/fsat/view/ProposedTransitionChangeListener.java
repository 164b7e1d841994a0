package laser.propel.fsat.view;

import java.util.EventListener;

/**
 * Receives a transition change proposed in the FSA view, not yet applied to the property.
 */
public interface ProposedTransitionChangeListener extends EventListener
{
    public void proposedTransitionChange(ProposedTransitionChangeEvent event);
}
