package laser.propel.fsat.view;

import java.util.EventObject;

import laser.propel.fsat.FSATStateInterface;

/**
 * A change to a state proposed in the FSA view: whether it is to be accepting, and whether that is
 * decided. The state turns it into option settings.
 */
public class ProposedStateChangeEvent extends EventObject
{
    protected FSATStateInterface state;
    protected boolean accepting;
    protected boolean decided;

    public ProposedStateChangeEvent(Object source, FSATStateInterface newState, boolean newAccepting, boolean newDecided)
    {
        super(source);
        state = newState;
        accepting = newAccepting;
        decided = newDecided;
    }

    public FSATStateInterface getState()
    {
        return state;
    }

    public boolean getAccepting()
    {
        return accepting;
    }

    public boolean getDecided()
    {
        return decided;
    }
}
