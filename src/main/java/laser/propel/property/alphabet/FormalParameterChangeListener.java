/*
 * Listener callback invoked with an event naming a changed formal parameter.
 */
package laser.propel.property.alphabet;

import java.util.EventListener;

public interface FormalParameterChangeListener extends EventListener
{
	public void formalParameterChange(FormalParameterChangeEvent formalParameterChange);
}
