package laser.regularlanguage;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.AbstractREVisitor;
import laser.regularexpression.REVisitorException;

/**
 * An AbstractREtoDFAVisitor is an AbstractREVisitor used for
 * traversing an annotated RE tree.
 */
public class AbstractREtoDFAVisitor<L extends LabelInterface> extends AbstractREVisitor<L> {

    /**
     * Marker nodes fall back to defaultCase and arg is dropped, so a visitor that has no use for
     * markers needs no override.
     */
    public void caseMarkerNode(MarkerNode<L> node, Object arg) throws REVisitorException {
    	defaultCase(node);
    }
    
}
