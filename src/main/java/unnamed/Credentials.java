package unnamed;

/** A user name and password, as SOCKS5 user/password authentication sends them. */
public class Credentials {
    private final String user;
    private final String password;

    public Credentials(final String user, final String password) {
        this.user = user;
        this.password = password;
    }

    public String user() {
        return this.user;
    }

    public String password() {
        return this.password;
    }
}
