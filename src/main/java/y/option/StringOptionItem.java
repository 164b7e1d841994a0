/*
 * Holds a string option with a backup value and edits it in a single-line JTextField or, when rows
 * exceeds one, a word-wrapping JTextArea in a scroll pane. getEditor builds the component and
 * keeps the text component in editor; adoptEditorValue reads it back, and setValue and resetValue
 * write value into it once it exists.
 */
package y.option;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A StringOptionItem holds a String.
 */
public class StringOptionItem extends OptionItem
{
  JTextComponent editor;
  String value;
  String backupValue;
  /**
   * Set true by the constructor and applied to the editor in getEditor.
   */
  boolean editable;
  int rows;

  
  public StringOptionItem(String name, String backupValue, int rows)
  {
    super(name);
    this.value = this.backupValue = backupValue;
    this.rows = rows;
    editable = true;
  }

  
  public StringOptionItem(String name, String backupValue)
  {
    this(name,backupValue,1);
  }
  

  public String getType()
  {
    return "String";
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


  public boolean adoptEditorValue()
  {
    if(editor!=null)
      value = editor.getText();
    return true;
  }

  
  public void resetValue()
  {
    value = backupValue;
    updateEditor();
  }


  public JComponent getEditor()
  {
    // With rows of 1 or less, such as the two-argument constructor's 1, a five-column text field
    // is built instead.
    if(rows > 1)
    {
      editor = new JTextArea(rows,5);
      ((JTextArea)editor).setLineWrap(true);
      ((JTextArea)editor).setWrapStyleWord(true);
      Dimension dim = editor.getPreferredSize();
      dim.width = 1000;
      editor.setMaximumSize(dim);
    }
    else
      editor = new JTextField(5);
    
    editor.addKeyListener(new StringOptionItemKeyListener(this));
    
    if(isValueUndefined()){
      editor.setBackground(OptionItem.COLOR_UNDEFINED);
    }
    else
      editor.setText(value);
    
    editor.setEditable(editable);

    // Multi-row items return the scroll pane, sized to the area's preferred size, rather than
    // editor itself.
    if(rows>1)
    {
      JScrollPane sc = new JScrollPane(editor);
      sc.setPreferredSize(editor.getPreferredSize());
      return sc;
    }
    else
      return editor;
  }

  
  private void updateEditor()
  {
    if(editor != null)
      editor.setText(value);
  }
  
}
