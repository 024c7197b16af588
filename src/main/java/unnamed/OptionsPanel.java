/*
 * Builds a single-column page of four check boxes, each starting from its current value in the
 * shared Resources and wired to its own listener that records changes.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/** The general settings page: confirm on exit, tooltips, auto-save and remember login. */
class OptionsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** Flow flag flipped under org.shared.Toggle; no decision reads it. */
    private static boolean flag;

    final JCheckBox confirmExitBox;
    final JCheckBox tooltipsBox;
    final JCheckBox autoSaveBox;
    final JCheckBox rememberLoginBox;

    OptionsPanel() {
        // "wrap 1" puts each added box on a row of its own.
        super(new MigLayout("wrap 1"));
        Resources resources = AppContext.getInstance().getResources();
        this.confirmExitBox = new JCheckBox("Confirm on exit", resources.isConfirmClose());
        this.confirmExitBox.addActionListener(new ConfirmCloseListener(this, this.confirmExitBox));
        this.tooltipsBox = new JCheckBox("Show tooltips", resources.isShowTooltips());
        this.tooltipsBox.addActionListener(new ShowTooltipsListener(this, this.tooltipsBox));
        this.autoSaveBox = new JCheckBox("Auto-save", resources.isAutoSave());
        this.autoSaveBox.addActionListener(new AutoSaveListener(this, this.autoSaveBox));
        this.rememberLoginBox = new JCheckBox("Remember login", resources.isRememberLogin());
        this.rememberLoginBox.addActionListener(new RememberLoginListener(this, this.rememberLoginBox));
        // The order of these adds is the row order on the page.
        this.add(this.confirmExitBox);
        this.add(this.tooltipsBox);
        this.add(this.autoSaveBox);
        this.add(this.rememberLoginBox);
    }

    /**
     * The flag is static, so one value is shared by every panel instance.
     */
    static boolean readFlag() {
        return flag;
    }

    static void writeFlag(boolean value) {
        flag = value;
    }
}
