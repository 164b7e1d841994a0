package y.base;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import y.util.Cursors;
import y.util.D;

/**
 * This class represents simple doubly linked lists storing
 * <code>Object</code>s.
 * The methods correspond to the methods of the interface
 * <code>java.util.Collection</code>.
 *
 * @see ListCell
 */
public class YList
  implements java.util.Collection
{
  static {
    new D();
  }

  
  /**
   * List Cursor iterates over an YList object and provides
   * the elements stored in the YList as a YCursor.
   */
  public class ListCursorImpl implements YCursor{
    /**
     * Null means the cursor has moved past either end.
     */
    ListCell cell;

    /** 
     * Instantiates a new ListCursorImpl object.
     */
    protected ListCursorImpl(){
        toFirst(); 
    }

    public boolean ok(){
      return cell != null;
    }
 
    public void next(){
      cell = cell.a;
    }

    public void prev(){
      cell = cell.if_;
    }

    public void toFirst(){
      cell = head;
    }

    public void toLast(){
      cell = tail;
    }

    /**
     * The size of the whole list, not the number of elements left to visit.
     */
    public int size(){
      return count;
    }

    public Object current(){
      return cell.do_;
    }
  }
 

  /**
   * Create an empty YList.
   */
  public YList()
  {
  }

  /**
   * Create a YList from a <code>java.util.Collection</code> of 
   * <code>Object</code>s by successively adding the elements 
   * at the end.
   */
  public YList(java.util.Collection collection)
  {
    this(collection.iterator());
  }

  /**
   * Create a YList from a <code>java.util.Iterator</code>. The 
   * <code>Object</code>s are added at the end in the same order as 
   * returned by the Iterator
   */
  public YList(java.util.Iterator iterator)
  {
    while (iterator.hasNext()) {
      addLast(iterator.next());
    }
  }

  /**
   * Create a new YList from an YCursor.
   */
  public YList(YCursor cursor)
  {
    cursor.toFirst();
    while (cursor.ok()) {
      addLast(cursor.current());
      cursor.next();
    }
  }

  /**
   * Create a new YList whose elements are accepted by the given predicate.
   */
  public YList(YCursor cursor, DataProvider predicate)
  {
    cursor.toFirst();
    while (cursor.ok()) {
      // current() is called twice per accepted element.
      if (predicate.getBool(cursor.current())) {
	addLast(cursor.current());
      }
      cursor.next();
    }
  }

  /**
   * Create a YList with the elements of items.
   */
  public YList(Object[] items)
  {
    for (int i = 0; i < items.length; i++) {
      addLast(items[i]);
    }
  }



  /**
   * Add an Object at the beginning of the list.
   */
  public ListCell addFirst(Object info)
  {
    ListCell c = newCell(info);
    if (head == null) {             // empty list
      tail = c;
      head = c;
    } else {
      head.if_ = c;
      c.a = head;
      head = c;
    }
    ++count;
    return c;
  }

  /**
   * Add an Object at the end of the list.
   */
  public ListCell addLast(Object info)
  {
    ListCell c = newCell(info);
    if (tail == null) {             // empty list
      tail = c;
      head = c;
    } else {
      tail.a = c;
      c.if_ = tail;
      tail = c;
    }
    ++count;
    return c;
  }

  /**
   * Add an extra cell at the end of the list.
   */
  public void addLastCell(ListCell cell)
  { 
    // The cell's own links are reset so it can come from another list. It must already have been
    // removed there.
    cell.if_ = null;
    cell.a = null;

    if (tail == null) {             // empty list
      tail = cell;
      head = cell;
    } else {
      tail.a = cell;
      cell.if_ = tail;
      tail = cell;
    }

    ++count;
  }

  /**
   * Add an extra cell at the beginning of the list.
   */
  public void addFirstCell(ListCell cell)
  {
    cell.if_ = null;
    cell.a = null;

    if (head == null) {             // empty list
      tail = cell;
      head = cell;
    } else {
      head.if_ = cell;
      cell.a = head;
      head = cell;
    }

    ++count;
  }

  //
  // methods specified by java.util.Collection
  //

  /**
   * Implements the <code>java.util.Collection</code> interface, the
   * method is called <code>add</code> for compatibility reasons. It
   * always returns true, the method addLast() should be used instead.
   */
  public boolean add(Object o)
  {
    // Always true, so addAll returns true whenever c is non-empty.
    addLast(o);
    return true;
  }

  /**
   * Implements the <code>java.util.Collection</code> interface. Inserts
   * all elements in the specified <code>java.util.Collection</code> to
   * the end of this YList.
   * @return <code>true</code>, if this YList changed as a result of the call.
   */
  public boolean addAll(java.util.Collection c)
  {
    boolean changed = false;
    for (java.util.Iterator it = c.iterator(); it.hasNext();) {
      if (add(it.next())) {
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Add all elements of the cursor provided to me.
   */
  public void addAll(YCursor cursor)
  {

    // Starts from the cursor's current position, not from toFirst(), and leaves the cursor past
    // the end.
    while (cursor.ok()) {
      addLast(cursor.current());
      cursor.next();
    }
  }


  /**
   * Add an Object before the ListCell beforeTheCell.
   */
  public ListCell insertBefore(Object o, ListCell beforeTheCell)
  {
    if (beforeTheCell == head) {
      return addFirst(o);
    } else if (beforeTheCell == null) {
      return addLast(o);
    } else {
      ListCell c = newCell(o);
      insertCellBefore(c, beforeTheCell);
      return c;
    }
  }

  /**
   * Add an extra cell before the ListCell beforeTheCell.
   */
  public void insertCellBefore(ListCell cell, ListCell beforeTheCell)
  {
    // Unlike insertBefore, a null position here prepends.
    if (beforeTheCell == null) {
      addFirstCell(cell);
    } else if (beforeTheCell == head) {
      addFirstCell(cell);
    } else {
      if (tail == null) {             // empty list
	cell.if_ = null;
	cell.a = null;
	tail = cell;
	head = cell;
      } else {
	ListCell pred = beforeTheCell.if_;

	beforeTheCell.if_ = cell;
	cell.a = beforeTheCell;

	pred.a = cell;
	cell.if_ = pred;
      }
      ++count;
    }
  }

  /**
   * Add an extra cell after the ListCell afterTheCell.
   */
  public void insertCellAfter(ListCell cell, ListCell afterTheCell)
  {
    // Null appends, as it does for a tail position.
    if (afterTheCell == null) {
      addLastCell(cell);
    } else if (afterTheCell == tail) {
      addLastCell(cell);
    } else {
      if (head == null) {             // empty list
	cell.if_ = null;
	cell.a = null;
	tail = cell;
	head = cell;
      } else {
	ListCell succ = afterTheCell.a;

	afterTheCell.a = cell;
	cell.a = succ;

	succ.if_ = cell;
	cell.if_ = afterTheCell;
      }
      ++count;
    }
  }

  /**
   * Add an Object after the ListCell afterTheCell.
   */
  public ListCell insertAfter(Object o, ListCell afterTheCell)
  {
    // The tail test comes first, so on an empty list (tail == null) a null position appends. On a
    // non-empty list null prepends: insertAfter(x, null) on [1, 2] gives [x, 1, 2].
    if (afterTheCell == tail) {
      return addLast(o);
    } else if (afterTheCell == null) {
      return addFirst(o);
    } else {
      ListCell c = newCell(o);
      insertCellAfter(c, afterTheCell);
      return c;
    }
  }

  /**
   * Returns the number of nodes in my list.
   */
  public int size()
  {
    return count;
  }

  /**
   * Returns true if my list is empty.
   */
  public boolean isEmpty()
  {
    return count == 0;
  }

  /**
   * Clear my list.
   */
  public void clear()
  {
    tail = null;
    head = null;
    count = 0;
  }

  /**
   * Return the first Object of my list.
   */
  public Object first()
  {
    // Throws NullPointerException on an empty list, and so do pop(), peek() and last().
    return head.do_;
  }

  /**
   * Remove the first Object from the list and returns the value.
   */
  public Object pop()
  {
    Object res = first();
    removeCell(firstCell());
    return res;
  }

  /**
   * Append an Object at the front of the list. This 
   * corresponds to addFirst().
   */
  public ListCell push(Object o)
  {
    return addFirst(o);
  }

  /**
   * Returns the first element of the list without
   * removing it. This corresponds to first().
   */
  public Object peek()
  {
    return first();
  }

  
  /**
   * Return the last Object of my list.
   */
  public Object last()
  {
    return tail.do_;
  }

  /**
   * Remove the last Object from the list and return the value.
   */
  public Object popLast()
  {
    return removeCell(tail);
  }

  /**
   * Return the Object at location <code>i</code>.
   * @return the object at specified index position or 
   * <code>null</code>, if <code>i</code> refers to an index
   * greater or equal to the size of this list.
   */
  public Object elementAt(int i)
  {
    // Walks i cells. A negative i returns null.
    int count = 0;

    for (ListCell c = head; c != null;  c = c.succ()) {
      if (i == count) {
	return c.do_;
      }
      ++count;
    }

    return null;
  }

  /**
   * Get the index of a specific Object in the list.
   */
  public int indexOf(Object o)
  {
    int count = 0;

    for (ListCell c = head; c != null;  c = c.succ()) {
      // Calls equals on the stored element, so a null element throws here. The same holds in
      // findCell.
      if (c.do_.equals(o)) {
	return count;
      }
      ++count;
    }

    return -1;
  }

  /**
   * Return the first ListCell of my list.
   */
  public ListCell firstCell()
  {
    return head;
  }

  /**
   * Return the last ListCell of my list.
   */
  public ListCell lastCell()
  {
    return tail;
  }

  /**
   * Return the next cell in list for the ListCell p.
   */
  public ListCell succCell(ListCell p)
  {
    return p.succ();
  }

  /**
   * Return the predecessor cell in list for the ListCell p.
   */
  public ListCell predCell(ListCell p)
  {
    return p.pred();
  }

  /**
   * Cyclic successor function for ListCell.
   * The behavior is equivalent to 
   * <code>succ(p) != null ? succ(p) : firstCell()</code>.
   */
  public ListCell cyclicSucc(ListCell p)
  {
    return p.succ() != null ? p.succ() : firstCell();
  }

  /**
   * Cyclic predecessor function for ListCell.
   * The behavior is equivalent to 
   * <code>pred(p) != null ? pred(p) : lastCell()</code>.
   */
  public ListCell cyclicPred(ListCell p)
  {
    return p.pred() != null ? p.pred() : lastCell();
  }

  /**
   * Return the Object stored in the cell c.
   */
  public Object getInfo(ListCell c)
  {
    return c.do_;
  }

  /**
   * Store the Object val in the cell c.
   */
  public void setInfo(ListCell c, Object val)
  {
    c.do_ = val;
  }

  /**
   * Removes an element from this YList.
   * This method removes the first occurrence of the given element (if any).
   * The method uses <code>equals()</code> to compare elements.
   */
  public boolean remove(Object o)
  {
    ListCell l = findCell(o);
    if (l != null) {
      removeCell(l);
      return true;
    }
    return false;
  }

  /**
   * Removes all elements in the given <code>java.util.Collection</code>
   * from this YList.
   * @return <code>true</code>, if at least one element was removed.
   */
  public boolean removeAll(java.util.Collection c)
  {
    boolean changed = false;
    for (java.util.Iterator it = c.iterator(); it.hasNext();) {
      if (remove(it.next())) {
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Removes all elements from this YList except those appearing in the given
   * <code>java.util.Collection</code>.
   * @return <code>true</code>, if at least one element was removed.
   */
  public boolean retainAll(java.util.Collection c)
  {
    boolean changed = false;
    for (YCursor it = cursor(); it.ok(); it.next()) {
      if (!c.contains(it.current())) {
        remove(it.current());
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Removes a cell from my list, decrementing my size.
   */
  public Object removeCell(ListCell c)
  {
    // The cell must belong to this list: nothing checks this, and count drops regardless. The
    // removed cell's own fields are left unchanged.
    if (c != head) {
      c.if_.a = c.a;
    } else {
      head = c.a;
    }

    if (c != tail) {
      c.a.if_ = c.if_;
    } else {
      tail = c.if_;
    }

    --count;

    return c.do_;
  }

  /**
   * Removes the current ListCell from the list. The cursor has to 
   * be a ListCursor from a YList. The cursor is invalidated.
   */
  public Object removeAt(YCursor cursor)
  {
    // Throws ClassCastException for a cursor not made by a YList. The cursor still refers to the
    // removed cell.
    final ListCell cell = ((ListCursorImpl)cursor).cell;
    return removeCell(cell);
  }


  /**
   * Create a ListCursor for this YList.
   */
  public YCursor cursor()
  {
    return new ListCursorImpl();
  }

  /**
   * Returns a <code>java.util.Iterator</code> for this collection.
   * @return an iterator over the elements of this list.
   */
  public java.util.Iterator iterator()
  {
    return Cursors.createIterator(cursor());
  }

  /**
   * Returns <code>true</code> if this YList contains the specified element.
   * More formally, returns <code>true</code> if and only if this YList 
   * contains at least one element <code>e</code> such that 
   * <code>e.equals(o)</code>.
   */
  public boolean contains(Object o)
  {
    return findCell(o) != null;
  }

  /**
   * Returns <code>true</code> if this YList contains all of the elements in 
   * the given <code>java.util.Collection</code>.
   */

  public boolean containsAll(java.util.Collection c)
  {
    for (java.util.Iterator it = c.iterator(); it.hasNext();) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Return the first ListCell pointing to the Object o.
   */
  public ListCell findCell(Object o)
  {
    ListCell c = head;

    while (c != null) {
      if (c.do_.equals(o)) {
	return c;
      }
      c = c.a;
    }

    return null;
  }

  //
  // output
  //

  /**
   * Returns a string representation of this list.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(80);
    sb.append('[');
    // Stops before tail and appends it separately, so there is no trailing comma: [1,2,3]. An
    // empty list gives "[]".
    for (ListCell lh = head; lh != tail; lh = lh.succ()) {
      sb.append(lh.do_).append(',');
    }
    if (tail != null) {
      sb.append(tail.do_);
    }
    sb.append(']');

    return sb.toString();
  }


  /**
   * Returns this list as an array of Objects.
   * The returned array does not contain references to cells or 
   * internal nodes. The order of the elements is as returned by iterator(). 
   * The data of each cell is written to the array.
   * The method always returns an array with exactly size() elements.
   */
  public Object[] toArray()
  {
    Object[] array = new Object[size()];
    int c = 0;
    for (ListCell lh = head; lh != null; lh = lh.succ()) {
      array[c++] = lh.do_;
    }
    return array;
  }

  /**
   * Returns this list as an array of Objects.
   * The returned array does not contain references to cells or 
   * internal nodes. The order of the elements is as returned by iterator(). 
   * The data of each cell is written to the array.
   * If the length of the array is too small to fit all elements, a new 
   * array is created with same dynamic type as the given array, and returned.
   */
  public Object[] toArray(Object[] array)
  {
    if (array.length < count) {
      // Created by reflection to keep the runtime component type. Slots of a larger array beyond
      // count are left untouched.
      array = (Object[])java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), count);
    }
    int c = 0;
    for (ListCell lh = head; lh != null; lh = lh.succ()) {
      array[c++] = lh.do_;
    }
    return array;
  }

  /**
   * Returns this list as a <code>java.util.Vector</code> of Objects.
   * The returned vector does not contain references to cells or 
   * internal nodes. The order of the elements is as returned by iterator(). 
   * The data of each cell is written to the vector.
   * The method always returns a vector with exactly size() elements.
   */
  public Vector toVector()
  {
    Vector vector = new Vector(size());
    for (ListCell lh = head; lh != null; lh = lh.succ()) {
      vector.addElement(lh.do_);
    }
    return vector;
  }


  //
  // algorithms
  //

  /**
   * Reverses the order of this YList.
   */
  public void reverse()
  {
    // Swaps both links of every cell and then head with tail. After the swap the original
    // successor sits in the other field, so advancing through it still walks forward.
    ListCell h = head;
    while (h != null) {
      ListCell next = h.a;
      h.a = h.if_;
      h.if_ = next;
      h = h.if_;
    }

    ListCell tmp = head;
    head = tail;
    tail = tmp;
  }

  /**
   * Stable sort of this list.
   */
  public void sort(Comparator comparator)
  {
    // Arrays.sort on objects is stable. The sorted values are written back into the existing
    // cells, so a cell held elsewhere now holds a different element.
    Object[] array = toArray();
    Arrays.sort(array, comparator);
    int count = 0;
    for (ListCell lh = head; lh != null; lh = lh.succ()) {
      lh.do_ = array[count++];
    }
  }

  /**
   * Stable sort of this list. The objects added
   * to the list must implement the <i>Comparable</i> interface!
   */
  public void sort()
  {
    Object[] array = toArray();
    Arrays.sort(array);
    int count = 0;
    for (ListCell lh = head; lh != null; lh = lh.succ()) {
      lh.do_ = array[count++];
    }
  }


  //
  // Internals
  //

  private int count;
  private ListCell head; //=firstCell()
  private ListCell tail; //=lastCell()


  private ListCell newCell(Object val){
     return new ListCell(val); 
  }

  /**
   * Append a list to this list. l is invalidated, i.e. after
   * splice(l), l is the empty list.
   */
  public void splice(YList l){
     // The cells of l are relinked into this list, not copied, and l is left empty.
     if (head == null){
        head = l.head;
        tail = l.tail;
     }else
     if (l.head != null){
        tail.a = l.head;
        l.head.if_ = tail;
        tail = l.tail;
     }
     count += l.count;
     l.tail = null;
     l.head = null;
     l.count = 0;
  }
}
