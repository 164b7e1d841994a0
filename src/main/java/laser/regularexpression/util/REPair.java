package laser.regularexpression.util;

import laser.alphabetinterface.LabelInterface;
import laser.regularexpression.RE;

/**
 * <code>REPair</code> represents a pair of {@link RE}s.
 */
public class REPair<L extends LabelInterface> {

	/** An {@link RE} forming part of this pair. */
	private final RE<L> re1_;

	/** The other {@link RE} forming part of this pair. */
	private final RE<L> re2_;

	/**
	 * Constructs a {@link REPair} from the two given {@link RE}s.
	 * 
	 * @param re1 an {@link RE} forming part of this pair
	 * @param re2 the other {@link RE} forming part of this pair
	 * @throws IllegalArgumentException if either <code>re1</code> or
	 *         <code>re2</code> is <code>null</code>
	 */
	public REPair(RE<L> re1, RE<L> re2) {
		// Both are checked here, so the getters never return null.
		if (re1 == null) {
			throw new IllegalArgumentException("The first RE must be non-null.");
		}
		if (re2 == null) {
			throw new IllegalArgumentException("The second RE must be non-null.");
		}

		re1_ = re1;
		re2_ = re2;
	}
	
	/** Returns an {@link RE} forming part of this pair. */
	protected RE<L> getRE1() {
		return re1_;
	}

	/** Returns an {@link RE} forming part of this pair. */
	protected RE<L> getRE2() {
		return re2_;
	}
}
