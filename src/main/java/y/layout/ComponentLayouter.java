package y.layout;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import y.algo.GraphConnectivity;
import y.base.DataProvider;
import y.base.Edge;
import y.base.EdgeCursor;
import y.base.EdgeList;
import y.base.Node;
import y.base.NodeCursor;
import y.base.NodeList;
import y.base.NodeMap;
import y.base.YCursor;
import y.geom.YPoint;
import y.geom.YPointPath;
import y.geom.YRectangle;
import y.util.D;

/**
 * A layout stage that arranges the connected components of the layout graph.
 * <p>
 * It is also possible to set a core {@link y.layout.Layouter} by using the
 * constructor {@link #ComponentLayouter(Layouter)} or by calling
 * {@link #setCoreLayouter(Layouter)}.
 * </p>
 * <p>
 * It calculates the connected components of the LayoutGraph and calls the
 * associated core to layout each component individually. Afterwards the
 * components are arranged in rows.
 * </p>
 */
public class ComponentLayouter extends AbstractLayoutStage {
  /**
   * Only the ratio preferredWidth / preferredHeight is used, when the rows are arranged, so 400 x
   * 400 and 1 x 1 give the same result.
   */
  private double preferredWidth;
  private double preferredHeight;

  /**
   * Values of 0 or less turn grid snapping off, and 0 is the default.
   */
  private double gridSpacing;

  /**
   * Added to each component frame's width and height, so arranged frames keep at least this gap
   * between components.
   */
  private double componentSpacing = 45;

  /**
   * Creates a new Layouter for components and sets the specified core
   * Layouter to calculate the layout for each component.
   * 
   * @param core
   *          the core Layouter
   */
  public ComponentLayouter(Layouter core) {
    this();
    setCoreLayouter(core);
  }

  /**
   * Creates a new Layouter for components. The default aspect ratio of the
   * smallest enclosing rectangle is set to 1, which means the components are
   * arranged in a width to height ratio of 400 to 400. To change the aspect
   * ratio use {@link #setPreferredLayoutSize(double,double)}.
   * 
   * @see #setPreferredLayoutSize(double,double)
   */
  public ComponentLayouter() {
    setPreferredLayoutSize(400, 400);
  }

  /**
   * Defines the width and the height of the rectangle in which all components
   * should be arranged.
   * 
   * @param width
   *          the preferred overall width of this layouter
   * @param height
   *          the preferred overall height of this layouter
   */
  public void setPreferredLayoutSize(double width, double height) {
    this.preferredWidth = width;
    this.preferredHeight = height;
  }

  /**
   * Asks the core whether it can lay out each connected component while all other components are
   * hidden, and stops at the first component it rejects. Without a core this returns true. The
   * graph is fully unhidden again before returning.
   */
  public boolean canLayout(LayoutGraph graph) {
    boolean r = true;

    if (getCoreLayouter() != null) {
      r = true;
      NodeMap compIds = graph.createNodeMap();
      int numComps = GraphConnectivity.connectedComponents(graph, compIds);

      final NodeList[] nodeLists = new NodeList[numComps];
      final EdgeList[] edgeLists = new EdgeList[numComps];
      int i;
      for (i = 0; i < numComps; ++i) {
        nodeLists[i] = new NodeList();
        edgeLists[i] = new EdgeList();
      }

      // Step 1:calculate the components....
      EdgeCursor eCur = graph.edges();

      while (eCur.ok()) {
        Edge e = eCur.edge();
        // Both ends of an edge lie in the same component, so the source node's id is enough.
        int component = compIds.getInt(e.source());
        edgeLists[component].add(e);
        graph.hide(e);
        eCur.next();
      }

      NodeCursor nCur = graph.nodes();

      while (nCur.ok()) {
        Node n = nCur.node();
        int component = compIds.getInt(n);
        nodeLists[component].add(n);
        graph.hide(nCur.node());
        nCur.next();
      }

      // the connected components are hidden at this point!!
      // traverse the graph to arrange the components
      for (i = 0; i < numComps; ++i) {
        // Nodes are unhidden before their edges, so both end nodes are present when an edge comes
        // back.
        nCur = nodeLists[i].nodes();

        while (nCur.ok()) {
          graph.unhide(nCur.node());
          nCur.next();
        }

        eCur = edgeLists[i].edges();

        while (eCur.ok()) {
          graph.unhide(eCur.edge());
          eCur.next();
        }

        // this is where the work is done!
        r = canLayoutCore(graph);

        // Edges are hidden before nodes, mirroring the unhide order above.
        eCur = edgeLists[i].edges();

        while (eCur.ok()) {
          graph.hide(eCur.edge());
          eCur.next();
        }

        nCur = nodeLists[i].nodes();

        while (nCur.ok()) {
          graph.hide(nCur.node());
          nCur.next();
        }

        if (!r) {
          break;
        }
      }

      // unhide the graph
      for (i = 0; i < numComps; ++i) {
        nCur = nodeLists[i].nodes();

        while (nCur.ok()) {
          graph.unhide(nCur.node());
          nCur.next();
        }
      }

      for (i = 0; i < numComps; ++i) {
        eCur = edgeLists[i].edges();

        while (eCur.ok()) {
          graph.unhide(eCur.edge());
          eCur.next();
        }
      }

      graph.disposeNodeMap(compIds);
    }

    return r;
  }

