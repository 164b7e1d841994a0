package laser.regularexpression;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;

/**
 * Factory for creating RE's.
 */
public interface REFactory<L extends LabelInterface> {

	/**
	 * Creates a RE from the given specification.
	 * 
	 * @param alphabet
	 *            - Alphabet of the RE produced.
	 * @param re
	 *            - The regular expression of the RE produced.
	 * @param args
	 *            - Any additional arguments needed to create the RE.
	 * @return - A new RE.
	 */
	public RE<L> createRE(AlphabetInterface<L> alphabet, TreeNode<L> re, Object... args);

	public AlphabetFactoryInterface<L> getAlphabetFactory();
	
	public Object[] getCreateREArgs(RE<L> re);
}
