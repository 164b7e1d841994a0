package laser.propel.fsat.view;

import java.util.EventListener;

/**
 * Receives a proposal, made in the FSA view, to leave a multi-label undecided.
 */
public interface ProposedMultiLabelChangeListener extends EventListener
{
    public void proposedMultiLabelChange(ProposedMultiLabelChangeEvent event);
}
