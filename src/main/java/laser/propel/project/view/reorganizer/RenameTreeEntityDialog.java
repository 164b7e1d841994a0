package laser.propel.project.view.reorganizer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import laser.propel.environment.PropelUtils;
import laser.propel.project.Project;
import laser.propel.project.TreeEntity;
import laser.propel.property.alphabet.Alphabet;

/**
	RenameTreeEntityDialog.java

	Prompts the user for a new name for the TreeEntity.

*/

public class RenameTreeEntityDialog extends JDialog implements ActionListener
{
	private ReorganizeProjectTreeView myView;
	private TreeEntity entityToRename;
	private ReorganizeProjectNode moveToHere;
	
	private JButton OKButton, CancelButton;
	private JTextField textField;
	
	private Collection<RenameTreeEntityDialogListener> rtedeListeners;
	
	
	
	//	---CONSTRUCT---
	
	/**
		Constructor.
		
		@param newEntity The TreeEntity being moved and renamed.
		@param newView The ReorganizeProjectTreeView that initiated the move and rename.
		@param newLocation The target directory to which the TreeEntity is moving.
	*/
	public RenameTreeEntityDialog(TreeEntity newEntity, ReorganizeProjectTreeView newView, ReorganizeProjectNode newLocation)
	{
		// Modal dialog owned by the root frame, so the construction call at setVisible below does
		// not return until this dialog is disposed.
		super(newView.getRootFrame(), new StringBuilder("Renaming ").append(newEntity.getText()).toString(), true);
		
		rtedeListeners = new ArrayList<RenameTreeEntityDialogListener>();
		OKButton = new JButton("Rename");
		CancelButton = new JButton("Don't Rename");
		textField = new JTextField();
		
		moveToHere = newLocation;
		entityToRename = newEntity;
		myView = newView;
		
		// Both the tree view and its window receive the dismissal event, in this order: view
		// first, then window.
		addRenameTreeEntityDialogListener(myView);
		addRenameTreeEntityDialogListener(myView.getWindow());
		
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Enter anywhere in the dialog presses Rename. In the text field, Enter goes to the
		// field's own listener instead, which runs the same check.
		getRootPane().setDefaultButton(OKButton);
		// Starts with the old name selected, so typing replaces it whole.
		textField.setText(entityToRename.getText());
		textField.selectAll();
		buildView();
		acceptUserInput();
		pack();
		// The Container is never shown, so the dialog is centred on the screen rather than on a
		// component.
		setLocationRelativeTo(new Container());		//TODO - Null might work as well.
		setVisible(true);
	}	
	
	
	
	//	---CONFIGURE---
	
