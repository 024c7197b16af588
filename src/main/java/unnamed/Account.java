/*
 * Holds one saved connection's settings in memory and moves them to and from the JSON file at
 * path. load parses the file, refuses it unless it has a kind key, and then fromJson sets each
 * field, passing the field's current value as the default. save and store write toJson back after
 * creating the parent folders. setFileName and fromJson keep id and key equal. The path must be
 * set through setFilePath before load or save, since neither computes it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/** A saved connection, kept as a JSON file in the notes folder. */
public class Account extends Element {
    /**
     * These are the values of type. They are written under the JSON key kind, whose presence load
     * takes as the mark of a connection file.
     */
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
    /**
     * These starting values are what fromJson passes as defaults, so a file without encoding,
     * width or height keeps UTF-8 and 1024 by 768.
     */
    String encoding = "UTF-8";
    int type = KIND_LOCAL;
    int width = 1024;
    int height = 768;
    boolean shareDrives;
    boolean tunnel;
    boolean clearOnConnect;
    /**
     * setLastUsed and setOpenedTime both write this field, and getAccessedTime reads it. In JSON
     * it is stored under the key opened.
     */
    long lastUsed;
    /**
     * Unlike the text fields above, this starts null and so does id, until they are set or loaded.
     */
    String parentName;
    /**
     * This is read from AppConfig.notesPath when the object is created. toJson does not write it,
     * so it is not kept in the file.
     */
    String folderPath = AppConfig.notesPath;
    long created;
    long updated;

    /** Loops over the notes run through every element while this is non-zero. */
    public static int getLoopFlag() {
        return 1;
    }

    /** Loops over the notes stop early only while this is non-zero. */
    public static int getLoopGuard() {
        return 0;
    }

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

    public void setFilePath(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return this.path;
    }

    public String getFolderPath() {
        return this.folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /** The file name is the connection's id. */
    public void setFileName(String id) {
        // This sets id and key together but leaves path alone, so the file location still needs
        // its own setFilePath call.
        this.id = id;
        this.key = id;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    @Override
    public String getParentName() {
        return this.parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public long getModifiedTime() {
        return this.updated;
    }

    public long getAccessedTime() {
        return this.lastUsed;
    }

    public void setCreatedTime(long time) {
        this.created = time;
    }

    public void setUpdatedTime(long time) {
        this.updated = time;
    }

    public void setOpenedTime(long time) {
        this.lastUsed = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setShareDrives(boolean shareDrives) {
        this.shareDrives = shareDrives;
    }

    public void setTunnel(boolean tunnel) {
        this.tunnel = tunnel;
    }

    public void setClearOnConnect(boolean clearOnConnect) {
        this.clearOnConnect = clearOnConnect;
    }

    /** Reads the file; a JSON file that holds no connection is refused. */
    public void load() throws Exception {
        JsonObject json = JsonObject.parse(AppUtils.readFile(this.path));
        // The check runs before fromJson, so a refused file leaves every field as it was.
        if (!json.containsKey("kind")) {
            throw new IOException("not a connection: " + this.path);
        }
        this.fromJson(json);
    }

    public void store() throws Exception {
        this.save(true);
    }

    /** Writes the file; touch marks it updated now. */
    public void save(boolean touch) throws Exception {
        // With touch false the stored updated time is kept, while store always passes true.
        if (touch) {
            this.updated = System.currentTimeMillis();
        }
        // getAbsoluteFile comes first so that a bare file name still has a parent folder. Without
        // it, getParentFile would return null for such a name.
        new File(this.path).getAbsoluteFile().getParentFile().mkdirs();
        AppUtils.saveText(this.toJson().toString(), this.path);
    }

    public void fromJson(JsonObject json) {
        this.id = NoteUtil.text(json, "id", this.id);
        this.key = this.id;
        this.name = NoteUtil.text(json, "name", this.name);
        this.parentName = NoteUtil.text(json, "parent", this.parentName);
        // The int fields are cast because the result of number is assigned straight to long for
        // created, updated and opened.
        this.type = (int) NoteUtil.number(json, "kind", this.type);
        this.host = NoteUtil.text(json, "host", this.host);
        this.port = (int) NoteUtil.number(json, "port", this.port);
        this.user = NoteUtil.text(json, "user", this.user);
        this.password = NoteUtil.text(json, "password", this.password);
        this.gateway = NoteUtil.text(json, "gateway", this.gateway);
        this.options = NoteUtil.text(json, "options", this.options);
        this.encoding = NoteUtil.text(json, "encoding", this.encoding);
        this.width = (int) NoteUtil.number(json, "width", this.width);
        this.height = (int) NoteUtil.number(json, "height", this.height);
        // Booleans are read as numbers, and any non-zero value counts as true. For example, 2
        // gives true and 0 gives false.
        this.shareDrives = NoteUtil.number(json, "shareDrives", this.shareDrives ? 1 : 0) != 0;
        this.tunnel = NoteUtil.number(json, "tunnel", this.tunnel ? 1 : 0) != 0;
        this.clearOnConnect = NoteUtil.number(json, "clearOnConnect", this.clearOnConnect ? 1 : 0) != 0;
        this.created = NoteUtil.number(json, "created", this.created);
        this.updated = NoteUtil.number(json, "updated", this.updated);
        this.lastUsed = NoteUtil.number(json, "opened", this.lastUsed);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.put("id", this.id);
        json.put("name", this.name);
        json.put("parent", this.parentName);
        json.put("kind", this.type);
        json.put("host", this.host);
        json.put("port", this.port);
        json.put("user", this.user);
        json.put("password", this.password);
        json.put("gateway", this.gateway);
        json.put("options", this.options);
        json.put("encoding", this.encoding);
        json.put("width", this.width);
        json.put("height", this.height);
        // Booleans are written as 1 or 0, which is the form fromJson reads back.
        json.put("shareDrives", this.shareDrives ? 1 : 0);
        json.put("tunnel", this.tunnel ? 1 : 0);
        json.put("clearOnConnect", this.clearOnConnect ? 1 : 0);
        json.put("created", this.created);
        json.put("updated", this.updated);
        json.put("opened", this.lastUsed);
        return json;
    }

    @Override
    public String toString() {
        // For example, name db and id a1 give "db (a1)".
        return this.name + " (" + this.id + ")";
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
