/*
 * An Enumeration with no elements: hasMoreElements always returns false and nextElement always
 * throws NoSuchElementException.
 */
package laser.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

//#######################################
//  Class EmptyEnumeration
//#######################################
public class EmptyEnumeration implements Enumeration
{
	// ***** Constructors and initializers.
	public EmptyEnumeration() {}

	// ***** Instance methods.
	public boolean hasMoreElements() {return(false);}
	public Object nextElement() {throw new NoSuchElementException();}
}
