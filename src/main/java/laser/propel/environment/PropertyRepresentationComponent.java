/*
 * Declares a single callback, fireModelChange, which receives a collection of OptionSettings.
 */
package laser.propel.environment;

import java.util.Collection;

import laser.propel.property.option.OptionSetting;

public interface PropertyRepresentationComponent
{
    public void fireModelChange(Collection<OptionSetting> oSettings);
}