  public void doLayout(LayoutGraph graph) {
    D.bug(this, "Do the component layout ..");

    // plan: 1. calculate a layout for each connected component.
    // 2. arrange the connected components in rows.

    D.bug(this, "-> Calculate the connected components..");
    D.bug(this, "--> Number of nodes " + graph.nodeCount());
    D.bug(this, "--> Number of edges " + graph.edgeCount());

    // An empty graph returns before the node map is created, so there is nothing to dispose.
    if (graph.isEmpty()) { // ignore empty graphs

      return;
    }

    // calculate the connected components ..
    NodeMap compIds = graph.createNodeMap();
    int numComps = GraphConnectivity.connectedComponents(graph, compIds);

    D.bug(this, "--> Number of components: " + numComps);

    D.bug(this, "-> Layout the components..");

    final NodeList[] nodeLists = new NodeList[numComps];
    final EdgeList[] edgeLists = new EdgeList[numComps];
    final YRectangle[] boundingBoxes = new YRectangle[numComps];
    final Rectangle2D[] componentFrames = new Rectangle2D[numComps];

    int i;

    for (i = 0; i < numComps; ++i) {
      nodeLists[i] = new NodeList();
      edgeLists[i] = new EdgeList();
    }

    // Step 1:calculate the components....
    EdgeCursor eCur = graph.edges();

    while (eCur.ok()) {
      Edge e = eCur.edge();
      int component = compIds.getInt(e.source());
      edgeLists[component].add(e);
      graph.hide(e);
      eCur.next();
    }

    NodeCursor nCur = graph.nodes();

    while (nCur.ok()) {
      final Node n = nCur.node();
      final int component = compIds.getInt(n);
      nodeLists[component].add(n);
      graph.hide(nCur.node());
      nCur.next();
    }

    // the connected components are hidden at this point!!
    // traverse the graph to arrange the components
    for (i = 0; i < numComps; ++i) {
      nCur = nodeLists[i].nodes();

      while (nCur.ok()) {
        graph.unhide(nCur.node());
        nCur.next();
      }

      eCur = edgeLists[i].edges();

      while (eCur.ok()) {
        graph.unhide(eCur.edge());
        eCur.next();
      }

      D.bug(this, "--> Number of nodes in component:" + graph.nodeCount());
      D.bug(this, "--> Number of edges in component:" + graph.edgeCount());
      doLayoutCore(graph);

      // Only component i is visible here, so the box covers just this component after its core
      // layout.
      final Rectangle bb = graph.getBoundingBox();
      boundingBoxes[i] = new YRectangle(bb.x, bb.y, bb.width, bb.height);
      componentFrames[i] = new Rectangle2D.Double();

      // The frame size is rounded up to whole grid cells before the spacing is added. With width
      // 95, grid 10 and spacing 45: ceil(96 / 10) * 10 = 100, giving 145. Because of the +1, a
      // width of exactly 100 gives ceil(101 / 10) = 11 cells, which is 110.
      if (gridSpacing > 0) {
        double newWidth = Math.ceil((bb.getWidth() + 1) / gridSpacing)
            * gridSpacing + componentSpacing;
        double newHeight = Math.ceil((bb.getHeight() + 1) / gridSpacing)
            * gridSpacing + componentSpacing;
        componentFrames[i].setFrame(bb.getX(), bb.getY(), newWidth, newHeight);
      } else {
        // Without a grid, a bounding box of 80 x 60 with spacing 45 gives a 125 x 105 frame.
        componentFrames[i].setFrame(bb.getX(), bb.getY(), bb.getWidth()
            + componentSpacing, bb.getHeight() + componentSpacing);
      }

      eCur = edgeLists[i].edges();

      while (eCur.ok()) {
        graph.hide(eCur.edge());
        eCur.next();
      }

      nCur = nodeLists[i].nodes();

      while (nCur.ok()) {
        graph.hide(nCur.node());
        nCur.next();
      }
    }

    // unhide the graph
    for (i = 0; i < numComps; ++i) {
      nCur = nodeLists[i].nodes();

      while (nCur.ok()) {
        graph.unhide(nCur.node());
        nCur.next();
      }
    }

    for (i = 0; i < numComps; ++i) {
      eCur = edgeLists[i].edges();

      while (eCur.ok()) {
        graph.unhide(eCur.edge());
        eCur.next();
      }
    }

    D.bug(this, "-> Arrange the components..");

    // The frame positions are read back below as the target corner of each component.
    LayoutTool.arrangeRectangleRows(componentFrames, null,
        preferredWidth / preferredHeight);

    if (gridSpacing <= 0) {
      for (i = 0; i < componentFrames.length; i++) {
        // The component's bounding-box corner is placed exactly on its frame's corner.
        setOrigin(graph, nodeLists[i], edgeLists[i], new YPoint(componentFrames[i].getX(), 
            componentFrames[i].getY()), boundingBoxes[i]);
      }
    } else {
      for (i = 0; i < componentFrames.length; i++) {
        double x = 0;
        double y = 0;

        if (gridSpacing > 0) {
          // The shift from the old corner to the frame is rounded down to whole grid cells and
          // added back to the old corner, so the component moves by whole cells. With box x 13,
          // frame x 250 and grid 10: floor(237 / 10) * 10 = 230, so x = 243.
          x = Math.floor((componentFrames[i].getX() - boundingBoxes[i].getX())
              / gridSpacing)
              * gridSpacing;
          y = Math.floor((componentFrames[i].getY() - boundingBoxes[i].getY())
              / gridSpacing)
              * gridSpacing;
          x += boundingBoxes[i].getX();
          y += boundingBoxes[i].getY();
        } else {
          x = (Math.ceil(componentFrames[i].getX() / gridSpacing))
              * gridSpacing;
          y = (Math.ceil(componentFrames[i].getY() / gridSpacing))
              * gridSpacing;
        }

        setOrigin(graph, nodeLists[i], edgeLists[i], new YPoint(x, y),
            boundingBoxes[i]);
      }
    }

    D.bug(this, "done !");
    graph.disposeNodeMap(compIds);
  }

