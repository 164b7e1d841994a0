package laser.propel.project.view.reorganizer;

import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import laser.propel.project.Project;
import laser.propel.project.TreeEntity;
import laser.propel.property.alphabet.Alphabet;

/**
	ReorganizeProjectNode.java
	
	This class serves as the tree node for the ReorganizeProjectTreeView.  It contains a reference
	to the Project that it represents.

*/

public class ReorganizeProjectNode extends DefaultMutableTreeNode
{
	private Project project;
	private ReorganizeProjectTreeView myView;
	
	
	/**
		Constructor.
		
		@param newProject The Project that this node will represent.
		@param newView The ReorganizeProjectTreeView that this node will belong to.
	*/
	public ReorganizeProjectNode(Project newProject, ReorganizeProjectTreeView newView)
	{
		// The label is the project's text at construction; updateDisplayText refreshes it after a
		// rename.
		super(newProject.getText());
		myView = newView;
		project = newProject;
		// Each child node's constructor builds its own children, so the whole subproject tree is
		// built eagerly. Alphabets and other non-Project children get no node.
		createChildren();
	}	//End Constructor.
	
	
	
	/**
		Accessor for myView.
		
		@return The ReorganizeProjectTreeView that this node belongs to.
	*/
	public ReorganizeProjectTreeView getView()
	{
		return myView;
	}
	
	
	
	/**
		Accessor for project.
		
		@return The Project represented by this node.
	*/	
	public Project getProject()
	{
		return project;
	}
	
	
	
	/**
		For each subproject of the project represented by this node, make a new subnode.
		Recursively calls itself on its subnodes.
	*/
	public void createChildren()
	{
		for (TreeEntity thisChild: project.getChildren())
		{
			if (thisChild instanceof Project)
			{
				add(new ReorganizeProjectNode((Project)thisChild, getView()));
			}
		}
	}	//End createChildren().
	
	
	
	/**
		Recursively removes all subnodes.
	*/
	public void removeChildren()
	{
		// The count is read once. The loop removes nothing, so indices stay valid until
		// removeAllChildren clears this level.
		int numChildren = getChildCount();
		TreeNode child;
		for (int i = 0; i < numChildren; i++)
		{
			child = getChildAt(i);
			if (child instanceof ReorganizeProjectNode)
			{
				((ReorganizeProjectNode)child).removeChildren();
			}
		}
		
		removeAllChildren();
	}
	
	
	
	/**
		Checks whether the project already holds a sibling of the same kind and name.
		
		@param potentialChild The TreeEntity that might be added to the project.
		@return False if a subproject or alphabet with the same name exists; true otherwise.
	*/
	public boolean uniqueChildName(TreeEntity potentialChild)
	{
		// Only siblings of the same kind are compared, by exact text, so a subproject and an
		// alphabet may share a name. Any other type, or null, is always unique.
		if (potentialChild instanceof Project)
		{
			Iterator iterator = project.getSubprojects().iterator();
			while (iterator.hasNext())
			{
				Project thisSibling = (Project)iterator.next();
				if (thisSibling.getText().equals(potentialChild.getText()))
				{
					return false;
				}
			}
		}
		
		else if (potentialChild instanceof Alphabet)
		{
			Iterator iterator = project.getAlphabets().iterator();
			while (iterator.hasNext())
			{
				Alphabet thisSibling = (Alphabet)iterator.next();
				if (thisSibling.getText().equals(potentialChild.getText()))
				{
					return false;
				}
			}
		}
		
		return true;
	}	//End uniqueChildName().
	
	
	
	
	/**
	 * Changes only this node's label. The caller must notify the tree model so the change is
	 * repainted.
	 */
	public void updateDisplayText()
	{
		setUserObject(project.getText());
	}	//End updateDisplayText().
	
	
	
}	//End of ReorganizeProjectNode class.
