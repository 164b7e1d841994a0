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

/**
 * Numeric token types shared by a lexer and a parser. A token's type field holds one of these ints
 * and parser decisions compare against them, so both sides must agree on every value.
 */
public interface QREParserTokenTypes {
	/**
	 * EOF is 1 and NULL_TREE_LOOKAHEAD is 3, ANTLR's fixed types. Grammar tokens start at 4, and
	 * no constant here takes 2.
	 */
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int EPSILON = 4;
	int EMPTY = 5;
	int WHITESPACE = 6;
	int COMMENT = 7;
	int LBRACE = 8;
	int RBRACE = 9;
	int LBRACKET = 10;
	int RBRACKET = 11;
	int LPAREN = 12;
	int RPAREN = 13;
	int CHOICE = 14;
	int COMMA = 15;
	int CONCAT = 16;
	int DASH = 17;
	int DOT = 18;
	int EXPONENT = 19;
	int KLEENEPLUS = 20;
	int KLEENESTAR = 21;
	int OPTION = 22;
	int TILDE = 23;
	int POSINT = 24;
	int QUOTED_STRING = 25;
	int ESC = 26;
	int IDENTIFIER = 27;
	int NUMBER = 28;
	int LETTER = 29;
	int NEWLINE = 30;
	int DESCRIPTION = 31;
	int EVENTS = 32;
	int NAME = 33;
	int FOR = 34;
	int COLON = 35;
	/**
	 * ALL and NO come after COLON. REParser._tokenNames ends at COLON (35), so these two types
	 * exist only in this numbering.
	 */
	int ALL = 36;
	int NO = 37;
}
