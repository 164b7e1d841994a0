// Stand-in for the graph library, written from the project's callers.
package y.layout;

/**
 * Keys of the data providers that hold label layouts.
 */
public interface LabelLayoutKeys {
  /** Gives a LabelLayoutData[] for each edge. */
  Object EDGE_LABEL_LAYOUT_KEY = "EDGE_LABEL_LAYOUT_KEY";
}
