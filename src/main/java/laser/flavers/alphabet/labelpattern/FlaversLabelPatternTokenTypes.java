/*
 * Integer token-type codes identical, member for member, to FlaversLabelPatternParserTokenTypes;
 * the parser's _tokenNames array is indexed by these values, so changing a code misnames tokens in
 * error messages.
 */
package laser.flavers.alphabet.labelpattern;

/**
 * FlaversLabelPatternTokenTypes - A constants interface shared by FlaversLabelPatternLexer
 * and FlaversLabelPatternParser.
 *
 */
public interface FlaversLabelPatternTokenTypes
    {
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
    int KLEENE_STAR = 13;
    int LBRACKET = 14;
    int RBRACKET = 15;
    int LEGAL_CHAR = 16;
    int FLAVERS_LABEL_PATTERN_PART = 17;
    }
