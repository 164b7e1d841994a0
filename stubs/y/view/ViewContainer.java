// Stand-in for the graph library, written from the project's callers.
package y.view;

/**
 * What holds a view that view modes work on; {@link Graph2DView} is one.
 */
public interface ViewContainer {
}
