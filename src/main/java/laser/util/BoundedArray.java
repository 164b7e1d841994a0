/*
 * Stores objects at integer positions from lowerBound to upperBound inclusive, in an array whose
 * slot 0 holds lowerBound. Slots start as null.
 */
package laser.util;

import java.util.HashSet;
import java.util.Set;

//#######################################
//  Class BoundedArray
//#######################################
public class BoundedArray
{
	// ***** Instance variables.
	private int lowerBound;
	private int upperBound;
	private Object [] items = null;
	
	// ***** Constructors.
	public BoundedArray(int lowerBound, int upperBound)
	{
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		// One slot per position, so bounds 3 and 5 give 3 slots; if upperBound is below lowerBound
		// - 1 the length is negative and array creation throws NegativeArraySizeException.
		this.items = new Object[this.upperBound - this.lowerBound + 1];
	}
	
	// ***** Accessor methods.
	public int getLowerBound() {return(this.lowerBound);}
	public int getUpperBound() {return(this.upperBound);}
	public int length() {return(this.items.length);}
	/**
	 * Position 4 with lowerBound 3 reads slot 1; positions outside the bounds throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getItem(int pos) {return(this.items[pos - this.lowerBound]);}
	public void setItem(Object item, int pos) {this.items[pos - this.lowerBound] = item;}
	/**
	 * Duplicates collapse, and unset slots add a single null.
	 */
	public Set elements()
	{
		HashSet retval = new HashSet();
		for (int i = 0; i < this.items.length; i++)
			retval.add(this.items[i]);
		return (retval);	
	}
	public String toString()
	{
		String retval = "";
		for (int i = 0; i < this.items.length; i++)
			retval += this.items[i] + " ";
		return (retval);	
	}
}
