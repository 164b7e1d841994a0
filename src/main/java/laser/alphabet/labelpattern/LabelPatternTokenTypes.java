/*
 * Repeats, value for value, the numbers of both parser token-type interfaces. Any change must be
 * made in all three, or a token number will be read as a different token.
 */
package laser.alphabet.labelpattern;

public interface LabelPatternTokenTypes {
	public static final int EOF = 1;
	public static final int NULL_TREE_LOOKAHEAD = 3;
	public static final int LBRACE = 4;
	public static final int RBRACE = 5;
	public static final int COMMA = 6;
	public static final int NOT = 7;
	public static final int DOT = 8;
	public static final int WHITESPACE = 9;
	public static final int LABEL_STRING = 10;
	public static final int NEWLINE = 11;
	public static final int PLACEHOLDER = 12;
}
