/*
 * Holds a file or directory path as a string and edits it through a button that shows the path and
 * opens a file chooser when clicked. A chosen path is written only to the button text;
 * adoptEditorValue later copies that text into value.
 */
package y.option;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

import y.util.D;

public class FileOptionItem extends OptionItem {
  JButton button;
  String value;
  String defaultValue;
  Color defaultBackground;

  public FileOptionItem(String name, String defaultValue) {
    super(name);
    this.defaultValue = defaultValue;
    this.value = defaultValue;
  }

  public String getType() {
    return new String("File");
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = (String) value;
    updateButtonText();
  }

  public boolean adoptEditorValue() {
    if (button != null) {
      value = button.getText();
    }

    return true;
  }

  public void resetValue() {
    value = defaultValue;
    updateButtonText();
  }

  public JComponent getEditor() {
    button = new JButton();
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();

        // The chooser opens in the stored path's folder, or in its parent when the path names a
        // file. A path that does not exist leaves the chooser in its default folder.
        if (value != null) {
          File dir = new File(value);

          if (dir.exists()) {
            if (!dir.isDirectory()) {
              dir = dir.getParentFile();
            }

            chooser.setCurrentDirectory(dir);
          }
        }

        if (chooser.showOpenDialog(button) == JFileChooser.APPROVE_OPTION) {
          try {
            File file = chooser.getSelectedFile();

            // A selection that does not exist on disk, such as a newly typed name, is replaced by
            // its parent folder.
            if (!file.exists()) {
              file = file.getParentFile();
            }

            button.setText(file.getCanonicalPath());
            setValueUndefined(false);
            button.setBackground(defaultBackground);
          } catch (IOException e) {
            D.bug("file problem: " + e);
          }
        }
      }
    });
    // Captured before the undefined color is applied so that the listener can restore the normal
    // background after a pick.
    defaultBackground = button.getBackground();

    if (isValueUndefined()) {
      button.setBackground(COLOR_UNDEFINED);
    } else {
      button.setText(value);
    }

    final Dimension minSize = button.getPreferredSize();
    minSize.width = 1000;
    button.setMaximumSize(minSize);

    return button;
  }

  private void updateButtonText() {
    if (button != null) {
      button.setText(value);
    }
  }
}
