package laser.qrl.qfsa;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;
import laser.qrl.Quantifier;

/**
 * Interface to a finite-state automaton that carries a {@link Quantifier}, available
 * through {@link #getQuantifier}.
 * 
 * @param <L>
 *            the {@link LabelInterface} over which the {@code QFSAInterface} is defined
 */
public interface QFSAInterface<L extends LabelInterface> extends FSAInterface<L> {

    /**
     * May return null while no quantifier has been set on a mutable QFSA.
     */
    Quantifier getQuantifier();

}
