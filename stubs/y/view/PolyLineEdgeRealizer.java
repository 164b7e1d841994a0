// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.geom.Point2D;

/**
 * Draws an edge as straight segments through its bends.
 */
public class PolyLineEdgeRealizer extends EdgeRealizer {
  Point2D[] route(Point2D[] points) {
    return points;
  }
}
