/*
 * Loads a serialized Alphabet from a chosen file, shows its specified events in a multi-select
 * list, and passes the text of each chosen event to the owning ParameterManager's importParam. The
 * constructor runs every step in order: it reads the file, fills the list through
 * updateParametersList, lays out the components with buildView, wires the buttons with
 * acceptUserInput, then shows the dialog. Because the dialog is modal, setVisible blocks until a
 * button or the window close disposes it.
 */
package laser.propel.parammanager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.Parameter;
import laser.propel.property.alphabet.SpecifiedEvent;

//dialog box that allows the user to select from a list of specified events in an external alphabet to add to the current alphabet  
public class ImportParametersWindow extends JDialog {
	private ParameterManager parameterManager;
	private Alphabet alphabet;
	private JList parametersList;
	private JButton ImportButton = new JButton("Import");
	private JButton CancelButton = new JButton("Don't Import");
	private JButton SelectAllButton = new JButton("Select All");
	private JScrollPane scrollPane;

	public ImportParametersWindow(ParameterManager paramManager, Frame parent, String fileName, String fileDir) {
		super(parent, "Importing from " + fileDir + fileName, true);
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		parameterManager = paramManager;
		

		try {
			
			FileInputStream fis = new FileInputStream(fileDir + fileName);
			try {
				ObjectInputStream in = new ObjectInputStream(fis);
				// The filter accepts classes in laser and its subpackages, plus classes directly
				// in java.lang and java.util, and rejects every other class. A rejected class
				// makes readObject throw InvalidClassException, which is an IOException, so it
				// reaches the invalid file type message below.
				in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("laser.**;java.lang.*;java.util.*;!*"));

				// A file whose top-level object is not an Alphabet fails this cast with
				// ClassCastException and gets the same invalid file message as an unreadable file.
				alphabet = (Alphabet) in.readObject();
				in.close();
			} finally {
				// Closes the underlying file stream even when readObject throws before in.close is
				// reached.
				fis.close();
			}
		}
		catch (OptionalDataException e) {
			System.out.println("Error: optional data");
			return;
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(null, "You may only import specified events from alphabet(.alp) files.", 
					"Invalid File Type!!", JOptionPane.ERROR_MESSAGE);
					return;
		} catch (ClassNotFoundException ce) {
			System.out.println("Error: this class does not exist");
			return;
		} catch (ClassCastException cce){
			
			JOptionPane.showMessageDialog(null, "You may only import specified events from alphabet(.alp) files.", 
						"Invalid File Type!!", JOptionPane.ERROR_MESSAGE);
						return;
		}
		// The list holds the SpecifiedEvent objects themselves, which the Import handler relies on
		// when it casts each selection to Parameter.
		parametersList = new JList(new Vector(updateParametersList()));

		parametersList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		getContentPane().setLayout(new BorderLayout());

		buildView();
		acceptUserInput();
		pack();
		setVisible(true);
	}

	/**
	 * Sets the items in the parameters list to the set of elements in the current alphabet, or adds a dummy element if there are none
	 * @return Vector of specified events
	 */
	protected Vector<SpecifiedEvent> updateParametersList() {
		Vector<SpecifiedEvent> events = new Vector<SpecifiedEvent>(alphabet.getContents());
		// An alphabet with no events yields a one-entry list holding a blank placeholder, so the
		// list size is never zero.
		if (events.isEmpty())
			events.add(new SpecifiedEvent("  "));
		return events;
	}

	/**
	 * Sets up the dialog box and places the components
	 */
	protected void buildView() {
		// build the list panel
		scrollPane = new JScrollPane(parametersList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		scrollPane.getViewport().setPreferredSize(new Dimension(180, 60));

		JPanel listPanel = new JPanel();
		listPanel.setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 10));
		listPanel.add("Center", scrollPane);
		getContentPane().add("West", listPanel);

		// build the button panel
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(23, 5, 90, 5));
		buttonPanel.add(ImportButton);
		buttonPanel.add(CancelButton);
		buttonPanel.add(SelectAllButton);
		getContentPane().add("East", buttonPanel);
	}

	/**
	 * Builds and receives user input
	 */
	protected void acceptUserInput() {
		ImportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Selections come back in list order: with rows 0 and 2 chosen, importParam runs
				// for row 0 first, then for row 2.
				Object parameters[] = parametersList.getSelectedValues(); //grab the selected
				if(parameters.length != 0) {
					for (int i = 0; i < parameters.length; i++) {
						parameterManager.importParam(((Parameter) parameters[i]).getText());
						
					}
					// The dialog closes only after a non-empty import; with nothing selected it
					// stays open behind the error message.
					dispose();
				}else{
				JOptionPane.showMessageDialog(null, "You must select one or more specified events before importing.", 
							"No Specified Events Selected!", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		CancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});

		SelectAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// With four items this selects indices 0 through 3. Because of the placeholder,
				// the size is at least 1, so the end index is never negative.
				parametersList.setSelectionInterval(0, parametersList.getModel().getSize() - 1); //select every item in the list
			}
		});
	}
}
