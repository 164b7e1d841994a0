// Stand-in for the graph library, written from the project's callers.
package y.layout;

import java.awt.geom.Rectangle2D;

public class LayoutTool {
  /**
   * Moves the rectangles into rows from 0,0, in the given order, each row as wide as fits the
   * width of a square of their total area stretched by widthToHeight (a row holds at least one).
   * The sizes are kept. If finalRect is not null, it is set to the bounds of the arrangement.
   */
  public static void arrangeRectangleRows(Rectangle2D[] rects, Rectangle2D finalRect, double widthToHeight) {
    double area = 0;
    for (int i = 0; i < rects.length; i++) {
      area += rects[i].getWidth() * rects[i].getHeight();
    }
    double maxWidth = Math.sqrt(area * widthToHeight);
    double x = 0;
    double y = 0;
    double rowHeight = 0;
    double width = 0;
    for (int i = 0; i < rects.length; i++) {
      Rectangle2D r = rects[i];
      if (x > 0 && x + r.getWidth() > maxWidth) {
        x = 0;
        y += rowHeight;
        rowHeight = 0;
      }
      r.setFrame(x, y, r.getWidth(), r.getHeight());
      x += r.getWidth();
      width = Math.max(width, x);
      rowHeight = Math.max(rowHeight, r.getHeight());
    }
    if (finalRect != null) {
      finalRect.setFrame(0, 0, width, y + rowHeight);
    }
  }
}
