/*
 * Builds fixed arrays of label pattern strings for the Flavers label pattern tests: valid plain
 * patterns, class sets, their "~"-negated forms, and invalid strings. Static blocks join
 * hand-written lists with variants produced by WhitespaceUtilities. Each combined array holds the
 * list expected to print back unchanged, then the other valid list, then the generated variants.
 * Static initialisers run in source order, so each block may read only arrays set above it; moved
 * above its sources, it would read null. validLabelPatternStrings gathers every valid form behind
 * a leading ".".
 */
package laser.flavers.alphabet.labelpattern.test;

import laser.alphabet.labelpattern.test.WhitespaceUtilities;

/**
 * Class for encapsulating test parameters for tests
 * for Flavers label patterns.
 *
 */
public class FlaversLabelPatternTestParameters {

	public static final int TEST_REPOSITORY_CAPACITY = 100;
	
	/**
	 * Begins with a space so it can be appended directly after another assertion message.
	 */
	public static final String INVALIDATES = 
		" The failure of this test invalidates other tests.";

	/**
	 * Patterns expected to print back as the same string: 23 entries, with "{.}" and "{.*}" each
	 * appearing twice. Later arrays reuse index 0 ("{.*}") and index 1 ("{.}"), so reordering the
	 * first two entries changes them. Here ".*" only ever comes last, while the invalid list below
	 * puts it before other elements or before a comma.
	 */
	public static final String[] manualEqualToStringValidFlaversLabelPatternStrings =
		new String[] {
			"{.*}", "{.}",
			"{a}", "{.}", "{.*}",
			// combinations of those
			"{a, a}", "{a, .}", "{a, .*}",
			"{., a}", "{., .}", "{., .*}",
			"{a, a, a}", "{a, a, .}", "{a, a, .*}",
			"{a, ., a}", "{a, ., .}", "{a, ., .*}",
			"{., a, a}", "{., a, .}", "{., a, .*}",
			"{., ., a}", "{., ., .}", "{., ., .*}",
		};
	
	/**
	 * Single-letter classes in square brackets, used only to build the class-set strings.
	 */
	private static final String CLASS_A = "[a]";
	private static final String CLASS_B = "[b]";

	/**
	 * Six class sets of braces around elements separated by a comma and one space, each element a
	 * class or a label pattern taken by index from the list above. For example, the fourth entry
	 * is "{" + "{.*}" + ", " + "{.}" + "}", giving "{{.*}, {.}}".
	 */
	public static final String[] manualEqualToStringValidFlaversClassSetLabelPatternStrings =
		new String[] {
			// simple set (one element only)
			"{" + CLASS_A + "}",
			// same, with 2 elements
			"{" + CLASS_A + ", " + CLASS_B + "}",
			// One "simple" pattern (labels)
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + "}",
			// Two simple patterns (labels)
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " + 
				manualEqualToStringValidFlaversLabelPatternStrings[1] + "}",
			// one class and one simple pattern (labels)
			"{" + CLASS_A + ", " + manualEqualToStringValidFlaversLabelPatternStrings[0] + "}",
			// Many of those underlying classes/patterns
			"{" + CLASS_A + ", " + CLASS_B + ", " 
				+ manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " + 
				manualEqualToStringValidFlaversLabelPatternStrings[1] + "}",
		};
	
	/**
	 * The block below fills this with "~" plus the class-set string at the same index, so "{[a]}"
	 * becomes "~{[a]}". It must stay after the class-set array, whose length sizes it.
	 */
	public final static String[] manualEqualToStringValidFlaversNotClassSetLabelPatternStrings;
	
	static {
		manualEqualToStringValidFlaversNotClassSetLabelPatternStrings =
			new String[manualEqualToStringValidFlaversClassSetLabelPatternStrings.length];
		for (int i = 0; i < 
				manualEqualToStringValidFlaversClassSetLabelPatternStrings.length; i++) {
			manualEqualToStringValidFlaversNotClassSetLabelPatternStrings[i] = 
				"~" + manualEqualToStringValidFlaversClassSetLabelPatternStrings[i];
		}
	}
	
	/**
	 * These are patterns that are "valid" but whose string form
	 * differs from that of the parsed pattern.
	 */
	public static final String[] manualValidFlaversLabelPatternStrings = 
		new String[] {
		};
	
