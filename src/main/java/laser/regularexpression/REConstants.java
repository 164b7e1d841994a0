/*
 * String tokens for the regular expression syntax: operators, grouping marks and a comment prefix.
 * Node classes pick them up by inheritance, since TreeNode implements this interface. Note that
 * RE.isExtendedRE treats DOT, EXPONENT and RANGE as non-core too, though they are declared above
 * the extended operators.
 */
package laser.regularexpression;

/**
 * RE symbols. All purpose constants for RE's
 *
 */
public interface REConstants {

	public static final String EMPTY = "EMPTY";

	public static final String EPSILON = "EPSILON";
	
	public static final String CHOICE = "|";
	
	public static final String CONCATENATION = ";";
	
	public static final String KLEENE_STAR = "*";
	
	public static final String DOT = ".";
	
	public static final String EXPONENT = "^";
	
	/**
	 * Its only character is also the first character of COMMENT_PREFIX, so a scanner must tell "-"
	 * and "--" apart by length.
	 */
	public static final String RANGE = "-";
	
	/* Extended operators */
	public static final String KLEENE_PLUS = "+";
	
	public static final String NOT = "~";
	
	public static final String OPTION = "?";
	
	/* Grouping */
	public static final String COMMA = ",";
	
	public static final String LBRACE = "{";
	
	public static final String RBRACE = "}";
	
	public static final String LBRACKET = "[";
	
	public static final String RBRACKET = "]";
	
	public static final String LPAREN = "(";
	
	public static final String RPAREN = ")";
	
	public static final String COMMENT_PREFIX = "--";
}
