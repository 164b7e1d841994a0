package laser.fsainterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;
import laser.dotgraph.AbstractDotGraphWriter;
import laser.dotgraph.DotAttribute;

/**
 * Writes an {@link FSAInterface FSA} as a Graphviz DOT graph: one node a
 * state (accept states drawn as double circles), one edge a transition
 * labelled with its label, label pattern or EPSILON, and an arrow from an
 * invisible point into the start state.
 *
 * @param <L> the type of labels of the FSA
 */
public class FSADotWriter<L extends LabelInterface> extends AbstractDotGraphWriter
{
  /**
   * The node the arrow into the start state comes from.
   */
  private static final Object START_NODE = "start";

  /**
   * The ID of that node; state IDs are never negative.
   */
  private static final int START_NODE_ID = -1;

  public FSADotWriter() {
  }

  /**
   * Returns the FSA's name, or "FSA" if it has none.
   */
  @Override
  public String getDotGraphName(Object dotGraph) {
    String name = ((FSAInterface<?>) dotGraph).getName();
    return (name == null) ? "FSA" : name;
  }

  /**
   * Returns a modifiable list: left-to-right layout, and the description as a
   * comment if there is one.
   */
  @Override
  public List<DotAttribute> getDotGraphAttributes(Object dotGraph) {
    List<DotAttribute> attributes = new ArrayList<DotAttribute>();
    attributes.add(new DotAttribute("rankdir", "LR"));
    StringBuffer description = ((FSAInterface<?>) dotGraph).getDescription();
    if (description != null) {
      attributes.add(new DotAttribute("comment", description.toString()));
    }
    return attributes;
  }

  @Override
  public Set<Object> getDotGraphSubgraphs(Object dotGraph) {
    return Collections.emptySet();
  }

  /**
   * Returns the states, and the start node if there is a start state.
   */
  @Override
  public Set<Object> getDotGraphNodes(Object dotGraph) {
    FSAInterface<?> fsa = (FSAInterface<?>) dotGraph;
    Set<Object> nodes = new LinkedHashSet<Object>();
    if (fsa.getStartState() != null) {
      nodes.add(START_NODE);
    }
    nodes.addAll(fsa.getStates());
    return nodes;
  }

  /**
   * Returns the transitions, and the start state itself for the arrow into it.
   */
  @Override
  public Set<Object> getDotGraphEdges(Object dotGraph) {
    FSAInterface<?> fsa = (FSAInterface<?>) dotGraph;
    Set<Object> edges = new LinkedHashSet<Object>();
    if (fsa.getStartState() != null) {
      edges.add(fsa.getStartState());
    }
    edges.addAll(fsa.getTransitions());
    return edges;
  }

  @Override
  public String getDotSubgraphName(Object dotSubgraph) {
    throw new UnsupportedOperationException("An FSA has no subgraphs.");
  }

  @Override
  public int getDotSubgraphID(Object dotSubgraph) {
    throw new UnsupportedOperationException("An FSA has no subgraphs.");
  }

  @Override
  public List<DotAttribute> getDotSubgraphAttributes(Object dotSubgraph) {
    throw new UnsupportedOperationException("An FSA has no subgraphs.");
  }

  @Override
  public Set<Object> getDotSubgraphNodes(Object dotSubgraph) {
    throw new UnsupportedOperationException("An FSA has no subgraphs.");
  }

  @Override
  public Set<Object> getDotSubgraphEdges(Object dotSubgraph) {
    throw new UnsupportedOperationException("An FSA has no subgraphs.");
  }

  @Override
  public String getDotNodeName(Object dotNode) {
    if (dotNode == START_NODE) {
      return "";
    }
    FSAStateInterface<?> state = (FSAStateInterface<?>) dotNode;
    return (state.getName() == null) ? "" + state.getID() : state.getName();
  }

  @Override
  public int getDotNodeID(Object dotNode) {
    return (dotNode == START_NODE) ? START_NODE_ID : ((FSAStateInterface<?>) dotNode).getID();
  }

  @Override
  public List<DotAttribute> getDotNodeAttributes(Object dotNode) {
    List<DotAttribute> attributes = new ArrayList<DotAttribute>();
    attributes.add(DotAttribute.createDotLabelAttribute(getDotNodeName(dotNode)));
    if (dotNode == START_NODE) {
      attributes.add(DotAttribute.createDotShapeAttribute("point"));
    } else {
      boolean accept = ((FSAStateInterface<?>) dotNode).isAccept();
      attributes.add(DotAttribute.createDotShapeAttribute(accept ? "doublecircle" : "circle"));
    }
    return attributes;
  }

  /**
   * Returns the label, the label pattern, "EPSILON", or "" for the arrow into
   * the start state.
   */
  @Override
  public String getDotEdgeName(Object dotEdge) {
    if (dotEdge instanceof FSALabelTransitionInterface<?>) {
      return ((FSALabelTransitionInterface<?>) dotEdge).getLabel().toString();
    } else if (dotEdge instanceof FSALabelPatternTransitionInterface<?>) {
      return ((FSALabelPatternTransitionInterface<?>) dotEdge).getLabelPattern().toString();
    } else if (dotEdge instanceof FSAEpsilonTransitionInterface<?>) {
      return "EPSILON";
    }
    return "";
  }

  @Override
  public int getDotEdgeSourceID(Object dotEdge) {
    if (dotEdge instanceof FSAStateInterface<?>) {
      return START_NODE_ID;
    }
    return ((FSATransitionInterface<?>) dotEdge).getSource().getID();
  }

  @Override
  public int getDotEdgeTargetID(Object dotEdge) {
    if (dotEdge instanceof FSAStateInterface<?>) {
      return ((FSAStateInterface<?>) dotEdge).getID();
    }
    return ((FSATransitionInterface<?>) dotEdge).getTarget().getID();
  }

  @Override
  public List<DotAttribute> getDotEdgeAttributes(Object dotEdge) {
    List<DotAttribute> attributes = new ArrayList<DotAttribute>();
    if (! (dotEdge instanceof FSAStateInterface<?>)) {
      attributes.add(DotAttribute.createDotLabelAttribute(getDotEdgeName(dotEdge)));
    }
    return attributes;
  }
}
