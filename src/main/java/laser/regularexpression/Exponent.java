package laser.regularexpression;

/**
 * This class represents the exponents that can be placed on a term
 * in a regular expression.
 *
 * @see ExponentNode
 **/
public class Exponent implements Cloneable, REConstants
{
  /**
   * The constant <CODE>UNBOUNDED_HIGH</CODE> is the value used
   * internally to represent that there is no upper limit bound.
   **/
  public static final int UNBOUNDED_HIGH = -1;

  /**
   * This field holds the lower bound.
   **/
  private final int low_;

  /**
   * This field holds the upper bound, or <CODE>UNBOUNDED_HIGH</CODE>
   * if the upper bound is not set.
   **/
  private final int high_;

  /**
   * Creates a new <CODE>Exponent</CODE> for the given lower bound.
   *
   * @throws IllegalArgumentException If low is less than zero.
   **/
  public Exponent (int low)
  {
    if (low < 0)
    {
      throw new IllegalArgumentException ("Low, " + low + ", must be greater than or equal to 0.");
    }
    low_ = low;
    // The one-argument constructor always gives an unbounded exponent. For example, new
    // Exponent(2) prints "2-".
    high_ = UNBOUNDED_HIGH;
  }

  /**
   * Creates a new <CODE>Exponent</CODE> for the given lower and
   * upper bounds.
   *
   * @throws IllegalArgumentException If low is less than zero.
   * @throws IllegalArgumentException If high is less than zero.
   * @throws IllegalArgumentException If <CODE>low</CODE> is greater
   * than <CODE>high</CODE>.
   **/
  public Exponent (int low, int high)
  {
    if (low < 0)
    {
      throw new IllegalArgumentException ("Low, " + low + ", must be greater than or equal to zero.");
    }
    // Rejecting negative highs keeps UNBOUNDED_HIGH (-1) out of this constructor. Only the
    // one-argument form makes unbounded exponents.
    if (high < 0)
    {
      throw new IllegalArgumentException ("High, " + high + ", must be greater than or equal to zero.");
    }
    // Equal bounds are allowed. new Exponent(3, 3) prints "3", and new Exponent(0, 0) is valid.
    if (low > high)
    {
      throw new IllegalArgumentException ("Low, " + low + ", must be less than or equal to high, " + high + ".");
    }
    low_ = low;
    high_ = high;
  }

  /**
   * This method returns <CODE>true</CODE> if this is a bounded exponent
   * and <CODE>false</CODE> otherwise.
   **/
  public boolean isBounded ()
  {
    return (high_ != UNBOUNDED_HIGH);
  }

  /**
   * Returns the lower bound.
   **/
  public final int getLow ()
  {
    return low_;
  }

  /**
   * Returns the upper bound if bounded.
   *
   * @pre isBounded ()
   **/
  public final int getHigh ()
  {
    if (!isBounded ())
    {
      throw new UnsupportedOperationException ("Cannot call getHigh on an unbounded exponent");
    }
    return high_;
  }

  /**
   * Gets a deep copy of this exponent.
   **/
  public Exponent clone ()
  {
    // Calls getHigh only when bounded, because getHigh throws on an unbounded exponent.
    if (isBounded ())
    {
      return new Exponent (getLow (), getHigh ());
    }
    else
    {
      return new Exponent (getLow ());
    }
  }

  /**
   * Returns a printable version of this <CODE>Exponent</CODE>.
   **/
  public String toString ()
  {
    if (isBounded ())
    {
      if (getLow () == getHigh ())
      {
        return "" + getLow ();
      }
      else
      {
        // For example, bounds 2 and 5 print "2-5".
        return getLow () + "-" + getHigh ();
      }
    }
    else
    {
      return getLow () + "-";
    }
  }

  /**
   * Tests if <CODE>object</CODE> represents the same <CODE>Exponent</CODE>
   * as this.
   **/
  public boolean equals (Object object)
  {
    // Handle null.
    if (object == null)
    {
      return false;
    }
    // Handle identical.
    if (object == this)
    {
      return true;
    }
    // Handle class.
    if (!(object instanceof Exponent))
    {
      return false;
    }
    // Now compare.
    Exponent exponent = (Exponent) object;
    if (exponent.getLow () != this.getLow ())
    {
      return false;
    }
    // The upper bound is only defined for bounded exponents.
    if (exponent.isBounded () != this.isBounded ())
    {
      return false;
    }
    // Checking isBounded first avoids the UnsupportedOperationException from getHigh on unbounded
    // exponents.
    if (this.isBounded () && exponent.getHigh () != this.getHigh ())
    {
      return false;
    }
    // They must be the same bound.
    return true;
  }
}
