package unnamed;

/** A saved connection. */
public class Account {
    public static final int KIND_LOCAL = 0;
    public static final int KIND_REMOTE = 1;

    String id;
    String key;
    String path;
    String name = "";
    String host = "";
    int port;
    String user = "";
    String password = "";
    String gateway = "";
    String options = "";
    String encoding = "UTF-8";
    int type = KIND_LOCAL;
    int width = 1024;
    int height = 768;
    boolean shareDrives;
    boolean tunnel;
    boolean clearOnConnect;
    long lastUsed;

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public String getUser() {
        return this.user;
    }

    public String getPassword() {
        return this.password;
    }

    public String getGateway() {
        return this.gateway;
    }

    public String getOptions() {
        return this.options;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public int getType() {
        return this.type;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean isShareDrives() {
        return this.shareDrives;
    }

    public boolean isTunnel() {
        return this.tunnel;
    }

    public boolean isClearOnConnect() {
        return this.clearOnConnect;
    }

    /** The name of the proxy this connection goes through (its gateway); its settings are proxy.NAME.* */
    public String getProxyId() {
        return this.gateway;
    }

    /** A tunneled connection goes through the relay server. */
    public boolean usesRelay() {
        return this.tunnel;
    }
}
