package laser.qrl.qfsa;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.MutableDFAInterface;

/**
 * This interface is used to identify mutable quantified deterministic-finite-state
 * automata, which are a {@link MutableQFSAInterface} as well as a
 * {@link MutableDFAInterface}.
 * 
 * <p>
 * This particular interface does not provide any new methods, but is used to identify
 * the combination of the listed interfaces.
 * 
 * @param <L>
 *            the {@link LabelInterface} over which the {@code MutableQDFAInterface} is
 *            defined
 */
public interface MutableQDFAInterface<L extends LabelInterface>
        extends MutableQFSAInterface<L>, MutableDFAInterface<L>, QDFAInterface<L> {

}
