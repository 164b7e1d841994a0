/*
 * Declares one method that returns a String for popup display.
 */
package laser.propel.dnl;

public interface DNLPopupItem {
	public String getPopupDisplay();

}
