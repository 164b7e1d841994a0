/*
 * Implemented by DNLTemplate, which only redraws its view in response.
 */
package laser.propel.dnl;

import java.util.EventListener;

public interface BaseConceptChangeListener extends EventListener
{
	public void baseConceptChange(BaseConceptChangeEvent e);
}
