/*
 * Holds a password string with a backup value and edits it in a JPasswordField, which masks the
 * typed characters. getEditor creates the field from value; adoptEditorValue copies the field text
 * back, and setValue and resetValue write value into the field once it exists.
 */
package y.option;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * A PasswordOptionItem holds a String. However in the the OptionHandler
 * the String is showed as '*' signs for not to show a password.
 */
public class PasswordOptionItem extends OptionItem
{
  JTextField editor;
  String value;
  String backupValue;
  
  
  public PasswordOptionItem(String name, String backupValue)
  {
    super(name);
    this.value = this.backupValue = backupValue;
  }

  
  public String getType()
  {
    return "Password";
  }


  public Object getValue()
  {
    return value;
  }

  
  public void setValue(Object o)
  {
    this.value = (String)o;
    updateEditor();
  }


  /**
   * Always reports success; before getEditor has run there is no field and value stays as it is.
   */
  public boolean adoptEditorValue()
  {
    if(editor != null)
      value = editor.getText();
    return true;
  }

  
  public void resetValue()
  {
    this.value = backupValue;
    updateEditor();
  }


  public JComponent getEditor()
  {
    editor = new JPasswordField(value);
    Dimension dim = editor.getPreferredSize();
    dim.width = 1000;
    editor.setMaximumSize(dim);
    
    return editor;
  }

  
  private void updateEditor()
  {
    if(editor != null)
      editor.setText(value);
  } 
}
