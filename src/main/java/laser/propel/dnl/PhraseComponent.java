package laser.propel.dnl;

import java.io.Serializable;

/**
 * <p>
 * A PhraseComponent is one of the elements that can be quantified to
 * form the Natural Language representations of properties.  
 * 
 * There are (generally speaking) four types of these: 
 * 		 Literal (uneditable text that just provides structure for the sentence), 
 * 		 Editable (text that appears as written)
 * 		 Placeholder (text that is a placeholder for a part of a property that the
 *       user must specify (e.g., a proposition or alphabet) for the property to be
 *       completely specified)
 * 		 and PropertyRepresentation (stringed-together collection of the above components that correspond
 *       to a property component, such as a property template, scope template, etc.)
 * All of these extend this interface.</p>
 * 
 * <p>
 * While the primary use of this interface is for NL elements of properties,
 * they are really any "physical" element in a property representation
 * that can be uniformly represented.
 * </p>
 * 
 */
public interface PhraseComponent
	extends Serializable
{
	/**
	 * @return String representation of this natural language unit
	 */
	public String getText();
}
