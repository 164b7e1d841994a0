package laser.propel.fsat;

import java.util.Collection;
import java.util.List;

import laser.propel.environment.ComponentSetting;
import laser.propel.environment.PropertyRepresentationComponent;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.option.OptionChangeEvent;
import laser.propel.property.option.OptionSetting;

/**
 * Represents some decision that is
 * internal to an abstract FSAT.
 *
 */
public abstract class FSATComponent implements PropertyRepresentationComponent,
					   FSATComponentInterface {
    /**
     * Target of every option change this component fires.
     */
    protected PropertyTemplate propertyTemplate;

    /**
     * Constructs a new FSAT component and associates it to the given property.
     */
    public FSATComponent(PropertyTemplate pt) {
	propertyTemplate = pt;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATComponentInterface#isDecided()
     */
    public boolean isDecided() {
	// getCurrentSetting must not return null here.
	return getCurrentSetting().isDecided();
    }
	
    /**
     * Fires up a model change on the template associated with this FSAT
     * representation.
     * @param cos The option settings changed.
     */
    public void fireModelChange(Collection<OptionSetting> cos) {
	// The component does not change its own setting; the property template receives the change,
	// and is also the event source.
	propertyTemplate.optionChange(new OptionChangeEvent(propertyTemplate, cos));
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATComponentInterface#getSettings()
     */
    public abstract List<? extends ComponentSetting> getSettings();
    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATComponentInterface#getDefaultSetting()
     */
    public abstract ComponentSetting getDefaultSetting();
    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATComponentInterface#getCurrentSetting()
     */
    public abstract ComponentSetting getCurrentSetting();
    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATComponentInterface#updateRepresentation()
     */
    public abstract void updateRepresentation();
}
