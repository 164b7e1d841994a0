/*
 * Joins the formal parameter, option and short-name-use change listener interfaces into one type
 * and declares nothing of its own.
 */
package laser.propel.environment;

import laser.propel.property.ShortNameUseChangeListener;
import laser.propel.property.alphabet.FormalParameterChangeListener;
import laser.propel.property.option.OptionChangeListener;

public interface PropertyRepresentation extends FormalParameterChangeListener, OptionChangeListener, ShortNameUseChangeListener
{

}
