// Stand-in for the graph library, written from the project's callers.
package y.base;

/**
 * A command kept in a {@link CommandStream} for undo and redo.
 */
public interface Command {
}
