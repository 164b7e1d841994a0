/*
 * Callback interface that receives a RemoveEvent through removalOccurred.
 */
package laser.propel.project;

import java.util.EventListener;

public interface RemoveListener extends EventListener {
	void removalOccurred(RemoveEvent re);
}
