package laser.alphabet.labelpattern.test;

import java.util.BitSet;

public class WhitespaceUtilities
{
  /**
   * Every entry is non-empty and uses only space, tab, newline, carriage return and form feed. The
   * result of insertWhitespace grows linearly with the length of this array.
   */
  public static final String[] WHITESPACE_COMBINATIONS =
  {
    " ", "  ", "\t", "\n", "\r", "\f", " \t", " \n", " \r",
    " \f", "\t ", "\t\n", "\t\r", "\t\f", "\n ", "\n\t", "\n\r", "\n\f", "\r ", "\r\t", "\r\n", "\r\f", "\f ",
    "\f\t", "\f\n", "\f\r", " \t\n", " \t\r", " \t\f", " \n\t", " \n\r", " \n\f", " \r\t", " \r\n", " \r\f",
    " \f\t", " \f\n", " \f\r", "\t \n", "\t \r", "\t \f", "\t\n ", "\t\n\r", "\t\n\f", "\t\r ", "\t\r\n",
    "\t\r\f", "\t\f ", "\t\f\n", "\t\f\r", "\n \t", "\n \r", "\n \f", "\n\t ", "\n\t\r", "\n\t\f", "\n\r ",
    "\n\r\t", "\n\r\f", "\n\f ", "\n\f\t", "\n\f\r", "\r \t", "\r \n", "\r \f", "\r\t ", "\r\t\n", "\r\t\f",
    "\r\n ", "\r\n\t", "\r\n\f", "\r\f ", "\r\f\t", "\r\f\n", "\f \t", "\f \n", "\f \r", "\f\t ", "\f\t\n",
    "\f\t\r", "\f\n ", "\f\n\t", "\f\n\r", "\f\r ", "\f\r\t", "\f\r\n", " \t\n\r", " \t\n\f", " \t\r\n",
    " \t\r\f", " \t\f\n", " \t\f\r", " \n\t\r", " \n\t\f", " \n\r\t", " \n\r\f", " \n\f\t", " \n\f\r",
    " \r\t\n", " \r\t\f", " \r\n\t", " \r\n\f", " \r\f\t", " \r\f\n", " \f\t\n", " \f\t\r", " \f\n\t",
    " \f\n\r", " \f\r\t", " \f\r\n", "\t \n\r", "\t \n\f", "\t \r\n", "\t \r\f", "\t \f\n", "\t \f\r",
    "\t\n \r", "\t\n \f", "\t\n\r ", "\t\n\r\f", "\t\n\f ", "\t\n\f\r", "\t\r \n", "\t\r \f", "\t\r\n ",
    "\t\r\n\f", "\t\r\f ", "\t\r\f\n", "\t\f \n", "\t\f \r", "\t\f\n ", "\t\f\n\r", "\t\f\r ", "\t\f\r\n",
    "\n \t\r", "\n \t\f", "\n \r\t", "\n \r\f", "\n \f\t", "\n \f\r", "\n\t \r", "\n\t \f", "\n\t\r ",
    "\n\t\r\f", "\n\t\f ", "\n\t\f\r", "\n\r \t", "\n\r \f", "\n\r\t ", "\n\r\t\f", "\n\r\f ", "\n\r\f\t",
    "\n\f \t", "\n\f \r", "\n\f\t ", "\n\f\t\r", "\n\f\r ", "\n\f\r\t", "\f \t\n", "\f \t\r", "\f \n\t",
    "\f \n\r", "\f \r\t", "\f \r\n", "\f\t \n", "\f\t \r", "\f\t\n ", "\f\t\n\r", "\f\t\r ", "\f\t\r\n",
    "\f\n \t", "\f\n \r", "\f\n\t ", "\f\n\t\r", "\f\n\r ", "\f\n\r\t", "\f\r \t", "\f\r \n", "\f\r\t ",
    "\f\r\t\n", "\f\r\n ", "\f\r\n\t", " \t\n\r\f", " \t\n\f\r", " \t\r\n\f", " \t\r\f\n", " \t\f\n\r",
    " \t\f\r\n", " \n\t\r\f", " \n\t\f\r", " \n\r\t\f", " \n\r\f\t", " \n\f\t\r", " \n\f\r\t", " \r\t\n\f",
    " \r\t\f\n", " \r\n\t\f", " \r\n\f\t", " \r\f\t\n", " \r\f\n\t", " \f\t\n\r", " \f\t\r\n", " \f\n\t\r",
    " \f\n\r\t", " \f\r\t\n", " \f\r\n\t", "\t \n\r\f", "\t \n\f\r", "\t \r\n\f", "\t \r\f\n", "\t \f\n\r",
    "\t \f\r\n", "\t\n \r\f", "\t\n \f\r", "\t\n\r \f", "\t\n\r\f ", "\t\n\f \r", "\t\n\f\r ", "\t\r \n\f",
    "\t\r \f\n", "\t\r\n \f", "\t\r\n\f ", "\t\r\f \n", "\t\r\f\n ", "\t\f \n\r", "\t\f \r\n", "\t\f\n \r",
    "\t\f\n\r ", "\t\f\r \n", "\t\f\r\n ", "\n \t\r\f", "\n \t\f\r", "\n \r\t\f", "\n \r\f\t", "\n \f\t\r",
    "\n \f\r\t", "\n\t \r\f", "\n\t \f\r", "\n\t\r \f", "\n\t\r\f ", "\n\t\f \r", "\n\t\f\r ", "\n\r \t\f",
    "\n\r \f\t", "\n\r\t \f", "\n\r\t\f ", "\n\r\f \t", "\n\r\f\t ", "\n\f \t\r", "\n\f \r\t", "\n\f\t \r",
    "\n\f\t\r ", "\n\f\r \t", "\n\f\r\t ", "\r \t\n\f", "\r \t\f\n", "\r \n\t\f", "\r \n\f\t", "\r \f\t\n",
    "\r \f\n\t", "\r\t \n\f", "\r\t \f\n", "\r\t\n \f", "\r\t\n\f ", "\r\t\f \n", "\r\t\f\n ", "\r\n \t\f",
    "\r\n \f\t", "\r\n\t \f", "\r\n\t\f ", "\r\n\f \t", "\r\n\f\t ", "\r\f \t\n", "\r\f \n\t", "\r\f\t \n",
    "\r\f\t\n ", "\r\f\n \t", "\r\f\n\t ", "\f \t\r\n", "\f \t\n\r", "\f \r\t\n", "\f \r\n\t", "\f \n\t\r",
    "\f \n\r\t", "\f\t \r\n", "\f\t \n\r", "\f\t\r \n", "\f\t\r\n ", "\f\t\n \r", "\f\t\n\r ", "\f\r \t\n",
    "\f\r \n\t", "\f\r\t \n", "\f\r\t\n ", "\f\r\n \t", "\f\r\n\t ", "\f\n \t\r", "\f\n \r\t", "\f\n\t \r",
    "\f\n\t\r ", "\f\n\r \t", "\f\n\r\t "
  };

