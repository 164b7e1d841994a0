package laser.propel.dnl.view;

import javax.swing.JMenuItem;

import laser.propel.dnl.DNLPopupItem;

/**
 * A menu item shown in the popup menu. It holds the DNLPopupItem it displays.
 *
 */
public class EditablePhraseComponentMenuItem extends JMenuItem {

	private DNLPopupItem item;
	
	/**
	 * Constructor for a menu item. Takes a DNLPopupItem and uses its popup display as the label.
	 * @param newItem item this menu entry represents
	 */
	public EditablePhraseComponentMenuItem(DNLPopupItem newItem) {
		// The label is taken once, from the item's popup display at construction. The item itself
		// is kept so the menu's action can retrieve it.
		super(newItem.getPopupDisplay());
		item = newItem;
	}
	
	/**
	 * Returns the associated DNLPopupItem.
	 * @return the associated DNLPopupItem
	 */
	public DNLPopupItem getAssociatedItem() {
		return item;
	}
	
}
