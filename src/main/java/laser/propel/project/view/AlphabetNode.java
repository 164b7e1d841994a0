/*
 * Shows one alphabet as a project-tree node, with one PropertyNode child per associated property,
 * built once by the constructor. Adding a property picks a free default name through
 * nameNewProperty, which stores the accepted name in newPropertyName for addNewProperty to read
 * right after. Renames are checked against the other alphabets of the same project, and removal
 * asks the user first.
 */
package laser.propel.project.view;

import javax.swing.JOptionPane;

import laser.propel.RootFrame;
import laser.propel.environment.PropelUtils;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;

public class AlphabetNode extends ProjectTreeNode
{
	/**
	 * The model object this node displays; renames, removal and new properties act on it.
	 */
	private Alphabet alphabet;

	// Name chosen by nameNewProperty for the property being added.
	private String newPropertyName;

	public AlphabetNode(Alphabet newAlphabet, ProjectTreeView newView)
	{
		super(newAlphabet.getText(), newView);
		alphabet = newAlphabet;
		// Registers the view for comment changes, so tool tips can follow the alphabet's comment.
		alphabet.addCommentChangeListener(newView);
		createChildren();
	}

	public void createChildren()
	{
		for(PropertyTemplate thisProperty: alphabet.getAssociatedProperties())
		{
			this.add(new PropertyNode(thisProperty, getView()));
		}
	}

	public Alphabet getAlphabet()
	{
		return alphabet;
	}

	public void openAlphabet()
	{
		RootFrame.rootFrame.openAlphabet(alphabet);
	}

	public void addNewProperty()
	{
		PropertyTemplate newProperty = new PropertyTemplate();
		// Numbering starts one past the current count, so 2 properties make the first try "New
		// Property 3", then 4, and so on until free.
		int i = alphabet.getAssociatedProperties().size() + 1;
		boolean isUnique = true;
		if(i >= 2)
		{
			do
			{
				isUnique = nameNewProperty(new String("New Property " + i));
				i++;
			} while(isUnique == false);
		}
		else
		{
			// With no siblings the loop in nameNewProperty finds no clash, so this call always
			// sets newPropertyName.
			nameNewProperty(new String("New Property"));
		}
		// Reads the name left by the last successful nameNewProperty call, so it must come after
		// the naming steps above.
		newProperty.setName(newPropertyName);
		alphabet.addAssociatedProperty(newProperty);
		RootFrame.rootFrame.openProperty(newProperty);
	}
	
	private boolean nameNewProperty(String newName)
	{
		// The name is preprocessed before comparing, so newPropertyName holds the preprocessed
		// form.
		newName = PropelUtils.preprocessName(newName);
		for(PropertyTemplate thisSibling: alphabet.getAssociatedProperties())
		{
			if(thisSibling.getText().equals(newName) == true)
				return false;
		}
		// Written only on success; a clash leaves the previous value in place.
		newPropertyName = newName;
		return true;
	}

	@Override
	public boolean finalizeRename(String newName)
	{
		newName = PropelUtils.preprocessName(newName);
		
		if(uniqueName(newName) == false)
		{
			return false;
		}
		
		// Keep the alphabet view window title in sync with the renamed alphabet.
		if(RootFrame.rootFrame.getCurrentDesktop().getAlphabet() != null)
		{
			if(alphabet.getText().equals(RootFrame.rootFrame.getCurrentDesktop().getAlphabet().getText()))
			{
				RootFrame.rootFrame.getCurrentDesktop().getAlphabetViewWindow().setTitle("Alphabet Views: " + newName);
			}
		}
		
		return true; // Name is fine.
	}

	@Override
	public boolean uniqueName(String newName)
	{
		for(Alphabet thisSibling: alphabet.getProject().getAlphabets())
		{
			if(thisSibling.getText().equals(newName) == true)
			{
				// The alphabet's own entry is skipped, so keeping the current name is accepted.
				if(alphabet.equals(thisSibling) == false)
				{
					return false;  // We found a sibling with the same name.
				}
			}
		}
		return true;  // We found no siblings with the same name.
	}
	
	public void removeChildren()
	{
		removeAllChildren();
	}
	
	@Override
	public void remove()
	{
		Object[] options = {"Remove", "Don't Remove"};
		int result = JOptionPane.showOptionDialog(null, 
				"Are you sure you want to remove this alphabet and all of its associated properties from this project?",
				"Confirm Alphabet Remove", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, 
				null, options, null);
		
        // Closing the dialog returns a value matching neither case, so nothing is removed.
        switch(result)
        {
        case 0:  // "Remove" option was chosen:
        	alphabet.remove();
            break;
        case 1:  // "Don't Remove" option was chosen:
            break;
        }
	}

	@Override
	public void updateDisplayText()
	{
		setUserObject(alphabet.getText());
	}
}
