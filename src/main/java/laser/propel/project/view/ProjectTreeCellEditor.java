/*
 * Tree editor that pairs ProjectCellEditor with ProjectTreeCellRenderer. The row being edited
 * shows the node's rendered icon. Editing never starts from a click timer; it starts through
 * actionPerformed, which then selects the whole name and focuses it.
 */
package laser.propel.project.view;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;

public class ProjectTreeCellEditor extends DefaultTreeCellEditor
{
	public ProjectTreeCellEditor(JTree tree)
	{
		super(tree, new ProjectTreeCellRenderer(), new ProjectCellEditor(new JTextField(), tree));
	}
	
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row)
	{
		Component newComponent = super.getTreeCellEditorComponent(tree, value, sel, expanded, leaf, row);
		// Rendering with focus gives the same icon as the normal row; editingIcon is what the
		// editing container paints.
		Component iconComponent = renderer.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, true);
		editingIcon = ((JLabel)iconComponent).getIcon();
		return newComponent;
	}
	
    @Override
    protected boolean shouldStartEditingTimer(EventObject event)
    {
    	// Turns off click-pause-click editing, so a rename is started only by an action event.
    	return false;
    }

    @Override
    public void actionPerformed(ActionEvent startEditingEvent)
    {
		super.actionPerformed(startEditingEvent);
    	// It is null when editing did not start, so there is nothing to select.
    	if(editingComponent != null)
    	{
    		((JTextField)editingComponent).selectAll();
    		editingComponent.requestFocus();
    	}
    }
}
