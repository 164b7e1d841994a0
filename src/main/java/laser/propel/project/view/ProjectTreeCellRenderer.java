/*
 * Draws project-tree rows. Project nodes, both normal and reorganize, get open or closed folder
 * icons by expansion. Alphabet and property nodes get icons from the classpath. Each row's tool
 * tip is the comment of its model object, and a null tip is replaced by an empty one.
 */
package laser.propel.project.view;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import laser.propel.project.Project;
import laser.propel.project.view.reorganizer.ReorganizeProjectNode;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;

public class ProjectTreeCellRenderer extends DefaultTreeCellRenderer
{
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus)
	{
		// Super sets the text, colours and default icon; the branches below only override the icon
		// and tool tip.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		if(value instanceof ProjectNode)
		{
			Project thisProject = ((ProjectNode)value).getProject();
			setToolTipText(thisProject.getComment());
			if(expanded)
			{
				setIcon(getOpenIcon());
			}
			else
			{
				setIcon(getClosedIcon());
			}
		}
		else if(value instanceof ReorganizeProjectNode)
		{
			Project thisProject = ((ReorganizeProjectNode)value).getProject();
			setToolTipText(thisProject.getComment());
			if(expanded)
			{
				setIcon(getOpenIcon());
			}
			else
			{
				setIcon(getClosedIcon());
			}
		}
		else if(value instanceof AlphabetNode)
		{
			Alphabet thisAlphabet = ((AlphabetNode)value).getAlphabet();
			setToolTipText(thisAlphabet.getComment());
			// The resource is looked up on every paint. If it is missing, the default icon from
			// super stays.
			URL imageURL = this.getClass().getResource("/laser/propel/images/alphabetIcon.png");
			if (imageURL != null)
			{
			    setIcon(new ImageIcon(imageURL));
			}			
		}
		else if(value instanceof PropertyNode)
		{
			PropertyTemplate thisProperty = ((PropertyNode)value).getProperty();
			setToolTipText(thisProperty.getComment());
			URL imageURL = this.getClass().getResource("/laser/propel/images/propertyIcon.png");
			if (imageURL != null)
			{
			    setIcon(new ImageIcon(imageURL));
			}			
		}
		
		// Allows the addition of new tool tips while the tree is open.
		if(getToolTipText() == null)
		{
			setToolTipText("");
		}
		// One component is reused for every row, so each call must set every field it changes.
		return this;
	}

}
