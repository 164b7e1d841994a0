package laser.propel.project.view.reorganizer;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import laser.propel.RootFrame;
import laser.propel.project.Project;
import laser.propel.project.TreeEntity;

/**
	ReorganizeProjectWindow.java
	
	This class contains the visual components for reorganizing a PROPEL project.

*/

public class ReorganizeProjectWindow extends JDialog implements RenameTreeEntityDialogListener
{	
	private ReorganizeProjectTreeView myTreeView;
	
	public ReorganizeProjectWindow(TreeEntity entityToMove, RootFrame frame, Project newProject)
	{
		// Modal: the constructor blocks at setVisible until the window is disposed.
		super(frame,new StringBuilder("Move:  ").append(entityToMove.getText()).toString(), true);
		// Must be created before buildWindow, which places this tree in the scroll pane.
		this.myTreeView = new ReorganizeProjectTreeView(entityToMove,newProject,this,frame);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(true);
		buildWindow(entityToMove);
        setLocationRelativeTo(null);
		setVisible(true);
	}	
	
	/**
		Sets up all the swing components of this window, such as the JTree that contains the project
		structure, and a button to close the window.
	*/
	private void buildWindow(TreeEntity entityToMove)
	{
		//Pane containing the hierarchy of the approprate project.
		JScrollPane treeScroller = new JScrollPane(this.myTreeView,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		treeScroller.setViewportBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		getContentPane().add("Center",treeScroller);        
		
        
		//An Ok button and a cancel button along the bottom of this dialog.
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBorder(new EmptyBorder(8,20,5,20));		
		
		//Make sure the name of the button reflects the item being moved.
		String entityType = new String();
		// Any entity that is not a Project is labelled as an Alphabet.
		if (entityToMove instanceof Project)
		{
			entityType = "Project";
		}
		else
		{
			entityType = "Alphabet";
		}
		JButton okButton = new JButton(new StringBuilder("Move ").append(entityType).toString());
		// Enter triggers Move, unless the focused component uses Enter itself.
		getRootPane().setDefaultButton(okButton);
		buttonPanel.add(okButton);
		okButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same flow as double-clicking a row. The legality check shows its own
					// messages, and a name clash opens the rename dialog instead of moving.
					if (myTreeView.reorganizeIsLegal())
					{
						if (!myTreeView.getTargetLocation().uniqueChildName(myTreeView.getEntityToMove()))
						{
							// The dialog registers this window and the tree view as listeners
							// itself and blocks until closed.
							RenameTreeEntityDialog renameDialog = new RenameTreeEntityDialog(myTreeView.getEntityToMove(), myTreeView, myTreeView.getTargetLocation());
						}
						else
						{
							myTreeView.reorganize();
						}
					}
                    
                    
				}	//End actionPerformed().
				});	//End okButton.addActionListener()
		
		
				
			

		JButton cancelButton = new JButton(new StringBuilder("Don't Move ").append(entityType).toString());
		buttonPanel.add(cancelButton);
		cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});
		getContentPane().add("South",buttonPanel);
		// A fixed starting size rather than pack; the user can resize it.
		setSize(400,450);
	}	//End buildWindow().
	
	
	
	public void renameDialogDismissed(RenameTreeEntityDialogEvent rtede)
	{
		// The tree view is notified first with the same event, then this window applies the rename
		// and move, then closes.
		if (rtede.clickedOK())
		{
			myTreeView.reorganizeAndRename(rtede.getNewName());
			dispose();
		}
	}	//End renameDialogDismissed().
	
	
	
}	//End of ReorganizeProjectWindow class.
