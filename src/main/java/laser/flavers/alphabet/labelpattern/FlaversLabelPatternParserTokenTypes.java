package laser.flavers.alphabet.labelpattern;

/**
 * FlaversLabelPatternParserTokenTypes - A constants interface containing the raw
 * Token types recognized by FlaversLabelPatternLexer and parsed
 * by FlaversLabelPatternParser.
 */
public interface FlaversLabelPatternParserTokenTypes 
    {
    /**
     * These values index the parser's _tokenNames. Renumbering one without updating that array
     * mislabels tokens in error messages.
     */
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
