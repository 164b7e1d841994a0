/*
 * Declares a serializable annotation that creates the collection for grouping its class's
 * instances and copies itself for a new container.
 */
package laser.util;

import java.io.Serializable;
import java.util.Collection;

//#######################################
//  Interface Annotation
//#######################################
public interface Annotation
	extends Serializable
{
	public Collection<Annotation> createAnnotationCollection();
	public Annotation copyAnnotation(Annotatable container);
	public boolean equals(Object obj);
	public String toString();
}
