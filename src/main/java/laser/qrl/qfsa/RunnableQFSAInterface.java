package laser.qrl.qfsa;

import java.util.List;
import java.util.SortedSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * This interface is used to identify runnable quantified finite-state automata, which are
 * a {@link QFSAInterface} as well as a {@link RunnableFSAInterface}, and adds acceptance
 * checks that take the quantifier into account.
 * 
 * @param <L>
 *            the {@link LabelInterface} over which the {@code RunnableQFSAInterface} is
 *            defined
 */
public interface RunnableQFSAInterface<L extends LabelInterface> extends QFSAInterface<L>, RunnableFSAInterface<L> {

    /**
     * Determines if a particular {@code Set} of {@code State}s is a final configuration,
     * taking the quantifier into account.
     * 
     * @param states
     *            the given {@code Set} of {@code State}s
     * @return {@code true} if the configuration is final under the quantifier
     */
    public boolean isQuantifiedFinalConfigurationForwards(SortedSet<? extends FSAStateInterface<L>> states);

    /**
     * Simple method to determine if a particular {@code Set} of {@code State}s can be
     * interpreted as a final--that is, an original--configuration for the
     * <strong>reversed</strong> {@code AbstractFSA}.
     * 
     * @param states
     *            the given {@code Set} of {@code State}s
     * @return {@code true} if a particular configuration can be interpreted as a final
     *         configuration for the <strong>reversed</strong> associated
     *         {@code AbstractFSA}
     */
    public boolean isQuantifiedFinalConfigurationBackwards(SortedSet<? extends FSAStateInterface<L>> states);

    /**
     * Runs the given {@code Label}s forwards from the initial configuration and returns
     * whether the reached configuration is final under the quantifier.
     * 
     * @param states
     *            the {@code List} of {@code Label}s to run
     * @return {@code true} if the given string is accepted under the quantifier
     */
    public boolean isQuantifiedAcceptedStringForwards(List<? extends L> states);

    /**
     * Runs the given {@code Label}s backwards, from right to left, starting at the given
     * {@code State}s and returns whether the reached configuration is final for the
     * reversed automaton.
     * 
     * @param seedStates
     *            the {@link FSAStateInterface}s from which the run starts
     * @param listOfSetsOfLabel
     *            the {@code List} of {@code Label}s to run
     * @return {@code true} if the given string is accepted when run backwards
     */
    public boolean isQuantifiedAcceptedStringBackwards(SortedSet<? extends FSAStateInterface<L>> seedStates,
            List<? extends L> listOfSetsOfLabel);
}
