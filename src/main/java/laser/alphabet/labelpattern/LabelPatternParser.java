/*
 * Recursive-descent parser that turns a token stream into label pattern objects built through one
 * shared static factory. createLabelPatternInterface is the entry rule. It picks a form from up to
 * two tokens of lookahead, hands off to allLabelPattern, classSetLabelPattern,
 * notClassSetLabelPattern or labelPattern, and then requires end of input. The set rules read
 * comma-separated members, each either a label read by label or a nested "{}" read by
 * labelPattern. Token numbers come from LabelPatternParserTokenTypes and are named for messages
 * through _tokenNames.
 */
package laser.alphabet.labelpattern;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;

import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternFactoryInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
import laser.util.InconsistentObjectError;

public class LabelPatternParser extends LLkParser       implements LabelPatternParserTokenTypes
 {

/**
 * Shared by every instance, and every rule calls it to create objects. It has to refer to a
 * factory before any rule runs, or the first call ends in a NullPointerException.
 */
protected static LabelPatternFactoryInterface factory = null; 

protected LabelPatternParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

public LabelPatternParser(TokenBuffer tokenBuf) {
  // Depth 2 is needed because the entry rule tells "{a" and "{{" apart from "{}" only by the
  // second token.
  this(tokenBuf,2);
}

protected LabelPatternParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public LabelPatternParser(TokenStream lexer) {
  this(lexer,2);
}

public LabelPatternParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
}

	public final LabelPatternInterface  createLabelPatternInterface() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		
		LabelPatternInterface lpi_; 
		
		
		// NOT and DOT each start exactly one form, while LBRACE needs the second token to choose.
		switch ( LA(1)) {
		case NOT:
		{
			lpi_=notClassSetLabelPattern();
			lpi = lpi_;
			break;
		}
		case DOT:
		{
			lpi_=allLabelPattern();
			lpi = lpi_;
			break;
		}
		default:
			// For example "{{},a}" gives LBRACE then LBRACE and goes to classSetLabelPattern,
			// while "{}" gives LBRACE then RBRACE and goes to labelPattern.
			if ((LA(1)==LBRACE) && (LA(2)==LBRACE||LA(2)==LABEL_STRING)) {
				lpi_=classSetLabelPattern();
				lpi = lpi_;
			}
			else if ((LA(1)==LBRACE) && (LA(2)==RBRACE)) {
				lpi_=labelPattern();
				lpi = lpi_;
			}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Requiring EOF rejects trailing tokens, so ". ." fails here after the first dot has been
		// accepted.
		match(antlr.Token.EOF_TYPE);
		return lpi;
	}
	
	public final LabelPatternInterface  allLabelPattern() throws RecognitionException, TokenStreamException {
		LabelPatternInterface lpi;
		
		
		// The factory is called before DOT is matched, and if the match fails the new pattern is
		// dropped along with the exception.
		lpi = factory.createAllLabelPatternInterface();
		
		
		match(DOT);
		
		return lpi;
	}
	
	public final ClassSetLabelPatternInterface  classSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		ClassSetLabelPatternInterface cslpi;
		
		
		// The set is created first so that members can be added as they are parsed. A set needs at
		// least one member, so "{}" is routed to labelPattern instead of here.
		cslpi = factory.createClassSetLabelPatternInterface();
		
		LabelPatternInterface lpi = null;
		LabelInterface l = null;
		
		
		match(LBRACE);
		
		{
		switch ( LA(1)) {
		case LBRACE:
		{
			lpi=labelPattern();
			cslpi.addIncludedLabelPattern(lpi);
			break;
		}
		case LABEL_STRING:
		{
			l=label();
			cslpi.addIncludedLabel(l);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// Each COMMA must be followed by another member, and the loop stops at the first token
		// that is not a COMMA, which must then be RBRACE. Tracing "{a,{}}": a is added as a label,
		// the comma leads to labelPattern, which adds an empty set, and RBRACE closes the set.
		_loop5:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				{
				switch ( LA(1)) {
				case LBRACE:
				{
					lpi=labelPattern();
					cslpi.addIncludedLabelPattern(lpi);
					break;
				}
				case LABEL_STRING:
				{
					l=label();
					cslpi.addIncludedLabel(l);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
			}
			else {
				break _loop5;
			}
			
		} while (true);
		}
		match(RBRACE);
		return cslpi;
	}
	
	public final NotClassSetLabelPatternInterface  notClassSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		NotClassSetLabelPatternInterface ncslpi;
		
		
		// This rule mirrors classSetLabelPattern after a leading NOT, but members are recorded as
		// excluded, so "~{a,b}" excludes a and b.
		ncslpi = factory.createNotClassSetLabelPatternInterface();
		
		LabelPatternInterface lpi = null;
		LabelInterface l = null;
		
		
		match(NOT);
		match(LBRACE);
		
		{
		switch ( LA(1)) {
		case LBRACE:
		{
			lpi=labelPattern();
			ncslpi.addExcludedLabelPattern(lpi);
			break;
		}
		case LABEL_STRING:
		{
			l=label();
			ncslpi.addExcludedLabel(l);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		_loop10:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				{
				switch ( LA(1)) {
				case LBRACE:
				{
					lpi=labelPattern();
					ncslpi.addExcludedLabelPattern(lpi);
					break;
				}
				case LABEL_STRING:
				{
					l=label();
					ncslpi.addExcludedLabel(l);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
			}
			else {
				break _loop10;
			}
			
		} while (true);
		}
		match(RBRACE);
		return ncslpi;
	}
	
	/**
	 * Accepts only "{}" and returns an empty class set pattern, so a nested empty pattern reaches
	 * addIncludedLabelPattern or addExcludedLabelPattern as that empty set.
	 */
	public final LabelPatternInterface  labelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		lpi = factory.createClassSetLabelPatternInterface();
		
		
		match(LBRACE);
		match(RBRACE);
		return lpi;
	}
	
	public final LabelInterface  label() throws RecognitionException, TokenStreamException {
		LabelInterface l;
		
		Token  labelToken = null;
		l = null;
		
		// The token is saved before match moves past it, because its text becomes the label.
		labelToken = LT(1);
		match(LABEL_STRING);
		try {       // for error handling
			l = factory.createLabelInterface(labelToken.getText());
		}
		catch (AlphabetInterfaceException ex) {
			// A factory failure becomes an error that carries l, which is still null at this
			// point.
			throw new InconsistentObjectError("Error creating Label.", l, ex);
		}
		return l;
	}
	
	
	/**
	 * Indexed by token type, so entry 4 names LBRACE as "{" and entry 10 is LABEL_STRING. The
	 * order must follow the token type constants.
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
		"WHITESPACE",
		"LABEL_STRING",
		"NEWLINE",
		"PLACEHOLDER"
	};
	
	
	}
