package laser.propel.comments.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import laser.propel.comments.Commentable;

/**
 * Window to edit the comment of a project, alphabet, property or event. The constructor shows
 * it; Save stores the text with {@link Commentable#setComment(String)}, which tells the comment's
 * listeners, and Cancel drops it.
 */
public class CommentEditorWindow extends JDialog {

	private static final long serialVersionUID = 1L;

	private Commentable target;
	private JTextArea textArea = new JTextArea(8, 40);
	private JButton saveButton = new JButton("Save");
	private JButton cancelButton = new JButton("Cancel");

	/**
	 * Opens the editor on the comment of target, over the window the user is working in.
	 *
	 * @param newTarget the object whose comment is edited
	 */
	public CommentEditorWindow(Commentable newTarget) {
		super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
				"Comment on the " + newTarget.getObjectType().toString().toLowerCase() + " "
				+ newTarget.getText());
		target = newTarget;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setText(target.getComment());
		textArea.setCaretPosition(0);
		buildView();
		acceptUserInput();
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	protected void buildView() {
		JPanel mainPanel = new JPanel(new BorderLayout(0, 5));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add(new JLabel("Comment:"), BorderLayout.NORTH);
		mainPanel.add(new JScrollPane(textArea), BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(saveButton);
		buttonPanel.add(cancelButton);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
	}

	protected void acceptUserInput() {
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// an unchanged comment is not set again, so the project does not become dirty
				if (!textArea.getText().equals(target.getComment())) {
					target.setComment(textArea.getText());
				}
				dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});
	}
}
