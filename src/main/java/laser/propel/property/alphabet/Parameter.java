package laser.propel.property.alphabet;

import java.io.Serializable;

import laser.propel.environment.PropelUtils;

/**
 * An abstract class for SpecifiedEvents and FormalParameters.
 *
 */

public abstract class Parameter implements Serializable, Comparable<Parameter>
{
		
   private static final long serialVersionUID = 1L;
	
	private String name; 

	public Parameter() {
		// default constructor
	}
   	
   /**
   * This constructor takes a String as a base.
   */
   public Parameter(String newName)  {
   	this.setName(newName);	
   }

   /**
   * Returns the String representation of the Parameter for user viewing
   */
   public String getText()   {
      return this.name;
   }


	
	/**
	 * An invalid name is reported and leaves the previous name unchanged. isValid here accepts
	 * everything; subclasses may override it.
	 */
	void setName(String paramName)	{

		if (isValid(paramName))	 {
			this.name = PropelUtils.preprocessName(paramName);
		}
		else
		{
			System.out.println("Malformed parameter name.");
		}
		
	}
	
	protected boolean isValid(String input)	{
		return true;
	}

	public String toString()	{
		return this.getText();
	}

	/**
	 * Orders by getText, so a subclass that overrides getText changes its sort position in sorted
	 * sets.
	 */
	public int compareTo(Parameter p)
	{
		return PropelUtils.alphabetize(this.getText(), p.getText());
	}	
}
