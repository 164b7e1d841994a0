package laser.propel.gui;

import java.util.EventListener;

/**
 * Interface that all classes that want to respond to the user action of whether
 * or not to continue with an action must implement. Implementing these classes
 * must register itself with a PermanentlyDismissibleDialog.
 *
 */
public interface PermanentlyDismissibleDialogListener extends EventListener {
    /**
     * The method that responds to the event of the dialog being dismissed
     * @param event the object containing the dialog and response
     */
    public void dialogDismissed(PermanentlyDismissibleDialogEvent event);
}
