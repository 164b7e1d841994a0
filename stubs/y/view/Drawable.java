// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.Graphics2D;

/**
 * Something a {@link Graph2DView} paints over its graph, in world coordinates.
 */
public interface Drawable {
  void paint(Graphics2D g);
}
