package laser.flavers.alphabet.labelpattern;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;

import java.util.ArrayList;
import java.util.List;

import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
import laser.util.InconsistentObjectError;

/**
 * Recursive-descent parser that reads two tokens ahead. Each rule returns the pattern object it
 * builds through the shared factory.
 */
public class FlaversLabelPatternParser extends LLkParser       implements FlaversLabelPatternParserTokenTypes
 {

	FlaversLabelPatternFactory factory =
		FlaversLabelPatternFactory.getInstance();

protected FlaversLabelPatternParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  // Error messages use these names to print token types, so _tokenNames must stay indexed by the
  // token type numbers.
  tokenNames = _tokenNames;
}

public FlaversLabelPatternParser(TokenBuffer tokenBuf) {
  // The default lookahead is 2 because several rules start with LBRACE and need the second token
  // to pick an alternative.
  this(tokenBuf,2);
}

protected FlaversLabelPatternParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public FlaversLabelPatternParser(TokenStream lexer) {
  this(lexer,2);
}

public FlaversLabelPatternParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
}

/** The label pattern string form is either a Kleene Star label pattern
 *  or a fully specified label pattern.
 *
 *  @return The LabelPatternInterface for a Kleene Star label pattern
 *  or a fully specified label pattern.
 */
	public final LabelPatternInterface  labelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		LabelPatternInterface klss = null;
		
		LabelPatternInterface flss = null;
		
		
		// Both alternatives open with LBRACE, so the second token decides. KLEENE_STAR selects the
		// Kleene Star form, and DOT or a pattern part selects the fully specified form.
		if ((LA(1)==LBRACE) && (LA(2)==KLEENE_STAR)) {
			{
			klss=kleeneStar();
			lpi=klss;
			}
		}
		else if ((LA(1)==LBRACE) && (LA(2)==DOT||LA(2)==FLAVERS_LABEL_PATTERN_PART)) {
			{
			flss=flaversLabelPattern();
			lpi=flss;
			}
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		return lpi;
	}

/** A Kleene Star label pattern is a single Kleene Star token
 *  enclosed in braces.
 *
 * @return The LabelPatternInterface for the Kleene Star label pattern.
 */
	public final LabelPatternInterface  kleeneStar() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		Token  kleeneString = null;
		List<String> patternParts = new ArrayList<String>();
		
		
		match(LBRACE);
		kleeneString = LT(1);
		match(KLEENE_STAR);
		match(RBRACE);
		// The part list holds only the star's token text, so it is a one-entry list.
		patternParts.add(kleeneString.getText());
		lpi =
		factory.createFlaversLabelPattern(patternParts);
		
		return lpi;
	}

