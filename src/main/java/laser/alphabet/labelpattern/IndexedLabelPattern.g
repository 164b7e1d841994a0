// ANTLR 2.7.7 grammar of the indexed label patterns. The generated IndexedLabelPatternParser,
// IndexedLabelPatternLexer and their token types are kept beside it; regenerate them in this folder
// with: java -cp antlr-2.7.7.jar antlr.Tool IndexedLabelPattern.g
//
//   .              every label
//   {n-m}          the labels with an index from n to m (n <= m)
//   {0, 1, {2-4}}  the listed indexes and ranges
//   ~{0, {2-4}}    every label but those

header {
package laser.alphabet.labelpattern;

import java.util.ArrayList;
import java.util.List;

import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
}

/**
 * Three tokens of lookahead tell a range "{0-" from a set "{0," or "{0}". Set members are indexes
 * or ranges only, so "{{0}}" is rejected.
 */
class IndexedLabelPatternParser extends Parser;

options {
	k = 3;
	defaultErrorHandler = false;
}

tokens {
	LBRACE = "{";
	RBRACE = "}";
	COMMA = ",";
	NOT = "~";
	DOT = ".";
	DASH = "-";
}

{
	IndexedLabelPatternFactory factory = IndexedLabelPatternFactory.getInstance();

	/**
	 * The indexes listed in the set being parsed. Their labels are created only once the whole
	 * text has parsed, so malformed text creates none.
	 */
	private List labelIndexes = new ArrayList();

	/** An index above Integer.MAX_VALUE is refused like any malformed text. */
	private Integer index(Token token) throws SemanticException {
		try {
			return Integer.valueOf(token.getText());
		} catch (NumberFormatException e) {
			throw new SemanticException("The index " + token.getText() + " is too large.",
					getFilename(), token.getLine(), token.getColumn());
		}
	}
}

createLabelPatternInterface returns [LabelPatternInterface lpi = null]
	throws LabelPatternInterfaceException
{
	ClassSetLabelPatternInterface cslpi = null;
	NotClassSetLabelPatternInterface ncslpi = null;
}
	:	(	lpi=allLabelPattern
		|	lpi=indexedLabelPattern
		|	cslpi=classSetLabelPattern		{ lpi = cslpi; }
		|	ncslpi=notClassSetLabelPattern	{ lpi = ncslpi; }
		)
		EOF
		{
			// An index past the next free one throws the alphabet factory's
			// UnsupportedOperationException, as IndexedLabelPatternFactoryTest expects for "{10}".
			for (int i = 0; i < labelIndexes.size(); i++) {
				try {
					IndexedLabel label = factory.createLabelInterface((Integer) labelIndexes.get(i));
					if (cslpi != null) cslpi.addIncludedLabel(label);
					else ncslpi.addExcludedLabel(label);
				} catch (AlphabetInterfaceException ex) {
					throw new LabelPatternInterfaceException("Error creating Label.", ex);
				}
			}
		}
	;

allLabelPattern returns [LabelPatternInterface lpi]
{
	lpi = factory.createAllLabelPatternInterface();
}
	:	DOT
	;

/** The factory refuses a lower bound above the upper one. */
indexedLabelPattern returns [LabelPatternInterface lpi = null]
	throws LabelPatternInterfaceException
	:	LBRACE low:NUMBER DASH high:NUMBER RBRACE
		{ lpi = factory.createIndexedLabelPattern(index(low).intValue(), index(high).intValue()); }
	;

classSetLabelPattern returns [ClassSetLabelPatternInterface cslpi]
	throws LabelPatternInterfaceException
{
	cslpi = factory.createClassSetLabelPatternInterface();
}
	:	LBRACE member[cslpi] ( COMMA member[cslpi] )* RBRACE
	;

/** The members are read as a class set, then moved to the excluded side. */
notClassSetLabelPattern returns [NotClassSetLabelPatternInterface ncslpi]
	throws LabelPatternInterfaceException
{
	ClassSetLabelPatternInterface members;
	ncslpi = factory.createNotClassSetLabelPatternInterface();
}
	:	NOT members=classSetLabelPattern
		{ ncslpi.addExcludedLabelPatterns(members.getIncludedLabelPatterns()); }
	;

member [ClassSetLabelPatternInterface cslpi]
	throws LabelPatternInterfaceException
{
	LabelPatternInterface lpi;
}
	:	labelToken:NUMBER		{ labelIndexes.add(index(labelToken)); }
	|	lpi=indexedLabelPattern	{ cslpi.addIncludedLabelPattern(lpi); }
	;


/**
 * The punctuation is read as one PLACEHOLDER character and typed through the literals table, as in
 * StringLabelPatternLexer. Whitespace is skipped between tokens but splits a number.
 */
class IndexedLabelPatternLexer extends Lexer;

options {
	k = 1;
	defaultErrorHandler = false;
}

WHITESPACE
	:	( ' ' | '\t' | '\f' | '\r' | '\n' )+
		{ $setType(Token.SKIP); }
	;

NUMBER
	:	( '0'..'9' )+
	;

PLACEHOLDER
	options { testLiterals = true; }
	:	'{' | '}' | ',' | '~' | '.' | '-'
	;
