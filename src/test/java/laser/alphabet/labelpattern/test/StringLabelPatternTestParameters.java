/*
 * Builds the fixed input arrays the label-pattern tests draw on: valid class-set strings, their
 * "~"-negated forms, the combined valid list, and invalid strings. Each list joins hand-written
 * entries with entries generated through WhitespaceUtilities, copied end to end with
 * System.arraycopy. Static initializers run in textual order, and later ones read arrays filled by
 * earlier ones. Declarations and blocks must therefore keep their order, or class initialization
 * reads a null array and fails.
 */
package laser.alphabet.labelpattern.test;

public class StringLabelPatternTestParameters {

	/**
	 * Sets how many distinct labels the capacity check creates: labels "1" to "100".
	 */
	public static final int TEST_REPOSITORY_CAPACITY = 100;
	
	/**
	 * Appended to failure messages; it starts with a space so it can follow a sentence directly.
	 */
	public static final String INVALIDATES =
		" The failure of this test invalidates other tests.";
	
	public static final String[] manualEqualToStringValidStringClassSetLabelPatternStrings = { 
		"{0}",
		"{0, 1}" };
	/**
	 * Sized from the class-set array so both lists keep the same length. The block below fills
	 * entry i with "~" plus class-set entry i, giving "~{0}" and "~{0, 1}".
	 */
	public static final String[] manualEqualToStringValidStringNotClassSetLabelPatternStrings = new String[
	           manualEqualToStringValidStringClassSetLabelPatternStrings.length];
	static {
		for (int i = 0; i < StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings.length; i++) {
			StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings[i] = 
				"~" + StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings[i];
		}
	}
	
	/**
	 * The factory test requires these to parse as class sets: one repeats a label and one lists
	 * labels in descending order.
	 */
	public static final String[] manualValidStringClassSetLabelPatternStrings = { 
		"{0,0}",
		"{1, 0}" };
	public static final String[] manualValidStringNotClassSetLabelPatternStrings = new String[
	           manualValidStringClassSetLabelPatternStrings.length];
	static {
		for (int i = 0; i < StringLabelPatternTestParameters.manualValidStringClassSetLabelPatternStrings.length; i++) {
			StringLabelPatternTestParameters.manualValidStringNotClassSetLabelPatternStrings[i] = 
				"~" + StringLabelPatternTestParameters.manualValidStringClassSetLabelPatternStrings[i];
		}
	}
	
	public static final String[] validStringClassSetLabelPatternStrings;
	static {
		// insertWhitespace receives the tokens of "{0,1}", and each string it returns becomes
		// another valid class-set case.
		String[] classSetTokens = WhitespaceUtilities.insertWhitespace(
				new String[] { 
						"{", 
						"0",
						",",
						"1",
						"}" });

		// Entries 0-1 are "{0}" and "{0, 1}", entries 2-3 are "{0,0}" and "{1, 0}", and the
		// generated strings start at index 4. Each arraycopy offset is the sum of the lengths
		// copied before it.
		validStringClassSetLabelPatternStrings = new String[
				StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings.length +
				StringLabelPatternTestParameters.manualValidStringClassSetLabelPatternStrings.length +
				classSetTokens.length];
		System.arraycopy(StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings.length);
		System.arraycopy(StringLabelPatternTestParameters.manualValidStringClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings, 
				StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings.length, 
				StringLabelPatternTestParameters.manualValidStringClassSetLabelPatternStrings.length);
		System.arraycopy(classSetTokens, 
				0, 
				StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings, 
				StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings.length +
				StringLabelPatternTestParameters.manualValidStringClassSetLabelPatternStrings.length, 
				classSetTokens.length);
	}
	
	public static final String[] validStringNotClassSetLabelPatternStrings;
	static {
		// The same token list with a leading "~", so the generated strings are negated class sets.
		String[] notClassSetTokens = WhitespaceUtilities.insertWhitespace(new String[] { 
				"~",
				"{", 
				"0",
				",",
				"1",
				"}" });

		// Filled in the same three-part layout as the class-set list, beginning "~{0}", "~{0, 1}",
		// "~{0,0}", "~{1, 0}".
		validStringNotClassSetLabelPatternStrings = new String[
				StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings.length +
				StringLabelPatternTestParameters.manualValidStringNotClassSetLabelPatternStrings.length +
				notClassSetTokens.length];
		System.arraycopy(StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings.length);
		System.arraycopy(StringLabelPatternTestParameters.manualValidStringNotClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings, 
				StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings.length, 
				StringLabelPatternTestParameters.manualValidStringNotClassSetLabelPatternStrings.length);
		System.arraycopy(notClassSetTokens, 
				0, 
				StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings, 
				StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings.length +
				StringLabelPatternTestParameters.manualValidStringNotClassSetLabelPatternStrings.length, 
				notClassSetTokens.length);
	}
	
