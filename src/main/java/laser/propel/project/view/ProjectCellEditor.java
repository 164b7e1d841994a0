/*
 * Text-field editor for names in the project tree. Committing an edit first checks that the name
 * is valid, then asks the view's finalizeRename whether it is unique. Cancelling runs the same
 * checks, so a bad name keeps the editor open until it is corrected.
 */
package laser.propel.project.view;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import laser.propel.project.Project;

public class ProjectCellEditor extends DefaultCellEditor
{
	private ProjectTreeView myView;
	
	public ProjectCellEditor(JTextField newTextField, JTree newTree)
	{
		super(newTextField);
		// The tree must be a ProjectTreeView, or this cast throws.
		myView = (ProjectTreeView) newTree;
	}
	
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row)
	{
		Component returnValue = super.getTreeCellEditorComponent(tree, value, sel, expanded, leaf, row);
		// The component is the text field given to the constructor.
		JTextComponent returnComponent = (JTextComponent)returnValue;
		return returnComponent;
	}

    @Override
    public void cancelCellEditing()
    {
    	// Cancelling commits instead, so an invalid or taken name cannot simply be dropped.
    	stopCellEditing();
    }

	@Override
	public boolean stopCellEditing()
	{
		// Handle invalid project or alphabet names.
		if(Project.isNameValid(getCellEditorValue().toString()) == false)
		{
			JOptionPane.showMessageDialog(null, "The name you entered is invalid.  Please enter a valid name.",
					"Invalid Name", JOptionPane.ERROR_MESSAGE);
			// Returning false without calling super keeps the editor open.
			return false;
		}
		if(myView.finalizeRename(getCellEditorValue().toString()) == false)
		{
			JOptionPane.showMessageDialog(null, "The name you entered is already taken.  Please enter a unique name.",
					"Name Conflict", JOptionPane.ERROR_MESSAGE);
			return false;
		}		
		return super.stopCellEditing();  // Acceptable project and/or alphabet name entered.
	}
}
