package laser.propel.gui;

import java.util.Arrays;
import java.util.Collection;

import laser.propel.property.PropertyCharacteristic;
import laser.propel.property.PropertyCharacteristicValue;
import laser.propel.property.PropertyTemplate;

/**
 * Characteristic named "Scope" whose values are the PropertyTemplate.Scope constants.
 */
class ScopeCharacteristic implements PropertyCharacteristic {

    /** Make a new one.
     */
    public ScopeCharacteristic () {
    }

    /** Display name is the name of the characteristic for the user.
     * @return The display name
     */
    @Override
    public String getDisplayName () {
        return "Scope";
    }

    /** Display the characteristic values.
     * @return The display values.
     */
    @Override
    public Collection<? extends PropertyCharacteristicValue> getValueDisplayNames () {
        // A new fixed-size list each call, in the enum's declaration order.
        return Arrays.asList(PropertyTemplate.Scope.values());
    }

}