	/**
		Constructs the visual interface for the dalog.
	*/
	protected void buildView()
	{
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		// Only Project and Alphabet are recognised. Any other type leaves the type word empty and
		// the article as "a".
		String entityType = new String();
		String article = new String("a");
		if (entityToRename instanceof Project)
		{
			entityType = "subproject";
		}
		else if (entityToRename instanceof Alphabet)
		{
			entityType = "alphabet";
			article = new String("an");
		}
		mainPanel.add(new JLabel(new StringBuilder("<html>There is already ").append(article).append(" ")
			.append(entityType).append(" in the desired location with ")
			.append(" the same name.  <br><br>Please enter a different name ")
			.append("for the ").append(entityType).append(" that is being moved:").toString()), BorderLayout.NORTH);
		mainPanel.add(BorderLayout.CENTER,textField);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,5,0,5));
		buttonPanel.add(OKButton);
		buttonPanel.add(CancelButton);
		mainPanel.add(BorderLayout.SOUTH,buttonPanel);
		
		getContentPane().add(mainPanel);
	}
	
	
	
	/**
		Adds listeners to detect when the user presses the OK or Cancel buttons.
	*/
	public void acceptUserInput()
	{
	
		textField.addActionListener(this);
		
		
		//Detect if the user clicks the OK button.
		
		
			final RenameTreeEntityDialog renameDialog = this;
			
			OKButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent ae)
						{
							// OK uses the same validation as Enter in the text field.
							renameDialog.actionPerformed(ae);
						}
					});
						
			CancelButton.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent ae)
						{
							// Cancel only disposes. No event is fired, so listeners never see
							// clickedOK false from this dialog; closing the window acts the same.
							dispose();
						}
					});
			
	}	//End acceptUserInput().
	
	
	
	//	---BEHAVIOR---
	
	/**
		Checkes to see if the new name is valid.  If it is, then the ReorganizeProjectTreeView is
		notified to go ahead and rename and move the entity.
		
		@param ae The ActionEvent that occurred.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		String newName = textField.getText();
		// All checks below use the preprocessed name, not the raw text.
		newName = PropelUtils.preprocessName(newName);
		String entityType = new String();
		String article = new String("a");
		
		// Throwaway entity that only carries the candidate name and type into uniqueChildName. For
		// other types it stays null, and uniqueChildName then reports the name as unique.
		TreeEntity entityToRenameCopy = null;
		
		if (entityToRename instanceof Project)
		{
			entityType = "subproject";
			entityToRenameCopy = new Project(((Project)entityToRename).getParent());
			((Project)entityToRenameCopy).setName(newName);
		}
		
		else if (entityToRename instanceof Alphabet)
		{
			entityType = "alphabet";
			article = "an";
			entityToRenameCopy = new Alphabet();
			((Alphabet)entityToRenameCopy).setName(newName);
		}
				
		
		// Exact, case-sensitive comparison with the current name.
		if (newName.equals(entityToRename.getText()))
		{
			JOptionPane.showMessageDialog(this, new StringBuilder("The new name is the same as the old one.  Please enter a\n new name for the ").append(entityType)
				.append(".").toString(), "Name Unchanged", JOptionPane.ERROR_MESSAGE);
		}
		
		else if (!(newName.equals(null)) && !(newName.equals("")))
		{
			// A clash only counts against a sibling of the same kind in the target project.
			if (!moveToHere.uniqueChildName(entityToRenameCopy))
			{
				JOptionPane.showMessageDialog(this, new StringBuilder("There is already ").append(article).append(" ").append(entityType)
					.append(" in the desired location named \n\"").append(newName).append("\".  Please enter a different name.").toString(), "Name Conflict",
					JOptionPane.ERROR_MESSAGE);
			}
			
			else
			{
				// Listeners run before dispose, while this dialog still exists.
				fireRenameDialogDismissed(true, newName);
				this.dispose();
			}
		}
		
		else
		{
			JOptionPane.showMessageDialog(this, new StringBuilder("The new name is invalid.  Please enter a\n valid name for the ").append(entityType).append(".").toString(),
				"Invalid Name", JOptionPane.ERROR_MESSAGE);
		}
	}	//End actionPerformed().
	
	
	
	//	---MANAGE LISTENERS---
	
	/**
		Adds a RenameTreeEntityDialogListener.
		
		@param rtedl The RenameTreeEntityDialogListener.
	*/
	public void addRenameTreeEntityDialogListener(RenameTreeEntityDialogListener rtedl)
	{
		// No duplicate check: a listener added twice is notified twice.
		rtedeListeners.add(rtedl);
	}
	
	
	
	/**
		Dispatches a RenameTreeEntityDialogEvent to all registered listeners.
		
		@param clickedOK True if the user clicked OK, false if he or she canceled.
		@param newName The String containing the new name, if clickedOK is true.  Null otherwise.
	*/
	protected void fireRenameDialogDismissed(boolean clickedOK, String newName)
	{
		RenameTreeEntityDialogEvent rtede = new RenameTreeEntityDialogEvent(this, clickedOK, newName);
		// Listeners must not register new listeners during dispatch; changing the ArrayList
		// mid-iteration throws ConcurrentModificationException.
		for (RenameTreeEntityDialogListener rtedl : rtedeListeners)
		{
			rtedl.renameDialogDismissed(rtede);
		}
	}
	
	
	
	
}	//End of RenameTreeEntityDialog class.
