/*
 * Listener callback that receives a proposed change event for a formal parameter.
 */
package laser.propel.property.alphabet;

import java.util.EventListener;

public interface ProposedFormalParameterChangeListener extends EventListener
{
	public void proposedFormalParameterChange(ProposedFormalParameterChangeEvent proposedFormalParameterChange);
}
