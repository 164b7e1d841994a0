package laser.propel.project.view;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This is an abstract class that all classes to be displayed in the ProjectTreeView
 * will derive from.  It extends DefaultMutableTreeNode so this can be inserted
 * as nodes in the tree.
 */

public abstract class ProjectTreeNode extends DefaultMutableTreeNode
{
	private ProjectTreeView myView;
	
	/**
	 * The user object is the display text and is refreshed through updateDisplayText.
	 */
	public ProjectTreeNode(Object userObject, ProjectTreeView treeView)
	{
		super(userObject);
		myView = treeView;
	}
	
	/**
	 * Subclasses pass this view to the child nodes they create and register it as a comment change
	 * listener.
	 */
	public ProjectTreeView getView()
	{
		return myView;
	}
	
	/**
	 * When a rename is finalized, this method gets called.
	 * @return True if the rename is accepted, and false if the rename is rejected.
	 * @param newName The name the user is trying to rename this ProjectTreeNode to.
	 */
	public abstract boolean finalizeRename(String newName);
	
	/* This tests the new name to see if it is unique at its 
	 * level in the project tree.  This is used during a rename
	 * operation to determine if the rename is accepted or not.
	 * NOTE: This is NOT the method to call to find out if 
	 * a name is legal or not, since names which are considered unique 
	 * by this method may be considered illegal in other cases.
	 * Use "Project.isNameValid()" instead.
	 */
	
	public abstract boolean uniqueName(String newName);
	
	/** Removes this node and mirrors the removal within the 
	 * TreeEntity that represents the same information.
	 */
	public abstract void remove();
	
	/** Updates the display text of this node to reflect any
	 * change in the text of the TreeEntity that this node displays.
	 */
	public abstract void updateDisplayText();
}
