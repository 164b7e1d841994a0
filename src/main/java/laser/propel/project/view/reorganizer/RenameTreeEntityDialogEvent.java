package laser.propel.project.view.reorganizer;

import java.util.EventObject;

import javax.swing.JDialog;

/**
	RenameTreeEntityDialogEvent.java
	
	This event denotes that the user has dismissed the RenameTreeEntityDialog either by pressing
	the OK button or the Cancel button.

*/

public class RenameTreeEntityDialogEvent extends EventObject
{
	/**
	 * Both fields are fixed at construction. The dialog shown here only fires with state true and
	 * a validated, preprocessed name.
	 */
	private boolean clickedOK;
	private String name;
	
	
	/**
		Constructor
		
		@param dialog The dialog that originated the event.
		@param state True if the user clicked OK, false if he or she canceled.
		@param newName The String containing the new name, if state is true.  Null otherwise.
	*/
	public RenameTreeEntityDialogEvent(JDialog dialog, boolean state, String newName)
	{
		super(dialog);
		clickedOK = state;
		name = newName;
	}
	
	
	
	/**
		Accessor for clickedOK.
		
		@return True if the user clicked OK, false if he or she canceled.
	*/
	public boolean clickedOK()
	{
		return clickedOK;
	}
	
	
	
	/**
		Accessor for the new name entered in the dialog.
		
		@return The String containing the new name, if clickedOK is true.  Null otherwise.
	*/
	public String getNewName()
	{
		return name;
	}
	
	
	
}	//End of RenameTreeEntityDialogEvent class.
