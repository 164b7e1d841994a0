/*
 * StringLabelPatternFactory wraps an input string in a StringLabelPatternLexer, builds this parser
 * over it and calls createLabelPatternInterface. That entry rule picks one of four forms from two
 * tokens of lookahead and then requires end of input. Set members are read inline as LABEL_STRING
 * tokens, and the factory turns their text into labels that are added to an included or excluded
 * set. The lexer's literal table gives "~", "{", "}", "," and "." the numbers 7, 4, 5, 6 and 8,
 * which are NOT, LBRACE, RBRACE, COMMA and DOT here.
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
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
import laser.util.InconsistentObjectError;

/**
 * Like LabelPatternParser, but sets hold only labels: "{{}}" and "{a,{}}" are rejected, and "{}"
 * yields an empty class set.
 */
public class StringLabelPatternParser extends LLkParser       implements StringLabelPatternParserTokenTypes
 {

	/**
	 * Each parser holds the singleton factory, which creates the pattern sets and turns token text
	 * into labels.
	 */
	StringLabelPatternFactory factory = StringLabelPatternFactory.getInstance();

protected StringLabelPatternParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

public StringLabelPatternParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

protected StringLabelPatternParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public StringLabelPatternParser(TokenStream lexer) {
  this(lexer,2);
}

public StringLabelPatternParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
}

	public final ClassSetLabelPatternInterface  classSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		ClassSetLabelPatternInterface cslpi;
		
		
		LabelPatternInterface lpi = null;
		LabelInterface l = null;	
		cslpi = factory.createClassSetLabelPatternInterface();
		
		Token  firstLabel = null;
		Token  nextLabel = null;
		
		match(LBRACE);
		// The token is captured before match moves on, because its text becomes the first included
		// label; for "{a,b}" that label is a.
		firstLabel = LT(1);
		match(LABEL_STRING);
		
		
		
		try
		{
			cslpi.addIncludedLabel(factory.createLabelInterface(firstLabel.getText()));
		}
		catch (AlphabetInterfaceException ex)
		{
			// A label that the factory refuses is reported with the partly filled set attached.
			throw new InconsistentObjectError ("Error creating Label.", cslpi, ex);
		}
				
		
		
		
		
		{
		// Each COMMA must be followed directly by a label. For "{a,b,c}" the loop runs twice,
		// adding b and c, and exits at RBRACE.
		_loop15:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				nextLabel = LT(1);
				match(LABEL_STRING);
				
				
				
				try
				{
					cslpi.addIncludedLabel(factory.createLabelInterface(nextLabel.getText()));
				}
				catch (AlphabetInterfaceException ex)
				{
					throw new InconsistentObjectError ("Error creating Label.", cslpi, ex);
				}				
			}
			else {
				break _loop15;
			}
			
		} while (true);
		}
		match(RBRACE);
		return cslpi;
	}
	
	/**
	 * This rule has the same shape as classSetLabelPattern after a leading NOT, with each label
	 * recorded as excluded, so "~{a,b}" excludes a and b.
	 */
	public final NotClassSetLabelPatternInterface  notClassSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		NotClassSetLabelPatternInterface ncslpi;
		
		
		LabelPatternInterface lpi = null;
		LabelInterface l = null;	
		ncslpi = factory.createNotClassSetLabelPatternInterface();
		
		Token  firstLabel = null;
		Token  nextLabel = null;
		
		match(NOT);
		match(LBRACE);
		firstLabel = LT(1);
		match(LABEL_STRING);
		
		try
		{
			ncslpi.addExcludedLabel(factory.createLabelInterface(firstLabel.getText()));
		}
		catch (AlphabetInterfaceException ex)
		{
			throw new InconsistentObjectError("Error creating Label.", ncslpi, ex);
		}
			
		
		
		
		{
		_loop20:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				nextLabel = LT(1);
				match(LABEL_STRING);
				
				try
				{
					ncslpi.addExcludedLabel(factory.createLabelInterface(nextLabel.getText()));
				}
				catch (AlphabetInterfaceException ex)
				{
					throw new InconsistentObjectError("Error creating Label.", ncslpi, ex);
				}
					
				
			}
			else {
				break _loop20;
			}
			
		} while (true);
		}
		match(RBRACE);
		return ncslpi;
	}
	
	public final LabelInterface  label() throws RecognitionException, TokenStreamException {
		LabelInterface l;
		
		l = null;
		return l;
	}
	
	public final LabelPatternInterface  createLabelPatternInterface() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		
		LabelPatternInterface lpi_; 
		
		
		// NOT and DOT each start exactly one form, while LBRACE needs a second token to decide.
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
			// LBRACE followed by LABEL_STRING selects a set, and LBRACE followed by RBRACE selects
			// labelPattern. Anything else, such as "{{", fails here with NoViableAltException.
			if ((LA(1)==LBRACE) && (LA(2)==LABEL_STRING)) {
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
		// Requiring EOF makes trailing input an error, such as the dot in "{a} .".
		match(antlr.Token.EOF_TYPE);
		return lpi;
	}
	
	public final LabelPatternInterface  allLabelPattern() throws RecognitionException, TokenStreamException {
		LabelPatternInterface lpi;
		
		
		// The pattern is created before DOT is matched, and if the match fails the new object is
		// dropped along with the exception.
		lpi = factory.createAllLabelPatternInterface();
		
		
		match(DOT);
		return lpi;
	}
	
	public final LabelPatternInterface  labelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		// Only "{}" reaches here, and it returns an empty class set.
		lpi = factory.createClassSetLabelPatternInterface();
		
		
		match(LBRACE);
		match(RBRACE);
		return lpi;
	}
	
	
	/**
	 * Indexed by token type: entry 7 names NOT as "~" and entry 10 is LABEL_STRING, so the order
	 * must follow StringLabelPatternParserTokenTypes.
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
