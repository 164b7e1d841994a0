package laser.propel.fsat.behavior;

import laser.propel.fsat.AbstractFSATViewModel;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.option.OptionChangeEvent;

/** This class extends an abstract FSATViewModel.  It simply provides some
 *  implementations which are applicable to all subclasses.
 */
public abstract class FSABehaviorTemplate extends
		AbstractFSATViewModel  {

	public FSABehaviorTemplate(PropertyTemplate propertyTemplate) {
		super(propertyTemplate);
	}

	public BehaviorTemplate getBehaviorTemplate() {
		return this.getPropertyTemplate().getBehavior();
	}

	/**
	 * Rebuilds the representation only when the new option settings belong to this behavior
	 * template. Changes to any other option are ignored and leave the automaton as it is.
	 */
	@Override
	public void optionChange(OptionChangeEvent event) {
		if (getBehaviorTemplate().contains(event.getNewOptionSettings())) {
			this.updateRepresentation();
		}
	}

}
