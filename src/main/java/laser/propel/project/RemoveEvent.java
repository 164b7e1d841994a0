/*
 * Event whose source is a property template or alphabet that has been removed; only those two
 * types can be passed in.
 */
package laser.propel.project;

import java.util.EventObject;

import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;

public class RemoveEvent extends EventObject {
	public RemoveEvent(PropertyTemplate pt) {
		super(pt);
	}
	public RemoveEvent(Alphabet alpha) {
		super(alpha);
	}
}
