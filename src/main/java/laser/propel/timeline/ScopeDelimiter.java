package laser.propel.timeline;

import laser.propel.environment.PropelException;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;
import laser.propel.property.option.Option;

/** This represents a scope delimiter, which is a Start or End formal parameter
  * associated with a property template.
  *
  * @see ScopeTimeline
  */
public class ScopeDelimiter {
	// start or end
	private FormalParameterName fp;
	
	// the property template
	private PropertyTemplate propertyTemplate;
	
	/** Constructor, creates a scope delimiter for FormalParameterName newFP and associate
	  * with the Property newProperty.
	  */
	public ScopeDelimiter(FormalParameterName newFP, PropertyTemplate newProperty) throws PropelException {
		// init the fp
		fp = newFP;
		
		// init the property
		propertyTemplate = newProperty;
		
		// make sure we're either start or end
		if ((fp != FormalParameterName.START) && (fp != FormalParameterName.END)) {
			// Only START and END are accepted; any other value, including null, throws.
			throw new PropelException("Can only create a ScopeDelimiter with the START and END formal parameters.");
		}
	}
	
	/** Returns true if if we're the START delimiter.
	  */
	public boolean isStartDelimiter() {
		if (fp == FormalParameterName.START) {
			return true;
		}
		else
			return false;
	}

	/** Returns true if we exist.
	  */
	public boolean exists() {
		try {
			// Any value other than START must be END here, because the constructor rejects
			// everything else.
			if (fp == FormalParameterName.START)
				return propertyTemplate.getOption(Option.OptionName.START_EXISTS).isEnforced();
			else
				return propertyTemplate.getOption(Option.OptionName.END_EXISTS).isEnforced();
		} catch (PropelException pe) {
			System.out.println("ScopeDelimiter.exists: can't find the START_EXISTS or END_EXISTS option.");
			pe.printStackTrace();
			// A missing option is reported as the delimiter not existing, so the timeline leaves
			// it out.
			return false;
		}
	}
	
	/** Returns our name.
	  */
	public String getName() {
		try {
			return propertyTemplate.getFormalParameter(fp).getText(propertyTemplate.isUseShortName());
		}
		catch (PropelException pe) {
			System.out.println("ScopeDelimiter.getName: can't get access to the " + fp + " formal parameter.");
			pe.printStackTrace();
			// If the formal parameter can't be read, the label falls back to the enum constant's
			// name.
			return fp.name();
		}
	}
}
