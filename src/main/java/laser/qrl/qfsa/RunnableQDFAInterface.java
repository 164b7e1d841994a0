package laser.qrl.qfsa;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.RunnableDFAInterface;

/**
 * This interface is used to identify runnable quantified deterministic-finite-state
 * automata, which are a {@link RunnableQFSAInterface}, a {@link QDFAInterface}, and a
 * {@link RunnableDFAInterface}.
 * 
 * <p>
 * This particular interface does not provide any new methods, but is used to identify the
 * combination of the listed interfaces.
 * 
 * @param <L>
 *            the {@link LabelInterface} over which the {@code RunnableQDFAInterface} is
 *            defined
 */
public interface RunnableQDFAInterface<L extends LabelInterface>
        extends RunnableQFSAInterface<L>, RunnableDFAInterface<L>, QDFAInterface<L> {

}
