package unnamed;

import javax.swing.JPanel;

/** The remote file browser of a host tab. */
public class FileBrowserPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    final Connection connection = new Connection(null);

    public Connection getConnection() {
        return this.connection;
    }
}
