/*
 * Shows the events of one Alphabet in a single-selection list that always ends with a placeholder
 * row, and lets the user add, rename, comment on, remove and import events. Each change edits the
 * alphabet, then rebuilds the list through updateParametersList. Additions go through
 * fireSpecifiedEventAddedEvent, which notifies registered listeners, attaches the alphabet's
 * associated properties as comment listeners of the new event, and refreshes associations in the
 * root frame. Removals notify the deleted-listener collection, which holds this manager and each
 * associated PropertyTemplate. The constructor registers comment listeners and deletion listeners
 * before building the view and wiring the input handlers.
 */
package laser.propel.parammanager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import laser.propel.PropelMain;
import laser.propel.RootFrame;
import laser.propel.comments.CommentChangeEvent;
import laser.propel.comments.CommentChangeListener;
import laser.propel.comments.view.CommentEditorWindow;
import laser.propel.environment.PropelUtils;
import laser.propel.environment.io.XMLAlphabetReader;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.Parameter;
import laser.propel.property.alphabet.ProposedSpecifiedEventAddedEvent;
import laser.propel.property.alphabet.ProposedSpecifiedEventAddedListener;
import laser.propel.property.alphabet.SpecifiedEvent;
import laser.propel.property.alphabet.SpecifiedEventAddedEvent;
import laser.propel.property.alphabet.SpecifiedEventAddedListener;
import laser.propel.property.alphabet.SpecifiedEventDeletedEvent;
import laser.propel.property.alphabet.SpecifiedEventDeletedListener;

import org.xml.sax.SAXException;

@SuppressWarnings("unchecked")
public class ParameterManager extends JPanel implements ActionListener, ProposedSpecifiedEventAddedListener, SpecifiedEventDeletedListener, CommentChangeListener {
	private JFrame parent;
	private Alphabet alphabet;
	
	private JList parametersList;
	private JTextField AddParameterTextBox = new JTextField(18);
	private JButton AddNewButton = new JButton("Add New");
	private JButton renameButton = new JButton("Rename");
	private JButton commentButton = new JButton("Comment");
	private JButton importButton = new JButton("Import");
	private JScrollPane scrollPane;
	
	//placeholder entry (white text) that is always appended to the end of the list
	private SpecifiedEvent dummySpace = new SpecifiedEvent("<html><font color=\"#ffffff\">________________________________");

	/**
	 * Kept in step with the list selection by the selection listener, and read by the Remove
	 * handler. It can point at the placeholder entry, because that entry is also a SpecifiedEvent.
	 */
	private SpecifiedEvent chosenParameter;
	
	private JButton DeleteButton = new JButton("Remove");

	/**
	 * Plain lists: a listener added twice is notified twice, which is why
	 * addSpecifiedEventDeletedListeners removes each property before adding it again.
	 */
	private Collection<SpecifiedEventAddedListener> addedListeners = new ArrayList<SpecifiedEventAddedListener>();
	private Collection<SpecifiedEventDeletedListener> deletedListeners = new ArrayList<SpecifiedEventDeletedListener>();

	/**
	 * Allows the user to scroll through the available specified events
	 * 
	 * @param parentFrame reference to the root frame, to which this list should be added
	 * @param alpha Alphabet in which these specified events are contained
	 */
	public ParameterManager(JFrame parentFrame, Alphabet alpha) {
		setDoubleBuffered(true);

		parent = parentFrame;
		alphabet = alpha;

		// The list starts from the alphabet's contents plus the placeholder. Every later change
		// replaces the whole list through setListData with a fresh copy.
		parametersList = new ParameterList(updateParametersList());
		parametersList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLayout(new BorderLayout());
		
		registerCommentChangeListeners();
		// The manager registers itself first, so it is notified before the associated properties
		// that the next call adds.
		addSpecifiedEventDeletedListener(this);
		addSpecifiedEventDeletedListeners();

		buildView();
		acceptUserInput();
	}

	/**
	 * Sets the items in the parameters list to the set of elements in the current alphabet, followed by the placeholder element
	 */
	protected Vector<SpecifiedEvent> updateParametersList() {
		Vector<SpecifiedEvent> events = new Vector<SpecifiedEvent>(alphabet.getContents());
		events.add(dummySpace);
		return events;
	}

