package laser.propel.project.view.reorganizer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import laser.propel.RootFrame;
import laser.propel.comments.view.CommentToolTip;
import laser.propel.project.Project;
import laser.propel.project.ProjectChangeEvent;
import laser.propel.project.ProjectChangeListener;
import laser.propel.project.TreeEntity;
import laser.propel.project.view.AlphabetNode;
import laser.propel.project.view.ProjectNode;
import laser.propel.project.view.ProjectTreeCellRenderer;
import laser.propel.project.view.ProjectTreeNode;
import laser.propel.project.view.PropertyNode;
import laser.propel.property.alphabet.Alphabet;

/**
	ReorganizeProjectTreeView.java
	
	This tree represents a visual interface of the directory structure of the PROPEL project.  It
	allows the user to reorganize his or her projects by choosing a new location for them.
	

*/

public class ReorganizeProjectTreeView extends JTree implements ProjectChangeListener, RenameTreeEntityDialogListener
{
	private RootFrame frame;
	private Project project;
	private TreeEntity entityToMove;
	private ReorganizeProjectNode moveToHere;
	
	private ReorganizeProjectWindow myWindow;
	
	
	/**
		Constructor.
		
		@param newEntityToMove The TreeEntity to be moved within this tree to a different location.
		@param newProject The Project for which the ReorganizeProjectTreeView is being created.
		@param newWindow The ReorganizeProjectWindow that contains this tree.
	*/
	public ReorganizeProjectTreeView(TreeEntity newEntityToMove, Project newProject,
		ReorganizeProjectWindow newWindow, RootFrame newFrame)
	{
		project = newProject;
		myWindow = newWindow;
		entityToMove = newEntityToMove;
		frame = newFrame;
		
		initializeTree();
		putClientProperty("JTree.lineStyle", "Angled"); // sets interior lines between nodes to be
                                                    	// either on or off,(with "Horizontal" being
                                                    	// off) Values are "Angled" (default),
                                                    	// "Horizontal", and "None".
		setEditable(false);
		setCellRenderer(new ProjectTreeCellRenderer());
		
		// enable tooltips for this mouse location on the tree
		ToolTipManager.sharedInstance().registerComponent(this);        
        
        //If the user clicks on a ProjectNode, stores the Project that it contains.
		
		
			
			final ReorganizeProjectTreeView thisTree = this;
			
			// A single click on a row records it as the target. A double click also tries the
			// move, as the window's Move button does.
			addMouseListener(new MouseAdapter()
					{
						@Override
						public void mouseClicked(MouseEvent e)
						{
							TreePath pathToNode = thisTree.getPathForLocation(e.getX(),e.getY());
							// Clicks outside any row keep the previous target.
							if (pathToNode == null)
							{
								return;
							}
							
							// Every node in this model is a ReorganizeProjectNode, because the
							// root and createChildren create only that type.
							moveToHere = (ReorganizeProjectNode)(pathToNode.getLastPathComponent());
							
							if (e.getClickCount() > 1)
							{
								// Shows its own error message when the move is refused.
								if (reorganizeIsLegal())
								{
									if (!moveToHere.uniqueChildName(entityToMove))
									{
										// Blocks until the modal dialog closes. Any move and
										// rename is done through renameDialogDismissed, not here.
										RenameTreeEntityDialog renameDialog = new RenameTreeEntityDialog(entityToMove, thisTree, moveToHere);
									}
									
									
									
									else
									{
										reorganize();
									}
								}
							}
						}
					});
		
		
        // Runs after the model is set so every subproject level is visible.
        expandAll();
		
	}	//End Constructor.
	
	
	
	/**
		Accessor for the RootFrame object.
		
		@return The RootFrame object that contains this tree.
	*/
	public RootFrame getRootFrame()
	{
		return frame;
	}
	
	
	
	/**
		Accessor for myWindow.
		
		@return myWindow.
	*/
	ReorganizeProjectWindow getWindow()
	{
		return myWindow;
	}
	
	
	
	/**
		Accessor for moveToHere.
		
		@return moveToHere.
	*/
	public ReorganizeProjectNode getTargetLocation()
	{
		return moveToHere;
	}
	
	
	
	/**
		Accessor for entityToMove.
		
		@return entityToMove.
	*/
	public TreeEntity getEntityToMove()
	{
		return entityToMove;
	}
	
	
	
    /**
		When the mouse hovers over a tree node, returns the default tool tip text for the
		location under the cursor, to be displayed by createToolTip().
		
		@param The MouseEvent that triggered the display of the tool tip.
		@return The tool tip text, if present.  An empty String otherwise.
	*/
    @Override
    public String getToolTipText(MouseEvent ev)
    {
        // A null tooltip is replaced by an empty string before CommentToolTip displays it.
        String defaultText = super.getToolTipText(ev);
        if(defaultText == null)
        {
            return "";
        }
        else
        {
            return defaultText;
        }
    }	//End getToolTipText();
	
    
	
