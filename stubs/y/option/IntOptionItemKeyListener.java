// Stand-in for the graph library, written from the project's callers.
package y.option;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Listens to the text editor of an option item. Typing clears the item's undefined mark, and the
 * text turns red while the item rejects it.
 */
class IntOptionItemKeyListener extends KeyAdapter {
  private final OptionItem item;

  IntOptionItemKeyListener(OptionItem item) {
    this.item = item;
  }

  public void keyReleased(KeyEvent e) {
    JComponent editor = (JComponent) e.getSource();
    if (item.isValueUndefined()) {
      item.setValueUndefined(false);
      editor.setBackground(UIManager.getColor("TextField.background"));
    }
    editor.setForeground(item.checkEditorValue() ? UIManager.getColor("TextField.foreground") : Color.RED);
  }
}
