/*
 * Implemented by DNLTemplate, which answers each change by rebuilding itself.
 */
package laser.propel.dnl;

import java.util.EventListener;

public interface AlternativeChangeListener extends EventListener{
	public void alternativeChange(AlternativeChangeEvent ace);

}
