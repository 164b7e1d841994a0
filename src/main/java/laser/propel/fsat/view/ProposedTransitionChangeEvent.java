package laser.propel.fsat.view;

import java.util.EventObject;

import laser.propel.fsat.FSATTransition;

/**
 * A change to a transition proposed in the FSA view: whether it is to exist, and whether that is
 * decided. The transition turns it into option settings.
 */
public class ProposedTransitionChangeEvent extends EventObject
{
    protected FSATTransition transition;
    protected boolean exists;
    protected boolean decided;

    public ProposedTransitionChangeEvent(Object source, FSATTransition newTransition, boolean newExists, boolean newDecided)
    {
        super(source);
        transition = newTransition;
        exists = newExists;
        decided = newDecided;
    }

    public FSATTransition getTransition()
    {
        return transition;
    }

    public boolean getExists()
    {
        return exists;
    }

    public boolean getDecided()
    {
        return decided;
    }
}
