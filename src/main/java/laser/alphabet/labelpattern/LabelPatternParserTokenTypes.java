/*
 * Token numbers for LabelPatternParser; each value is the index of that token's name in
 * _tokenNames.
 */
package laser.alphabet.labelpattern;

public interface LabelPatternParserTokenTypes {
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
