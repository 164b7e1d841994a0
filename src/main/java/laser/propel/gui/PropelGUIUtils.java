package laser.propel.gui;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import laser.alphabetinterface.AlphabetInterfaceException;
import laser.fsainterface.FSAInterfaceException;
import laser.propel.environment.PropelException;
import laser.propel.environment.io.LabelConversionException;
import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.regularexpression.REException;
import laser.util.PersistentException;

/** A collection of little utility methods for use in the graphical front-end. */
public class PropelGUIUtils {

    /**
     * Displays an informative dialog with <code> message </code> and the
     * title <code> title</code>
     * @param message the text explaining the dialog
     * @param title the text to place as the header to the dialog
     */
    public static void displayInfoDialog(Object message, String title) {
        // A null parent centres the dialog on the screen.
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Displays a binary question dialog that allows the user to answer with a
     * 'Yes' or 'No' answer
     * @param message the text explaining the dialog
     * @param title the text to place as the header to the dialog
     * @param buttonLabels a list of objects or Strings that represent the
     * corresponding Yes/No options
     * @return <code>true</code> if <code>buttonLables[0]</code> was selected,
     * <code>false</code> otherwise
     */
    public static boolean displayBinaryQuestionDialog(Object message, String title, Object[] buttonLabels) {
        // Returns the index of the chosen label, or -1 when the dialog is closed.
        int result = JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, buttonLabels, null);
        // Only the first label counts as yes; the second label and closing the dialog both give
        // false.
        if (result == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Displays an input dialog that allows the user to enter a String of text
     * @param message a message to display telling the user what to provide
     * @param title the header of the dialog
     * @return the user input
     */
    public static String displayInputDialog(Object message, String title) {
        // Null when the user cancels or closes the dialog.
        return JOptionPane.showInputDialog(null, message, title, JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Allows the user to specify a file to open upload
     * @param o Objects that implement <code>FileChooserUser</code> let the
     * <code>
     * PropelGUIUtils</code> method called set them up for intended use with
     * the user's file by calling
     * <code>usesFileChooser()</code>
     * @return an integer indication whether the user selected a file
     * (<code>JFileChooser.APPROVE_OPTION</code>) or canceled or an error
     * occurred (<code>JFileChooser.CANCEL_OPTION</code>
     * @throws java.lang.Exception
     * @throws java.io.IOException
     */
    public static int useFileChooser(FileChooserUser o) throws Exception, IOException {
        JFileChooser fc = new JFileChooser();
        int returnVal = fc.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The callback runs only for a non-null file, but APPROVE_OPTION is returned either
            // way.
            if (fc.getSelectedFile() != null) {
                o.usesFileChooser(fc.getSelectedFile());
            }
            return JFileChooser.APPROVE_OPTION;
        }
        // Also returned when the chooser reports ERROR_OPTION, so callers cannot tell cancel from
        // error.
        return JFileChooser.CANCEL_OPTION;
    }

    /**
     * Allows the user to specify a file to upload/save to with more control over
     * exactly what can be selected and different input names
     * @param o Objects that implement <code>FileChooserUser</code> let the
     * <code>
     * PropelGUIUtils</code> method called set them up for intended use with
     * the user's file by calling
     * <code>usesFileChooser()</code>
     * @param fileChooserTitle the title to put on the window that is a prompt
     * to the user for how to use it
     * @param fileChooserMode an option from
     * <code>JFileChooser.FILES_ONLY</code>,
     * <code>JFileChooser.DIRECTORIES_ONLY</code>,
     * <code>JFileChooser.FILES_AND_DIRECTORIES</code>
     * @param customAction the name to put on the button that represents the
     * dialog being accepted (e.g. 'save' will make the dialog say 'Save' on the
     * button)
     * @return an integer indication whether the user selected a file
     * (<code>JFileChooser.APPROVE_OPTION</code>) or canceled or an error
     * occurred (<code>JFileChooser.CANCEL_OPTION</code>
     * @throws java.lang.Exception
     * @throws java.io.IOException
     */
    public static int useFileChooser(FileChooserUser o, String fileChooserTitle, int fileChooserMode, String customAction) throws Exception, IOException {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(fileChooserTitle);
        // Passed straight through; JFileChooser throws IllegalArgumentException for a mode outside
        // its three constants.
        fc.setFileSelectionMode(fileChooserMode);
        // The custom text labels the approve button and the dialog is neither an open nor a save
        // type.
        int returnVal = fc.showDialog(null, customAction);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                o.usesFileChooser(fc.getSelectedFile());
            }
            return JFileChooser.APPROVE_OPTION;
        }
        return JFileChooser.CANCEL_OPTION;
    }

    /**
     * Allows the user to specify a file to save to
     * @param o Objects that implement <code>FileChooserUser</code> let the
     * <code>
     * PropelGUIUtils</code> method called set them up for intended use with
     * the user's file by calling
     * <code>usesFileChooser()</code>
     * @param currentDirectory the initial location and directory for the file
     * chooser dialog
     * @param fileName the initial file selected in the file chooser dialog
     * @return an integer indication whether the user selected a file
     * (<code>JFileChooser.APPROVE_OPTION</code>) or canceled or an error
     * occurred (<code>JFileChooser.CANCEL_OPTION</code>
     * @throws java.lang.Exception
     * @throws java.io.IOException
     */
    public static int useFileChooser(FileChooserUser o, File currentDirectory, File fileName) throws Exception, IOException {
        JFileChooser fc = new JFileChooser();
        // With a null directory the chooser keeps its default start location.
        if (currentDirectory != null) {
            fc.setCurrentDirectory(currentDirectory);
        }
        fc.setSelectedFile(fileName);

        int returnVal = fc.showSaveDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                o.usesFileChooser(fc.getSelectedFile());
            }
            return JFileChooser.APPROVE_OPTION;
        }
        return JFileChooser.CANCEL_OPTION;
    }

