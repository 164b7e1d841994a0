package laser.regularexpression;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;

/**
 * Factory for creating RE's containing StringAlphabets.
 */
public class StringREFactory extends DefaultREFactory<StringLabel> {

	public StringREFactory() {
		super(StringAlphabetFactory.getInstance());
	}
}
