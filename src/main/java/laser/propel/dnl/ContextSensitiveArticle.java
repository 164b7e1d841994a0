package laser.propel.dnl;

import laser.propel.property.alphabet.FormalParameter;

public class ContextSensitiveArticle 
	implements PhraseComponent, Cloneable
{
	private static final long serialVersionUID = 1L;
	
	private String display;
	
	/**
	 * The <code>FormalParameter</code> with which this <code>ContextSensitiveArticle</code>
	 * is associated.  Depending on the first character of the proposition representation,
	 * the article will be either "a" or "an".
	 */
	private FormalParameter fp;
	
	/**
	 * Construct a <code>ContextSensitiveArticle</code> based on the <code>FormalParameter</code>.
	 * 
	 * @param newFP
	 */
	public ContextSensitiveArticle(FormalParameter newFP)
	{
		this.fp = newFP;
		this.updateRepresentation();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getText(){
		// Recomputed on every call, so the article follows the formal parameter's current text.
		updateRepresentation();
		return display;
	}
	
	/**
	 *  Sets {@link #display} to the correct article ("a"/"an") for the
	 *  {@link #fp}.
	 */
	public void updateRepresentation(){
		final String fpText = this.fp.getText();
		// Empty parameter text throws StringIndexOutOfBoundsException here.
		char firstChar = fpText.charAt(0);
		
		firstChar = Character.toLowerCase(firstChar);
		// Only the first letter is checked: "event" gives "an", "user" gives "an", and "hour"
		// gives "a".
		if (firstChar == 'a' || firstChar == 'e' || firstChar == 'i' || firstChar == 'o' || firstChar == 'u')
		{
			this.display = "an";
		}
		else
		{
			this.display = "a";
		}
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return this.getText();
	}
}