	/**
	 * Builds the panel
	 */
	protected void buildView() {
		
		// build the textbox panel
		JPanel textFieldPanel = new JPanel();
		textFieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 8, 15, 5));
		JPanel addButtonPanel = new JPanel();
		addButtonPanel.setBorder(BorderFactory.createEmptyBorder(6, 15, 15, 0));
		
		JPanel newParameterPanel = new JPanel(new BorderLayout());
		textFieldPanel.add("Center", AddParameterTextBox);
		newParameterPanel.add("West", textFieldPanel);
		addButtonPanel.add("Center", AddNewButton);
		newParameterPanel.add("Center", addButtonPanel);
		add("North", newParameterPanel);
		
		// build the delete parameter panel
		JPanel deleteParameterPanel = new JPanel(new BorderLayout());
		scrollPane = new JScrollPane(parametersList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setViewportBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		
		JPanel listPanel = new JPanel();
		listPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 30, 0));
		listPanel.add("Center", scrollPane);
		deleteParameterPanel.add("West", listPanel);
		
		// build the delete button panel
		JPanel deleteButtonPanel = new JPanel();
		JPanel spacerPanel = new JPanel(new GridLayout(4,1,10,10));
		spacerPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		spacerPanel.add(renameButton);
		spacerPanel.add(commentButton);
		spacerPanel.add(DeleteButton);
		spacerPanel.add(importButton);
		deleteButtonPanel.add("South", spacerPanel);
		deleteButtonPanel.setBorder(BorderFactory.createEmptyBorder(0,30,0,0));
		deleteParameterPanel.add("East", deleteButtonPanel);
		add("Center", deleteParameterPanel);
	}

	/**
	 * Oversees user input
	 */
	protected void acceptUserInput() {
		// Called from the constructor, before any container can hold this panel, so the walk stops
		// at the panel itself and root is this panel.
		Component rootFind = this;
		while(rootFind.getParent() != null) {
			rootFind = rootFind.getParent();
		}
		final Component root = rootFind;

		// Pressing Enter in the text box and clicking Add New both lead to the same
		// actionPerformed, so the two ways of adding a name behave the same.
		AddParameterTextBox.addActionListener(this);

		final ParameterManager pm = this;

		AddNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				pm.actionPerformed(ae);
			}
		});
		
		importButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				importEventsFromFile();
			}
		});

		commentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (parametersList.getSelectedValue() != null) {
					// The placeholder row can be selected like any other, so each handler treats
					// selecting it the same as selecting nothing.
					if (!((SpecifiedEvent)parametersList.getSelectedValue()).equals(dummySpace)) {
						SpecifiedEvent selectedEvent = ((SpecifiedEvent)parametersList.getSelectedValue());
						if (selectedEvent != null)
							new CommentEditorWindow(selectedEvent);
					} else {
						JOptionPane.showMessageDialog(null, "An event must be selected before its comment can be edited.", "Missing Event", JOptionPane.ERROR_MESSAGE);
					}
				} else   {
					JOptionPane.showMessageDialog(null, "An event must be selected before its comment can be edited.", "Missing Event", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		parametersList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent lse) {
				Object selectedValue = parametersList.getSelectedValue();
				if(selectedValue instanceof SpecifiedEvent ) {
					chosenParameter = (SpecifiedEvent) selectedValue;
				} else {
					chosenParameter = null;
				}
			}
		});

		renameButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (parametersList.getSelectedValue() != null) {
					if (!((SpecifiedEvent)parametersList.getSelectedValue()).equals(dummySpace)) {
						Object selectedValue = parametersList.getSelectedValue();
						if(selectedValue instanceof SpecifiedEvent) {
							new RenameSpecifiedEventDialog((SpecifiedEvent)selectedValue, alphabet);
						}
					} else {
						JOptionPane.showMessageDialog(null, "An event must be selected before it can be renamed.", "Missing Event", JOptionPane.ERROR_MESSAGE);
					}
				} else   {
					JOptionPane.showMessageDialog(null, "An event must be selected before it can be renamed.", "Missing Event", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		DeleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (parametersList.getSelectedValue() != null) {
					if (!((SpecifiedEvent)parametersList.getSelectedValue()).equals(dummySpace)) {
						//find out how many properties use this event
						int numAssociations = alphabet.getNumAssociatedParameters(chosenParameter.getText());
						
						//generate two possible delete confirmations 
						StringBuffer deleteConfirm = new StringBuffer();
						// With 1 association the message reads "This event is associated with 1
						// property." followed by the question. With 3 it reads "3 properties.".
						// With 0 only the question is shown.
						if (numAssociations > 0) {
							deleteConfirm.append("This event is associated with ");
							if (numAssociations == 1)
								deleteConfirm.append("1 property.\n");
							else if (numAssociations > 1)
								deleteConfirm.append(numAssociations + " properties.\n");
							}
						deleteConfirm.append("Are you sure you want to remove this event?");
						Object[] options = {"Remove", "Don't Remove"};
						int result = JOptionPane.showOptionDialog(null, deleteConfirm,
								"Remove Event?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, null);

						// "Remove" is option index 0, which equals YES_OPTION. Choosing "Don't
						// Remove" returns 1, and closing the window returns CLOSED_OPTION (-1), so
						// both of those cancel the removal.
						if (result != JOptionPane.YES_OPTION) {
							return;
						}
						// execute delete
						Cursor originalCursor = root.getCursor();
						try {
						// The finally block restores the saved cursor even if removal, a listener
						// or the association update throws.
						root.setCursor(new Cursor(Cursor.WAIT_CURSOR));

							// delete the selected parameter
							if (chosenParameter != null) {
								alphabet.remove(chosenParameter);
								fireSpecifiedEventDeletedEvent(chosenParameter);
								// The list is rebuilt after the listeners run, so it shows the
								// alphabet as they left it.
								parametersList.setListData(updateParametersList());
							}
							((RootFrame)parent).updateParameterAssociations(alphabet);

						}
						finally {
							root.setCursor(originalCursor);
						}
					} else {
						JOptionPane.showMessageDialog(null, "An event must be selected before it can be removed.", "Missing Event", JOptionPane.ERROR_MESSAGE);
					}
				} else {
					JOptionPane.showMessageDialog(null, "An event must be selected before it can be removed.", "Missing Event", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * Adds user-specified parameter
	 */
	public void actionPerformed(ActionEvent ae) {
		String newParameterName = AddParameterTextBox.getText();
		
		//normalize the entered name
		newParameterName = PropelUtils.preprocessName(newParameterName);

		// The check applies to the normalized name. Input that normalizes to an empty string does
		// nothing, and the text box keeps what was typed.
		if (newParameterName.length() > 0) {
			// clear the text box
			AddParameterTextBox.setText(new String(""));
			// reject names that already exist in the alphabet
			if(alphabet.eventNameExists(newParameterName)) {
				// The text box has already been cleared, so a rejected name must be typed again.
				JOptionPane.showMessageDialog(null, 
						"There is already a specified event in the alphabet named \n\"" + newParameterName + 
						"\".  Please enter a different name.", 
						"Name Conflict", JOptionPane.ERROR_MESSAGE);
			} else {
				// add the new parameter to the alphabet and update the parameters
				SpecifiedEvent newParameter = new SpecifiedEvent(newParameterName);
				alphabet.add(newParameter);
				parametersList.setListData(updateParametersList());
				fireSpecifiedEventAddedEvent(newParameter);
			}

		}
	}

	/**
	 * Re-registers the alphabet's current associated properties for deletion events, then rebuilds
	 * the list, so properties added to the alphabet since construction start receiving deletions.
	 */
	public void update() {
		addSpecifiedEventDeletedListeners();
		parametersList.setListData(updateParametersList());
	}

	/**
	 * Import specified event parameter from an external alphabet
	 * @param parameterName name of the parameter to import
	 */
	public void importParam(String parameterName) {
		// add the new parameter to the alphabet and update the parameters

		SpecifiedEvent newParameter = new SpecifiedEvent(parameterName);
		// Adds the name as given, without normalization or a duplicate-name check, and then fires
		// the same added event as a manual addition.
		alphabet.add(newParameter);
		parametersList.setListData(updateParametersList());
		
		fireSpecifiedEventAddedEvent(newParameter);
	}
	
	public void addSpecifiedEventAddedListener(SpecifiedEventAddedListener newListener) {
		addedListeners.add(newListener);
	}

	/**
	 * Notification order: added listeners first, then comment-listener attachment for every
	 * associated property, then the root frame's association refresh for this alphabet.
	 */
	protected void fireSpecifiedEventAddedEvent(SpecifiedEvent ap) {
		SpecifiedEventAddedEvent apae = new SpecifiedEventAddedEvent(this, ap);
		for(SpecifiedEventAddedListener seal: addedListeners) {
			seal.specifiedEventAdded(apae);
		}
		
		for (CommentChangeListener ccl: alphabet.getAssociatedProperties()) {
			ap.addCommentChangeListener(ccl);
		}
		
		PropelMain.rootFrame.updateParameterAssociations(this.alphabet);

	}

	public void addSpecifiedEventDeletedListener(SpecifiedEventDeletedListener newListener) {
		deletedListeners.add(newListener);
	}
	
	public void removeSpecifiedEventDeletedListener(SpecifiedEventDeletedListener listener){
		deletedListeners.remove(listener);
	}

	protected void fireSpecifiedEventDeletedEvent(SpecifiedEvent ap) {
		SpecifiedEventDeletedEvent apde = new SpecifiedEventDeletedEvent(this, ap);
		for(SpecifiedEventDeletedListener sedl: deletedListeners) {
			sedl.specifiedEventDeleted(apde);
		}
	}

	/**
	 * Events proposed from elsewhere are accepted only if no existing event has exactly the same
	 * text. A match returns before anything is added or fired.
	 */
	public void proposedSpecifiedEventAdded(ProposedSpecifiedEventAddedEvent papae) {
		SpecifiedEvent newEvent = papae.getParameter();
		String newName = newEvent.getText();
		
		for(Parameter currentParameter: alphabet.getContents()) {
			if(currentParameter.getText().equals(newName)) {
				return;
			}
		}

		alphabet.add(newEvent);
		parametersList.setListData(updateParametersList());
		fireSpecifiedEventAddedEvent(newEvent);
	}

	/**
	 * The first pass removes each associated property once, so repeated calls keep each property
	 * registered exactly once. For example, a property already in the list is removed and then
	 * re-added, and its count stays at 1.
	 */
	public void addSpecifiedEventDeletedListeners() {
		for(PropertyTemplate pt : alphabet.getAssociatedProperties()) {
			// Remove the deletion event listener first, in case it has already been added
			removeSpecifiedEventDeletedListener(pt);
		}
		for(PropertyTemplate pt : alphabet.getAssociatedProperties()) {
			addSpecifiedEventDeletedListener(pt);
		}
	}

	//TODO: find a good use for this
	public void commentChange(CommentChangeEvent commentChange) {}

	/**
	 * Finds events by text rather than by identity, so an event deleted elsewhere removes the
	 * matching event from this alphabet and refreshes the list.
	 */
	public void specifiedEventDeleted(SpecifiedEventDeletedEvent apde) {
		// Remove corresponding specified event from the model.
		String parameterName = apde.getParameter().getText();
		for(SpecifiedEvent currentParameter : alphabet.getContents()) {
			if(currentParameter.getText().equals(parameterName)) {
				alphabet.remove(currentParameter);
				parametersList.setListData(updateParametersList());
			}
		}
	}

	/**
	 * Each event is initialized before listeners are attached, and every associated property is
	 * attached to every existing event.
	 */
	public void registerCommentChangeListeners() {
		for(SpecifiedEvent thisEvent: alphabet.getContents()) {
			thisEvent.initialize();
			for (CommentChangeListener ccl : alphabet.getAssociatedProperties()) {
				thisEvent.addCommentChangeListener(ccl);
			}
		}

	}
	
	/**
	 * Imports specified events from an external alphabet
	 */
	public void importEventsFromFile(){
		// The second constructor argument is false. Each event that importEventsFromFile returns
		// is announced as an addition, then the list is rebuilt once after the loop.
		XMLAlphabetReader reader = new XMLAlphabetReader(alphabet, false);
		try {
			// imported events reach the listeners as events added by hand do
			for (SpecifiedEvent event : reader.importEventsFromFile()) {
				fireSpecifiedEventAddedEvent(event);
			}
			//reload the list
			parametersList.setListData(updateParametersList());
		} catch (Exception sxe){
			//alert the user to the problem
			String message;
			
			// A SAXException shows its own message. Any other failure, including I/O errors, shows
			// a generic import error. Either way the list is not reloaded.
			if(sxe instanceof SAXException)
				message = sxe.getMessage();
			else
				message = "Error importing the alphabet.";
						JOptionPane.showMessageDialog(null, message, 
					"Alphabet Import Error", JOptionPane.ERROR_MESSAGE);
		}
	}

}
