// Stand-in for the graph library, written from the project's callers.
package y.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import y.base.YCursor;

public class Cursors {
  /**
   * An iterator over the elements from the cursor's position on.
   */
  public static Iterator createIterator(final YCursor cursor) {
    return new Iterator() {
      public boolean hasNext() {
        return cursor.ok();
      }

      public Object next() {
        if (!cursor.ok()) {
          throw new NoSuchElementException();
        }
        Object o = cursor.current();
        cursor.next();
        return o;
      }
    };
  }
}
