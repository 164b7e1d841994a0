/*
 * Listener callback receiving a flag that says whether short names should be used.
 */
package laser.propel.property;

import java.util.EventListener;

public interface ShortNameUseChangeListener extends EventListener
{
	public void shortNameUseChange(boolean toUse);
}
