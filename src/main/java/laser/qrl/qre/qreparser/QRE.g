// The grammar of QRELexer and QREParser: RE.g (laser.regularexpression.reparser) plus the
// quantifier before the expression, and ~ before a single label. Regenerate in this folder with
//     java -cp antlr-2.7.7.jar antlr.Tool QRE.g
// and delete the .smap and .txt files it also writes.
// The tokens block keeps every token of RE.g at its value there.
//
// The text read is what QREPrinter writes:
//     NAME: "name"   DESCRIPTION: "text"   (both optional)
//     for events {"a", "b"}
//     all                                   (or no)
//     ("a"|"b")*
// then EOF. Binary operators: | (choice) below ; (concatenation). Postfix: * + ? ^n ^{n-m} ^{n-}.
// Primaries: "label", ., EPSILON, (...), ["a","b"], ~["a"] and ~"a". EMPTY stands only as the whole
// expression. A label used in the expression must be declared after "for events".
// Comments run from -- to the end of the line.

header {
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
}

/**
 * Builds a QRE from the text that QREPrinter writes. Every error, a bad label or exponent
 * included, is a RecognitionException or TokenStreamException.
 */
class QREParser extends Parser;
options {
	k = 1;
	exportVocab = QREParser;
	defaultErrorHandler = false;
}

tokens {
	EPSILON = "EPSILON"; EMPTY = "EMPTY";
	WHITESPACE; COMMENT; LBRACE; RBRACE; LBRACKET; RBRACKET; LPAREN; RPAREN; CHOICE; COMMA;
	CONCAT; DASH; DOT; EXPONENT; KLEENEPLUS; KLEENESTAR; OPTION; TILDE; POSINT; QUOTED_STRING;
	ESC; IDENTIFIER; NUMBER; LETTER; NEWLINE;
	DESCRIPTION = "DESCRIPTION"; EVENTS = "events"; NAME = "NAME"; FOR = "for"; COLON;
	ALL = "all"; NO = "no";
}

{
	/** The factory of the QRE being read; it also makes the alphabet and labels. */
	private REFactory factory_;

	/** The alphabet declared after "for events". */
	private AlphabetInterface alphabet_;

	private SemanticException error(String message, Token token) {
		return new SemanticException(message, getFilename(), token.getLine(), token.getColumn());
	}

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
		if (!alphabet_.contains(label)) {
			throw error("The label \"" + token.getText() + "\" is not declared in the events.", token);
		}
		return label;
	}

	/** ^{low-high}, ^{low-} when high is null. */
	private Exponent createExponent(Token low, Token high) throws SemanticException {
		try {
			int lo = Integer.parseInt(low.getText());
			return high == null ? new Exponent(lo) : new Exponent(lo, Integer.parseInt(high.getText()));
		} catch (IllegalArgumentException e) {
			// also a number too large for an int
			throw error(e.getMessage(), low);
		}
	}
}

toQRE[REFactory factory] returns [QRE qre = null]
{
	factory_ = factory;
	String name = null;
	String description = null;
	Quantifier quantifier = null;
	TreeNode tree = null;
}
	:	( NAME COLON n:QUOTED_STRING { name = n.getText(); } )?
		( DESCRIPTION COLON d:QUOTED_STRING { description = d.getText(); } )?
		alphabet
		( ALL { quantifier = Quantifier.ALL; } | NO { quantifier = Quantifier.NONE; } )
		( EMPTY { tree = new EmptyNode(); } | tree = choice )
		EOF
		{
			try {
				qre = (QRE) factory.createRE(alphabet_, tree, quantifier);
			} catch (IllegalArgumentException | ClassCastException e) {
				throw new SemanticException(e.getMessage());
			}
			qre.setName(name);
			if (description != null) {
				qre.setDescription(new StringBuffer(description));
			}
		}
	;

