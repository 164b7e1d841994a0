/*
 * Holds the literal tokens that AbstractDotGraphWriter joins to produce DOT text. For example, a
 * node with ID 5 and attributes label x and shape box is written as 5 [ label="x", shape="box" ];
 * followed by a newline.
 */
package laser.dotgraph;

/**
 * This interface contains DOT symbols.
 */
public interface DotConstants
{
	public static final String DOT_GRAPH_EXTENSION = ".dot";

	/**
	 * A directed graph header pairs with the -> edge separator used for every edge.
	 */
	public static final String DOT_GRAPH_HEADER_PREFIX = "digraph";

	public static final String DOT_GRAPH_HEADER_SUFFIX = "{";

	public static final String DOT_GRAPH_FOOTER = "}";

	/**
	 * The numeric subgraph ID is appended directly, giving for example subgraph cluster_3 {.
	 */
	public static final String DOT_SUBGRAPH_HEADER_PREFIX = "subgraph cluster_";

	public static final String DOT_SUBGRAPH_HEADER_SUFFIX = "{";

	public static final String DOT_SUBGRAPH_FOOTER = "}";

	public static final String DOT_EDGE_SEPARATOR = "->";

	public static final String DOT_LINE_SEPARATOR = "\n";

	public static final String DOT_WORD_SEPARATOR = " ";

	/**
	 * The list header and footer are padded with one space, so an empty attribute list is written
	 * as [  ].
	 */
	public static final String DOT_ATTRIBUTE_LIST_HEADER = "[";

	public static final String DOT_ATTRIBUTE_LIST_FOOTER = "]";

	public static final String DOT_ATTRIBUTE_LIST_SEPARATOR = ",";

	public static final String DOT_ATTRIBUTE_SEPARATOR = "=";

	public static final String DOT_STATEMENT_SUFFIX = ";";

	public static final String DOT_COLOR_ATTRIBUTE_NAME = "color";

	public static final String DOT_LABEL_ATTRIBUTE_NAME = "label";

	public static final String DOT_SHAPE_ATTRIBUTE_NAME = "shape";

	public static final String DOT_STYLE_ATTRIBUTE_NAME = "style";
}