    /**
     * This displays error dialogs based on the type of exception or error that
     * occurred that interrupted some operation in propel
     * @param exception the exception that represents the error
     */
    public static void displayErrorDialog(Exception exception) {
        // persistence or I/O problems when writing out to file
        if (exception instanceof PersistentException || exception instanceof IOException) {
            // The first matching type wins, so this chain's order decides which message an
            // exception gets.
            JOptionPane.showMessageDialog(null, "This property cannot be exported because there was an error when \n" +
                    "writing the property out to the specified location:\n " + exception.getMessage(),
                    "Exporting Error", JOptionPane.ERROR_MESSAGE);
            return;
        } // FSA interface problems
        else if (exception instanceof FSAInterfaceException) {
            JOptionPane.showMessageDialog(null, "The property cannot be exported because there was a problem with the FSA interface:\n" +
                    exception.getMessage(),
                    "FSA Interface Problem", JOptionPane.ERROR_MESSAGE);
            return;
        } // regular expression problems
        else if (exception instanceof REException) {
            JOptionPane.showMessageDialog(null, "The property cannot be exported because there was a problem with the regular expression:\n" +
                    exception.getMessage(),
                    "Regular Expression Problem", JOptionPane.ERROR_MESSAGE);
            return;
        } // alphabet interface problems
        else if (exception instanceof AlphabetInterfaceException) {
            JOptionPane.showMessageDialog(null, "The property cannot be exported because there was a problem with the alphabet interface:\n" +
                    exception.getMessage(),
                    "Alphabet Interface Problem", JOptionPane.ERROR_MESSAGE);
            return;
        } // trying to export property that is not fully resolved
        else if (exception instanceof NotFullyResolvedException) {
            // Each known type is appended at most once, in this fixed order, whatever order or
            // duplicates the collection holds.
            Collection<NotFullyResolvedException.ErrorType> errors =
                    ((NotFullyResolvedException) exception).getErrorTypes();
            StringBuilder errorMsg = new StringBuilder();

            errorMsg.append("The property cannot be exported because it has:\n");
            if (errors.contains(NotFullyResolvedException.ErrorType.BEHAVIOR_OPTION_UNANSWERED)) {
                // Shows the constant's toString, which is its name unless the enum overrides it.
                errorMsg.append("\t - " + NotFullyResolvedException.ErrorType.BEHAVIOR_OPTION_UNANSWERED + "\n\n");
            }
            if (errors.contains(NotFullyResolvedException.ErrorType.BEHAVIOR_PARAMETER_NOT_ASSOCIATED)) {
                errorMsg.append("\t - " + NotFullyResolvedException.ErrorType.BEHAVIOR_PARAMETER_NOT_ASSOCIATED + "\n\n");
            }
            if (errors.contains(NotFullyResolvedException.ErrorType.SCOPE_OPTION_UNANSWERED)) {
                errorMsg.append("\t - " + NotFullyResolvedException.ErrorType.SCOPE_OPTION_UNANSWERED + "\n\n");
            }
            if (errors.contains(NotFullyResolvedException.ErrorType.SCOPE_PARAMETER_NOT_ASSOCIATED)) {
                // The last entry ends with one newline instead of two, so no blank line trails the
                // list.
                errorMsg.append("\t - " + NotFullyResolvedException.ErrorType.SCOPE_PARAMETER_NOT_ASSOCIATED + "\n");
            }

            // A StringBuilder is passed as the message, and the dialog shows its toString.
            JOptionPane.showMessageDialog(null, errorMsg, "Property Not Fully Resolved", JOptionPane.ERROR_MESSAGE);
            return;
        } // automatic label conversion problems
        else if (exception instanceof LabelConversionException) {
            JOptionPane.showMessageDialog(null, "The property cannot be exported because there was a problem with the alphabet interface:\n" +
                    exception.getMessage(),
                    "Automatic Label Conversion Problem", JOptionPane.ERROR_MESSAGE);
            return;
        } // generic exception from propel, with or without a custom message
        else if (exception instanceof PropelException) {
            // A null or empty message falls through to the generic text below.
            if (exception.getMessage() != null && !exception.getMessage().equals("")) {
                JOptionPane.showMessageDialog(null, "This action cannot be completed because of the following error: \n\n" +
                        exception.getMessage(),
                        "Internal Propel Error", JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, "This action cannot be completed because of an internal Propel error. \n\n" +
                        "It would be great if you could go email the creators of this software \n" +
                        "and chew them out about this useless error message. Please also give them \n" +
                        "information about what actions you were trying to take when this appeared.",
                        "Vague Internal Propel Error", JOptionPane.ERROR_MESSAGE);
            }
            return;
        } // other exceptions: only print the stack trace
        else {
            // Other exceptions show no dialog; only the stack trace goes to standard error.
            exception.printStackTrace();
            return;
        }
    }
}
