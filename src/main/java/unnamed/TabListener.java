package unnamed;

/** Told when a TabStrip opens, closes, selects, updates or moves a tab. */
public interface TabListener {
    void onTabOpened(TabEvent event);

    void onTabClosed(TabEvent event);

    void onTabSelected(TabEvent event);

    void onTabUpdated(TabEvent event);

    void onTabMoved(TabEvent event);
}
