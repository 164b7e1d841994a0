/*
 * Enumerates a snapshot of an array or Vector from the first element to the last. Both
 * constructors copy the elements into a private array, so later changes to the source are not
 * seen, and index holds the position of the next element to return.
 */
package laser.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

//#######################################
//	Class LeftToRightEnumeration
//#######################################
public class LeftToRightEnumeration 
	implements Enumeration
{
	// ***** Instance variables.
	private Object [] elements;
	private int index;
	
	// ***** Constructors and initializers.
	public LeftToRightEnumeration (Object [] array)
	{
		this.elements = new Object[array.length];
		System.arraycopy(array, 0, this.elements, 0, array.length);
		this.index = 0;
	}
	public LeftToRightEnumeration(Vector array)
	{
		this.elements = new Object[array.size()];
		array.copyInto(this.elements);
		this.index = 0;
	}
	
	// ***** Instance methods.
	public boolean hasMoreElements ()
	{
		return (this.index < this.elements.length);
	}
	
	public Object nextElement () throws NoSuchElementException
	{
		Object temp = null;
		// Once index reaches the length, including at once for an empty source, this throws.
		if (this.hasMoreElements())
		{
			temp = this.elements[index];
			this.index++;
		}
		else
			throw new NoSuchElementException();
		return (temp);
	}
}
