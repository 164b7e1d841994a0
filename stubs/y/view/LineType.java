// Stand-in for the graph library, written from the project's callers.
package y.view;

import java.awt.BasicStroke;

/**
 * The stroke of an edge: LINE_1 is solid, DASHED_1 dashed, both 1 wide.
 */
public class LineType extends BasicStroke {
  public static final LineType LINE_1 = new LineType(null);
  public static final LineType DASHED_1 = new LineType(new float[] {5, 5});

  private LineType(float[] dash) {
    super(1, CAP_BUTT, JOIN_MITER, 10, dash, 0);
  }
}
