package laser.qrl.qfsa;

import java.util.List;
import java.util.SortedSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsa.AbstractFSA;
import laser.fsa.AbstractFSATransitionTable;
import laser.fsa.RunnableFSA;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAStateInterface;
import laser.qrl.Quantifier;

/**
 * A runnable, quantified {@code FSAInterface}. Whether a final configuration counts as
 * accepting depends on its {@link Quantifier}.
 * 
 * @param <L>
 *            the type of {@code LabelInterface} over which the
 *            {@code RunnableQFSAInterface} is defined
 * 
 */
public class RunnableQFSA<L extends LabelInterface> extends RunnableFSA<L>
        implements RunnableQFSAInterface<L> {

    private static final long serialVersionUID = 3257009847684969778L;
    /**
     * Created on demand for the same constructor-ordering reason as in MutableQFSA.
     */
    private QFSA<L> qfsa_;

    protected RunnableQFSA(AbstractFSA<L> fsa, Class<? extends AbstractFSATransitionTable> dfatt) {
        super(fsa, dfatt);
    }

    /**
     * Returns the {@code qfsa_} field, creating it lazily.
     */
    protected QFSA<L> getQFSA() {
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
     * Determines if a particular {@code Set} of {@code State}s is a final configuration
     * under the {@link Quantifier}: for {@link Quantifier#ALL} it must be a final
     * configuration, otherwise it must not be.
     * 
     * @param conf
     *            the given {@code Set} of {@code State}s
     * @return {@code true} if the configuration is final under the quantifier
     */
    public boolean isQuantifiedFinalConfigurationForwards(SortedSet<? extends FSAStateInterface<L>> conf) {
        // Any quantifier other than ALL, including null, takes the negated branch. NONE therefore
        // accepts exactly the configurations that the plain automaton rejects.
        if (getQuantifier() == Quantifier.ALL) {
            return super.isFinalConfigurationForwards(conf);
        } else {
            return !super.isFinalConfigurationForwards(conf);
        }
    }

    /**
     * Simple method to determine if a particular {@code Set} of {@code State}s can be
     * interpreted as a final--that is, an original--configuration for the
     * <strong>reversed</strong> {@code AbstractFSA}.
     * 
     * @param conf
     *            the given {@code Set} of {@code State}s
     * @return {@code true} if a particular configuration can be interpreted as a final
     *         configuration for the <strong>reversed</strong> associated
     *         {@code AbstractFSA}
     */
    public boolean isQuantifiedFinalConfigurationBackwards(SortedSet<? extends FSAStateInterface<L>> conf) {
        // The backward check ignores the quantifier and uses the plain result.
        return super.isFinalConfigurationBackwards(conf);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isQuantifiedAcceptedStringForwards(List<? extends L> list_l) {
        // Example: with NONE, a string whose forward run ends in a non-final configuration is
        // accepted.
        return isQuantifiedFinalConfigurationForwards(runForwards(getInitialConfigurationForwards(), list_l));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isQuantifiedAcceptedStringBackwards(SortedSet<? extends FSAStateInterface<L>> seedStates,
            List<? extends L> list_l) {
        // The run starts from the given seed states, not from the initial configuration.
        return isQuantifiedFinalConfigurationBackwards(runBackwards(seedStates, list_l));
    }

    @Override
    protected void _internalCopyFSAAttributes(FSAInterface<L> fsa) {
        // A runnable automaton must carry a quantifier, since acceptance depends on it. The
        // mutable side lets a null quantifier through.
        super._internalCopyFSAAttributes(fsa);
        QFSAInterface<L> qfsa = (QFSAInterface<L>) fsa;
        if (qfsa.getQuantifier() == null) { // Ensure this QFSA has a non-null quantifier
            throw new IllegalArgumentException("The Quantifier must be non-null.");
        }
        getQFSA().copyQuantifier(qfsa);
    }

    /**
     * Returns a {@link QFSADotWriter}.
     */
    @Override
    protected QFSADotWriter<L> getDotWriter() {
        return getQFSA().getDotWriter();
    }

    /**
     * Returns a {@link MutableQFSA} built from this {@code RunnableQFSA}.
     */
    @Override
    public MutableQFSA<L> getMutableFSA() {
        return new MutableQFSA<L>(this);
    }

    /**
     * Produces a copy of this {@code RunnableQFSA}.
     */
    @Override
    public RunnableQFSA<L> clone() {
        // Passes the current table's class so the copy uses the same kind of transition table.
        return new RunnableQFSA<L>(this, table.getClass());
    }
}
