/*
 * Validates an RE or FSA before a RegularLanguages object is built from it, then supplies no extra
 * creation arguments; both methods reject null input or input whose checkWellFormed reports
 * problems.
 */
package laser.regularlanguage;

import java.util.List;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;
import laser.regularexpression.RE;

/**
 * The DefaultRLFactory is the default factory used to instantiate RegularLanguages objects.  It has few methods.
 */
public class DefaultRLFactory<L extends LabelInterface> implements RLFactory<L> {
    
    public DefaultRLFactory() {
        super();
    }

    public Object[] getCreateFSAArgs(RE<L> re) {
    	if(re==null) {
    		throw new IllegalArgumentException("The given RE must be non-null.");
    	}
		// A null list means well-formed; any non-null list, even an empty one, is treated as
		// failure and embedded in the message.
		List<?> ex = re.checkWellFormed();
		if(ex!=null) {
    		throw new IllegalArgumentException("The given RE must be well-formed: "+ex);
		}
        // A zero-length array means no extra arguments.
        return new Object[0];
    }

    public Object[] getCreateREArgs(FSAInterface<L> fsa) {
    	if(fsa==null) {
    		throw new IllegalArgumentException("The given FSA must be non-null.");
    	}
		List<?> ex = fsa.checkWellFormed();
		if(ex!=null) {
    		throw new IllegalArgumentException("The given FSA must be well-formed: "+ex);
		}
        return new Object[0];
    }
}
