/*
 * Carries a BaseConcept, also stored as the event source, and its newly chosen BaseConceptText;
 * BaseConcept.fireBaseConceptChange builds one for each registered listener.
 */
package laser.propel.dnl;

import java.util.EventObject;

public class BaseConceptChangeEvent 
	extends EventObject
{
	private BaseConcept conceptChanged;
	
	private BaseConceptText setting;
	
	public BaseConceptChangeEvent(BaseConcept bc, BaseConceptText newSetting)
	{
		super(bc);
		this.conceptChanged = bc;
		this.setting = newSetting;
	}
	
	public BaseConcept getBaseConceptChange()
	{
		return this.conceptChanged;
	}
		
	public BaseConceptText getNewSetting()
	{
		return this.setting;
	}

}
