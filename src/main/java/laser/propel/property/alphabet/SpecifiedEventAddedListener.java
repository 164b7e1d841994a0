package laser.propel.property.alphabet;

import java.util.EventListener;

/**
 * A listener which listens for additions to the specified events set of an
 * Alphabet object.
 */
public interface SpecifiedEventAddedListener extends EventListener {

    /**
     * Invoked when a SpecifiedEvent is added to an Alphabet object.
     *
     * @param pce Object containing details about the specified
     * event's change and the AP changing it
     */
    public void specifiedEventAdded(SpecifiedEventAddedEvent pce);
}
