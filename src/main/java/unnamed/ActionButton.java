package unnamed;

/** A tab whose panel runs a session: it holds the session's state and connection. */
public class ActionButton extends BasePanel {
    private static final long serialVersionUID = 1L;

    ItemState state;
    Account account;

    public ItemState getState() {
        return this.state;
    }

    public Account getAccount() {
        return this.account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
