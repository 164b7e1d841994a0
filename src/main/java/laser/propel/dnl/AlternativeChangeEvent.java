/*
 * Carries an Alternative, also kept as the event source, and its new Synonym;
 * Alternative.fireAlternativeChange builds a fresh one for each listener.
 */
package laser.propel.dnl;

import java.util.EventObject;

public class AlternativeChangeEvent extends EventObject{
	private Alternative  alternative;
	private Synonym setting;
	
	public AlternativeChangeEvent(Alternative alt, Synonym newSetting){
		super(alt);
		this.alternative = alt;
		this.setting = newSetting;
	}
	
	public Alternative getAlternativeChange(){
		return alternative;
	}
	
	public Synonym getNewSetting(){
		return setting;
	}

}
