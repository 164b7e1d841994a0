// Stand-in for the graph library, written from the project's callers.
package y.base;

import java.util.Collection;

/**
 * A cursor over a copy of a collection, so the collection may change while the cursor is used.
 */
public class ListCursor implements NodeCursor, EdgeCursor {
  private final Object[] items;
  private int i;

  public ListCursor(Collection items) {
    this.items = items.toArray();
  }

  public boolean ok() {
    return i >= 0 && i < items.length;
  }

  public void next() {
    i++;
  }

  public void toFirst() {
    i = 0;
  }

  public Object current() {
    return items[i];
  }

  public Node node() {
    return (Node) items[i];
  }

  public Edge edge() {
    return (Edge) items[i];
  }
}
