/*
 * Event carrying a specified event proposed for addition, with any object as its source; the event
 * field is protected.
 */
package laser.propel.property.alphabet;

import java.util.EventObject;

public class ProposedSpecifiedEventAddedEvent extends EventObject
{
	protected SpecifiedEvent parameter;
	
	public ProposedSpecifiedEventAddedEvent(Object ob, SpecifiedEvent ap)
	{
		super(ob);
		
		parameter = ap;
	}
	
	public SpecifiedEvent getParameter()
	{
		return parameter;
	} 
}
