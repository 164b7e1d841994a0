/*
 * Formal parameter of a property template, named by a fixed enum constant that also gives its
 * type, and optionally bound to a list of specified events. Binding registers this parameter with
 * each event, and reset undoes that; while bound, the displayed text becomes the events joined
 * with or, or an optional short name. An optional existence option decides whether the parameter
 * exists. readObject converts a single event held in associatedParameter into a one-element list.
 */
package laser.propel.property.alphabet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import laser.propel.dnl.PhraseComponent;
import laser.propel.environment.PropelException;
import laser.propel.project.visitor.Visitor;
import laser.propel.property.option.Option;

public class FormalParameter extends Parameter implements PhraseComponent{

   private static final long serialVersionUID = 1L;
   
	public static enum FormalParameterName
	{
		/**
		 * Each constant fixes the category that getType returns.
		 */
		A(FormalParameterType.BEHAVIOR_PARAMETER),
		ALL_ALPHABET(FormalParameterType.DUMMY_PARAMETER),
		B(FormalParameterType.BEHAVIOR_PARAMETER),
		DUMMY(FormalParameterType.DUMMY_PARAMETER),
		START(FormalParameterType.SCOPE_PARAMETER),
		END(FormalParameterType.SCOPE_PARAMETER),
		X(FormalParameterType.EXCLUDING_PARAMETER);
		
		private final FormalParameterType type;
		
		private FormalParameterName(FormalParameterType fpt)
		{
			this.type = fpt;
		}
		
		public FormalParameterType getType()
		{
			return this.type;
		}
		
		@Override
		public String toString() {
			// ALL_ALPHABET displays as a single fixed character instead of its constant name;
			// every other constant displays its name.
			if (this == FormalParameterName.ALL_ALPHABET) {
				StringBuffer s = new StringBuffer();
				s.append('\u00b0');
				return s.toString();
			}
			return this.name();
		}
		
	}
	
	public static enum FormalParameterType
	{
		BEHAVIOR_PARAMETER,
		DUMMY_PARAMETER,
		SCOPE_PARAMETER,
		EXCLUDING_PARAMETER;
	}
	
	public FormalParameter(FormalParameterName newDefaultName) {
		// The enum's display text also becomes the Parameter name.
		super(newDefaultName.toString());
		this.defaultFPName = newDefaultName;		
	}
	
	@Override
	public String getText() {		
		// An unbound parameter shows its default name, and a bound one shows its joined event
		// list.
		if (null == associatedEvents) {
			return defaultFPName.toString();
		}
		else {
			return getFullDescription();
		}
	}
	
	/**
	 * Used for allowing short names to appear in the GUI and in the natural language
	 * English descriptions of properties. If true short names are used instead
	 * of alphabet names.
	 * @param useShortNames
	 */
	public String getText(boolean useShortNames) {	
		String text;
		if (null == associatedEvents) {
			text = defaultFPName.toString();
		} else {
			// A null or empty short name falls back to the full description.
			if (useShortNames && shortName != null && !"".equals(shortName)) {
				text = shortName;
			} else {
				text = getFullDescription();
			}
		}
		return text;
	}
	
	/**
	 * Sets the short name used instead of the full description.
	 * @param aName
	 */
	public void setShortName(String aName) {
		shortName = aName;
	}
	
	public String getShortName() {
		return shortName;
	}
	
	public FormalParameterType getType()
	{
		return defaultFPName.getType();
	}
	
	public FormalParameterName getDefaultName()
	{
		return defaultFPName;
	}
	

	public void setAssociatedSpecifiedEvents(ArrayList<SpecifiedEvent> newAssociates) {
		// Keeps the caller's list itself, so later changes to that list show here; events from an
		// earlier binding are not unregistered, so reset should come first.
		this.associatedEvents = newAssociates;
		for (SpecifiedEvent e : associatedEvents) {
			e.addFormalParameter(this);			
		}
	}
	
	/**
	* Returns true if this formal parameter has associated specified events.
	*/
	public boolean isAssociated() {
		// A bound but empty list still counts as associated.
		if (null != associatedEvents) {
			return true;
		} else {
			return false;
		}
	}
	
	public ArrayList<SpecifiedEvent> getAssociatedSpecifiedEvents() throws PropelException {
		if (null != associatedEvents) {
			return associatedEvents;
		} else {
			throw new PropelException("No associated specified events for " + defaultFPName);
		}
	}
	
	public void reset() {
		if (null != associatedEvents) {
			// Clears the back reference in each event before dropping the list.
			for (SpecifiedEvent e : associatedEvents) {
				e.removeFormalParameter(this);
			}
		}
		associatedEvents = null;
		shortName = "";
	}

	
	public void setExistenceOption(Option newOption)
	{
		existenceOption = newOption;
	}
	
	public boolean exists()
	{
		if (null == existenceOption || existenceOption.isEnforced()) // the default case should be that it exists
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void acceptVisitor(Visitor v) {
		v.visitFormalParameter(this);
	}
	

	public void setDefaultName(FormalParameterName dname) {
		defaultFPName = dname;
	}
	
	public String getOldDefaultName() {
		return defaultName;
	}
	
	public void setOldDefaultName() {
		defaultName = null;
	}
	
	public String getFullDescription() {
		String output = "";
		// With events a, b, c the count is 3, the loop appends "a, " and "b, ", then "or ", giving
		// a, b, or c; two events give a or b, one gives a, and none gives the default name.
		if (associatedEvents == null || associatedEvents.size() == 0) {
			return defaultFPName.toString();
		}
		int count = associatedEvents.size();	// we know from check above that this is at least 1
		if (count == 2) {
			output += associatedEvents.get(0).getText() + " or ";
		} else if (count > 2) {
			// > 2 requires Oxford comma
			for (int i = 0; i < count - 1; ++i) {
				output += (associatedEvents.get(i).getText() + ", ");
			}
			output += "or ";	// NOTE:  Oxford comma
		}
		output += associatedEvents.get(count - 1).getText();
		return output;
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

		in.defaultReadObject();

		// a non-null associatedParameter comes from an older serialized form;
		// it is converted by placing the event into associatedEvents
		if (associatedParameter != null) {
			if (associatedParameter instanceof SpecifiedEvent) {
				associatedParameter.addFormalParameter(this);
				associatedEvents = new ArrayList<SpecifiedEvent>();
				associatedEvents.add(associatedParameter);
			}
			associatedParameter = null;
		}
	}
	
	public int getNumberOfAssociatedEvents() {
		if (associatedEvents == null)
			return 0;
		else
			return associatedEvents.size();
	}
	
   private FormalParameterName defaultFPName;
   /**
    * Never given a non-null value in this class; only deserialization can fill it.
    */
   private String defaultName;
   
   /**
    * Null means unbound, which is distinct from an empty list.
    */
   private ArrayList<SpecifiedEvent> associatedEvents = null;

   private SpecifiedEvent associatedParameter = null;
   
   private String shortName = "";
   /**
    * Null means the parameter always exists.
    */
   private Option existenceOption;
   
}
