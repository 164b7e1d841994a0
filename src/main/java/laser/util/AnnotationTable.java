package laser.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

//#######################################
//  Class AnnotationTable
//#######################################
public class AnnotationTable
	implements Annotatable, Cloneable, Serializable
{
	/**
	 * Groups annotations by their exact runtime class; each group's collection type comes from the
	 * first annotation of that class added.
	 */
	private static final long serialVersionUID = -2859350694633762097L;

	// ***** Instance variables. *****
	private Map<Class<? extends Annotation>, Collection<Annotation>> index_;
	private Set<Class<? extends Annotation>> filters_;

	// ***** Constructor methods. *****
	private void init()
	{
		index_ = new HashMap<Class<? extends Annotation>, Collection<Annotation>>();
		// No filters by default, so copyAnnotations into this table copies every class.
		filters_ = Collections.emptySet();
	}

	public AnnotationTable()
	{
		init();
	}

	// ***** Basic interface methods. *****
	public boolean addAnnotation(Annotation annotation)
	{
		if (annotation == null)
			throw new IllegalArgumentException("The annotation cannot be null.");

		// Locate the Set of annotations for the given annotation's class.
		// If none can be found, create one and add it to the index table.

		Class<? extends Annotation> clazz = annotation.getClass();
		// Keyed by getClass(), so a subclass gets its own group rather than joining its parent's.
		Collection<Annotation> annotations = index_.get(clazz);
		if (annotations == null)
		{
			// Whether duplicates are kept, and so what add returns, depends on the collection the
			// annotation supplies here.
			annotations = annotation.createAnnotationCollection();
			index_.put(clazz, annotations);
		}

		// Add the annotation to the aforementioned group.

		return annotations.add(annotation);
	}

	public boolean addAnnotations(Collection<? extends Annotation> annotations)
	{
		// A null element inside the collection still fails in addAnnotation, after earlier
		// elements were already added.
		if (annotations == null)
			throw new IllegalArgumentException("The annotation cannot be null.");

		boolean retval = false;
		for (Annotation annotation : annotations)
			if (addAnnotation(annotation))
				retval = true;
		return retval;
	}

	public boolean copyAnnotations(Annotatable container)
	{
		if (container == null)
			throw new IllegalArgumentException("The container cannot be null.");

		// Filters are the target's, not this table's, and match exact classes only.
		Set<Class<? extends Annotation>> filterClasses = container.getAnnotationFilters();
		boolean retval = false;
		for (Class<? extends Annotation> clazz : getAnnotationClasses())
		{
			// Determine whether this class of annotation should be added.

			if (filterClasses.contains(clazz))
				continue;

			// Add all annotations of this class to the given container.

			for (Annotation annotation : getAnnotations(clazz))
			{
				// Here, we utilize the method in the Annotation
				// interface that indicates how to make a copy of the
				// annotation object given a different container.  In
				// this way, the annotation can override the default
				// addition scheme specified by the interface and
				// make non-cloned copies.

				if (container.addAnnotation(annotation.copyAnnotation(container)))
					retval = true;
			}
		}
		return retval;
	}

	public Set<Class<? extends Annotation>> getAnnotationClasses(Class<? extends Annotation> query)
	{
		if (query == null)
			throw new IllegalArgumentException("The query cannot be null.");

		// A fresh set whose order follows the HashMap, not insertion.
		Set<Class<? extends Annotation>> retval = new LinkedHashSet<Class<? extends Annotation>>();
		for (Class<? extends Annotation> annotation : getAnnotationClasses())
			if (query.isAssignableFrom(annotation))
				retval.add(annotation);

		return retval;
	}

	public Set<Class<? extends Annotation>> getAnnotationClasses()
	{
		// Read-only but live view of the keys; it reflects later additions and removals.
		return Collections.unmodifiableSet(index_.keySet());
	}

	public Collection<Annotation> getAnnotations(Class<? extends Annotation> query)
	{
		if (query == null)
			throw new IllegalArgumentException("The query cannot be null.");

		// A new list: changing it does not change the table.
		Collection<Annotation> retval = new LinkedList<Annotation>();
		for (Class<? extends Annotation> clazz : getAnnotationClasses(query))
			retval.addAll(index_.get(clazz));

		return retval;
	}

	public Collection<Annotation> getAnnotations()
	{
		Collection<Annotation> retval = new LinkedList<Annotation>();
		for (Class<? extends Annotation> clazz : getAnnotationClasses())
			retval.addAll(index_.get(clazz));

		return retval;
	}

	public Set<Class<? extends Annotation>> getAnnotationFilters()
	{
		return filters_;
	}

	public void setAnnotationFilters(Set<Class<? extends Annotation>> classes)
	{
		// A null set throws NullPointerException here; the wrapper still reflects later changes to
		// the caller's set.
		filters_ = Collections.unmodifiableSet(classes);
	}

	public boolean removeAnnotation(Annotation annotation)
	{
		if (annotation == null)
			throw new IllegalArgumentException("The annotation cannot be null.");

		boolean retval = false;

		// Locate the Set of annotations for the given annotation's class.
		// If one is located, remove the annotation.

		Class<? extends Annotation> clazz = annotation.getClass();
		if (getAnnotationClasses().contains(clazz))
		{
			Collection<Annotation> annotations = index_.get(clazz);
			return annotations.remove(annotation);
		}
		return retval;
	}

	public boolean removeAnnotations(Collection<? extends Annotation> annotations)
	{
		if (annotations == null)
			throw new IllegalArgumentException("The annotations cannot be null.");

		boolean retval = false;
		for (Annotation annotation : annotations)
			if (removeAnnotation(annotation))
				retval = true;

		return retval;
	}

	public boolean removeAnnotations(Class<? extends Annotation> query)
	{
		if (query == null)
			throw new IllegalArgumentException("The query cannot be null.");

		boolean retval = false;
		// Iterates a copy of the matching keys, so removing from index_ inside the loop does not
		// break the iteration.
		for (Class<? extends Annotation> clazz : getAnnotationClasses(query))
			if (index_.remove(clazz) != null)
				retval = true;

		return retval;
	}

	public void removeAnnotations()
	{
		index_.clear();
	}

	// ***** Query methods. *****
	public boolean isEmpty()
	{
		return index_.isEmpty();
	}

	public int size()
	{
		// Builds the full list just to count it, so cost grows with the number of annotations.
		return getAnnotations().size();
	}

	// ***** Overridden methods from Object. *****
	@Override
	public Object clone()
	{
		AnnotationTable retval = new AnnotationTable();
		
		// Filters must be set before copying, since copyAnnotations skips the target's filtered
		// classes; the clone thus omits them.
		retval.setAnnotationFilters(getAnnotationFilters());
		
		copyAnnotations(retval);
		
		return retval;
	}

	@Override
	public String toString()
	{
		return index_.toString();
	}
}
