package laser.propel.gui;

import java.util.Arrays;
import java.util.Collection;

import laser.propel.property.PropertyCharacteristic;
import laser.propel.property.PropertyCharacteristicValue;
import laser.propel.property.PropertyTemplate;

/**
 * Characteristic named "Behavior" whose values are the PropertyTemplate.Behavior constants.
 */
class BehaviorCharacteristic implements PropertyCharacteristic {

    /** Make a new one.
     */
    public BehaviorCharacteristic () {
    }

    /** Display name is the name of the characteristic for the user.
     * @return The display name
     */
    @Override
    public String getDisplayName () {
        return "Behavior";
    }

    /** Display the characteristic values.
     * @return The display values.
     */
    @Override
    public Collection<? extends PropertyCharacteristicValue> getValueDisplayNames () {
        // A new fixed-size list each call, in the enum's declaration order.
        return Arrays.asList(PropertyTemplate.Behavior.values());
    }

}
