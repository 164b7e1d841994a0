/*
 * Event whose source is the property template and which carries the formal parameter that changed;
 * the field is package-visible.
 */
package laser.propel.property.alphabet;

import java.util.EventObject;

import laser.propel.property.PropertyTemplate;

public class FormalParameterChangeEvent extends EventObject
{
	FormalParameter changedFormalParameter;
	
	public FormalParameterChangeEvent(PropertyTemplate pt, FormalParameter fp) {
		super(pt);
		changedFormalParameter = fp;
	}
	
	public FormalParameter getChangedFormalParameter()
	{
		return changedFormalParameter;
	}

}
