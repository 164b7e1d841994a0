// $ANTLR 2.7.7 (20060906): "QRE.g" -> "QREParser.java"$

package laser.qrl.qre.qreparser;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.qrl.Quantifier;
import laser.qrl.qre.QRE;
import laser.regularexpression.ChoiceNode;
import laser.regularexpression.ClassSetNode;
import laser.regularexpression.ConcatenationNode;
import laser.regularexpression.DotNode;
import laser.regularexpression.EmptyNode;
import laser.regularexpression.EpsilonNode;
import laser.regularexpression.Exponent;
import laser.regularexpression.ExponentNode;
import laser.regularexpression.KleenePlusNode;
import laser.regularexpression.KleeneStarNode;
import laser.regularexpression.LabelNode;
import laser.regularexpression.NotClassSetNode;
import laser.regularexpression.OptionNode;
import laser.regularexpression.REFactory;
import laser.regularexpression.TreeNode;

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
 * Builds a QRE from the text that QREPrinter writes. Every error, a bad label or exponent
 * included, is a RecognitionException or TokenStreamException.
 */
public class QREParser extends antlr.LLkParser       implements QREParserTokenTypes
 {

	/** The factory of the QRE being read; it also makes the alphabet and labels. */
	private REFactory factory_;

	/** The alphabet declared after "for events". */
	private AlphabetInterface alphabet_;

	/**
	 * Builds the error without throwing it, so callers write throw error(...); the position is the
	 * line and column of the given token.
	 */
	private SemanticException error(String message, Token token) {
		return new SemanticException(message, getFilename(), token.getLine(), token.getColumn());
	}

	/**
	 * The token text arrives without its quotes and with escapes undone by the lexer. factory_
	 * must already be set, which toQRE does first. A rejection by the alphabet factory becomes a
	 * SemanticException placed at this token.
	 */
	private LabelInterface createLabel(Token token) throws SemanticException {
		try {
			return factory_.getAlphabetFactory().createLabelInterface(token.getText());
		} catch (AlphabetInterfaceException e) {
			throw error(e.getMessage(), token);
		}
	}

	/** A label of the expression, which the alphabet must hold. */
	private LabelInterface usedLabel(Token token) throws SemanticException {
		LabelInterface label = createLabel(token);
		// alphabet_ is filled by alphabet(), which toQRE runs before any expression rule. With
		// events {"a"}, the label "b" in the expression fails here.
		if (!alphabet_.contains(label)) {
			throw error("The label \"" + token.getText() + "\" is not declared in the events.", token);
		}
		return label;
	}

	/** ^{low-high}, ^{low-} when high is null. */
	private Exponent createExponent(Token low, Token high) throws SemanticException {
		try {
			// For ^3, low and high are the same token, giving Exponent(3, 3); ^{2-} gives
			// Exponent(2) and ^{2-5} gives Exponent(2, 5). Any IllegalArgumentException, from
			// parsing or from Exponent, is reported at the low token.
			int lo = Integer.parseInt(low.getText());
			return high == null ? new Exponent(lo) : new Exponent(lo, Integer.parseInt(high.getText()));
		} catch (IllegalArgumentException e) {
			// also a number too large for an int
			throw error(e.getMessage(), low);
		}
	}

/**
 * k is the lookahead depth. The public constructors pass 1, and every rule below decides on LA(1)
 * alone.
 */
protected QREParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  // tokenNames lets error messages show a token's name instead of its type number.
  tokenNames = _tokenNames;
}

