package laser.propel.dnl;

import java.io.IOException;
import java.io.ObjectInputStream;

public class BaseConceptText
	extends UneditableText
{
	private static final long serialVersionUID = 1L;

	/**
	 * A boolean indicating the direction(forward or backward) of this base concept.
	 * true=Forward
	 * false=Backward
	 */
	private boolean forwardDirection = true;
	
	
	/**
	 * Construct a <code>BaseConceptText</code> object with the given text as singular display,
	 * plural display, direction and corresponding <code>Alternative</code>.
	 * 
	 * @param singular
	 * @param plural
	 * @param newWard
	 * @param alt
	 */
	public BaseConceptText(String singular, String plural, boolean newWard, Alternative alt)
	{
		super(singular, plural, alt);
		this.forwardDirection = newWard;
	}
	
	
	/**Construct a <code>BaseConceptText</code> object with the given Text as direction.
	 * 
	 * @param singular
	 * @param newWard
	 */
	public BaseConceptText(String singular, boolean newWard)
	{
		// This form has only singular text and no Alternative.
		super(singular);
		this.forwardDirection = newWard;
	}
	
	public boolean isForward()
	{
		return this.forwardDirection;
	}
	
	private void readObject(ObjectInputStream ois)
		throws IOException, ClassNotFoundException
	{
		// Data saved before the direction was kept reads as forward.
		this.forwardDirection = ois.readFields().get("forwardDirection", true);
	}
}
