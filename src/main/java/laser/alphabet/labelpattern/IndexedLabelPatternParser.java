// $ANTLR 2.7.7 (20060906): "IndexedLabelPattern.g" -> "IndexedLabelPatternParser.java"$

package laser.alphabet.labelpattern;

import java.util.ArrayList;
import java.util.List;

import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

import antlr.TokenBuffer;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.ANTLRException;
import antlr.LLkParser;
import antlr.Token;
import antlr.TokenStream;
import antlr.RecognitionException;
import antlr.NoViableAltException;
import antlr.MismatchedTokenException;
import antlr.SemanticException;
import antlr.ParserSharedInputState;
import antlr.collections.impl.BitSet;

/**
 * Three tokens of lookahead tell a range "{0-" from a set "{0," or "{0}". Set members are indexes
 * or ranges only, so "{{0}}" is rejected.
 */
public class IndexedLabelPatternParser extends antlr.LLkParser       implements IndexedLabelPatternParserTokenTypes
 {

	/**
	 * Every parser built in this JVM goes through this one IndexedLabelPatternFactory instance for
	 * its patterns and labels.
	 */
	IndexedLabelPatternFactory factory = IndexedLabelPatternFactory.getInstance();

	/**
	 * The indexes listed in the set being parsed. Their labels are created only once the whole
	 * text has parsed, so malformed text creates none.
	 */
	private List labelIndexes = new ArrayList();

	/** An index above Integer.MAX_VALUE is refused like any malformed text. */
	private Integer index(Token token) throws SemanticException {
		// The lexer makes NUMBER tokens from digits only, so a NumberFormatException here can only
		// come from overflow. For example, "2147483648" throws a SemanticException, which callers
		// catch as a RecognitionException, the same as for a syntax error.
		try {
			return Integer.valueOf(token.getText());
		} catch (NumberFormatException e) {
			throw new SemanticException("The index " + token.getText() + " is too large.",
					getFilename(), token.getLine(), token.getColumn());
		}
	}

protected IndexedLabelPatternParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  // The token names give readable token names in ANTLR error messages.
  tokenNames = _tokenNames;
}

public IndexedLabelPatternParser(TokenBuffer tokenBuf) {
  // The rule choices in this parser need three tokens of lookahead.
  this(tokenBuf,3);
}

protected IndexedLabelPatternParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public IndexedLabelPatternParser(TokenStream lexer) {
  this(lexer,3);
}

