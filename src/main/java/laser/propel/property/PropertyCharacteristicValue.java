/*
 * Marker type for values of a property characteristic; declares no members.
 */
package laser.propel.property;

public interface PropertyCharacteristicValue {
	
}
