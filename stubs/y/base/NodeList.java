// Stand-in for the graph library, written from the project's callers.
package y.base;

import java.util.ArrayList;

public class NodeList extends ArrayList {
  public NodeCursor nodes() {
    return new ListCursor(this);
  }
}
