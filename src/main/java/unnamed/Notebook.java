/*
 * Holds one folder's id, name, parent name and created and updated times, and reads or writes them
 * at its path. load and save branch on isDirectory: a directory path only yields or creates the
 * directory, while a file path is read from or written as the JSON object that fromJson and toJson
 * map field by field.
 */
package unnamed;

import java.io.File;

/**
 * A folder of connections: a directory named by its id. Where the path given names a file, the
 * folder's name and times are kept in it as JSON.
 */
public class Notebook extends Element {
    /**
     * Each new instance starts with a fresh id; load or fromJson replace it.
     */
    String id = NoteUtil.generateId();
    String name = "";
    String parentName;
    String path;
    long created;
    long updated;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    boolean isDirectory() {
        // A path ending in the separator counts as a directory even before it exists, so save can
        // create it.
        return this.path.endsWith(File.separator) || new File(this.path).isDirectory();
    }

    /** Reads the JSON file; a directory is taken as a folder of its own name. */
    public void load() throws Exception {
        File file = new File(this.path);
        if (this.isDirectory()) {
            File directory = file.getAbsoluteFile();
            // Id and name both come from the directory's own name, and the parent name from the
            // directory above it.
            this.id = directory.getName();
            this.name = directory.getName();
            this.parentName = directory.getParentFile().getName();
            return;
        }
        this.fromJson(JsonObject.parse(AppUtils.readFile(file.getPath())));
    }

    public void store() throws Exception {
        this.save(true);
    }

    public void save(boolean touch) throws Exception {
        // With touch false the fields are written without moving the updated time.
        if (touch) {
            this.updated = System.currentTimeMillis();
        }
        File file = new File(this.path);
        if (this.isDirectory()) {
            file.mkdirs();
            return;
        }
        // Parent directories are made first so the JSON file can be written into a folder that
        // does not exist yet.
        file.getAbsoluteFile().getParentFile().mkdirs();
        AppUtils.saveText(this.toJson().toString(), file.getPath());
    }

    public void fromJson(JsonObject json) {
        // Keys absent from the JSON keep the current values; created and updated also accept a
        // boolean, read as 1 or 0.
        this.id = NoteUtil.text(json, "id", this.id);
        this.name = NoteUtil.text(json, "name", this.name);
        this.parentName = NoteUtil.text(json, "parent", this.parentName);
        this.created = NoteUtil.number(json, "created", this.created);
        this.updated = NoteUtil.number(json, "updated", this.updated);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.put("id", this.id);
        json.put("name", this.name);
        json.put("parent", this.parentName);
        json.put("created", this.created);
        json.put("updated", this.updated);
        return json;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getParentName() {
        return this.parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setFileName(String id) {
        this.id = id;
    }

    public void setCreatedTime(long time) {
        this.created = time;
    }

    public void setUpdatedTime(long time) {
        this.updated = time;
    }

    @Override
    public String toString() {
        return this.name + " (" + this.id + ")";
    }
}