	/**
		Creates the tree and its nodes, then adds a listener to it.
	*/
	private void initializeTree()
	{
		// The root node's constructor builds the full node tree from the project.
		setModel(new DefaultTreeModel(new ReorganizeProjectNode(project, this)));
		getModel().addTreeModelListener(new TreeModelListener()
		        {
		            public void treeNodesChanged(TreeModelEvent tme)
		            {
		                ProjectTreeNode node =
		                        (ProjectTreeNode)tme.getTreePath().getLastPathComponent();

		                /*
		                 * If the event lists children, then the changed
		                 * node is the child of the node we've already
		                 * gotten.  Otherwise, the changed node and the
		                 * specified node are the same.
		                 */
		                try
		                {
		                    // getChildIndices() is null when the change is to the root itself. The
		                    // resulting NullPointerException is caught, so node stays the last
		                    // path component.
		                    int index = tme.getChildIndices()[0];
		                    node = (ProjectTreeNode)(node.getChildAt(index));
		                }
		                catch (NullPointerException e)
		                {
		                }
		                if(node instanceof ProjectNode)
                        {
		                    if(node.getParent() == null)
                            {
		                        //if this project is the root project
                                ((ProjectNode)node).getProject().setName(
                                    node.getUserObject().toString());
                                ((ProjectNode)node).getProject().fireProjectRenamed();
                            }
		                    else
                            {
                			((ProjectNode)node).getProject().getParent().
                				childNameChange(((ProjectNode)node).getProject(),
                				                    node.getUserObject().toString());
                            }
                            
                        }
                        else if(node instanceof AlphabetNode)
                        {
                           //invokes alphabet rename for change of name
                           ((AlphabetNode) node).getAlphabet().getProject().
                               childNameChange(((AlphabetNode) node).getAlphabet(),
                			                        node.getUserObject().toString());

                        } else if(node instanceof PropertyNode)
                        {
                    		//invokes property rename for change of name
                    		((PropertyNode) node).getProperty().getAlphabet().
                    			childNameChange(((PropertyNode) node).getProperty(),
                    			                node.getUserObject().toString());
                    	}
                        
		            }

		            public void treeNodesInserted(TreeModelEvent tme) {}

		            public void treeNodesRemoved(TreeModelEvent tme) {}

		            public void treeStructureChanged(TreeModelEvent tme) {}
		        });
		
	}	//End initializeTree().
	
	
	
	/**
		Expands all levels of the tree.
	*/
	private void expandAll()
	{
		
		// getRowCount is read on every pass. Expanding a row adds rows below it, so one pass opens
		// all levels.
		for (int row = 0; row < getRowCount(); row++)
		{
			expandRow(row);
		}
		
	}	//End expandAll().
	

	
	/**
		Depending on the type of AppNode selected (Project, Alphabet, or Property), the method calls
		that particular nodes finalizeRename method.  Returns TRUE upon no open path, return false otherwise.
		
	*/
	
	public boolean finalizeRename(String newName)
	{
		TreePath editingPath = getEditingPath();
		// With no node being edited there is nothing to finalize, so the rename counts as done.
		if(editingPath == null)
		{
			return true;
		}
		DefaultMutableTreeNode editingNode =
			(DefaultMutableTreeNode)editingPath.getLastPathComponent();
			
		if(editingNode instanceof ProjectNode)
		{
			return ((ProjectNode)editingNode).finalizeRename(newName);
		}
		else if(editingNode instanceof AlphabetNode)
		{
			return ((AlphabetNode)editingNode).finalizeRename(newName);
		}
		else if(editingNode instanceof PropertyNode)
		{
			return ((PropertyNode)editingNode).finalizeRename(newName);
		}		
		
		// A node of any other type is reported as not finalized.
		return false;
		
	}	//End finalizeRename().
	
	

	/**
		Creates a tool tip.
	*/
    @Override
    public JToolTip createToolTip()
    {
        return new CommentToolTip();
    }    
	
	
	
	//	---MANAGE REORGANIZATION---
	
