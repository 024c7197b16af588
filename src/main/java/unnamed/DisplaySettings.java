package unnamed;

/** Display options shared by the session tabs. */
public class DisplaySettings {
    private final TaskDisplay taskDisplay = new TaskDisplay();

    public DisplaySettings() {
        this.taskDisplay.setVisible(true);
    }

    public TaskDisplay getTaskDisplay() {
        return this.taskDisplay;
    }
}
