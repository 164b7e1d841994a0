package laser.propel.project.view;

import javax.swing.JOptionPane;

import laser.propel.environment.PropelUtils;
import laser.propel.property.PropertyTemplate;

/**
 * Tree node for one PropertyTemplate, a leaf under the node of the property's alphabet.
 */
public class PropertyNode extends ProjectTreeNode
{
	private PropertyTemplate property;

	public PropertyNode(PropertyTemplate newProperty, ProjectTreeView newView)
	{
		super(newProperty.getText(), newView);
		property = newProperty;
		property.addCommentChangeListener(newView);
	}

	public PropertyTemplate getProperty()
	{
		return property;
	}

	@Override
	public boolean finalizeRename(String newName)
	{
		return uniqueName(PropelUtils.preprocessName(newName));
	}

	@Override
	public boolean uniqueName(String newName)
	{
		// The property itself is skipped, so keeping its current name is accepted.
		return !property.getAlphabet().propertyNameConflicts(newName, property);
	}

	@Override
	public void remove()
	{
		Object[] options = {"Remove", "Don't Remove"};
		int result = JOptionPane.showOptionDialog(null,
				"Are you sure you want to remove this property from its alphabet?",
				"Confirm Property Remove", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, null);

		// Only "Remove" removes; the alphabet's PROPERTY_REMOVED event takes the node out of the
		// tree, and the RemoveEvent closes the property's views.
		if(result == 0)
		{
			property.remove();
		}
	}

	@Override
	public void updateDisplayText()
	{
		setUserObject(property.getText());
	}
}