public QREParser(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

protected QREParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public QREParser(TokenStream lexer) {
  this(lexer,1);
}

public QREParser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
}

	/**
	 * Reads the input in a fixed order: an optional NAME, an optional DESCRIPTION, the alphabet,
	 * the quantifier, then EMPTY or an expression, then end of input. When both NAME and
	 * DESCRIPTION are present, NAME must come first.
	 */
	public final QRE  toQRE(
		REFactory factory
	) throws RecognitionException, TokenStreamException {
		QRE qre = null;
		
		Token  n = null;
		Token  d = null;
		
			// Set before alphabet() runs, because that rule and the label helpers read factory_.
			factory_ = factory;
			String name = null;
			String description = null;
			Quantifier quantifier = null;
			TreeNode tree = null;
		
		
		{
		// NAME reads the name, while DESCRIPTION or for skip it. Any other token, end of input
		// included, is an error.
		switch ( LA(1)) {
		case NAME:
		{
			match(NAME);
			match(COLON);
			n = LT(1);
			match(QUOTED_STRING);
			name = n.getText();
			break;
		}
		case DESCRIPTION:
		case FOR:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case DESCRIPTION:
		{
			match(DESCRIPTION);
			match(COLON);
			d = LT(1);
			match(QUOTED_STRING);
			description = d.getText();
			break;
		}
		case FOR:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		alphabet();
		{
		switch ( LA(1)) {
		case ALL:
		{
			match(ALL);
			quantifier = Quantifier.ALL;
			break;
		}
		case NO:
		{
			// The keyword no maps to Quantifier.NONE.
			match(NO);
			quantifier = Quantifier.NONE;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// EMPTY is accepted only as the whole expression. primary() has no EMPTY case, so "a" |
		// EMPTY is rejected.
		switch ( LA(1)) {
		case EMPTY:
		{
			match(EMPTY);
			tree = new EmptyNode();
			break;
		}
		case EPSILON:
		case LBRACKET:
		case LPAREN:
		case DOT:
		case TILDE:
		case QUOTED_STRING:
		{
			tree=choice();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		// Text after a complete expression, such as a second quantifier, is rejected here rather
		// than ignored.
		match(Token.EOF_TYPE);
		
					try {
						// The factory chooses the RE class. A rejected quantifier argument
						// (IllegalArgumentException) or a non-QRE result (ClassCastException) both
						// become a SemanticException with no position.
						qre = (QRE) factory.createRE(alphabet_, tree, quantifier);
					} catch (IllegalArgumentException | ClassCastException e) {
						throw new SemanticException(e.getMessage());
					}
					// The name is passed even when none was read, so it may be null. The
					// description is set only when one was read.
					qre.setName(name);
					if (description != null) {
						qre.setDescription(new StringBuffer(description));
					}
				
		return qre;
	}
	
	public final void alphabet() throws RecognitionException, TokenStreamException {
		
		
		match(FOR);
		match(EVENTS);
		match(LBRACE);
		
					try {
						// A new alphabet is made for each parse after "for events {", and
						// alphabetLabel adds to it in source order.
						alphabet_ = factory_.getAlphabetFactory().createAlphabetInterface();
					} catch (AlphabetInterfaceException e) {
						throw new SemanticException(e.getMessage());
					}
				
		{
		// An empty list {} is accepted. A trailing comma is not, since every COMMA must be
		// followed by a label.
		switch ( LA(1)) {
		case QUOTED_STRING:
		{
			alphabetLabel();
			{
			_loop9:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					alphabetLabel();
				}
				else {
					break _loop9;
				}
				
			} while (true);
			}
			break;
		}
		case RBRACE:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(RBRACE);
	}
	
	/**
	 * Builds left-nested choices: "a" | "b" | "c" becomes Choice(Choice(a, b), c). Choice binds
	 * loosest, so each operand is a whole concatenation.
	 */
	public final TreeNode  choice() throws RecognitionException, TokenStreamException {
		TreeNode t = null;
		
		TreeNode right;
		
		t=concatenation();
		{
		_loop13:
		do {
			if ((LA(1)==CHOICE)) {
				match(CHOICE);
				right=concatenation();
				t = new ChoiceNode(t, right);
			}
			else {
				break _loop13;
			}
			
		} while (true);
		}
		return t;
	}
	
	public final void alphabetLabel() throws RecognitionException, TokenStreamException {
		
		Token  l = null;
		
		l = LT(1);
		match(QUOTED_STRING);
		// Errors from creating the label are placed at this token.
		alphabet_.add(createLabel(l));
	}
	
	/**
	 * Left-nests like choice, but ';' binds tighter than '|': "a" ; "b" | "c" reads as ("a" ; "b")
	 * | "c".
	 */
	public final TreeNode  concatenation() throws RecognitionException, TokenStreamException {
		TreeNode t = null;
		
		TreeNode right;
		
		t=postfix();
		{
		_loop16:
		do {
			if ((LA(1)==CONCAT)) {
				match(CONCAT);
				right=postfix();
				t = new ConcatenationNode(t, right);
			}
			else {
				break _loop16;
			}
			
		} while (true);
		}
		return t;
	}
	
	public final TreeNode  postfix() throws RecognitionException, TokenStreamException {
		TreeNode t = null;
		
		Token  n = null;
		Token  lo = null;
		Token  hi = null;
		
		t=primary();
		{
		// Postfix operators apply left to right to the primary, so "a"*? becomes
		// Option(KleeneStar(a)).
		_loop21:
		do {
			switch ( LA(1)) {
			case KLEENESTAR:
			{
				match(KLEENESTAR);
				t = new KleeneStarNode(t);
				break;
			}
			case KLEENEPLUS:
			{
				match(KLEENEPLUS);
				t = new KleenePlusNode(t);
				break;
			}
			case OPTION:
			{
				match(OPTION);
				t = new OptionNode(t);
				break;
			}
			case EXPONENT:
			{
				match(EXPONENT);
				{
				switch ( LA(1)) {
				case POSINT:
				{
					n = LT(1);
					match(POSINT);
					// A bare ^n is an exact count, so the same token is passed as both bounds.
					t = new ExponentNode(t, createExponent(n, n));
					break;
				}
				case LBRACE:
				{
					match(LBRACE);
					lo = LT(1);
					match(POSINT);
					// The dash is required, so ^{3} is an error and ^3 must be written instead.
					match(DASH);
					hi = null;
					{
					switch ( LA(1)) {
					case POSINT:
					{
						hi = LT(1);
						match(POSINT);
						break;
					}
					case RBRACE:
					{
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					}
					match(RBRACE);
					t = new ExponentNode(t, createExponent(lo, hi));
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				break;
			}
			default:
			{
				break _loop21;
			}
			}
		} while (true);
		}
		return t;
	}
	
	public final TreeNode  primary() throws RecognitionException, TokenStreamException {
		TreeNode t = null;
		
		Token  l = null;
		Token  m = null;
		ClassSetNode set;
		
		switch ( LA(1)) {
		case QUOTED_STRING:
		{
			l = LT(1);
			match(QUOTED_STRING);
			t = new LabelNode(usedLabel(l));
			break;
		}
		case DOT:
		{
			match(DOT);
			t = new DotNode();
			break;
		}
		case EPSILON:
		{
			match(EPSILON);
			t = new EpsilonNode();
			break;
		}
		case LPAREN:
		{
			// Parentheses recurse into choice(), so groups can nest to any depth.
			match(LPAREN);
			t=choice();
			match(RPAREN);
			break;
		}
		case LBRACKET:
		{
			t=classSet();
			break;
		}
		case TILDE:
		{
			match(TILDE);
			{
			switch ( LA(1)) {
			case LBRACKET:
			{
				set=classSet();
				t = new NotClassSetNode(set);
				break;
			}
			case QUOTED_STRING:
			{
				m = LT(1);
				match(QUOTED_STRING);
				
								// A single label after '~' is wrapped in a one-label set, so ~"a"
								// builds the same node as ~["a"].
								set = new ClassSetNode();
								set.addLabel(usedLabel(m));
								t = new NotClassSetNode(set);
							
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		return t;
	}
	
	/**
	 * An empty set [] is accepted. Every label, the first and each one after a comma, must be
	 * declared in the alphabet.
	 */
	public final ClassSetNode  classSet() throws RecognitionException, TokenStreamException {
		ClassSetNode set = new ClassSetNode();
		
		Token  l = null;
		Token  m = null;
		
		match(LBRACKET);
		{
		switch ( LA(1)) {
		case QUOTED_STRING:
		{
			l = LT(1);
			match(QUOTED_STRING);
			set.addLabel(usedLabel(l));
			{
			_loop27:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					m = LT(1);
					match(QUOTED_STRING);
					set.addLabel(usedLabel(m));
				}
				else {
					break _loop27;
				}
				
			} while (true);
			}
			break;
		}
		case RBRACKET:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		match(RBRACKET);
		return set;
	}
	
	
	/**
	 * Indexed by token type, for example 34 is "for" and 36 is "all", matching the numbers in the
	 * lexer's literals table, so the order must not change.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"\"EPSILON\"",
		"\"EMPTY\"",
		"WHITESPACE",
		"COMMENT",
		"LBRACE",
		"RBRACE",
		"LBRACKET",
		"RBRACKET",
		"LPAREN",
		"RPAREN",
		"CHOICE",
		"COMMA",
		"CONCAT",
		"DASH",
		"DOT",
		"EXPONENT",
		"KLEENEPLUS",
		"KLEENESTAR",
		"OPTION",
		"TILDE",
		"POSINT",
		"QUOTED_STRING",
		"ESC",
		"IDENTIFIER",
		"NUMBER",
		"LETTER",
		"NEWLINE",
		"\"DESCRIPTION\"",
		"\"events\"",
		"\"NAME\"",
		"\"for\"",
		"COLON",
		"\"all\"",
		"\"no\""
	};
	
	
	}
