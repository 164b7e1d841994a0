package laser.alphabetinterface.labelpatterninterface;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.LabelInterface;

/**
 * Creates the three pattern forms (match-all, include-set and exclude-set) and patterns parsed
 * from text. isValidLabelPattern lets a caller test a string before calling
 * createLabelPatternInterface, which declares LabelPatternInterfaceException.
 */
public interface LabelPatternFactoryInterface<L extends LabelInterface>
		extends AlphabetFactoryInterface<L>
{

	/**
	 * Creates a new LabelPatternInterface that matches every label in the
	 * LabelUniverse.
	 */
	public LabelPatternInterface<L> createAllLabelPatternInterface();

	/**
	 * Creates a new LabelPatternInterface that is defined in terms of included
	 * subpatterns.
	 */
	public ClassSetLabelPatternInterface<L> createClassSetLabelPatternInterface();

	/**
	 * Creates a new LabelPatternInterface that is defined in terms of a set of
	 * excluded subpatterns.
	 */
	public NotClassSetLabelPatternInterface<L> createNotClassSetLabelPatternInterface();

	/**
	 * Creates a new LabelPatternInterface based on the given String pattern.
	 * 
	 * @throws LabelPatternInterfaceException
	 */
	public LabelPatternInterface<L> createLabelPatternInterface(String pattern)
			throws LabelPatternInterfaceException;

	/**
	 * Returns true if the given String is a valid LabelPatternString.
	 */
	public boolean isValidLabelPattern(String patternString);
}
