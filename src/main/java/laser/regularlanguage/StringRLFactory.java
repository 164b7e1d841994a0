package laser.regularlanguage;

import laser.alphabet.StringLabel;

/**
 * The default {@link RLFactory} for {@link StringLabel}s.
 */
public class StringRLFactory extends DefaultRLFactory<StringLabel> {
}