  /**
   * Places the components in one row or one column from 0, with a fixed gap of 40 that ignores
   * componentSpacing. Widths 100 and 50 in a row start at x 0 and x 140.
   */
  protected void arrangeComponentGraphs(LayoutGraph graph,
      NodeList[] nodeLists, EdgeList[] edgeLists, YRectangle[] boundingBoxes,
      boolean horizontal) {
    double currLeft = 0;
    double currTop = 0;

    D.bug(this, "Linear arrangement");

    for (int i = 0; i < nodeLists.length; ++i) {
      D.bug(this, "Calc bb");

      final YRectangle bb = boundingBoxes[i];

      D.bug(this, "BB: " + bb);

      if (horizontal) {
        D.bug(this, "Leftbound: " + currLeft);
        setOrigin(graph, nodeLists[i], edgeLists[i], new YPoint(currLeft, 0), boundingBoxes[i]);
        currLeft += bb.getWidth() + 40;
      } else {
        setOrigin(graph, nodeLists[i], edgeLists[i], new YPoint(0, currTop), boundingBoxes[i]);
        currTop += bb.getHeight() + 40;
      }
    }
  }

  /**
   * Moves the given nodes, edge points and edge labels by one shared delta, so that the box's
   * upper-left corner lands on origin. With box x 30 and origin x 200, dx is 170.
   */
  protected void setOrigin(LayoutGraph graph, NodeList nodes,
      EdgeList edges, YPoint origin, YRectangle boundingBox) {

    double dx = -boundingBox.getX() + origin.getX();
    double dy = -boundingBox.getY() + origin.getY();

    // move all nodes and edges..

    NodeCursor nodesCursor = nodes.nodes();

    while (nodesCursor.ok()) {
      final Node node = nodesCursor.node();
      final YPoint point = graph.getLocation(node);
      graph.setLocation(node,
          new YPoint(point.getX() + dx, point.getY() + dy));
      nodesCursor.next();
    }

    EdgeCursor edgesCursor = edges.edges();

    while (edgesCursor.ok()) {
      final Edge edge = edgesCursor.edge();
      final Vector p = new Vector();

      for (YCursor c = graph.getPoints(edge).cursor(); c.ok(); c.next()) {
        final YPoint point = (YPoint) c.current();
        p.addElement((new YPoint(point.getX() + dx, point.getY() + dy)));
      }

      // Each edge receives a new path built from the shifted points.
      graph.setPoints(edge, new YPointPath(p));
      edgesCursor.next();
    }

    // Labels must move by the same delta, or they are left behind at the old position.
    updateEdgeLabels(graph, nodes, edges, origin, boundingBox);
  }

