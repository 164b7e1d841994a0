package laser.alphabet.labelpattern;

import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * A LabelPattern that matches every Label of an Alphabet that is not matched
 * by its excluded Labels and LabelPatterns.
 *
 */
public class NotClassSetLabelPattern<L extends LabelInterface>
	extends AbstractClassSetLabelPattern<L>
	implements NotClassSetLabelPatternInterface<L>
{

	private static final long serialVersionUID = 1358235334586347620L;


	/*
		CONSTRUCTORS
	*/
	
	/** Creates a new instance of NotClassSetLabelPattern, with no excluded
	 * Labels.
	 * @param labelClass the Class constraint to be applied to the Labels in the
	 * Pattern.
	 */
	protected NotClassSetLabelPattern(Class<L> labelClass)
	{
		super(labelClass);

	}
    
    
    /*
		OVERRIDES
	*/
    
	@Override
	public NotClassSetLabelPatternInterface<L> clone()
	{
		// The copy receives the same excluded Labels and LabelPatterns through the add methods.
		NotClassSetLabelPattern<L> lp = new NotClassSetLabelPattern<L>(this.labelClass);
		lp.addExcludedLabels(this.labels);
		lp.addExcludedLabelPatterns(this.labelPatterns);
		return lp;		
	}
	
	@Override
	public int hashCode()
	{
		// Negating keeps a complement apart from a plain set with equal contents: a super hash of
		// 42 gives -42. An empty pattern hashes to 0 either way, and Integer.MIN_VALUE maps to
		// itself.
		return ( -1 * super.hashCode() );
	}


	@Override
	public String toString()
	{
		return "~" + super.toString();
	}


    
	/** Returns the Labels of the given {@link AlphabetInterface} that are not
	 * matched by this object's excluded Labels and LabelPatterns.
	 * @param ai the Alphabet which constrains the possible values.
	 * @return the Labels of the Alphabet that are not excluded.
	 * @throws NullPointerException if the given Alphabet is null.
	 */
	@Override
	public Set<L> getMatchingLabels(AlphabetInterface<? extends L> ai)
	{
		if (ai == null) throw new NullPointerException("The specified Alphabet is null.");
		
		// The result is the alphabet minus whatever the exclusions match. For example, alphabet
		// {a,b,c} with exclusions matching {b} gives {a,c}.
		Set<L> s = super.getMatchingLabels(ai);
		// The TreeSet copy requires mutually comparable labels and returns them sorted. removeAll
		// acts on the copy, never on the alphabet.
		Set<L> o = new TreeSet<L>(ai);
		o.removeAll(s);
		return o;
	}
	
	
	/*
		METHODS of NotClassSetLabelPatternInterface
	*/

	public boolean addExcludedLabel(L l)
	{
		// Exclusions live in the inherited label set. The inverted meaning comes only from
		// getMatchingLabels, hashCode and toString.
		return this.addLabel(l);
	}

	public boolean addExcludedLabels(Set<? extends L> s)
	{
		return this.addLabels(s);
	}

	public boolean addExcludedLabelPattern(LabelPatternInterface<L> lp)
	{
		return this.addLabelPattern(lp);
	}

	public boolean addExcludedLabelPatterns(Set<? extends LabelPatternInterface<L>> s)
	{
		return this.addLabelPatterns(s);
	}
	
	public Set<L> getExcludedLabels()
	{
		return this.getLabels();
	}

	public Set<LabelPatternInterface<L>> getExcludedLabelPatterns()
	{
		return this.getLabelPatterns();
	}

	public boolean removeExcludedLabel(L l)
	{
		return this.removeLabel(l);
	}

	public boolean removeExcludedLabels(Set<? extends L> s)
	{
		return this.removeLabels(s);
	}

	public boolean removeExcludedLabelPattern(LabelPatternInterface<L> lp)
	{
		return this.removeLabelPattern(lp);
	}

	public boolean removeExcludedLabelPatterns(Set<? extends LabelPatternInterface<L>> s)
	{
		return this.removeLabelPatterns(s);
	}
	
}
