// ANTLR 2.7.7 grammar of the Flavers label pattern lexer; FlaversLabelPatternParser reads its
// tokens. Only the generated FlaversLabelPatternLexer is kept beside it: the token numbers are
// those of FlaversLabelPatternTokenTypes, which stays as it is. Regenerate the lexer with
//   java -cp antlr-2.7.7.jar antlr.Tool -o /tmp/flavers FlaversLabelPattern.g
//   cp /tmp/flavers/FlaversLabelPatternLexer.java .
//
//   .                  the All pattern
//   {a, ., .*}         a FLAVERS_LABEL_PATTERN_PART, DOT and KLEENE_STAR between braces
//   {[a, b], {a, .*}}  a LABEL_STRING in a class set
//   ~{[a, b]}          NOT before a class set

header {
package laser.flavers.alphabet.labelpattern;
}

/**
 * Braces and commas are read as one PLACEHOLDER character and a pattern part as one
 * FLAVERS_LABEL_PATTERN_PART; both are typed through the literals table, so "~", "." and ".*"
 * become NOT, DOT and KLEENE_STAR. Whitespace is skipped between tokens. A LABEL_STRING allows it
 * around its elements only, so whitespace inside an element is a lexer error.
 */
class FlaversLabelPatternLexer extends Lexer;

options {
	k = 1;
	exportVocab = FlaversLabelPattern;
	charVocabulary = '\u0003'..'\uFFFE';
	testLiterals = false;
	defaultErrorHandler = false;
}

// Listed in the order of the numbers of FlaversLabelPatternTokenTypes.
tokens {
	LBRACE = "{";
	RBRACE = "}";
	COMMA = ",";
	NOT = "~";
	DOT = ".";
	WHITESPACE;
	LABEL_STRING;
	NEWLINE;
	PLACEHOLDER;
	KLEENE_STAR = ".*";
	LBRACKET = "[";
	RBRACKET = "]";
	LEGAL_CHAR;
	FLAVERS_LABEL_PATTERN_PART;
}

WHITESPACE
	:	( ' ' | '\t' | '\f' | NEWLINE )+
		{ $setType(Token.SKIP); }
	;

/** The text keeps its whitespace; FlaversAlphabetFactory drops it around the elements. */
LABEL_STRING
	:	'[' ( WHITESPACE )? ( LEGAL_CHAR )+ ( WHITESPACE )?
		( ',' ( WHITESPACE )? ( LEGAL_CHAR )+ ( WHITESPACE )? )*
		']'
	;

protected NEWLINE
	:	(	'\r' ( options { greedy = true; } : '\n' )?
		|	'\n'
		)
		{ newline(); }
	;

PLACEHOLDER
	options { testLiterals = true; }
	:	'{' | '}' | ','
	;

/** The characters FlaversAlphabetFactory allows in an element, less the braces. */
protected LEGAL_CHAR
	:	~( ' ' | '\t' | '\f' | '\r' | '\n' | ',' | '[' | ']' | '{' | '}' )
	;

FLAVERS_LABEL_PATTERN_PART
	options { testLiterals = true; }
	:	( LEGAL_CHAR )+
	;
