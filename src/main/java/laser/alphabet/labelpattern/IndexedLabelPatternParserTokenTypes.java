// $ANTLR 2.7.7 (20060906): "IndexedLabelPattern.g" -> "IndexedLabelPatternLexer.java"$

package laser.alphabet.labelpattern;

import java.util.ArrayList;
import java.util.List;

import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * These constants are the token types shared by the lexer and the parser. The values of the six
 * punctuation tokens match the lexer's literals table, so "~" lexes as NOT (7).
 */
public interface IndexedLabelPatternParserTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int LBRACE = 4;
	int RBRACE = 5;
	int COMMA = 6;
	int NOT = 7;
	int DOT = 8;
	int DASH = 9;
	int NUMBER = 10;
	/**
	 * The lexer skips whitespace, so no WHITESPACE token reaches the parser. PLACEHOLDER is
	 * retyped through the literals table.
	 */
	int WHITESPACE = 11;
	int PLACEHOLDER = 12;
}
