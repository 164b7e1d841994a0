/*
 * Iterates over a private copy of an array from index 0 upward, so later changes to the caller's
 * array are not seen. Index marks the next element, and next throws once it reaches the length.
 */
package laser.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

//#######################################
//  Class LeftToRightIterator
//#######################################
public class LeftToRightIterator 
	implements Iterator
{
	// ***** Instance variables.
	private Object [] elements;
	private int index;
	
	// ***** Constructors and initializers.
	public LeftToRightIterator (Object [] array)
	{
		this.elements = new Object[array.length];
		System.arraycopy(array, 0, this.elements, 0, array.length);
		this.index = 0;
	}
	
	// ***** Instance methods.
	public boolean hasNext ()
	{
		return (this.index < this.elements.length);
	}
	public Object next () throws NoSuchElementException
	{
		Object temp = null;
		if (!this.hasNext())
			throw new NoSuchElementException();
		
		temp = this.elements[index];
		this.index++;
		
		return (temp);
	}
	/**
	 * Elements cannot be removed.
	 */
	public void remove () throws UnsupportedOperationException
	{throw new UnsupportedOperationException("LeftToRightIterator does not support remove operation.");}
}
