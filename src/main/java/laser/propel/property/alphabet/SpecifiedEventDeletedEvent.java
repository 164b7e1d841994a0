package laser.propel.property.alphabet;

import java.util.EventObject;

import laser.propel.parammanager.ParameterManager;

/**
 * An event indicating that a {@link SpecifiedEvent} has been deleted from
 * an Alphabet object.
 */
public class SpecifiedEventDeletedEvent extends EventObject {

    /**
     * The parameter deleted in an Alphabet object.
     */
    protected SpecifiedEvent parameter;

    /**
     * Constructs the event object.
     *
     * @param pm The AP changing the parameter
     * @param parameter The parameter being changed
     */
    public SpecifiedEventDeletedEvent(ParameterManager pm,
            SpecifiedEvent parameter) {
        // The source is the ParameterManager doing the deletion. getSource returns it typed as
        // Object, and a null manager makes EventObject throw IllegalArgumentException.
        super(pm);
        this.parameter = parameter;
    }

    /**
     * Returns the parameter associated with this event.
     *
     * @return The parameter associated with this event.
     */
    public SpecifiedEvent getParameter() {
        return parameter;
    }
}
