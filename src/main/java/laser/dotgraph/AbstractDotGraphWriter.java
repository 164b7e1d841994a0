package laser.dotgraph;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Set;

import laser.util.StringConversions;

/**
 * This class implements a toolbox that can be used in order to write graph
 * object structures in the DOT graph format. Note that this class is abstract
 * because the way in which subclass types should be accessed is unknown.
 */
public abstract class AbstractDotGraphWriter implements DotConstants
{
	/**
	 * The <code>AbstractDotGraphWriter</code> is a non-instantiable class.
	 */
	protected AbstractDotGraphWriter()
	{
	}

	/**
	 * Returns the name of the given non-null graph object <code>dotGraph</code>
	 * .
	 * 
	 * @param dotGraph
	 *            a non-null graph object.
	 * @return the name of the graph object.
	 */
	public abstract String getDotGraphName(Object dotGraph);

	/**
	 * Returns the DOT attributes for the given non-null graph object
	 * <code>dotGraph</code>.
	 * 
	 * @param dotGraph
	 *            a non-null graph object.
	 * @return the DOT attributes for graph object.
	 */
	public abstract List<DotAttribute> getDotGraphAttributes(Object dotGraph);

	/**
	 * Returns the subgraph objects that belong to the given non-null graph
	 * object <code>dotGraph</code>.
	 * 
	 * @param dotGraph
	 *            a non-null graph object.
	 * @return the subgraphs of the graph object.
	 */
	public abstract Set<Object> getDotGraphSubgraphs(Object dotGraph);

	/**
	 * Returns the nodes that belong to the given non-null graph object
	 * <code>dotGraph</code>.
	 * 
	 * @param dotGraph
	 *            a non-null graph object.
	 * @return the graph's nodes.
	 */
	public abstract Set<Object> getDotGraphNodes(Object dotGraph);

	/**
	 * Returns the edges that belong to the given non-null graph object
	 * <code>dotGraph</code>.
	 * 
	 * @param dotGraph
	 *            a non-null graph object.
	 * @return the graph's edges.
	 */
	public abstract Set<Object> getDotGraphEdges(Object dotGraph);

	/**
	 * Writes the given non-null dot graph object <code>dotGraph</code> to the
	 * File <code>file</code>.
	 * 
	 * @param dotGraph
	 *            a non-null dot graph object.
	 * @param file
	 *            a non-null File.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	public void writeDotGraph(final Object dotGraph, final File file)
			throws IOException
	{
		BufferedWriter out = null;

		if (dotGraph == null)
		{
			throw new IllegalArgumentException(
					"The given graph must be non-null.");
		}

		if (file == null)
		{
			throw new IllegalArgumentException(
					"The given output File must be non-null.");
		}

		// Both arguments are checked before the FileWriter is opened, so a rejected call leaves an
		// existing file untouched. Once opened, FileWriter truncates the file.
		out = new BufferedWriter(new FileWriter(file));

		try
		{
			writeDotGraph(dotGraph, out);
		}
		finally
		{
			// Closing in finally releases the file even when writing throws, though a partial
			// graph may remain in it.
			out.close();
		}
	}

	/**
	 * Writes the given non-null dot graph object <code>dotGraph</code> to the
	 * writer <code>out</code>.
	 * 
	 * @param dotGraph
	 *            a non-null graph object.
	 * @param out
	 *            a non-null Writer.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	public void writeDotGraph(final Object dotGraph, final Writer out)
			throws IOException
	{
		// Output order is header, graph attribute statements, subgraphs, nodes, edges, then the
		// closing brace. For a graph named g with one attribute and one edge the output is:
		// digraph "g" {, then rankdir="LR";, then 1 -> 2 [ label="a" ];, then }.
		if (dotGraph == null)
		{
			throw new IllegalArgumentException(
					"The given graph must be non-null.");
		}

		if (out == null)
		{
			throw new IllegalArgumentException(
					"The given Writer must be non-null.");
		}

		// Write the graph header: the word 'digraph' and the quoted name of the
		// graph.
		out.write(DOT_GRAPH_HEADER_PREFIX + DOT_WORD_SEPARATOR
				+ toDoubleQuotedString(getDotGraphName(dotGraph))
				+ DOT_WORD_SEPARATOR + DOT_GRAPH_HEADER_SUFFIX + DOT_LINE_SEPARATOR);

		// Write the graph attributes.
		writeDotAttributeStatements(getDotGraphAttributes(dotGraph), out);

		// Write the sub-graphs.
		for (Object subgraph : getDotGraphSubgraphs(dotGraph))
		{
			// Subgraphs are written before the top-level nodes and edges. Each subgraph writes its
			// own header and footer.
			writeDotSubgraph(subgraph, out);
		}

		// Write the nodes.
		for (Object node : getDotGraphNodes(dotGraph))
		{
			// Nodes are written by their integer ID, and in DOT the same ID means the same node.
			// IDs must therefore be unique across the graph and its subgraphs.
			writeDotNode(node, out);
		}

		// Write the edges.
		for (Object edge : getDotGraphEdges(dotGraph))
		{
			// Edges refer to nodes by ID, so getDotEdgeSourceID and getDotEdgeTargetID must return
			// the values getDotNodeID gives for those nodes.
			writeDotEdge(edge, out);
		}

		// Write footer of graph.
		out.write(DOT_GRAPH_FOOTER);
	}

	/**
	 * Returns the name of the given non-null subgraph object
	 * <code>dotSubgraph</code>.
	 * 
	 * @param dotSubgraph
	 *            a non-null subgraph object.
	 * @return the name of the subgraph object.
	 */
	public abstract String getDotSubgraphName(Object dotSubgraph);

