package laser.propel.project.view.reorganizer;

import java.util.EventListener;

/**
	RenameTreeEntityDialogListener.java
	
	This listener is notified of RenameTreeEntityDialog events, including what button was pressed
	by the user.

*/

public interface RenameTreeEntityDialogListener extends EventListener
{
	/**
	 * Called once for each OK that passes the dialog's checks. Cancel or closing the dialog sends
	 * nothing.
	 */
	public void renameDialogDismissed(RenameTreeEntityDialogEvent rtede);
}	//End of RenameTreeEntityDialogListener interface.
