package unnamed;

import java.util.List;

/** A holder of menu shortcuts; a group's parent holds the shortcuts that also apply to it. */
public interface MenuGroup {
    List<KeyShortcut> getMenuItems();

    MenuGroup getParentGroup();

    void setParentGroup(MenuGroup group);
}
