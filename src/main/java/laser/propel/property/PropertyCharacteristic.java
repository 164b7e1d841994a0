package laser.propel.property;

import java.util.Collection;

/**
 * An interface for property characteristics, giving a display name and the
 * possible values of the characteristic.
 *
 */
public interface PropertyCharacteristic {

	public String getDisplayName();

	/**
	 * Returns the possible values of this characteristic, not plain display strings.
	 */
	public Collection<? extends PropertyCharacteristicValue> getValueDisplayNames();
	
}
