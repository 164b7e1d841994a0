package laser.propel.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * This class is used to make a dialog that warns the user that some action is
 * about to occur and prompts the user to continue or abort that action. In
 * addition, it provides the option for the user to turn off the warning from
 * then on. It accepts user input and responds to it by notifying any
 * <code>DismissibleDialogListener</code> objects registered with instances of
 * this class.
 *
 */
public class PermanentlyDismissibleDialog extends JDialog {
    /**
     * Instances of this enum represent the possible values that the user could
     * have marked on dismissal of a PermanentlyDismissibleDialog.
     * <ul>
     * <li><code>UserResponse.CANCEL_NOT_AGAIN</code></li>
     * <li><code>UserResponse.OK_SHOW_AGAIN</code></li>
     * <li><code>UserResponse.CANCEL_SHOW_AGAIN</code></li>
     * <li><code>UserResponse.OK_NOT_AGAIN</code></li>
     * </ul>
     *
     */
    public enum UserResponse {
        /**
         * Each value pairs the button pressed with the checkbox state at that moment, giving four
         * combinations.
         */
        CANCEL_NOT_AGAIN, CANCEL_SHOW_AGAIN, OK_NOT_AGAIN, OK_SHOW_AGAIN
    };
    /**
     * The GUI checkbox with the warn again check works on
     */
    private JCheckBox checkBox;
    /**
     * A collection of all the PermanentlyDismissibleDialogListener objects
     * registered with this instance
     */
    private Collection<PermanentlyDismissibleDialogListener> listeners;

    /**
     * A constructor that takes a Frame to attach to, a <code>String</code>
     * message, and a <code>String</code> buttonMessage
     * @param frame the frame to attach the dialog to
     * @param title a <code>String</code> to be displayed as the title on the
     * dialog for identification purposes
     * @param message the message to display to the user
     * @param buttonMessage the prompt on the button to be clicked to continue
     * with the action
     */
    public PermanentlyDismissibleDialog(Frame frame, String title, String message, String buttonMessage) {
        // The cancel label is derived from the OK label, e.g. "Save" gives "Don't Save".
        this(frame, title, message, buttonMessage, new String("Don't " + buttonMessage), null);
    }

    /**
     * A constructor that takes a Frame to attach to, a <code>String</code>
     * message, and a <code>String</code> buttonMessage
     * @param frame the frame to attach the dialog to
     * @param title a <code>String</code> to be displayed as the title on the
     * dialog for identification purposes
     * @param message the message to display to the user
     * @param buttonMessageOK the prompt on the button to be clicked to
     * continue with the action
     * @param buttonMessageCancel the prompt on the button to be clicked to
     * cancel the action
     */
    public PermanentlyDismissibleDialog(Frame frame, String title, String message, String buttonMessageOK, String buttonMessageCancel) {
        this(frame, title, message, buttonMessageOK, buttonMessageCancel, null);
    }

    /**
     * A constructor that takes a Frame to attach to, a <code>String</code>
     * message, and a <code>String</code> buttonMessage, and an image
     * @param frame the frame to attach the dialog to
     * @param title a <code>String</code> to be displayed as the title on the
     * dialog for identification purposes
     * @param message the message to display to the user
     * @param buttonMessage the prompt on the button to be clicked to continue
     * with the action
     * @param icon an icon to display with the message
     */
    public PermanentlyDismissibleDialog(Frame frame, String title, String message, String buttonMessage, Icon icon) {
        this(frame, title, message, buttonMessage, new String("Don't " + buttonMessage), icon);
    }

    /**
     * A constructor that takes a Frame to attach to, title, a
     * <code>String</code>message, and an image
     * @param frame the frame to attach the dialog to
     * @param title a <code>String</code> to be displayed as the title on the
     * dialog for identification purposes
     * @param message the message to display to the user
     * @param buttonMessageOK the prompt on the button to be clicked to
     * continue with the action
     * @param buttonMessageCancel the prompt on the button to be clicked to
     * cancel the action
     * @param icon an icon to display with the message
     */
    public PermanentlyDismissibleDialog(Frame frame, String title, String message, String buttonMessageOK, String buttonMessageCancel, Icon icon) {
        // Modal, so the setVisible call in acceptUserInput blocks until a button disposes the
        // dialog.
        super(frame, title, true);
        listeners = new ArrayList<PermanentlyDismissibleDialogListener>();
        // Must exist before buildDialog runs, which adds it to a panel and reads it in the button
        // handlers.
        this.checkBox = new JCheckBox("Don't show this message again.");

        // Closing through the title bar only disposes; no event is fired, so listeners hear
        // nothing in that case.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        buildDialog(message, buttonMessageOK, buttonMessageCancel, icon);
    }

