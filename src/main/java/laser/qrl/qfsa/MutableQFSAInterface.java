package laser.qrl.qfsa;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.qrl.Quantifier;

/**
 * This interface is used to identify mutable quantified finite-state automata, which are
 * a {@link QFSAInterface} as well as a {@link MutableFSAInterface}.
 * 
 * @param <L>
 *            the {@link LabelInterface} over which the {@code MutableQFSAInterface} is
 *            defined
 */
public interface MutableQFSAInterface<L extends LabelInterface> extends QFSAInterface<L>, MutableFSAInterface<L> {

    /**
     * Sets the {@link Quantifier}.
     * 
     * @param quantifier
     *            the given Quantifier
     */
    void setQuantifier(Quantifier quantifier);
}
