package laser.propel.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import laser.propel.MenuManager;
import laser.propel.RootFrame;
import laser.propel.environment.Constants;
import laser.propel.project.Project;
import laser.propel.project.view.ProjectNode;
import laser.propel.project.view.ProjectTreeView;

/**
 * Frame showing a project's tree; closing it asks whether to close the project or only hide the
 * window.
 */
public class ProjectTreeViewWindow extends PropelFrame {

    /** A Swing <code>ProjectTreeView</code> within this Swing component. */
    private ProjectTreeView myTreeView;


    /**
     * Constructor to instantiate the <code>ProjectTreeViewWindow</code> for
     * the new project.
     * @param newProject The new project being viewed by this ProjectTreeViewWindow.
     */
    public ProjectTreeViewWindow (Project newProject) {
        super("Project Tree View");

        myTreeView = new ProjectTreeView(newProject);

        this.setContentPane(new JScrollPane(myTreeView));
        this.setSize (400, 600);

        // The window listener decides what closing means; any other setting would act before the
        // question is asked.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // The hide branch below makes the same call with false as the second argument.
        MenuManager.setProjectTreeView(true,true);

        this.addWindowListener (new WindowAdapter () {
            public void windowClosing (WindowEvent event) {
            	// display a confirm dialog box
            	int result = 0;
            	String text = "Do you want to close the project or do you " + Constants.newline +
            				" just want to hide the Project Tree View window?";
            	Object[] options = { "Close Project", "Hide Window", "Cancel" };
            	// The result is the option index: 0 "Close Project" (YES_OPTION), 1 "Hide Window"
            	// (NO_OPTION), 2 "Cancel"; -1 if closed.
            	result = JOptionPane.showOptionDialog(null, text, "Close Project or Just Hide Window?", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);
            	switch(result) {
				case JOptionPane.YES_OPTION:
					// yes -> close the project as well as the window
					RootFrame.rootFrame.close();
					
					break;
				case JOptionPane.NO_OPTION:
					// no -> hide the window
					setVisible(false);
					MenuManager.setProjectTreeView(true,false);
					
					break;
				case JOptionPane.CANCEL_OPTION:
				// Closing the question dialog is treated the same as Cancel and leaves the window
				// open.
				case JOptionPane.CLOSED_OPTION:
					// cancel -> do nothing
					break;
				// Any other result is only logged to standard output.
				default:
					System.out.println("unknown operation in ProjectTreeViewWindow.windowClosing()");
					break;
            	}
            }
        });
    }
    
    /** Adds a new alphabet with a new property to the root of the project tree. */
    public void initialize () {
        ((ProjectNode) myTreeView.getModel().getRoot()).addNewAlphabet().addNewProperty ();
    }
}
