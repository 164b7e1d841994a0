package laser.propel.parammanager;

import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.BevelBorder;

import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.SpecifiedEvent;

/**
 * This class is a scrollable JList displaying the specified events in an alphabet
 * that are paired with a Formal Parameter
 *
 */
public class ParameterListBox extends JScrollPane {
	FormalParameter formalParameter;
	JList eventList = new JList();
	JTextField shortNameTextField;
	
	private DefaultListModel data;

	public ParameterListBox(FormalParameter associatedParameter) {

		formalParameter = associatedParameter;
		String protoCellValue = "My Sample Item Value ----------------";
		eventList.setPrototypeCellValue(protoCellValue);
		eventList.setVisibleRowCount(3);
		getViewport().add(eventList);
		setViewportBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	}

	/**
	 * @return the formalParameter that this listbox is paired with
	 */
	public FormalParameter getFormalParameter(){
		return formalParameter;
	}
	
	/**
	 * @param events set of events to add to the listbox
	 */
	public void setData(Set<SpecifiedEvent> events){
		data = new DefaultListModel();
		for(SpecifiedEvent e : events){
			data.addElement(e);
		}
		eventList.setModel(data);
	}
	
	/**
	 * Removes an item from the list
	 * @param e specified event to remove
	 */
	public void removeItem(SpecifiedEvent e) {
		data.removeElement(e);
	}
	
	/**
	 * Clears the selection in the list of events
	 */
	public void clearSelection() {
		eventList.clearSelection();
	}
	
	/**
	 * @return the model of events
	 */
	public ListModel getModel(){
		return data;
	}
	
	/**
	 * @return the selected event
	 */
	public Object getSelectedValue() {
		return eventList.getSelectedValue();
	}
	
	/**
	 * @return the list of selected events
	 */
	public Object[] getSelectedValues() {
		return eventList.getSelectedValues();
	}
	
	/**
	 * Highlights a specified event in the list
	 * @param e
	 * @param shouldScroll
	 */
	public void setSelectedValue(Object e, boolean shouldScroll) {
		if(isSelectionEmpty())
			eventList.setSelectedValue(e, shouldScroll);
		else {
			int index = data.indexOf(e);
			eventList.addSelectionInterval(index, index);
		}
	}

	/**
	 * @return true if the list of selected events is empty
	 */
	public boolean isSelectionEmpty() {
		return eventList.isSelectionEmpty();
	}

	/**
	 * @param index integer corresponding to a particular event to select
	 */
	public void setSelectedIndex(int index) {
		eventList.setSelectedIndex(index);
	}
	
	/**
	 * @return the text field holding the short name of the parameter
	 */
	public JTextField getShortNameTextField() {
		return shortNameTextField;
	}

	/**
	 * @param shortNameTextField
	 */
	public void setShortNameTextField(JTextField shortNameTextField) {
		this.shortNameTextField = shortNameTextField;
	}
	
}