alphabet
	:	FOR EVENTS LBRACE
		{
			try {
				alphabet_ = factory_.getAlphabetFactory().createAlphabetInterface();
			} catch (AlphabetInterfaceException e) {
				throw new SemanticException(e.getMessage());
			}
		}
		( alphabetLabel ( COMMA alphabetLabel )* )?
		RBRACE
	;

alphabetLabel
	:	l:QUOTED_STRING { alphabet_.add(createLabel(l)); }
	;

choice returns [TreeNode t = null]
{ TreeNode right; }
	:	t = concatenation ( CHOICE right = concatenation { t = new ChoiceNode(t, right); } )*
	;

concatenation returns [TreeNode t = null]
{ TreeNode right; }
	:	t = postfix ( CONCAT right = postfix { t = new ConcatenationNode(t, right); } )*
	;

postfix returns [TreeNode t = null]
	:	t = primary
		(	KLEENESTAR { t = new KleeneStarNode(t); }
		|	KLEENEPLUS { t = new KleenePlusNode(t); }
		|	OPTION { t = new OptionNode(t); }
		|	EXPONENT
			(	n:POSINT { t = new ExponentNode(t, createExponent(n, n)); }
			|	LBRACE lo:POSINT DASH { hi = null; } ( hi:POSINT )? RBRACE
				{ t = new ExponentNode(t, createExponent(lo, hi)); }
			)
		)*
	;

primary returns [TreeNode t = null]
{ ClassSetNode set; }
	:	l:QUOTED_STRING { t = new LabelNode(usedLabel(l)); }
	|	DOT { t = new DotNode(); }
	|	EPSILON { t = new EpsilonNode(); }
	|	LPAREN t = choice RPAREN
	|	t = classSet
	|	TILDE
		(	set = classSet { t = new NotClassSetNode(set); }
		|	m:QUOTED_STRING
			{
				set = new ClassSetNode();
				set.addLabel(usedLabel(m));
				t = new NotClassSetNode(set);
			}
		)
	;

classSet returns [ClassSetNode set = new ClassSetNode()]
	:	LBRACKET
		(	l:QUOTED_STRING { set.addLabel(usedLabel(l)); }
			( COMMA m:QUOTED_STRING { set.addLabel(usedLabel(m)); } )*
		)?
		RBRACKET
	;

/**
 * Keywords are IDENTIFIERs found in the literals table. Whitespace and comments are skipped.
 */
class QRELexer extends Lexer;
options {
	k = 2;
	importVocab = QREParser;
	exportVocab = QRE;
	testLiterals = false;
	charVocabulary = '\u0003'..'\uFFFE';
}

WHITESPACE
	:	( ' ' | '\t' | '\f' | NEWLINE )+ { $setType(Token.SKIP); }
	;

COMMENT
	:	"--" ( ~( '\n' | '\r' ) )* { $setType(Token.SKIP); }
	;

LBRACE : '{' ;
RBRACE : '}' ;
LBRACKET : '[' ;
RBRACKET : ']' ;
LPAREN : '(' ;
RPAREN : ')' ;
CHOICE : '|' ;
COMMA : ',' ;
CONCAT : ';' ;
DASH : '-' ;
DOT : '.' ;
EXPONENT : '^' ;
KLEENEPLUS : '+' ;
KLEENESTAR : '*' ;
OPTION : '?' ;
TILDE : '~' ;

POSINT
	:	( NUMBER )+
	;

/** The text is what stands between the quotes, with \" and \\ unescaped. */
QUOTED_STRING
	:	'"'! ( ESC | NEWLINE | ~( '"' | '\\' | '\n' | '\r' ) )* '"'!
	;

protected ESC
	:	'\\'! ( '"' | '\\' )
	;

IDENTIFIER options { testLiterals = true; }
	:	LETTER ( LETTER | NUMBER | '_' )*
	;

protected NUMBER : '0'..'9' ;

protected LETTER : 'a'..'z' | 'A'..'Z' ;

protected NEWLINE
	:	( options { generateAmbigWarnings = false; } : "\r\n" | '\r' | '\n' ) { newline(); }
	;

COLON : ':' ;
