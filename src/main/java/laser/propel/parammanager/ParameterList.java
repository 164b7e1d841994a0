package laser.propel.parammanager;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JToolTip;

import laser.propel.comments.view.CommentToolTip;
import laser.propel.property.alphabet.SpecifiedEvent;

@SuppressWarnings("unchecked")
public class ParameterList extends JList {
	//JList to manage parameters
	
	public ParameterList(Vector<SpecifiedEvent> newListData) {
		super(newListData);
		setToolTipText("");
	}

	/**
	 * Returns the text of the item's comment
	 */
	@Override
	public String getToolTipText(MouseEvent ev) {
		int thisIndex = locationToIndex(ev.getPoint());
		String comment = null;
		if (thisIndex > -1) {
			Object focusObject = getModel().getElementAt(thisIndex);
			if(focusObject instanceof SpecifiedEvent) {
				comment = ((SpecifiedEvent) focusObject).getComment();
			}
		}
		if (comment == null) {
			comment = "";
		}
		return comment;
	}

	@Override
	/**
	 * Displays the comment of the highlighted event as a tooltip
	 */
	public JToolTip createToolTip() {
		return new CommentToolTip();
	}
}
