/*
 * Holds the same token-type codes as REParserTokenTypes, name for name and value for value, so an
 * int code from either interface names the same token in the other. It has only implicitly public
 * static final int constants and no methods.
 */
package laser.regularexpression.reparser;

public interface RETokenTypes {
	/**
	 * As in the other set, 1 is taken and 2 is not, while 3 through 35 are each used once.
	 */
	public final static int EOF = 1;
	public final static int NULL_TREE_LOOKAHEAD = 3;
	public final static int EPSILON = 4;
	public final static int EMPTY = 5;
	public final static int WHITESPACE = 6;
	public final static int COMMENT = 7;
	public final static int LBRACE = 8;
	public final static int RBRACE = 9;
	public final static int LBRACKET = 10;
	public final static int RBRACKET = 11;
	public final static int LPAREN = 12;
	public final static int RPAREN = 13;
	public final static int CHOICE = 14;
	public final static int COMMA = 15;
	public final static int CONCAT = 16;
	public final static int DASH = 17;
	public final static int DOT = 18;
	public final static int EXPONENT = 19;
	public final static int KLEENEPLUS = 20;
	public final static int KLEENESTAR = 21;
	public final static int OPTION = 22;
	public final static int TILDE = 23;
	public final static int POSINT = 24;
	public final static int QUOTED_STRING = 25;
	public final static int ESC = 26;
	public final static int IDENTIFIER = 27;
	public final static int NUMBER = 28;
	public final static int LETTER = 29;
	public final static int NEWLINE = 30;
	public final static int DESCRIPTION = 31;
	public final static int EVENTS = 32;
	public final static int NAME = 33;
	public final static int FOR = 34;
	public final static int COLON = 35;
}
