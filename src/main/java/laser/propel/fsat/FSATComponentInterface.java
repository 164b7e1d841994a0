package laser.propel.fsat;

import java.util.List;

import laser.propel.environment.ComponentSetting;

/**
 * Represents some decision that is
 * internal to an abstract FSAT.
 *
 */
public interface FSATComponentInterface {

    
    /**
     * True when the current setting is decided.
     */
    public abstract boolean isDecided();
	
    /**
     * Returns all the settings associated with this
     * FSATComponent in an unmodifiable list.
     */
    public abstract List<? extends ComponentSetting> getSettings();

    
    /**
     * The setting used when no current one has been chosen.
     */
    public abstract ComponentSetting getDefaultSetting();

    
    /**
     * The setting now in force; FSATState falls back to the default when none is set.
     */
    public abstract ComponentSetting getCurrentSetting();

    /**
     * Updates the representation of this FSATComponent based on its current 
     * configuration or the configuration of the property it interfaces with.
     */
    public abstract void updateRepresentation();
}
