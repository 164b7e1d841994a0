package laser.propel.property.alphabet;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * This class represents an (unfinished) change to a FormalParameter. Changes to the
 * associated events of a FormalParameter must eventually be propagated upward to the
 * PropertyTemplate object that contains it.
 * 
 *
 */
public class ProposedFormalParameterChangeEvent extends EventObject
{
	protected boolean reset = false;	// if taken to be reset, this is set to true
	protected FormalParameter formalParameter;
	protected ArrayList<SpecifiedEvent> associatedParameters;
	protected String shortName;
	
	/**
	 * Proposes a new event list and short name for fp; reset stays false.
	 */
	public ProposedFormalParameterChangeEvent(Object view, FormalParameter fp, ArrayList<SpecifiedEvent> ap, String sName)
	{
		super(view);
		
		formalParameter = fp;
		associatedParameters = ap;
		shortName = sName;
	}
	
	/**
	 * Proposes a reset of fp: no event list, and the short name stays null.
	 */
	public ProposedFormalParameterChangeEvent(Object view, FormalParameter fp)
	{
		super(view);
		
		formalParameter = fp;
		associatedParameters = null;
		reset = true;
		
	}
	
	
	public FormalParameter getFormalParameter()
	{
		return formalParameter;
	} 
	
	public ArrayList<SpecifiedEvent> getAssociatedParameters()
	{
		return associatedParameters;
	}
	
	
	public boolean isFormalParameterReset()
	{
		return reset;
	}
	
	public String getShortName() {
		return shortName;
	}

}
