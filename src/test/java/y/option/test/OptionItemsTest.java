/*
 * Tests the option items of y.option by building each kind with an initial value, changing that
 * value through the Swing component its editor returns, and then adopting it. The helper
 * assertAdopted runs the shared adopt, compare and reset steps, so the editor must already hold
 * the edited value when it is called. A second test follows the undefined mark on a spinner and a
 * combo box editor.
 */
package y.option.test;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import junit.framework.TestCase;
import y.option.BoolOptionItem;
import y.option.ColorOptionItem;
import y.option.DoubleOptionItem;
import y.option.EnumOptionItem;
import y.option.FileOptionItem;
import y.option.IntOptionItem;
import y.option.OptionItem;
import y.option.StringOptionItem;

/**
 * Each option item creates its editor, adopts the edited value, rejects an invalid one where it
 * checks, and resets.
 */
public class OptionItemsTest extends TestCase {
  public void testEditAdoptReset() {
    BoolOptionItem bool = new BoolOptionItem("b", false);
    ((AbstractButton) bool.getEditor()).setSelected(true);
    assertAdopted(bool, Boolean.TRUE, Boolean.FALSE);

    IntOptionItem free = new IntOptionItem("i", 3);
    JTextField intField = (JTextField) free.getEditor();
    intField.setText("x");
    assertFalse(free.checkEditorValue());
    // Text that is not an integer is expected to be refused, and the item keeps 3.
    assertFalse(free.adoptEditorValue());
    assertEquals(Integer.valueOf(3), free.getValue());
    intField.setText("7");
    assertAdopted(free, Integer.valueOf(7), Integer.valueOf(3));
    // Reset is expected to write 3 back into the text field as well as the value.
    assertEquals("3", intField.getText());

    IntOptionItem bounded = new IntOptionItem("i", 3, 0, 10);
    ((JSpinner) bounded.getEditor()).setValue(Integer.valueOf(5));
    assertAdopted(bounded, Integer.valueOf(5), Integer.valueOf(3));

    DoubleOptionItem real = new DoubleOptionItem("d", 1.5);
    JTextField doubleField = (JTextField) real.getEditor();
    // A comma decimal is refused because only the dot form counts as a number.
    doubleField.setText("2,5");
    assertFalse(real.checkEditorValue());
    assertFalse(real.adoptEditorValue());
    doubleField.setText("2.5");
    assertAdopted(real, Double.valueOf(2.5), Double.valueOf(1.5));

    DoubleOptionItem ranged = new DoubleOptionItem("d", 1, 0, 10, 2);
    ((JSlider) ranged.getEditor()).setValue(9);
    // The last argument makes two slider steps per unit, so slider position 9 reads as 9 / 2 =
    // 4.5.
    assertAdopted(ranged, Double.valueOf(4.5), Double.valueOf(1));

    StringOptionItem string = new StringOptionItem("s", "x");
    ((JTextField) string.getEditor()).setText("y");
    assertAdopted(string, "y", "x");

    EnumOptionItem choice = new EnumOptionItem("e", new Object[] {"a", "b", "c"}, "b");
    ((JComboBox) choice.getEditor()).setSelectedIndex(2);
    assertAdopted(choice, "c", "b");

    ColorOptionItem color = new ColorOptionItem("c", Color.BLUE);
    // The color editor's value is taken from its background.
    color.getEditor().setBackground(Color.RED);
    assertAdopted(color, Color.RED, Color.BLUE);

    FileOptionItem file = new FileOptionItem("f", "a.txt");
    ((AbstractButton) file.getEditor()).setText("b.txt");
    assertAdopted(file, "b.txt", "a.txt");
  }

  /**
   * An undefined value is kept until the editor is used.
   */
  public void testUndefined() {
    IntOptionItem bounded = new IntOptionItem("i", 3, 0, 10);
    bounded.setValueUndefined(true);
    JSpinner spinner = (JSpinner) bounded.getEditor();
    // Adopting from an editor nobody has touched keeps the mark.
    assertTrue(bounded.adoptEditorValue());
    assertTrue(bounded.isValueUndefined());
    // The spinner's change listener clears its mark, so the next adopt takes 6.
    spinner.setValue(Integer.valueOf(6));
    assertTrue(bounded.adoptEditorValue());
    assertFalse(bounded.isValueUndefined());
    assertEquals(Integer.valueOf(6), bounded.getValue());

    EnumOptionItem choice = new EnumOptionItem("e", new Object[] {"a", "b"}, 0);
    choice.setValueUndefined(true);
    JComboBox box = (JComboBox) choice.getEditor();
    // An undefined choice shows the UNDEFINED entry.
    assertSame(OptionItem.UNDEFINED, box.getSelectedItem());
    box.setSelectedIndex(1);
    assertFalse(choice.isValueUndefined());
    // Choosing a real entry removes the UNDEFINED entry again, leaving two items.
    assertEquals(2, box.getItemCount());
    assertEquals("b", choice.getValue());
  }

  private static void assertAdopted(OptionItem item, Object edited, Object initial) {
    assertTrue(item.adoptEditorValue());
    assertEquals(edited, item.getValue());
    // Reset goes back to the constructor value, not to the last adopted one.
    item.resetValue();
    assertEquals(initial, item.getValue());
  }
}
