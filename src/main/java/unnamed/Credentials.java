package unnamed;

/** A user name and password, with the record of their use that a table of logins shows. */
public class Credentials {
    private final String user;
    private final String password;
    private final RowInfo rowInfo;

    public Credentials(String user, String password) {
        this(user, password, new RowInfo(new Amount(System.currentTimeMillis(), 0)));
    }

    public Credentials(String user, String password, RowInfo rowInfo) {
        this.user = user;
        this.password = password;
        this.rowInfo = rowInfo;
    }

    public String user() {
        return this.user;
    }

    public String password() {
        return this.password;
    }

    public String getLabel() {
        return this.user;
    }

    public String getDisplayName() {
        return this.user;
    }

    public RowInfo getRowInfo() {
        return this.rowInfo;
    }
}
