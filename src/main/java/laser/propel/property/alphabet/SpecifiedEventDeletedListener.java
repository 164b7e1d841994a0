package laser.propel.property.alphabet;

import java.util.EventListener;

/**
 * A listener which listens for deletions from the specified events set of an
 * Alphabet object.
 */
public interface SpecifiedEventDeletedListener extends EventListener {

    /**
     * Invoked when a SpecifiedEvent is deleted from an Alphabet object.
     *
     * @param pce Object containing details about the specified
     * event's change and the AP changing it
     */
    public void specifiedEventDeleted(SpecifiedEventDeletedEvent pce);
}
