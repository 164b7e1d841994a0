/*
 * Shows a modal dialog that asks for a new name for one specified event and, once the name passes
 * its checks and any needed confirmation, renames the event in its alphabet. The constructor
 * builds the view, wires the listeners and then shows the dialog; because the dialog is modal,
 * setVisible blocks until it is disposed. Both the Rename button and Enter in the text field run
 * actionPerformed, which either shows an error and keeps the dialog open or closes it. The
 * alphabet does the rename itself, and the root frame then refreshes its parameter associations.
 */
package laser.propel.parammanager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import laser.propel.PropelMain;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.SpecifiedEvent;

public class RenameSpecifiedEventDialog extends JDialog implements ActionListener {
	private SpecifiedEvent mySpecifiedEvent;
	private Alphabet alphabet;
	private JButton OKButton = new JButton("Rename");
	private JButton CancelButton = new JButton("Don't Rename");
	private JTextField textField = new JTextField();
	
	public RenameSpecifiedEventDialog(SpecifiedEvent newSpecifiedEvent, Alphabet newAlphabet) {
		super(PropelMain.rootFrame, "Renaming " + newSpecifiedEvent.getText() + " event", true);
		mySpecifiedEvent = newSpecifiedEvent;
		alphabet = newAlphabet;
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getRootPane().setDefaultButton(OKButton);
		textField.setText(mySpecifiedEvent.getText());
		// Selecting the current name lets the user type over it at once.
		textField.selectAll();
		buildView();
		acceptUserInput();
		pack();
		setLocationRelativeTo(new Container());
		// This call must stay last: for a modal dialog it does not return until dispose, so any
		// step placed after it would run only once the dialog has closed.
		setVisible(true);
	}
		
	protected void buildView() {
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add("North", new JLabel("Enter the new name for the specified event:"));
		mainPanel.add("Center", textField);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));
		buttonPanel.add(OKButton);
		buttonPanel.add(CancelButton);
		mainPanel.add("South", buttonPanel);
		getContentPane().add(mainPanel);
	}
	
	protected void acceptUserInput() {
		textField.addActionListener(this);
		// A plain actionPerformed call inside the anonymous listener would call that listener's
		// own method, so a named reference to the dialog is needed to delegate to it.
		final RenameSpecifiedEventDialog thisWindow = this;
		OKButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				thisWindow.actionPerformed(ae);
			}
		});
		CancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});
	}

	public void actionPerformed(ActionEvent ae) {
		String newName = textField.getText();
		// Unchanged text closes the dialog without touching the alphabet, so the event's current
		// name is never reported as a name conflict.
		if (newName.equals(mySpecifiedEvent.getText())) { // Didn't really change name
			dispose();
			return;
		}
		if (newName.equals(null) || newName.equals("")) {
			// Neither this branch nor the conflict branch calls dispose, so the dialog stays open
			// for another try.
			JOptionPane.showMessageDialog(this, "The new name is invalid.  Please enter a\n valid name for the specified event.",
					"Invalid Name", JOptionPane.ERROR_MESSAGE);
		}
		else if (alphabet.eventNameExists(newName)) {
			JOptionPane.showMessageDialog(this, "There is already a specified event in the alphabet named \n" +
					"\"" + newName + "\".  Please enter a different name.", "Name Conflict", JOptionPane.ERROR_MESSAGE);
		}
		else {
			// The count is taken under the old name, before the rename. For example, 3
			// associations gives "This event is associated with 3 properties." followed by the
			// question, while 0 skips the confirmation.
			int numAssociations = alphabet.getNumAssociatedParameters(mySpecifiedEvent.getText());
			if (numAssociations > 0) {
				StringBuffer renameConfirm = new StringBuffer("This event is associated with ");
				if (numAssociations == 1) {
					renameConfirm.append("1 property.\n");
				}
				else if (numAssociations > 1) {
					renameConfirm.append(numAssociations + " properties.\n");
				}
				renameConfirm.append("Are you sure you want to rename it?");
				int result = JOptionPane.showConfirmDialog(this, renameConfirm.toString(), "Confirm Rename", JOptionPane.YES_NO_OPTION);
				// Only an explicit Yes goes on to the rename; No or closing the dialog abandons it.
				if (result != JOptionPane.YES_OPTION) {
					dispose();
					return;
				}	
			}
			Cursor originalCursor = getCursor();
			// The wait cursor covers both the rename and the association refresh, and the original
			// cursor comes back before the dialog closes.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			alphabet.renameEvent(mySpecifiedEvent, newName);
			PropelMain.rootFrame.updateParameterAssociations(alphabet);
			setCursor(originalCursor);
			dispose();
		}
	}
}
