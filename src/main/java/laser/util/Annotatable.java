/*
 * Declares a container of Annotation objects that are added, removed and queried by annotation
 * class, where a query class also matches its subclasses in AnnotationTable. Filters name classes
 * that copyAnnotations skips when copying into this container.
 */
package laser.util;

import java.util.Collection;
import java.util.Set;

//#######################################
//  Interface Annotatable
//#######################################
public interface Annotatable
{
	// ***** Basic interface methods. *****
	public boolean addAnnotation(Annotation annotation);
	public boolean addAnnotations(Collection<? extends Annotation> annotations);
	/**
	 * In AnnotationTable, each copy comes from copyAnnotation given the target container.
	 */
	public boolean copyAnnotations(Annotatable container);
	public Set<Class<? extends Annotation>> getAnnotationClasses(Class<? extends Annotation> query);
	public Set<Class<? extends Annotation>> getAnnotationClasses();
	public Collection<Annotation> getAnnotations(Class<? extends Annotation> query);
	public Collection<Annotation> getAnnotations();
	public Set<Class<? extends Annotation>> getAnnotationFilters();
	public void setAnnotationFilters(Set<Class<? extends Annotation>> classes);
	public boolean removeAnnotation(Annotation annotation);
	public boolean removeAnnotations(Collection<? extends Annotation> annotations);
	public boolean removeAnnotations(Class<? extends Annotation> query);
	public void removeAnnotations();
}
