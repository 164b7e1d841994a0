package laser.qrl.qfsa;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsa.AbstractFSA;
import laser.fsa.AbstractFSAFactory;
import laser.fsa.MutableFSA;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.qrl.Quantifier;

/**
 * A {@code Mutable}, quantified Finite State Automaton, i.e. one carrying one of the two
 * {@link Quantifier}s.
 * 
 * @param <L>
 *            the type of {@code Label} over which the {@code AbstractFSA} is defined
 */
public class MutableQFSA<L extends LabelInterface> extends MutableFSA<L> implements MutableQFSAInterface<L> {

    private static final long serialVersionUID = 3906081256847522104L;
    /**
     * Created on demand rather than in a field initializer: a field initializer runs after the
     * superclass constructor and would replace a holder made by an overridden method called from
     * it.
     */
    private QFSA<L> qfsa_;

    protected MutableQFSA(AlphabetInterface<L> alphabet, AbstractFSAFactory<L> factory) {
        super(alphabet, factory);
    }

    protected MutableQFSA(AbstractFSA<L> fsa) {
        super(fsa);
    }

    /**
     * Returns the {@code qfsa_} field, creating it lazily.
     */
    protected QFSA<L> getQFSA() {
        // The holder starts with a null quantifier, so getQuantifier returns null until
        // setQuantifier or a copy sets one.
        if (qfsa_ == null) {
            qfsa_ = new QFSA<L>(null);
        }
        return qfsa_;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Quantifier getQuantifier() {
        return getQFSA().getQuantifier();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setQuantifier(Quantifier quantifier) {
        if (quantifier == null) { // Ensure this QFSA has a non-null quantifier
            throw new IllegalArgumentException("The given Quantifier must be non-null.");
        }
        getQFSA().setQuantifier(quantifier);
    }

    @Override
    protected void _internalCopyFSAAttributes(FSAInterface<L> fsa) {
        // Base attributes are copied first. The cast throws ClassCastException if fsa is not a
        // QFSAInterface, and a null quantifier is copied through unchanged here.
        super._internalCopyFSAAttributes(fsa);
        QFSAInterface<L> qfsa = (QFSAInterface<L>) fsa;
        getQFSA().copyQuantifier(qfsa);
    }

    /**
     * Returns a {@link QFSADotWriter}.
     */
    @Override
    protected QFSADotWriter<L> getDotWriter() {
        // The writer adds the quantifier to the graph attributes.
        return getQFSA().getDotWriter();
    }

    /**
     * Produces a copy of this {@code MutableQFSA}.
     */
    @Override
    public MutableQFSA<L> clone() {
        return new MutableQFSA<L>(this);
    }

    /**
     * Returns a {@link RunnableQFSAInterface} built from this {@code MutableQFSA}.
     */
    @Override
    public RunnableQFSAInterface<L> getRunnableFSA() throws FSAInterfaceException {
        // The cast relies on the factory's runnable hook returning a RunnableQFSAInterface, as the
        // AbstractQFSAFactory hooks do.
        return (RunnableQFSAInterface<L>) super.getRunnableFSA();
    }
}
