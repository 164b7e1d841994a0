package laser.regularlanguage;

import java.util.BitSet;

/**
 * Composite class that contains all of the information that needs
 * to be stored at each node of a regular expression during
 * conversion to a deterministic finite state automata.
 */
public class REtoDFAInfo
{
  /**
   * Stays -1 on interior nodes. Only label, epsilon and marker leaves get an id, which is their
   * index in the builder's node list.
   */
  private int dfsID = -1;
  private boolean nullable;
  private BitSet firstpos;
  private BitSet lastpos;
  /**
   * Set only on leaves; it stays null on interior nodes.
   */
  private BitSet followpos;

  public int getDfsID()
  {
	return(dfsID);
  }

  public void setDfsID(int theValue)
  {
	dfsID = theValue;
  }

  public boolean getNullable()
  {
	return(nullable);
  }

  public void setNullable(boolean theValue)
  {
	nullable = theValue;
  }
  
  public BitSet getFirstPos()
  {
	return(firstpos);
  }

  public void setFirstPos(BitSet theValue)
  {
	firstpos = theValue;
  }
  
  public BitSet getLastPos()
  {
	return(lastpos);
  }

  public void setLastPos(BitSet theValue)
  {
	lastpos = theValue;
  }

  public BitSet getFollowPos()
  {
	return(followpos);
  }

  public void setFollowPos(BitSet theValue)
  {
	followpos = theValue;
  }
  
  public String toString()
  {
	String newLine = System.getProperty("line.separator");
	
	return(
		   "dfsID: "   + getDfsID() + newLine +
		   "followPos: "  + getFollowPos() + newLine +
		   "nullable: "  + getNullable() + newLine +
		   "firstPos: "  + getFirstPos() + newLine +
		   "lastPos: "  + getLastPos() + newLine);
  }
}
