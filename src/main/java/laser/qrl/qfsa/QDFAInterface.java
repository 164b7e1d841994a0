package laser.qrl.qfsa;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.DFAInterface;

/**
 * This interface is used to identify quantified deterministic-finite-state automata,
 * which are a {@link QFSAInterface} as well as a {@link DFAInterface}.
 * 
 * <p>
 * This particular interface does not provide any new methods, but is used to identify the
 * combination of the listed interfaces.
 * 
 * @param <L>
 *            the {@link LabelInterface} over which the {@code QDFAInterface} is defined
 * 
 */
public interface QDFAInterface<L extends LabelInterface> extends QFSAInterface<L>, DFAInterface<L> {

}
