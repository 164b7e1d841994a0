package laser.propel.project.view;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreeNode;

import laser.propel.environment.PropelUtils;
import laser.propel.project.Project;
import laser.propel.project.TreeEntity;
import laser.propel.property.alphabet.Alphabet;

/**
 * Tree node for a Project. Its children are nodes for the project's alphabets and subprojects.
 */
public class ProjectNode extends ProjectTreeNode
{
	private Project project;

	public ProjectNode(Project newProject, ProjectTreeView newView)
	{
		super(newProject.getText(), newView);
		project = newProject;
		project.addCommentChangeListener(getView());
		createChildren();
	}

	public Project getProject()
	{
		return project;
	}

	public void createChildren()
	{
		// Only Alphabet and Project children get nodes; other child types are not shown.
		for(TreeEntity thisChild: project.getChildren())
		{
			if(thisChild instanceof Alphabet)
			{
				add(new AlphabetNode((Alphabet)thisChild, getView()));
			}
			if(thisChild instanceof Project)
			{
				add(new ProjectNode((Project)thisChild, getView()));
			}
		}
	}
	
	public void removeChildren()
	{
		// Clear the subtrees of the child nodes before removing the children themselves.
		int numChildren = getChildCount();
		for(int i = 0; i < numChildren; i++)
		{
			TreeNode child = getChildAt(i);
			if(child instanceof ProjectNode)
			{
				((ProjectNode)child).removeChildren();
			}
			else if(child instanceof AlphabetNode)
			{
				((AlphabetNode)child).removeChildren();
			}
		}
		removeAllChildren();
	}

	public void addNewSubproject()
	{
		Project newSubproject = new Project(project);
		// This is the subproject count before the new one is added. With none, the name from the
		// Project constructor is kept. With 1, the name is "New Subproject" if no sibling has it,
		// else numbering starts at 2. With 3, "New Subproject 3" is tried first and the number
		// rises until it is free.
		int i = project.getSubprojects().size();
		if(i == 1)
		{
			newSubproject.setName("New Subproject");
			for(Project thisSibling: project.getSubprojects())
			{
				if(thisSibling.getText().equals("New Subproject") == true)
					i = 2;
			}
		}
		if(i >= 2)
		{
			while(uniqueChildName(new String("New Subproject "), i) == false)
			{
				i++;
			}
			String newName = new String("New Subproject " + i);
			newSubproject.setName(newName);
		}
		project.addSubproject(newSubproject);
	}

	public AlphabetNode addNewAlphabet()
	{
		Alphabet newAlphabet = new Alphabet();
		// With no alphabet yet, the new alphabet keeps its default name. With 1 or more, the first
		// free "New Alphabet n" is used, starting at n equal to the count.
		int i = project.getAlphabets().size();
		if(i >= 1)
		{
			while(uniqueChildName(new String("New Alphabet "), i) == false)
			{
				i++;
			}
			String newName = new String("New Alphabet " + i);
			newAlphabet.setName(newName);
		}
		project.addAlphabet(newAlphabet);
		
		// Find the node for the new alphabet, so its name can be edited.
		if(children != null)
		{
			for(int j = 0; j < children.size(); j++)
			{
				TreeNode node = children.get(j);
				if(node instanceof AlphabetNode && ((AlphabetNode)node).getAlphabet().equals(newAlphabet))
				{
					return (AlphabetNode)node;
				}
			}
			return null;
		}
		else
		{
			return null;
		}
	}
	
	public void addExistingAlphabet(Alphabet newAlphabet)
	{
		String originalName = newAlphabet.getText();
		int i = 0;
		// The counter is appended to the original name each time, not to the previous attempt: "A"
		// becomes "A1", then "A2", and so on.
		while(uniqueAlphabetName(newAlphabet.getText()) == false)
		{
			i++;
			String newName = new String(originalName + i);
			newAlphabet.setName(newName);
		}
		project.addAlphabet(newAlphabet);
		
		// Tell the user if the imported alphabet had to be renamed.
		if(!originalName.equals(newAlphabet.getText()))
		{
			JOptionPane.showMessageDialog(null,
					"The imported alphabet's name conflicted with " +
        			"\nan alphabet already at this level in the project " + 
        			"\ntree, so it was renamed to:" + 
        			"\n\"" + newAlphabet.getText() + "\"",
        			"Alphabet Import Name Conflict", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	private boolean uniqueAlphabetName(String newName)
	{
		for(Alphabet thisSibling: project.getAlphabets())
			if(thisSibling.getText().equals(newName) == true)
				return false;
		return true;  // We found no siblings with the same name.
	}

	/**
	 * Only the two default prefixes are checked against siblings; any other prefix returns false.
	 */
	private boolean uniqueChildName(String newName, int newIndex)  // Should be called with the default indexless new names as the first parameter
	{
		if(newName.equals("New Subproject ") || newName.equals("New Alphabet "))
		{
			if(newName.equals("New Subproject "))
			{
				for(Project thisSibling: project.getSubprojects())
				{
					if(thisSibling.getText().equals(new String(newName + newIndex)) == true)
						return false;
				}
				return true;  // We found no siblings with the same name.
			}
			else  // newName.equals("New Alphabet ") must be true
			{
				for(Alphabet thisSibling: project.getAlphabets())
				{
					if(thisSibling.getText().equals(new String(newName + newIndex)) == true)
						return false;
				}
				return true;  // We found no siblings with the same name.
			}
		}

		return false;  // We should never get here since the method is internal.
	}
	
	public void startRename()
	{
		// The view's cell editor must be a DefaultTreeCellEditor. The tree is made editable before
		// the start event is sent.
		DefaultTreeCellEditor myEditor = (DefaultTreeCellEditor)getView().getCellEditor();
		getView().setEditable(true);
		myEditor.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "Start Rename Event"));
	}
	
	@Override
	public boolean finalizeRename(String newName)
	{
		newName = PropelUtils.preprocessName(newName);
		
		if(uniqueName(newName) == false)
		{
			return false;
		}
		
		return true; // Name is fine.
	}
	
	@Override
	public boolean uniqueName(String newName)
	{
		// The root project has no siblings, so any name is unique for it.
		if(project.getParent() == null)
		{
			return true;
		}
		for(Project thisSibling: project.getParent().getSubprojects())
		{
			if(thisSibling.getText().equals(newName) == true)
			{
				if(project.equals(thisSibling) == false)
				{
					return false;  // We found a sibling with the same name.
				}
			}
		}
		return true;  // We found no siblings with the same name.
	}
	
	@Override
	public void remove()
	{
		// The root node has no parent and is never removed; no dialog is shown for it.
		if(getParent() != null)
		{
			Object[] options = {"Remove", "Don't Remove"};
			int result = JOptionPane.showOptionDialog(null, 
					"Are you sure you want to remove this project and its subtree components from its parent project?",
					"Confirm Project Remove", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, 
					null, options, null);
			
	        switch(result)
	        {
	        case 0:  // "Remove" option was chosen:
	        	project.remove();
	            break;
	        case 1:  // "Don't Remove" option was chosen:
	            break;
	        }
		}
	}

	@Override
	public void updateDisplayText()
	{
		setUserObject(project.getText());
	}
}
