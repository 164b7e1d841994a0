package laser.alphabet;

import laser.alphabetinterface.LabelInterface;

/**
 * <p>
 * An abstract class implementing the LabelInterface interface.  An implementation 
 * must be Serializable to be able the be used in an alphabet.
 *
 * @param <L> a concrete sub-class of {@link AbstractLabel AbstractLabel}.
 */
public abstract class AbstractLabel<L extends AbstractLabel> implements LabelInterface<L> {

    /**
     * generated serialVersionUID
     */
    private static final long serialVersionUID = 1249224087641857151L;

    public abstract L clone();

    public abstract int compareTo(L label);

    public abstract int hashCode();

    public abstract String toString();


}
