/*
 * Token numbers the string parser matches; each value indexes its name in _tokenNames.
 */
package laser.alphabet.labelpattern;

public interface StringLabelPatternParserTokenTypes {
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
