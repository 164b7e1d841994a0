package laser.propel.fsat.view;

import java.util.EventListener;

/**
 * Receives the choice, made in the FSA view, of one item of a multi-label.
 */
public interface ProposedMultiLabelItemChangeListener extends EventListener
{
    public void proposedMultiLabelItemChange(ProposedMultiLabelItemChangeEvent event);
}