	/**
	 * Sized one larger than the two valid lists together, and the size expression reads both
	 * arrays, so it must come after the blocks that assign them. Index 0 holds ".", class-set
	 * strings start at 1, and not-class-set strings start at 1 plus the class-set count.
	 */
	public static String[] validLabelPatternStrings = new String[
					1 + 
					StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings.length +
					StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings.length];
	static {
		StringLabelPatternTestParameters.validLabelPatternStrings[0] = ".";
		
		System.arraycopy(StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.validLabelPatternStrings, 
				1, 
				StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings.length);
		System.arraycopy(StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.validLabelPatternStrings, 
				1 + StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings.length, 
				StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings.length);
	}
	
	/**
	 * Eleven rejected inputs: the empty string, a bare word or label, misplaced or missing braces,
	 * nested sets such as "{{0}}" and "{~{0}}", and a trailing, doubled or unclosed comma as in
	 * "{0,}", "{0,,}" and "{0,,1".
	 */
	public static final String[] manualInvalidLabelPatternStrings = { 
		"",
		"asdf",
		"0",
		"}0{",
		"{0",
		"0}",
		"{" + StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings[0] + "}",
		"{" + "~" + 
			StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings[0] + "}",
		"{" + 
			"0" + "," + 
			"}",
		"{" + 
			"0" + "," + 
				"," + 
			"}",
		"{" + 
			"0" + "," + 
				"," + 
			"1",
	};
	public static final String[] invalidLabelPatternStrings;
	
	static {
		// Each of the three generated lists has one entry per WHITESPACE_COMBINATIONS item. Here
		// the item sits between two labels with no comma, as in "{0,1" + item + "0}".
		String[] invalidCommaStrings = new String[WhitespaceUtilities.WHITESPACE_COMBINATIONS.length];
		for (int i = 0; i < WhitespaceUtilities.WHITESPACE_COMBINATIONS.length; i++) {
			invalidCommaStrings[i] = "{" + 
					"0" + 
					"," +
					"1" +
					WhitespaceUtilities.WHITESPACE_COMBINATIONS[i] +
					"0" + 
					"}";
		}
		// The same comma-free gap between labels, as "{1" + item + "0}".
		String[] invalidOneStrings = new String[WhitespaceUtilities.WHITESPACE_COMBINATIONS.length];
		for (int i = 0; i < WhitespaceUtilities.WHITESPACE_COMBINATIONS.length; i++) {
			invalidOneStrings[i] = "{" + 
					"1" + 
					WhitespaceUtilities.WHITESPACE_COMBINATIONS[i] +
					"0" +
					"}";
		}
		// The negated form of the previous list, "~{1" + item + "0}".
		String[] invalidNotStrings = new String[WhitespaceUtilities.WHITESPACE_COMBINATIONS.length];
		for (int i = 0; i < WhitespaceUtilities.WHITESPACE_COMBINATIONS.length; i++) {
			invalidNotStrings[i] = "~" + 
					"{" + 
					"1" + 
					WhitespaceUtilities.WHITESPACE_COMBINATIONS[i] +
					"0" +
					"}";
		}
		
		// The total is the 11 manual entries plus three times the number of whitespace
		// combinations, and each arraycopy starts where the parts before it end.
		invalidLabelPatternStrings = new String[
				StringLabelPatternTestParameters.manualInvalidLabelPatternStrings.length +
				invalidCommaStrings.length + invalidOneStrings.length + invalidNotStrings.length];
		System.arraycopy(StringLabelPatternTestParameters.manualInvalidLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.invalidLabelPatternStrings, 
				0, 
				StringLabelPatternTestParameters.manualInvalidLabelPatternStrings.length);
		System.arraycopy(invalidCommaStrings, 
				0, 
				StringLabelPatternTestParameters.invalidLabelPatternStrings, 
				StringLabelPatternTestParameters.manualInvalidLabelPatternStrings.length, 
				invalidCommaStrings.length);
		System.arraycopy(invalidOneStrings, 
				0, 
				StringLabelPatternTestParameters.invalidLabelPatternStrings, 
				StringLabelPatternTestParameters.manualInvalidLabelPatternStrings.length + invalidCommaStrings.length, 
				invalidOneStrings.length);
		System.arraycopy(invalidNotStrings, 
				0, 
				StringLabelPatternTestParameters.invalidLabelPatternStrings, 
				StringLabelPatternTestParameters.manualInvalidLabelPatternStrings.length + 
					invalidCommaStrings.length + invalidOneStrings.length, 
				invalidNotStrings.length);
	}

}
