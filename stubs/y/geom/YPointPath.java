// Stand-in for the graph library, written from the project's callers.
package y.geom;

import java.util.ArrayList;
import java.util.List;

import y.base.ListCursor;
import y.base.YCursor;

/**
 * An immutable sequence of {@link YPoint}s.
 */
public class YPointPath {
  private final List points;

  public YPointPath(List points) {
    this.points = new ArrayList(points);
  }

  public YCursor cursor() {
    return new ListCursor(points);
  }
}