  /**
   * For a given input array S of n strings, insert pieces of whitespace
   * before the strings in S. These whitespace strings are taken from
   * WHITESPACE_COMBINATIONS. This method returns an array of strings
   * built from combinations of whitespace inserted at positions within S,
   * as selected by the bits of each enumerated mask.
   *
   * @param elements The input array; may not be null. In addition, every
   * element of this array may not be null.
   * @return A String array of strings as described above.
   * @throws NullPointerException if the specified array
   * (or any element thereof) is null
   */
  public static String[] insertWhitespace (String[] elements)
  {
    if (elements == null)
    {
      throw new NullPointerException ("The specified array is null.");
    }
    // Every element is checked up front. A null would otherwise be turned into the text "null" by
    // the concatenation below instead of failing.
    for (int i = 0; i < elements.length; i++)
    {
      if (elements[i] == null)
      {
        throw new NullPointerException ("Element " + i + " of the " +
          "specified array is null.");
      }
    }
    // There will be 2n elements in an interleaved input array, where
    // "" whitespaces are placed before every one of the real
    // elements.
    String[] input2n = new String[elements.length * 2];
    // Even slots hold whitespace placeholders and odd slots hold the elements. For example, {"a",
    // "b"} becomes {"", "a", "", "b"}.
    for (int i = 0; i < (elements.length * 2); i++)
    {
      if (i % 2 == 0)
      {
        input2n[i] = "";
      }
      else
      {
        // Integer division maps an odd slot back to its element: slot 3 is element 1.
        input2n[i] = elements[i / 2];
      }
    }
    // Integer 'x' represents a set of integers {0, 1, 2, ..., n} such
    // that if k-th bit is 1, then k is included within x.
    // 'maxInt' is the number of such masks to enumerate, starting at 1.
    int maxInt = 0;
    for (int i = 1; i <= elements.length; i++)
    {
      maxInt = maxInt + (1 << i);
    }
    // Every mask yields one result per whitespace combination.
    String[] perms = new String [maxInt * WHITESPACE_COMBINATIONS.length];
    // Write position in perms. It advances once per mask and combination pair, so entry (i - 1) *
    // WHITESPACE_COMBINATIONS.length + p holds mask i with combination p.
    int k = 0;
    // For an empty input array maxInt stays 0, so no mask runs and an empty array is returned.
    for (int i = 1; i <= maxInt; i++)
    {
      // 'bits' is the set of integers from {0, 1, 2, ..., n} encoded
      // by 'i'.
      BitSet bits = new BitSet (elements.length + 1);
      // Decodes i least significant bit first into bits 0 to n. For example, i = 5 (binary 101)
      // sets bits 0 and 2. x is a working copy, so the loop counter i is untouched.
      for (int j = 0, x = i; j < (elements.length + 1); j++)
      {
        if (x % 2 == 1) { bits.set (j); }
        x = x / 2;
      }
      // The 'bits' set is used to determine which elements of
      // 'input2n' should be different.
      String[][] tmpResults = new String[WHITESPACE_COMBINATIONS.length]
        [input2n.length];
      // Copy 'input2n' into every row of 'tmpResults' for the next
      // processing step.
      for (int p = 0; p < WHITESPACE_COMBINATIONS.length; p++)
      {
        for (int r = 0; r < input2n.length; r++)
        {
          tmpResults[p][r] = input2n[r];
        }
      }
      // Set the selected whitespace positions of every row of
      // 'tmpResults' to be one of the 'WHITESPACE_COMBINATIONS'
      // elements.
      for (int p = 0; p < WHITESPACE_COMBINATIONS.length; p++)
      {
        // 'tmpResults' rows are two times the size of the input array;
        // the even positions hold the whitespace slots.
        for (int r = 0; r < input2n.length; r = r + 2)
        {
          // the (r / 2)-th bit answers the question: "is the slot
          // before the (r / 2)-th element filled with whitespace?"
          if (bits.get (r / 2))
          {
            // The same combination fills every selected slot in this row. With bits {0, 1}, input
            // {"a", "b"} and the combination "\t", the row joins to "\ta\tb".
            tmpResults[p][r] = WHITESPACE_COMBINATIONS[p];
          }
        }
        String tmpObject = "";
        for (int r = 0; r < input2n.length; r++)
        {
          tmpObject = tmpObject + tmpResults[p][r];
        }
        // Rows are stored in combination order within each mask, and masks in increasing order.
        perms[k] = tmpObject;
        k++;
      }
    }
    return perms;
  }
}