	/**
		Checks that a TreeEntity is being moved to a legal location.
		
		@return TRUE if move is allowed; FALSE otherwise.
	*/
	private boolean moveIsLegal()
	{
		// Checks run in order and stop at the first failure, each showing a message with no parent
		// component. Entities that are neither Project nor Alphabet are always allowed.
		if (entityToMove instanceof Project)
		{
			//Checks that entityToMove is not being moved to itself.
			if (moveToHere.getProject().equals((Project)entityToMove))
			{
				JOptionPane.showMessageDialog(null, "The new location is the same as the subproject being moved.",
					"Move To Self", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			//Checks that entityToMove is not being moved to its current location.
			if (moveToHere.getProject().equals(((Project)entityToMove).getParent()))
			{
				JOptionPane.showMessageDialog(null, "The subproject being moved is already in the chosen location.",
					"No Change In Location", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			//Checks that entityToMove is not being moved into a subdirectory of itself.
			if (moveToHere.getProject().isAncestor((Project)entityToMove))
			{
				JOptionPane.showMessageDialog(null, "The new location is contained within the subproject being moved.",
					"Location Contained In Subtree", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		else if (entityToMove instanceof Alphabet)
		{
			//Checks that entityToMove is not being moved to its current location.
			if (moveToHere.getProject().equals(((Alphabet)entityToMove).getProject()))
			{
				JOptionPane.showMessageDialog(null, "The alphabet being moved is already in the chosen location.",
					"No Change In Location", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
		}	//End else (entityToMove instanceof Alphabet)
			
		return true;
		
	}	//End moveIsLegal().
	
	
	
	/**
		Checks that a potential reorganization is legal.
	
		@return True iff the TreeEntity is being moved into an allowable directory within the
		PROPEL project.
	*/
	public boolean reorganizeIsLegal()
	{
		// False, with no message, until a row has been clicked.
		if (moveToHere != null)
		{
			return moveIsLegal();
		}
		return false;
	}	//End reorganizeIsLegal().
	
	
	
	/**
		Assuming a legal move has been identified, moves entityToMove from its old location to its
		new one.
	*/
	void reorganize()
	{
		// The entity is detached from its old parent before being added to the new one, so it
		// never has two parents at once.
		if (entityToMove instanceof Project)
		{
			//Removes the entityToMove from its children.
			Project parent = ((Project)entityToMove).getParent();
			parent.removeSubproject((Project)entityToMove);
			
			//Places the entityToMove into its new location.
			parent = moveToHere.getProject();
			parent.addSubproject((Project)entityToMove);
		}
		
		else if (entityToMove instanceof Alphabet)
		{
			//Removes the entityToMove from its children.
			Project parent = ((Alphabet)entityToMove).getProject();
			parent.removeAlphabet((Alphabet)entityToMove);
			
			//Places the entityToMove into its new location.
			parent = moveToHere.getProject();
			parent.addAlphabet((Alphabet)entityToMove);
		}
		
		// Closes the whole move window after any call, even for types that were not moved.
		myWindow.dispose();
	}	//End reorganize().
	
	
	
	/**
		Assuming a legal move has been identified,, this sets removes the entityToMove from its old
		location and sets its name to the newName, then places it in its new location.
		
		@param newName The new name to be given to entityToMove.
	*/
	void reorganizeAndRename(String newName)
	{
		// The entity is removed under its old name, renamed while detached, then added under the
		// new name. Unlike reorganize, this does not close the window; the listeners do that.
		if (entityToMove instanceof Project)
		{
			//Removes the entityToMove from its children.
			Project parent = ((Project)entityToMove).getParent();
			parent.removeSubproject((Project)entityToMove);
			
			//Places the entityToMove into its new location.
			parent = moveToHere.getProject();
			((Project)entityToMove).setName(newName);
			parent.addSubproject((Project)entityToMove);
		}
		
		else if (entityToMove instanceof Alphabet)
		{
			//Removes the entityToMove from its children.
			Project parent = ((Alphabet)entityToMove).getProject();
			parent.removeAlphabet((Alphabet)entityToMove);
			
			//Places the entityToMove into its new location.
			parent = moveToHere.getProject();
			((Alphabet)entityToMove).setName(newName);
			parent.addAlphabet((Alphabet)entityToMove);
		}
	}	//End reorganizeAndRename().
	
	
	
	/**
	 * Rebuilds every node from the project instead of patching single nodes, so the tree always
	 * mirrors the current project structure.
	 */
	private void updateTree()
	{
		ReorganizeProjectNode root = (ReorganizeProjectNode)(getModel().getRoot());
		root.removeChildren();
		root.createChildren();
		root.updateDisplayText();
		((DefaultTreeModel)getModel()).nodeStructureChanged(root);
		expandAll();
	}
	
	//	---MANAGE LISTENERS---
	
	/**
		Updates the interface.

		@param changeEvent The event containing the change.
	*/
	public void projectChange(final ProjectChangeEvent changeEvent)
	{
		// Any project change triggers a full rebuild; the event's contents are not used.
		updateTree();
	}	//End projectChange().
	
	
	
	/**
		If the user clicked OK, moves and renames the entity, then closes the window.
		
		@param rtede The RenameTreeEntityDialogEvent containing information about the dialog that created
		the event.
	*/
	public void renameDialogDismissed(RenameTreeEntityDialogEvent rtede)
	{
		// Only OK events reach here, since Cancel fires nothing.
		if (rtede.clickedOK())
		{
			reorganizeAndRename(rtede.getNewName());
			myWindow.dispose();
		}
	}	
	
    
}	//End of ReorganizeProjectTreeView.
