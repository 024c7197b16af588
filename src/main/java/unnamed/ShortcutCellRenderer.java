/*
 * Renders table cells left-aligned with a padded border, a dark grey foreground and faint
 * translucent backgrounds. A KeyBinding value shows its name in model column 0 and its formatted
 * key stroke in model column 1. Other values keep the text set by DefaultTableCellRenderer.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class ShortcutCellRenderer extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = -4831785058698167609L;
  /**
   * Padding is 4 top, 10 left, 4 bottom and 2 right.
   */
  Border cellBorder = BorderFactory.createEmptyBorder(4, 10, 4, 2);
  private static final String dateFormatPattern;
  SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
	  boolean exitEarly = FlowSwitch.isOn();
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // The model index keeps each cell's content tied to the right field after the user reorders
    // columns.
    int logicalCol = table.convertColumnIndexToModel(column);

    // Matches the exact class only, so subclasses of KeyBinding keep the default text; a null
    // value throws here.
    if(value.getClass().equals(KeyBinding.class)) {
    	KeyBinding b = (KeyBinding)value;
    	// Have to configure appropriately based on type of binding which col is for
    	KeyStroke ks = b.getKeyStroke();  // Declared outside blocks

        String textValue = "";
        b.getNumber();
        // Any other model column gets empty text.
        if(logicalCol == 0) {
        	textValue = b.getName();
        }
        else if(logicalCol == 1) {
        	textValue = KeyStrokeFormatter.format(ks);
        }

        this.setText(textValue);
    }
    this.setHorizontalAlignment(JLabel.LEFT);

    this.setBorder(this.cellBorder);

    this.setForeground(new Color(30, 30, 30));

    // When exitEarly is false, every row falls through to the alpha-6 background. When it is true,
    // a selected row keeps the background set by super, and an even row keeps alpha 2.
    if (isSelected)
    {
      this.setOpaque(true);
      if(exitEarly) {
    	  return this;
      }
    }
    if (row % 2 == 0)
    {
      this.setOpaque(true);
      this.setBackground(new Color(50, 50, 50, 2));
      if(exitEarly) {
    	  return this;
      }
    }
    this.setOpaque(true);
    this.setBackground(new Color(50, 50, 50, 6));

    return this;
  }
  static
  {
  	String str = "";
  	char[] charArray = str.toCharArray();
  	// XOR-decodes the pattern in place
  	int i = 0;
  	if (charArray.length > 0)
  	do
  	{
  	  int key;
  	  switch (i % 7)
  	  {
  	  case 0: 
  	    key = 25; break;
  	  case 1: 
  	    key = 115; break;
  	  case 2: 
  	    key = 43; break;
  	  case 3: 
  	    key = 72; break;
  	  case 4: 
  	    key = 47; break;
  	  case 5: 
  	    key = 42; break;
  	  default: 
  	    key = 104; break;
  	  }
  	  // Each char is XORed with 99 ^ key, where key cycles through seven values by index.
  	  charArray[i] = (char)(charArray[i] ^ (99 ^ key));
  	  i++;
  	} while (i < charArray.length);
  	dateFormatPattern = new String(charArray).intern();
  }
}
