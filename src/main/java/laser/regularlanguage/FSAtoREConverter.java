package laser.regularlanguage;

import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.RunnableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.REFactory;

/**
 * An FSAtoREConverter converts an FSA to an equivalent RE by way of a GNFA.
 * 
 * It is used by RegularLanguages objects
 * as a helper object in order to convert FSA's to REs.
 */
public class FSAtoREConverter<L extends LabelInterface> {

	/**
	 * The REFactory used to create RE's.
	 */
	protected REFactory<L> reFactory_;

	/**
	 * The factory used to create RegularLanguages objects.
	 */
	protected RLFactory<L> rlFactory_;

	/**
	 * An FSAtoREConverter(reFactory, rlFactory) constructor.
	 * @param reFactory the factory used to create RE's; must be non-null.
	 * @param rlFactory the factory used to create RegularLanguages objects;
	 * must be non-null.
	 * @throws IllegalArgumentException if reFactory is null or
	 * 			if rlFactory is null.
	 */
    public FSAtoREConverter(REFactory<L> reFactory, RLFactory<L> rlFactory) {
        super();
    	if(reFactory==null) {
    		throw new IllegalArgumentException("The REFactory must be non-null.");
    	}
    	if(rlFactory==null) {
    		throw new IllegalArgumentException("The RLFactory must be non-null.");
    	}
    	this.reFactory_ = reFactory;
    	this.rlFactory_ = rlFactory;
    }

    /**
     * Compute and return an RE that
     * corresponds to the language accepted by the given FSA.
     * @param fsa the FSA that accepts the language that
     * is represented by the returned RE;
     * must be non-null.
     * @return an RE representing the same language as
     * accepted by the given FSA.
     * @throws FSAInterfaceException if an error occurs in traversing
     * 			the given FSA to convert to an RE.
     * @throws REException if an error occurs in computing or creating an RE.
     * @throws IllegalArgumentException if the given FSA is null or
     * 			not well-formed.
     */
    public RE<L> convert(RunnableFSAInterface<L> fsa)
    		throws FSAInterfaceException, REException {
    	if(fsa==null) {
    		throw new IllegalArgumentException("The FSA must be non-null.");
    	}
		// The well-formedness check runs before any GNFA is built; a non-null list, even an empty
		// one, is rejected.
		List<?> ex = fsa.checkWellFormed();
		if(ex!=null) {
    		throw new IllegalArgumentException("The FSA must be well-formed: "+ex);
		}
		// Each call builds a new GNFA, and the converter holds only its two factories, so repeated
		// calls do not share conversion state.
		return this.createGNFA(fsa).getRE();
    }
    
    /**
     * Create a new GNFA based on the
     * given FSA to help with converting the FSA to an RE.
     */
    protected GNFA<L> createGNFA(RunnableFSAInterface<L> fsa) {
        // Overridable hook: a subclass can supply its own GNFA, which gets the same factories this
        // converter was built with.
        return (new GNFA<L>(fsa,this.reFactory_,this.rlFactory_));
    }

}