public IndexedLabelPatternParser(ParserSharedInputState state) {
  super(state,3);
  tokenNames = _tokenNames;
}

	public final LabelPatternInterface  createLabelPatternInterface() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi = null;
		
		
			ClassSetLabelPatternInterface cslpi = null;
			NotClassSetLabelPatternInterface ncslpi = null;
		
		
		{
		// The first token picks the form: "." for all labels, "~" for a negated set, and "{" for
		// the rules tested below.
		switch ( LA(1)) {
		case DOT:
		{
			lpi=allLabelPattern();
			break;
		}
		case NOT:
		{
			ncslpi=notClassSetLabelPattern();
			lpi = ncslpi;
			break;
		}
		default:
			// The pattern "{3-5}" lexes as LBRACE NUMBER DASH, so it parses as one range.
			if ((LA(1)==LBRACE) && (LA(2)==NUMBER) && (LA(3)==DASH)) {
				lpi=indexedLabelPattern();
			}
			else if ((LA(1)==LBRACE) && (LA(2)==LBRACE||LA(2)==NUMBER) && (LA(3)==RBRACE||LA(3)==COMMA||LA(3)==NUMBER)) {
				cslpi=classSetLabelPattern();
				lpi = cslpi;
			}
		else {
			// Text such as "{}", "5" or empty input fails here.
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		// Text left after a complete pattern, as in ". .", is refused here. This happens before
		// any label is created.
		match(Token.EOF_TYPE);
		
					// An index past the next free one throws the alphabet factory's
					// UnsupportedOperationException, as IndexedLabelPatternFactoryTest expects for "{10}".
					for (int i = 0; i < labelIndexes.size(); i++) {
						try {
							// Indexes are only collected under a class set or a negated one. On
							// the "." and range paths the list is empty, so this loop does
							// nothing.
							IndexedLabel label = factory.createLabelInterface((Integer) labelIndexes.get(i));
							// After "~{...}" only the negated set is non-null, and its indexes
							// become excluded labels.
							if (cslpi != null) cslpi.addIncludedLabel(label);
							else ncslpi.addExcludedLabel(label);
						} catch (AlphabetInterfaceException ex) {
							throw new LabelPatternInterfaceException("Error creating Label.", ex);
						}
					}
				
		return lpi;
	}
	
	public final LabelPatternInterface  allLabelPattern() throws RecognitionException, TokenStreamException {
		LabelPatternInterface lpi;
		
		
			// The pattern is built before the "." is matched, so text that fails later still gets
			// a pattern object, which is then discarded.
			lpi = factory.createAllLabelPatternInterface();
		
		
		match(DOT);
		return lpi;
	}
	
/** The factory refuses a lower bound above the upper one. */
	public final LabelPatternInterface  indexedLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi = null;
		
		Token  low = null;
		Token  high = null;
		
		match(LBRACE);
		low = LT(1);
		match(NUMBER);
		match(DASH);
		high = LT(1);
		match(NUMBER);
		match(RBRACE);
		// The low bound is converted first, so in "{9999999999-1}" the overflow is reported at the
		// low bound.
		lpi = factory.createIndexedLabelPattern(index(low).intValue(), index(high).intValue());
		return lpi;
	}
	
	public final ClassSetLabelPatternInterface  classSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		ClassSetLabelPatternInterface cslpi;
		
		
			cslpi = factory.createClassSetLabelPatternInterface();
		
		
		match(LBRACE);
		// A set needs at least one member, so "{1,}" fails in member when it meets the "}".
		member(cslpi);
		{
		_loop7:
		do {
			// Any further member must follow a comma.
			if ((LA(1)==COMMA)) {
				match(COMMA);
				member(cslpi);
			}
			else {
				break _loop7;
			}
			
		} while (true);
		}
		match(RBRACE);
		return cslpi;
	}
	
/** The members are read as a class set, then moved to the excluded side. */
	public final NotClassSetLabelPatternInterface  notClassSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		NotClassSetLabelPatternInterface ncslpi;
		
		
			ClassSetLabelPatternInterface members;
			ncslpi = factory.createNotClassSetLabelPatternInterface();
		
		
		match(NOT);
		members=classSetLabelPattern();
		// Only the range members move across here. Single indexes stay in the shared index list,
		// and the caller adds them as excluded labels.
		ncslpi.addExcludedLabelPatterns(members.getIncludedLabelPatterns());
		return ncslpi;
	}
	
	public final void member(
		ClassSetLabelPatternInterface cslpi
	) throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		
		Token  labelToken = null;
		
			LabelPatternInterface lpi;
		
		
		// A bare number is deferred to the index list. A "{" must open a range; a nested set such
		// as "{{0}}" fails when the DASH is matched.
		switch ( LA(1)) {
		case NUMBER:
		{
			labelToken = LT(1);
			match(NUMBER);
			labelIndexes.add(index(labelToken));
			break;
		}
		case LBRACE:
		{
			lpi=indexedLabelPattern();
			cslpi.addIncludedLabelPattern(lpi);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
	}
	
	
	/**
	 * Each entry is at the index of its token type, so "{" is at 4, the value of LBRACE.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"\"{\"",
		"\"}\"",
		"\",\"",
		"\"~\"",
		"\".\"",
		"\"-\"",
		"NUMBER",
		"WHITESPACE",
		"PLACEHOLDER"
	};
	
	
	}