    /**
     * Builds the components of the dialog.
     * @param message the message to put int he dialog
     * @param buttonMessageOK the message to place further prompt util user
     * clicks button
     * @param icon an icon to display with the message
     */
    private void buildDialog(String message, String buttonMessageOK, String buttonMessageCancel, Icon icon) {
        // make the panel that stores the message text
        JLabel messageLabel;
        messageLabel = new JLabel(message);
        if (icon != null) {
            messageLabel.setIcon(icon);
            // Ten pixels of space between the icon and the message text.
            messageLabel.setIconTextGap(10);
        }
        JPanel messagePanel = new JPanel();
        messagePanel.add(messageLabel);
        messagePanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));
        // The content pane uses BorderLayout, so the string is the region constraint.
        getContentPane().add("North", messagePanel);

        // make the panel that stores the show again checkbox option
        JPanel doAgainPanel = new JPanel(new BorderLayout());
        doAgainPanel.add(checkBox);
        doAgainPanel.setBorder(BorderFactory.createEmptyBorder(0, 37, 0, 20));
        getContentPane().add("Center", doAgainPanel);

        // make the buttons for the user to accept (with the second message)
        final JButton OKButton = new JButton(buttonMessageOK);
        // Pressing Enter activates the OK button.
        getRootPane().setDefaultButton(OKButton);
        final JButton CancelButton = new JButton(buttonMessageCancel);

        // combine the buttons into a panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(OKButton);
        buttonPanel.add(CancelButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(20, 30, 15, 25));
        getContentPane().add("South", buttonPanel);

        // create the listeners for the buttons
        OKButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // The checkbox is read at click time, choosing between the NOT_AGAIN and
                // SHOW_AGAIN responses.
                if (checkBox.isSelected()) {
                    fireDismissibleDialogEvent(UserResponse.OK_NOT_AGAIN);
                } else {
                    fireDismissibleDialogEvent(UserResponse.OK_SHOW_AGAIN);
                }
                // Listeners run before disposal, while the dialog is still showing;
                // acceptUserInput returns only after this.
                dispose();
            }
        });

        CancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Same checkbox rule as the OK handler, with the CANCEL responses.
                if (checkBox.isSelected()) {
                    fireDismissibleDialogEvent(UserResponse.CANCEL_NOT_AGAIN);
                } else {
                    fireDismissibleDialogEvent(UserResponse.CANCEL_SHOW_AGAIN);
                }
                dispose();
            }
        });
    }

    /**
     * Does the work to give the user access to this dialog and notify listeners
     * of dialog dismissal
     */
    public void acceptUserInput() {
        // show the modal dialog; the button listeners notify the registered listeners
        this.pack();
        // A null argument centres the dialog on the screen rather than over the frame.
        this.setLocationRelativeTo(null);
        // Blocks until a button or the close box disposes the dialog.
        this.setVisible(true);
    }

    /**
     * Allows listeners to be removed from the dialog
     * @param listener
     * <code>PermanentlyDismissibleDialogListener</code> to remove
     */
    public void removeDismissibleDialogListener(PermanentlyDismissibleDialogListener listener) {
        // Removing a listener that was never added leaves the collection unchanged.
        listeners.remove(listener);
    }

    /**
     * Allows listeners to be registered with the dialog
     * @param newListener
     * <code>PermanentlyDismissibleDialogListener</code> to add
     */
    public void addDismissibleDialogListener(PermanentlyDismissibleDialogListener newListener) {
        // Duplicates are kept, so a listener added twice is notified twice per dismissal.
        listeners.add(newListener);
    }

    /**
     * Notifies all listeners about a <code>
     * PermanentlyDismissibleDialog</code> event.
     * <code>PermanentlyDismissibleDialogEvent</code> with a
     * <code>PermanentlyDismissibleDialog</code> as its source and a
     * <code>UserResponse</code> describing the user action
     * @param value the user action to describe
     */
    protected void fireDismissibleDialogEvent(PermanentlyDismissibleDialog.UserResponse value) {
        // A single event object is shared by every listener.
        PermanentlyDismissibleDialogEvent dde = new PermanentlyDismissibleDialogEvent(this, value);
        // create the event to pass on the information about the dialog to any
        // object

        for (PermanentlyDismissibleDialogListener ddl : listeners) {
            ddl.dialogDismissed(dde);
        }
    }
}
