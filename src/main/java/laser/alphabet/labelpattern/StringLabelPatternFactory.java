package laser.alphabet.labelpattern;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.StringReader;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * A factory for LabelPatterns over {@link StringLabel}s.
 *
 */
public class StringLabelPatternFactory 
	extends AbstractLabelPatternFactory<StringLabel> 
{

	/** The singleton StringLabelPatternFactory object. 
				  */	
	private static StringLabelPatternFactory factory = new StringLabelPatternFactory();
	
	
 	protected StringLabelPatternFactory() 
 	{
		// Labels are created through the String alphabet factory's singleton.
		super(StringAlphabetFactory.getInstance());
	}
    

	/** Returns the singleton instance. 
		* @return the singleton instance.
	 	*/
	public static StringLabelPatternFactory getInstance() { return factory; }
	
	
	/** Return a new instance of AllLabelPattern.
		* @return a new instance of AllLabelPattern.
	 	*/	
	public LabelPatternInterface<StringLabel> createAllLabelPatternInterface()
	{
		return _internalCreateAllLabelPattern(StringLabel.class);
	}
	
	
	/** Return a new instance of {@link ClassSetLabelPatternInterface}.
		* @return a new instance of ClassSetLabelPatternInterface.
	 	*/	
	public ClassSetLabelPatternInterface<StringLabel> createClassSetLabelPatternInterface()
	{
		return _internalCreateClassSetLabelPattern(StringLabel.class);
	}
	
	
	/** Return a new instance of {@link NotClassSetLabelPatternInterface}.
		* @return a new instance of NotClassSetLabelPatternInterface.
	 	*/	
	public NotClassSetLabelPatternInterface<StringLabel> createNotClassSetLabelPatternInterface()
	{
		return _internalCreateNotClassSetLabelPattern(StringLabel.class);
	}


	/**
	 * Each call builds a fresh lexer and parser, so calls share no lexer or parser state.
	 * Whitespace between tokens is skipped, so "~{ a, b }" excludes a and b.
	 */
	public LabelPatternInterface<StringLabel> createLabelPatternInterface(String s)
    	throws LabelPatternInterfaceException
    {
		if (s == null) throw new NullPointerException("The specified String is null.");

		try {
			StringLabelPatternParser slpp = 
					new laser.alphabet.labelpattern.StringLabelPatternParser(
					new StringLabelPatternLexer(new StringReader(s)));
			return slpp.createLabelPatternInterface();
		} catch (RecognitionException e) {
			throw new LabelPatternInterfaceException(
					"The String " + s + " does not represent a valid LabelPattern.", e);
		} catch (TokenStreamException e) {
			throw new LabelPatternInterfaceException(
					"The String " + s + " does not represent a valid LabelPattern.", e);
		}
    }
    

	public boolean isValidLabelPattern(String s)
	{
		// Null raises an exception rather than counting as an invalid pattern.
		if (s == null) throw new NullPointerException("The specified String is null.");
		
		try
		{
			// Validity means a full parse, so the pattern is built and discarded. Only
			// LabelPatternInterfaceException maps to false.
			this.createLabelPatternInterface(s);
			return true;
		} catch (LabelPatternInterfaceException lpex) {
			return false;
		}
	}
	
}