	/**
	 * Returns the ID of the given non-null subgraph object
	 * <code>dotSubgraph</code>.
	 * 
	 * @param dotSubgraph
	 *            a non-null subgraph object.
	 * @return the ID of the subgraph object.
	 */
	public abstract int getDotSubgraphID(Object dotSubgraph);

	/**
	 * Returns the DOT attributes for the given non-null subgraph object
	 * <code>dotSubgraph</code>.
	 * 
	 * @param dotSubgraph
	 *            a non-null subgraph object.
	 * @return the DOT attributes for subgraph object.
	 */
	public abstract List<DotAttribute> getDotSubgraphAttributes(Object dotSubgraph);

	/**
	 * Returns the nodes that belong to the given non-null subgraph object
	 * <code>dotSubgraph</code>.
	 * 
	 * @param dotSubgraph
	 *            a non-null subgraph object.
	 * @return the sub-graph's nodes.
	 */
	public abstract Set<Object> getDotSubgraphNodes(Object dotSubgraph);

	/**
	 * Returns the edges that belong to the given non-null subgraph object
	 * <code>dotSubgraph</code>.
	 * 
	 * @param dotSubgraph
	 *            a non-null subgraph object.
	 * @return the sub-graph's edges.
	 */
	public abstract Set<Object> getDotSubgraphEdges(Object dotSubgraph);

	/**
	 * Writes the given non-null dot subgraph object <code>dotSubgraph</code> to
	 * the writer <code>out</code>.
	 * 
	 * @param dotSubgraph
	 *            a non-null dot subgraph object.
	 * @param out
	 *            a non-null Writer.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	public void writeDotSubgraph(final Object dotSubgraph, final Writer out)
			throws IOException
	{
		// The header is subgraph cluster_ followed by the ID, so ID 5 gives: subgraph cluster_5 {.
		// The footer follows without a line break, which DOT ignores.
		if (dotSubgraph == null)
		{
			throw new IllegalArgumentException(
					"The given subgraph must be non-null.");
		}

		if (out == null)
		{
			throw new IllegalArgumentException(
					"The given Writer must be non-null.");
		}

		// Write the subgraph header.
		out.write(DOT_SUBGRAPH_HEADER_PREFIX + getDotSubgraphID(dotSubgraph)
				+ DOT_WORD_SEPARATOR + DOT_SUBGRAPH_HEADER_SUFFIX
				+ DOT_LINE_SEPARATOR);

		// Write the subgraph attributes.
		writeDotAttributeStatements(getDotSubgraphAttributes(dotSubgraph), out);

		// Write the subgraph's nodes.
		for (Object node : getDotSubgraphNodes(dotSubgraph))
		{
			writeDotNode(node, out);
		}

		// Write the subgraph's edges.
		for (Object edge : getDotSubgraphEdges(dotSubgraph))
		{
			writeDotEdge(edge, out);
		}

		// Write footer of subgraph.
		out.write(DOT_SUBGRAPH_FOOTER);
	}

	/**
	 * Returns the name of the given non-null node object
	 * <code>dotNode</code>.
	 * 
	 * @param dotNode
	 *            a non-null node object.
	 * @return the name of the node object.
	 */
	public abstract String getDotNodeName(Object dotNode);

