package laser.propel.dnl.behavior;

import laser.propel.dnl.DNLTemplateComponent;
import laser.propel.property.PropertyTemplateComponent;
import laser.propel.property.behavior.BehaviorTemplate;

/**
 * This abstract class is the base of the DNL templates for BTs.  Specific
 * DNLBehaviorTemplate created for given types of BT template will be subclasses of
 * this class.
 */
public abstract class DNLBehaviorTemplate extends DNLTemplateComponent {

	private static final long serialVersionUID = 1L;

	public DNLBehaviorTemplate(PropertyTemplateComponent ptc) {
		super(ptc);
		// The if statement has an empty body, so any component is accepted. getBehaviorTemplate's
		// cast throws if the component is not a BehaviorTemplate.
		if (ptc instanceof BehaviorTemplate)
			;
	}
	
	public BehaviorTemplate getBehaviorTemplate() {
		return (BehaviorTemplate) getPropertyTemplateComponent();
	}
}
