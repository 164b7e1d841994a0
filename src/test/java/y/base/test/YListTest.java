/*
 * Uses YList both through java.util.Collection and through its own sort and last.
 */
package y.base.test;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import junit.framework.TestCase;
import y.base.YList;

/**
 * YList as a java.util.Collection: add, remove, retain, iterate and sort.
 */
public class YListTest extends TestCase {
  public void testCollection() {
    YList list = new YList();
    Collection c = list;
    c.addAll(Arrays.asList(new String[] {"c", "a", "d", "b", "a"}));
    // Only the first "a" is removed, so the later one stays.
    assertTrue(c.remove("a"));
    assertFalse(c.remove("x"));
    // toString separates elements with commas and no spaces.
    assertEquals("[c,d,b,a]", list.toString());

    // retainAll removes while it walks the list
    assertTrue(c.retainAll(Arrays.asList(new String[] {"a", "b", "c"})));
    // After retainAll leaves c, b, a, sorting puts them in natural order a, b, c, which makes last
    // return "c".
    list.sort();
    StringBuilder s = new StringBuilder();
    for (Iterator it = c.iterator(); it.hasNext();) {
      s.append(it.next());
    }
    assertEquals("abc", s.toString());
    assertEquals(3, c.size());
    assertTrue(c.contains("b"));
    assertEquals("c", list.last());
  }
}