	/**
	 * Returns the ID of the given non-null node object <code>dotNode</code>.
	 * 
	 * @param dotNode
	 *            a non-null node object.
	 * @return the ID of the node object.
	 */
	public abstract int getDotNodeID(Object dotNode);

	/**
	 * Returns the DOT attributes for the given non-null node object
	 * <code>dotNode</code>.
	 * 
	 * @param dotNode
	 *            a non-null node object.
	 * @return the DOT attributes for node object.
	 */
	public abstract List<DotAttribute> getDotNodeAttributes(Object dotNode);

	/**
	 * Writes the given non-null dot node object <code>dotNode</code> to the
	 * writer <code>out</code>.
	 * 
	 * @param dotNode
	 *            a non-null dot node object.
	 * @param out
	 *            a non-null Writer.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	public void writeDotNode(final Object dotNode, final Writer out)
			throws IOException
	{
		// Node ID 3 with one shape attribute becomes: 3 [ shape="box" ]; followed by a newline. An
		// empty attribute list still writes the brackets: 3 [  ];
		if (dotNode == null)
		{
			throw new IllegalArgumentException(
					"The given node must be non-null.");
		}

		if (out == null)
		{
			throw new IllegalArgumentException(
					"The given Writer must be non-null.");
		}

		// Write the node ID.
		out.write(getDotNodeID(dotNode) + DOT_WORD_SEPARATOR);

		// Write the node attributes.
		writeDotAttributeList(getDotNodeAttributes(dotNode), out);

		// Write the end of the node description.
		out.write(DOT_STATEMENT_SUFFIX + DOT_LINE_SEPARATOR);
	}

	/**
	 * Returns the name of the given non-null edge object
	 * <code>dotEdge</code>.
	 * 
	 * @param dotEdge
	 *            a non-null edge object.
	 * @return the name of the edge object.
	 */
	public abstract String getDotEdgeName(Object dotEdge);

	/**
	 * Returns the source ID of the given non-null edge object
	 * <code>dotEdge</code>.
	 * 
	 * @param dotEdge
	 *            a non-null edge object.
	 * @return the source ID of the edge object.
	 */
	public abstract int getDotEdgeSourceID(Object dotEdge);

	/**
	 * Returns the target ID of the given non-null edge object
	 * <code>dotEdge</code>.
	 * 
	 * @param dotEdge
	 *            a non-null edge object.
	 * @return the target ID of the edge object.
	 */
	public abstract int getDotEdgeTargetID(Object dotEdge);

	/**
	 * Returns the DOT attributes for the given non-null edge object
	 * <code>dotEdge</code>.
	 * 
	 * @param dotEdge
	 *            a non-null edge object.
	 * @return the DOT attributes for edge object.
	 */
	public abstract List<DotAttribute> getDotEdgeAttributes(Object dotEdge);

