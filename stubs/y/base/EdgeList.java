// Stand-in for the graph library, written from the project's callers.
package y.base;

import java.util.ArrayList;

public class EdgeList extends ArrayList {
  public EdgeCursor edges() {
    return new ListCursor(this);
  }
}
