/*
 * Configures one shared label as a list cell. It copies the list's font, enabled state,
 * orientation and selection-aware foreground, shows an Icon value as an icon or any other value as
 * text, and sets margins widened by the list UI's selection shade. The same instance is returned
 * for every cell, so each call must reset everything a previous cell set.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ListUI;

import org.m.Toggle;

public class ListItemRenderer extends IconLabel implements ListCellRenderer
{

    public ListItemRenderer()
    {
        setName(componentName);
    }

    @Override
    public Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1)
    {
        String[] strings = ResourceStrings.getValues();
        setFont(jlist.getFont());
        setEnabled(jlist.isEnabled());
        Color color;
        if(flag)
            color = jlist.getSelectionForeground();
        else
            color = jlist.getForeground();
        setForeground(color);
label0:
        {
            if(obj instanceof Icon)
            {
                setIcon((Icon)obj);
                setText("");
                if(strings == null)
                    break label0;
                boolean state = Toggle.isSet();
                Toggle.set(state);
            }
            // non-icon values, and icon values while resource values are present, are shown as text
            setIcon(null);
            String s;
            // A null value renders as empty text rather than the string "null".
            if(obj == null)
                s = "";
            else
                s = obj.toString();
            setText(s);
        }
        ListUI listui = jlist.getUI();
        int l;
        // A ShadedListUI reports its own shade width; any other UI falls back to the shared
        // default in ListDefaults.
        if(listui instanceof ShadedListUI)
            l = ((ShadedListUI)listui).getSelectionShadeWidth();
        else
            l = ListDefaults.selectionShadeWidth;
        // For a shade width of 3 this gives 5, 5, 5, 7 with an icon and 5, 7, 5, 7 without one, so
        // text-only cells get 2 more in the second value.
        setMargin(l + 2, l + (getIcon() != null ? 2 : 4), l + 2, l + 4);
        setComponentOrientation(jlist.getComponentOrientation());
        return this;
    }

    private static final String componentName;

    /**
     * Builds componentName once, when the class loads, by XORing each character with 8 and a key
     * chosen by its index modulo 7, then interning it; the constructor gives every instance this
     * name.
     */
    static
    {
        char ac[] = "".toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 7)
            {
            case 0:
                key = 18;
                break;
            case 1:
                key = 6;
                break;
            case 2:
                key = 117;
                break;
            case 3:
                key = 58;
                break;
            case 4:
                key = 108;
                break;
            case 5:
                key = 125;
                break;
            default:
                key = 20;
                break;
            }
            ac[i] ^= (char)(8 ^ key);
        }

        componentName = (new String(ac)).intern();
    }
}
