// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * A cell of a doubly linked {@link YList}: a is the successor, if_ the predecessor, do_ the element.
 */
public class ListCell {
  ListCell a;
  ListCell if_;
  Object do_;

  ListCell(Object info) {
    do_ = info;
  }

  public ListCell succ() {
    return a;
  }

  public ListCell pred() {
    return if_;
  }

  public Object getInfo() {
    return do_;
  }

  public void setInfo(Object info) {
    do_ = info;
  }
}
