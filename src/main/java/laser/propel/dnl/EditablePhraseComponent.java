package laser.propel.dnl;

/**
 * An EditablePhraseComponent represents one of the text elements in the
 * DNL descriptions of properties for which the user is allowed to 
 * select one of several synonyms to indicate how that concept should
 * appear in the property's representation.   
 * 
 */
public interface EditablePhraseComponent extends PhraseComponent  {

}
