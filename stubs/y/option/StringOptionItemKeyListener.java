// Stand-in for the graph library, written from the project's callers.
package y.option;

/**
 * Listens to the text editor of a string option item, as {@link IntOptionItemKeyListener} does.
 */
class StringOptionItemKeyListener extends IntOptionItemKeyListener {
  StringOptionItemKeyListener(OptionItem item) {
    super(item);
  }
}
