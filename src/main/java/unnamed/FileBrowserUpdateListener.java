package unnamed;

/** Brings the tree's licence-state button up to date when the program's state changes. */
class FileBrowserUpdateListener implements StateListener {
    final ConnectionTreePanel panel;

    FileBrowserUpdateListener(ConnectionTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSettingsChanged(Settings settings) {
        if (settings.getType() == Settings.STATUS_CHANGED) {
            this.panel.updateToggleState(false);
        }
    }
}