/** A fully specified Flavers Label Pattern is one or more comma-separated
 *  label pattern parts or wildcards in braces, optionally followed by a
 *  comma and a Kleene Star.
 *
 * @return The LabelPatternInterface for the fully specified label pattern.
 * @exception RecognitionException;
 * @exception TokenStreamException;
 */
	public final LabelPatternInterface  flaversLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		String s;
		Token  t = null;
		
		List<String> patternParts = new ArrayList<String>();
		
		
		match(LBRACE);
		s = flaversLabelPatternPartOrWildcard();
		patternParts.add(s);
		{
		_loop4:
		do {
			// This check needs both lookahead tokens. A COMMA followed by DOT or a part continues
			// the list. A COMMA followed by KLEENE_STAR is left for the trailing-star case below.
			if ((LA(1)==COMMA) && (LA(2)==DOT||LA(2)==FLAVERS_LABEL_PATTERN_PART)) {
				match(COMMA);
				s = flaversLabelPatternPartOrWildcard();
				patternParts.add(s);
			}
			else {
				break _loop4;
			}
			
		} while (true);
		}
		{
		// After the parts only "}" or a comma plus Kleene Star may follow, so the star can only
		// come last. For example, two parts and a trailing star give a three-entry list with the
		// star's text last.
		switch ( LA(1)) {
		case RBRACE:
		{
			break;
		}
		case COMMA:
		{
			{
			match(COMMA);
			t = LT(1);
			match(KLEENE_STAR);
			patternParts.add(t.getText());
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(RBRACE);
		lpi =
		factory.createFlaversLabelPattern(patternParts);
		return lpi;
	}

/** A Flavers Label Pattern Part or Wildcard is a supplemental rule of
 *  the <code>flaversLabelPattern</code> rule, above.
 * 
 *  @return The parsed String containing the label pattern part or wildcard.
 *  @exception RecognitionException;
 *  @exception TokenStreamException;
 */
	public final String  flaversLabelPatternPartOrWildcard() throws RecognitionException, TokenStreamException {
		String s;
		
		Token  f = null;
		Token  d = null;
		
		// Every branch either assigns s or throws, so null is never returned.
		s = null;
		
		
		switch ( LA(1)) {
		case DOT:
		{
			{
			d = LT(1);
			match(DOT);
			s = d.getText();
			}
			break;
		}
		case FLAVERS_LABEL_PATTERN_PART:
		{
			{
			f = LT(1);
			match(FLAVERS_LABEL_PATTERN_PART);
			s = f.getText();
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		return s;
	}

/** A LabelPattern is a specification of either an AllLabelPattern, a
 *  ClassSetLabelPattern, a NotClassSetLabelPattern or a Flavers label
 *  pattern string.
 * 
 *  @return The specified LabelPatternInterface.
 *  @exception RecognitionException;
 *  @exception TokenStreamException;
 *  @exception LabelPatternInterfaceException;
 */
	public final LabelPatternInterface  createLabelPatternInterface() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		LabelPatternInterface lpi;
		
		LabelPatternInterface alpi = null;
		
		ClassSetLabelPatternInterface cslpi = null;
		
		NotClassSetLabelPatternInterface ncslpi = null;
		
		LabelPatternInterface kss = null;
		
		LabelPatternInterface flss = null;
		
		
		// NOT and DOT are decided by one token. A lone DOT here is the all-labels pattern, whereas
		// inside braces DOT is a wildcard part. An opening brace needs the second token: a nested
		// brace or LABEL_STRING means a class set, and DOT, KLEENE_STAR or a part means a label
		// pattern.
		switch ( LA(1)) {
		case NOT:
		{
			{
			ncslpi=notClassSetLabelPattern();
			lpi=ncslpi;
			}
			break;
		}
		case DOT:
		{
			{
			alpi=allLabelPattern();
			lpi=alpi;
			}
			break;
		}
		default:
			if ((LA(1)==LBRACE) && (LA(2)==LBRACE||LA(2)==LABEL_STRING)) {
				{
				cslpi=classSetLabelPattern();
				lpi=cslpi;
				}
			}
			else if ((LA(1)==LBRACE) && (LA(2)==DOT||LA(2)==KLEENE_STAR||LA(2)==FLAVERS_LABEL_PATTERN_PART)) {
				{
				kss=labelPattern();
				lpi=kss;
				}
			}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Requiring end of input rejects any tokens left after a complete pattern instead of
		// silently ignoring them.
		match(Token.EOF_TYPE);
		return lpi;
	}

/** An All LabelPattern is a single dot.
 * 
 *  @return The specified LabelPatternInterface.
 *  @exception RecognitionException;
 *  @exception TokenStreamException;
 */
	public final LabelPatternInterface  allLabelPattern() throws RecognitionException, TokenStreamException {
		LabelPatternInterface alpi;
		
		// The pattern is created before DOT is matched. If the match fails, the created object is
		// dropped along with the exception.
		alpi = factory.createAllLabelPatternInterface();
		
		match(DOT);
		return alpi;
	}

/** A ClassSetLabelPattern is a comma-delimited LabelSet in braces, as follows:
 * 	{a, b}
 *  @return The specified ClassSetLabelPatternInterface.
 *  @exception RecognitionException;
 *  @exception TokenStreamException;
 *  @exception LabelPatternInterfaceException;
 */
	public final ClassSetLabelPatternInterface  classSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		ClassSetLabelPatternInterface             cslpi;
		
		LabelPatternInterface    included = null;
		LabelInterface   includedLabel = null;
		
		// The set starts empty and is filled as elements are parsed. At least one element is
		// required before the comma loop.
		cslpi = factory.createClassSetLabelPatternInterface();
		
		match(LBRACE);
		{
		switch ( LA(1)) {
		case LBRACE:
		{
			{
			// A nested brace is parsed as a label pattern, not as another class set. A nested
			// class set such as a brace followed by a brace fails inside labelPattern with
			// NoViableAltException.
			included=labelPattern();
			cslpi.addIncludedLabelPattern(included);
			}
			break;
		}
		case LABEL_STRING:
		{
			{
			includedLabel=label();
			cslpi.addIncludedLabel(includedLabel);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		_loop20:
		do {
			// Only a comma continues the set. A trailing comma before "}" reaches the default
			// branch and fails.
			if ((LA(1)==COMMA)) {
				match(COMMA);
				{
				switch ( LA(1)) {
				case LBRACE:
				{
					{
					included=labelPattern();
					cslpi.addIncludedLabelPattern(included);
					}
					break;
				}
				case LABEL_STRING:
				{
					{
					includedLabel=label();
					cslpi.addIncludedLabel(includedLabel);
					}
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
				break _loop20;
			}
			
		} while (true);
		}
		match(RBRACE);
		return cslpi;
	}

/** A NotClassSetLabelPattern is a comma-delimited LabelSet in braces,
 *  preceded by "~".  For example,  the following are NotClassSetLabelPatterns:
 *  ~{a, b}
 *  ~{[lions], [tigers], [bears]}
 * 
 *  @return The specified NotClassSetLabelPatternInterface.
 *  @exception RecognitionException;
 *  @exception TokenStreamException;
 *  @exception LabelPatternInterfaceException;
 */
	public final NotClassSetLabelPatternInterface  notClassSetLabelPattern() throws RecognitionException, TokenStreamException, LabelPatternInterfaceException {
		NotClassSetLabelPatternInterface  ncslpi;
		
		LabelPatternInterface   notIncluded = null;
		LabelInterface   notIncludedLabel = null;
		
		// The element grammar matches classSetLabelPattern, except that every element is recorded
		// as an exclusion.
		ncslpi = factory.createNotClassSetLabelPatternInterface();
		
		match(NOT);
		match(LBRACE);
		{
		switch ( LA(1)) {
		case LBRACE:
		{
			{
			notIncluded=labelPattern();
			ncslpi.addExcludedLabelPattern(notIncluded);
			}
			break;
		}
		case LABEL_STRING:
		{
			{
			notIncludedLabel=label();
			ncslpi.addExcludedLabel(notIncludedLabel);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		_loop24:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				{
				switch ( LA(1)) {
				case LBRACE:
				{
					{
					notIncluded=labelPattern();
					ncslpi.addExcludedLabelPattern(notIncluded);
					}
					break;
				}
				case LABEL_STRING:
				{
					{
					notIncludedLabel=label();
					ncslpi.addExcludedLabel(notIncludedLabel);
					}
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
				break _loop24;
			}
			
		} while (true);
		}
		match(RBRACE);
		return ncslpi;
	}

/** A Label is simply a LABEL_STRING.
 *  @return The LabelInterface created from the LABEL_STRING.
 *  @exception RecognitionException;
 *  @exception TokenStreamException;
 */
	public final LabelInterface  label() throws RecognitionException, TokenStreamException {
		LabelInterface li;
		
		Token  labelString = null;
		li = null;
		
		labelString = LT(1);
		match(LABEL_STRING);
		try {
			li =
			factory.createLabelInterface(labelString.getText());
		} catch (AlphabetInterfaceException aie) {
			// A failure to build a label from an already matched LABEL_STRING becomes an unchecked
			// error, not a parse exception. li is still null when it is passed.
			throw new InconsistentObjectError("Error creating Label.", li, aie);
			
		}
		return li;
	}

	
	/**
	 * The array is indexed by token type. For example, entry 4 is "{", matching LBRACE = 4. Keep
	 * it aligned with the token type constants.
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
		"PLACEHOLDER",
		"\".*\"",
		"\"[\"",
		"\"]\"",
		"LEGAL_CHAR",
		"FLAVERS_LABEL_PATTERN_PART"
	};
	
}
