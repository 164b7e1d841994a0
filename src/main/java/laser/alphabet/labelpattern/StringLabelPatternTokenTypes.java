/*
 * Integer token-type codes that the lexer and parser for string label patterns share to tell token
 * kinds apart.
 */
package laser.alphabet.labelpattern;

public interface StringLabelPatternTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int LBRACE = 4;
	int RBRACE = 5;
	int COMMA = 6;
	int NOT = 7;
	int DOT = 8;
	int WHITESPACE = 9;
	int LABEL_STRING = 10;
	int NEWLINE = 11;
	int PLACEHOLDER = 12;
}