  /**
   * Does nothing unless an edge label layout provider is registered. Edges without label data are
   * skipped.
   */
  private void updateEdgeLabels(LayoutGraph graph, NodeList nodes,
      EdgeList edges, YPoint origin, YRectangle boundingBox) {
    DataProvider dp = graph
        .getDataProvider(LabelLayoutKeys.EDGE_LABEL_LAYOUT_KEY);

    if (dp != null) {
      double dx = -boundingBox.getX() + origin.getX();
      double dy = -boundingBox.getY() + origin.getY();
      EdgeCursor ec = edges.edges();

      while (ec.ok()) {
        LabelLayoutData[] labelData = (LabelLayoutData[]) dp.get(ec.edge());

        if (labelData != null) {
          for (int i = 0; i < labelData.length; i++) {
            labelData[i].setLocation(labelData[i].getX() + dx, labelData[i]
                .getY()
                + dy);
          }
        }

        ec.next();
      }
    }
  }

  /**
   * Return the values which are used to calculate the size of the grid cell.
   * 
   * @return the values which are used to calculate the size of the grid cell
   */
  public double getGridSpacing() {
    return gridSpacing;
  }

  /**
   * Set the values which are used to calculate the size of the grid cell.
   * 
   * @param gridSpacing new spacing values for grid.
   */
  public void setGridSpacing(double gridSpacing) {
    this.gridSpacing = gridSpacing;
  }

  /**
   * Returns the horizontal and vertical spacing between two components. 
   */
  public double getComponentSpacing() {
    return componentSpacing;
  }
  
  /**
   * Sets the horizontal and vertical spacing between two components.
   */
  public void setComponentSpacing(double spacing) {
    componentSpacing = spacing;
  }
}
