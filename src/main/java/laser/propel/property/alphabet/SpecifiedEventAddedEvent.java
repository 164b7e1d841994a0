package laser.propel.property.alphabet;

import java.util.EventObject;

/**
 * An event indicating that there has been a new {@link SpecifiedEvent} added in
 * an Alphabet object.
 */
public class SpecifiedEventAddedEvent extends EventObject {

    /**
     * The parameter added in an Alphabet object.
     */
    protected SpecifiedEvent parameter;

    /**
     * Constructs the event object.
     *
     * @param source The object changing the parameter
     * @param parameter The parameter being changed
     */
    public SpecifiedEventAddedEvent(Object source, SpecifiedEvent parameter) {
        // EventObject rejects a null source with IllegalArgumentException, so every add event must
        // name the object that made the change.
        super(source);
        this.parameter = parameter;
    }

    /**
     * Returns the parameter associated with this event.
     *
     * @return The parameter associated with this event.
     */
    public SpecifiedEvent getParameter() {
        // Returns the same reference given to the constructor.
        return parameter;
    }
}