	/**
	 * Twelve more valid class sets: duplicated elements, "[b]" before "[a]", and commas without a
	 * following space. Examples are "{[a],[a]}", "{{.*},[a],{.*}}" and "{[b], [a]}".
	 */
	public static final String[] manualValidFlaversClassSetLabelPatternStrings =
		new String[] {
			// duplicate class
			"{" + CLASS_A + "," + CLASS_A + "}",
			// different classes
			"{" + CLASS_B + ", " + CLASS_A + "}",
			// nested valid pattern, duplicated in the set
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + "," + 
				manualEqualToStringValidFlaversLabelPatternStrings[0] + "}",
			// Simple class and label pattern, with duplicates
			"{" + CLASS_A + "," + manualEqualToStringValidFlaversLabelPatternStrings[0] + "," +
					CLASS_A + "}",
			// class between the duplicated label pattern
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + "," + CLASS_A + "," +
					manualEqualToStringValidFlaversLabelPatternStrings[0] + "}",
			// duplicated label pattern and class, alternating
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + "," + CLASS_A + "," +
					manualEqualToStringValidFlaversLabelPatternStrings[0] + ","
					+ CLASS_A + "}",
			// label pattern before simple class
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " + CLASS_A + "}",
			// label pattern between different classes
			"{" + CLASS_A + ", " + manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " +
				CLASS_B + "}",
			// class between different label patterns
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " + CLASS_A + ", " +
				manualEqualToStringValidFlaversLabelPatternStrings[1] + "}",
			// different patterns followed by different classes
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " +
				manualEqualToStringValidFlaversLabelPatternStrings[1] + ", " + CLASS_A + ", " +
				CLASS_B + "}",
			// patterns and classes alternating
			"{" + manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " + CLASS_A + ", " +
					manualEqualToStringValidFlaversLabelPatternStrings[1] + ", " + CLASS_B + "}",
			// classes and patterns alternating
			"{" + CLASS_A + ", " + manualEqualToStringValidFlaversLabelPatternStrings[0] + ", " +
				CLASS_B + ", " + manualEqualToStringValidFlaversLabelPatternStrings[1] + "}",
		};
	
	/**
	 * Twelve negated strings, each "~" plus the entry at the same index of the array just above.
	 */
	public final static String[] manualValidFlaversNotClassSetLabelPatternStrings;
	
	static {
		manualValidFlaversNotClassSetLabelPatternStrings =
			new String[manualValidFlaversClassSetLabelPatternStrings.length];
		for (int i = 0; i < 
				manualValidFlaversClassSetLabelPatternStrings.length; i++) {
			manualValidFlaversNotClassSetLabelPatternStrings[i] = 
				"~" + manualValidFlaversClassSetLabelPatternStrings[i];
		}
	}
	
	/**
	 * Result of combining the initial and elementary
	 * lists with all permutations of whitespace.
	 */
	public static final String[] validFlaversLabelPatternStrings;
	
	static {
		// The tokens spell "{a,b}". The generated array's length sets the size of the tail of the
		// combined array.
		String[] validFlaversWhitespace = 
			WhitespaceUtilities.insertWhitespace(new String[] {"{", "a", ",", "b", "}"});
		// Layout: the 23 hand-written patterns at indexes 0 to 22, then the second manual list
		// (declared with no entries), then the generated variants.
		validFlaversLabelPatternStrings = 
			new String[manualEqualToStringValidFlaversLabelPatternStrings.length + 
			           manualValidFlaversLabelPatternStrings.length + validFlaversWhitespace.length];
		System.arraycopy(manualEqualToStringValidFlaversLabelPatternStrings, 0, 
				validFlaversLabelPatternStrings, 0, manualEqualToStringValidFlaversLabelPatternStrings.length);
		System.arraycopy(manualValidFlaversLabelPatternStrings, 0, validFlaversLabelPatternStrings, 
				manualEqualToStringValidFlaversLabelPatternStrings.length, manualValidFlaversLabelPatternStrings.length);
		// Each start offset is the sum of the lengths copied before it, so the three copies
		// neither overlap nor leave null slots.
		System.arraycopy(validFlaversWhitespace, 0, validFlaversLabelPatternStrings, 
				manualEqualToStringValidFlaversLabelPatternStrings.length+manualValidFlaversLabelPatternStrings.length,
				validFlaversWhitespace.length);
	}
	
	public static final String[] validFlaversClassSetLabelPatternStrings;
	
	static {
		// The tokens spell "{[a],{a,b}}", a class set holding a class and a nested label pattern.
		// The 6 and 12 manual entries fill indexes 0 to 17, and the generated variants start at
		// 18.
		String[] validFlaversClassSetWhitespace = 
			WhitespaceUtilities.insertWhitespace(new String[] {"{", "[", "a", "]", ",", "{", "a", ",", "b", "}", "}"});
		validFlaversClassSetLabelPatternStrings = 
			new String[manualEqualToStringValidFlaversClassSetLabelPatternStrings.length + 
			           manualValidFlaversClassSetLabelPatternStrings.length + validFlaversClassSetWhitespace.length];
		System.arraycopy(manualEqualToStringValidFlaversClassSetLabelPatternStrings, 0, 
				validFlaversClassSetLabelPatternStrings, 0, manualEqualToStringValidFlaversClassSetLabelPatternStrings.length);
		System.arraycopy(manualValidFlaversClassSetLabelPatternStrings, 0, validFlaversClassSetLabelPatternStrings, 
				manualEqualToStringValidFlaversClassSetLabelPatternStrings.length, manualValidFlaversClassSetLabelPatternStrings.length);
		System.arraycopy(validFlaversClassSetWhitespace, 0, validFlaversClassSetLabelPatternStrings, 
				manualEqualToStringValidFlaversClassSetLabelPatternStrings.length+manualValidFlaversClassSetLabelPatternStrings.length,
				validFlaversClassSetWhitespace.length);	
	}
	
	public static final String[] validFlaversNotClassSetLabelPatternStrings;
	
	static {
		// The same tokens with "~" in front as a separate token, spelling "~{[a],{a,b}}". The two
		// negated manual lists again fill indexes 0 to 17.
		String[] validFlaversNotClassSetWhitespace = 
			WhitespaceUtilities.insertWhitespace(new String[] {"~", "{", "[", "a", "]", ",", "{", "a", ",", "b", "}", "}"});
		validFlaversNotClassSetLabelPatternStrings = 
			new String[manualEqualToStringValidFlaversNotClassSetLabelPatternStrings.length + 
			           manualValidFlaversNotClassSetLabelPatternStrings.length + validFlaversNotClassSetWhitespace.length];
		System.arraycopy(manualEqualToStringValidFlaversNotClassSetLabelPatternStrings, 0, 
				validFlaversNotClassSetLabelPatternStrings, 0, manualEqualToStringValidFlaversNotClassSetLabelPatternStrings.length);
		System.arraycopy(manualValidFlaversNotClassSetLabelPatternStrings, 0, validFlaversNotClassSetLabelPatternStrings, 
				manualEqualToStringValidFlaversNotClassSetLabelPatternStrings.length, manualValidFlaversNotClassSetLabelPatternStrings.length);
		System.arraycopy(validFlaversNotClassSetWhitespace, 0, validFlaversNotClassSetLabelPatternStrings, 
				manualEqualToStringValidFlaversNotClassSetLabelPatternStrings.length+manualValidFlaversNotClassSetLabelPatternStrings.length,
				validFlaversNotClassSetWhitespace.length);	
	}
	
	/**
	 * Every valid string in one array: "." first, then the plain, class-set and negated class-set
	 * arrays in that order. This block must follow the three blocks that build those arrays.
	 */
	public static String[] validLabelPatternStrings;
	
	static {
		// One slot for "." plus the three lengths. With plain length P and class-set length C, the
		// copies start at 1, 1+P and 1+P+C.
		validLabelPatternStrings =
			new String[1+validFlaversLabelPatternStrings.length+validFlaversClassSetLabelPatternStrings.length+
			           validFlaversNotClassSetLabelPatternStrings.length];
		// "." is accepted on its own but appears in no other valid list, while bare strings such
		// as "asdf" and "[a]" are in the invalid list.
		validLabelPatternStrings[0] = ".";
		System.arraycopy(validFlaversLabelPatternStrings, 0, validLabelPatternStrings, 1, validFlaversLabelPatternStrings.length);
		System.arraycopy(validFlaversClassSetLabelPatternStrings, 0, validLabelPatternStrings, 
				1+validFlaversLabelPatternStrings.length, validFlaversClassSetLabelPatternStrings.length);
		System.arraycopy(validFlaversNotClassSetLabelPatternStrings, 0, validLabelPatternStrings,
				1+validFlaversLabelPatternStrings.length+validFlaversClassSetLabelPatternStrings.length, 
				validFlaversNotClassSetLabelPatternStrings.length);
	}
	
	/**
	 * Strings the tests treat as invalid, grouped by the comments inside. Some embed valid entries
	 * by index: class-set index 0 gives "{{[a]}}" and "{~{[a]}}", and label index 0 gives
	 * "{[a]{.*}}". These rely on the arrays above being set first.
	 */
	public static final String[] manualInvalidLabelPatternStrings = new String[] {
		// empty string
		"",
		// not exactly "." (all elements) or "{...}" (element class/class set)
		"asdf",
		"[a]",
		"}[a]{",
		// unclosed braces
		"{[a]",
		"[a]}",
		// nested inappropriate braces
		"{" + manualEqualToStringValidFlaversClassSetLabelPatternStrings[0] + "}",
		// nested inappropriate negation
		"{~" + manualEqualToStringValidFlaversClassSetLabelPatternStrings[0] + "}",
		// label not separated from class
		"{[a]" + manualEqualToStringValidFlaversLabelPatternStrings[0] + "}",
		// trailing comma
		"{[a],}",
		// duplicate comma
		"{[a],,}",
		// intervening duplicate comma
		"{[a],,[b]}",
		// unbalanced braces
		"{{}",
		"{}}",
		"{a{}",
		"{a}}",
		"{{,a}",
		"{},a}",
		"{a,{}",
		"{a,}}",
		"{{a,a}",
		"{}a,a}",
		"{a,{a}",
		"{a,}a}",
		// malformed classes
		"{a.,}",
		"{,a.}",
		// inappropriate combinations with .*
		"{.*,}",
		"{.*,a}",
		"{.*,.}",
		"{.*,.*}",
		"{.*,,a}",
		"{.*,,.}",
		"{.*,,.*}",
		"{.*,a,}",
		"{.*,a,a}",
		"{.*,a,.}",
		"{.*,a,.*}",
		"{.*,.,}",
		"{.*,.,a}",
		"{.*,.,.}",
		"{.*,.,.*}",
		"{,.*,a}",
		"{,.*,.}",
		"{,.*,.*}",
		"{a,.*,}",
		"{a,.*,a}",
		"{a,.*,.}",
		"{a,.*,.*}",
		"{.,.*,}",
		"{.,.*,a}",
		"{.,.*,.}",
		"{.,.*,.*}",
		"{.*,.*,.*}",
	};
	
	/**
	 * The manual invalid strings, then three generated groups with one string per whitespace
	 * combination. Each group holds two letters separated only by whitespace, with no comma.
	 */
	public static final String[] invalidLabelPatternStrings;
	static {
		String[] invalidWhitespaceLetterStrings =
			new String[WhitespaceUtilities.WHITESPACE_COMBINATIONS.length];
		for (int i = 0; i < WhitespaceUtilities.WHITESPACE_COMBINATIONS.length; i++) {
			// Letters in a label pattern. An entry of one space, for example, gives "{a b}".
			invalidWhitespaceLetterStrings[i] = "{a" + 
				WhitespaceUtilities.WHITESPACE_COMBINATIONS[i] + 
				"b" + "}";
		}
		
		String[] invalidWhitespaceClassStrings =
			new String[WhitespaceUtilities.WHITESPACE_COMBINATIONS.length];
		for (int i = 0; i < WhitespaceUtilities.WHITESPACE_COMBINATIONS.length; i++) {
			// Letters inside a class, for example "{[a b]}".
			invalidWhitespaceClassStrings[i] = "{[a" + 
				WhitespaceUtilities.WHITESPACE_COMBINATIONS[i] + 
				"b" + "]" + "}";
		}
		
		String[] invalidWhitespaceNotClassStrings =
			new String[WhitespaceUtilities.WHITESPACE_COMBINATIONS.length];
		for (int i = 0; i < WhitespaceUtilities.WHITESPACE_COMBINATIONS.length; i++) {
			// The negated class form, for example "~{[a b]}".
			invalidWhitespaceNotClassStrings[i] = "~{[a" + 
				WhitespaceUtilities.WHITESPACE_COMBINATIONS[i] + 
				"b" + "]" + "}";
		}
		
		// Each generated group has WHITESPACE_COMBINATIONS.length entries, so the total is the
		// manual count plus three times that length. Each copy's offset adds up the lengths of the
		// groups before it.
		invalidLabelPatternStrings = 
			new String[manualInvalidLabelPatternStrings.length+invalidWhitespaceLetterStrings.length+
				invalidWhitespaceClassStrings.length + invalidWhitespaceNotClassStrings.length];
		System.arraycopy(manualInvalidLabelPatternStrings, 0, 
				invalidLabelPatternStrings, 0, manualInvalidLabelPatternStrings.length);
		System.arraycopy(invalidWhitespaceLetterStrings, 0, 
				invalidLabelPatternStrings, manualInvalidLabelPatternStrings.length, 
				invalidWhitespaceLetterStrings.length);
		System.arraycopy(invalidWhitespaceClassStrings, 0, invalidLabelPatternStrings, 
				manualInvalidLabelPatternStrings.length+invalidWhitespaceLetterStrings.length,
				invalidWhitespaceClassStrings.length);
		System.arraycopy(invalidWhitespaceNotClassStrings, 0, invalidLabelPatternStrings, 
				manualInvalidLabelPatternStrings.length+invalidWhitespaceLetterStrings.length+
				invalidWhitespaceClassStrings.length, invalidWhitespaceNotClassStrings.length);
	}
}
