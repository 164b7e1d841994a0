package laser.propel.gui;

import java.util.EventObject;

import javax.swing.JDialog;

/**
 * An EventObject that encapsulates a PermanentlyDismissibleDialog and the means
 * of interpreting which user response was selected upon dismissal of the dialog
 *
 */
public class PermanentlyDismissibleDialogEvent extends EventObject {
    /**
     * the user action that took place--a wrapper for the enum of actions that
     * can take place on dismissal of the dialog the dismissal
     */
    private PermanentlyDismissibleDialog.UserResponse value;

    /**
     * Constructor that accepts a GUI of type PermanentlyDismissibleDialog and a
     * <code>
     * PermanentlyDismissibleDialog.UserResponse</code> and sets the source and
     * the value to these values
     * @param dialog the dialog to be encapsulated
     * @param state the value to be encapsulated in this object
     */
    public PermanentlyDismissibleDialogEvent(JDialog dialog, PermanentlyDismissibleDialog.UserResponse state) {
        // EventObject throws IllegalArgumentException for a null source.
        super(dialog);
        value = state;
    }

    /**
     * Determines whether the user clicked the affirmative choice (i.e.
     * continue/yes) in the dialog.
     * @return
     * <code>true</code> if
     * <code>PermanentlyDismissibleDialog.UserResponse</code> is
     * <code>PermanentlyDismissibleDialog.UserResponse.OK_NOT_AGAIN</code> or
     * <code>
     * PermanentlyDismissibleDialog.UserResponse.OK_SHOW_AGAIN</code>;
     * <code>false</code> otherwise.
     */
    public boolean clickedOK() {
        // True for either OK response, whatever the checkbox said; a null value gives false.
        if (value == PermanentlyDismissibleDialog.UserResponse.OK_NOT_AGAIN
                || value == PermanentlyDismissibleDialog.UserResponse.OK_SHOW_AGAIN) {
            return true;
        }

        return false;
    }

    /**
     * Determines whether the user asked that the dialog not be shown again
     * @return
     * <code>true</code> if
     * <code>PermanentlyDismissibleDialog.UserResponse</code> is
     * <code>PermanentlyDismissibleDialog.UserResponse.OK_NOT_AGAIN</code> or
     * <code>
     * PermanentlyDismissibleDialog.UserResponse.CANCEL_NOT_AGAIN</code>;
     * <code>false</code> otherwise.
     */
    public boolean dismissForever() {
        // Independent of clickedOK: true for either NOT_AGAIN response, whichever button was
        // pressed.
        if (value == PermanentlyDismissibleDialog.UserResponse.OK_NOT_AGAIN
                || value == PermanentlyDismissibleDialog.UserResponse.CANCEL_NOT_AGAIN) {
            return true;
        }

        return false;
    }
}