	/**
	 * Writes the given non-null dot edge object <code>dotEdge</code> to the
	 * writer <code>out</code>.
	 * 
	 * @param dotEdge
	 *            a non-null dot edge object.
	 * @param out
	 *            a non-null Writer.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	public void writeDotEdge(final Object dotEdge, final Writer out)
			throws IOException
	{
		// Source 3, target 4 and a label a give: 3 -> 4 [ label="a" ];
		if (dotEdge == null)
		{
			throw new IllegalArgumentException(
					"The given edge must be non-null.");
		}

		if (out == null)
		{
			throw new IllegalArgumentException(
					"The given Writer must be non-null.");
		}

		// Write the edge source.
		out.write(getDotEdgeSourceID(dotEdge) + DOT_WORD_SEPARATOR);

		// Write the edge separator.
		out.write(DOT_EDGE_SEPARATOR + DOT_WORD_SEPARATOR);

		// Write the edge target.
		out.write(getDotEdgeTargetID(dotEdge) + DOT_WORD_SEPARATOR);

		// Write the edge attributes.
		writeDotAttributeList(getDotEdgeAttributes(dotEdge), out);

		// Write the end of the edge object.
		out.write(DOT_STATEMENT_SUFFIX + DOT_LINE_SEPARATOR);
	}

	/**
	 * Writes the given non-null dot attribute list to the writer
	 * <code>out</code>.
	 * 
	 * @param attributes
	 *            a list of non-null dot attributes.
	 * @param out
	 *            a non-null Writer.
	 * @throws IOException
	 *             if an IO error occurs.
	 */
	public void writeDotAttributeList(final List<DotAttribute> attributes,
			final Writer out) throws IOException
	{
		// The flag records whether the first attribute has been written. It starts false, and a
		// separator is written before every attribute except the first.
		boolean firstAttribute = false;

		if (attributes == null)
		{
			throw new IllegalArgumentException(
					"The given attributes must be non-null.");
		}

		if (out == null)
		{
			throw new IllegalArgumentException(
					"The given Writer must be non-null.");
		}

		// The first attribute in the list is treated differently than other
		// attributes.
		firstAttribute = false;

		// Write the header of the attribute list.
		out.write(DOT_ATTRIBUTE_LIST_HEADER + DOT_WORD_SEPARATOR);

		// Two attributes, color red and shape box, produce: [ color="red", shape="box" ]. An empty
		// list produces [  ].
		for (DotAttribute attribute : attributes)
		{
			// Is this the first attribute?
			if (firstAttribute != false)
			{
				// No, so write an attribute separator string.
				out.write(DOT_ATTRIBUTE_LIST_SEPARATOR + DOT_WORD_SEPARATOR);
			}
			else
			{
				// Yes, so indicate that it is no longer the first attribute.
				firstAttribute = true;
			}

			// Write the attribute.
			writeDotAttribute(attribute, out);
		}

		// Write the footer of the attribute list.
		out.write(DOT_WORD_SEPARATOR + DOT_ATTRIBUTE_LIST_FOOTER);
	}

	/**
	 * Writes the given non-null dot attributes as statements to the writer
	 * <code>out</code>.
	 * 
	 * @param attributes
	 *            a list of non-null dot attributes.
	 * @param out
	 *            a non-null Writer.
	 * @throws IOException
	 *             if an IO error occurs.
	 */
	public void writeDotAttributeStatements(final List<DotAttribute> attributes,
			final Writer out) throws IOException
	{
		// Unlike writeDotAttributeList, each attribute here becomes its own statement ending in a
		// semicolon and newline, e.g. color="red"; . An empty list writes nothing.
		if (attributes == null)
		{
			throw new IllegalArgumentException(
					"The given attributes must be non-null.");
		}

		if (out == null)
		{
			throw new IllegalArgumentException(
					"The given Writer must be non-null.");
		}

		for (DotAttribute attribute : attributes)
		{
			// Write the attribute.
			writeDotAttribute(attribute, out);

			// Write an end-of-statement for the current attribute
			// statement.
			out.write(DOT_STATEMENT_SUFFIX);

			// Write a line separator to indicate that this is the end of the
			// current statement.
			out.write(DOT_LINE_SEPARATOR);
		}
	}

	/**
	 * Writes the given non-null dot attribute <code>attribute</code> to the
	 * writer <code>out</code>.
	 * 
	 * @param attribute
	 *            a non-null dot attribute.
	 * @param out
	 *            a non-null Writer.
	 * @throws IOException
	 *             if an IO error occurs.
	 */
	public void writeDotAttribute(final DotAttribute attribute, final Writer out)
			throws IOException
	{
		// Only the value is quoted and escaped. The name is written as is, so it must already be a
		// valid DOT attribute name.
		if (attribute == null)
		{
			throw new IllegalArgumentException(
					"The given attribute must be non-null.");
		}

		if (out == null)
		{
			throw new IllegalArgumentException(
					"The given Writer must be non-null.");
		}

		out.write(attribute.getName() + DOT_ATTRIBUTE_SEPARATOR
				+ toDoubleQuotedString(attribute.getValue()));
	}

	/**
	 * Returns the given string, with backslashes added, enclosed in double
	 * quotes.
	 * 
	 * @param string
	 *            a String.
	 * @return the double quoted String.
	 */
	public String toDoubleQuotedString(final String string)
	{
		// Graph names and attribute values pass through here. Escaping is left to
		// StringConversions.addBackSlash, and the quotes let values hold spaces and punctuation in
		// DOT.
		return "\""
				+ StringConversions.addBackSlash(string)
				+ "\"";
	}

}
