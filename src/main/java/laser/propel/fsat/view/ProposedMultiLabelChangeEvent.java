package laser.propel.fsat.view;

import java.util.EventObject;

import laser.propel.fsat.MultiLabel;

/**
 * A proposal, made in the FSA view, to leave a multi-label undecided.
 */
public class ProposedMultiLabelChangeEvent extends EventObject
{
    protected MultiLabel multiLabel;

    public ProposedMultiLabelChangeEvent(Object source, MultiLabel ml)
    {
        super(source);
        multiLabel = ml;
    }

    public MultiLabel getMultiLabel()
    {
        return multiLabel;
    }
}
