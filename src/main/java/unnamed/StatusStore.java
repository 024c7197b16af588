/*
 * Keeps a title, kind and last-opened time for each id in a status.json file beside the settings
 * file. Entries are read lazily on the first query or write, and each put rewrites the whole file.
 * Insertion order is kept and a put moves the id to the end, so the file lists entries in order of
 * last write. Read and write failures are logged, not thrown.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;

/** When each connection and folder was last opened, kept in a JSON file beside the settings. */
public class StatusStore {
    private final LinkedHashMap<String, JsonObject> entries = new LinkedHashMap<String, JsonObject>();
    private boolean loaded;

    File getFile() {
        return new File(new File(AppConfig.settingsPath).getAbsoluteFile().getParentFile(), "status.json");
    }

    synchronized void load() {
        if (this.loaded) {
            return;
        }
        // Set before reading, so a missing or unreadable file is not tried again and the store
        // simply starts empty.
        this.loaded = true;
        File file = this.getFile();
        if (file.isFile()) {
            try {
                JsonObject json = JsonObject.parse(AppUtils.readFile(file.getPath()));
                for (String id : json.keySet()) {
                    // Each value is cast to JsonObject; a non-object throws, the catch below logs
                    // it, and entries read before it stay.
                    this.entries.put(id, (JsonObject) json.get(id));
                }
            } catch (Exception e) {
                Logger.log("status not read: " + e);
            }
        }
    }

    synchronized void save() {
        JsonObject json = new JsonObject();
        json.putAll(this.entries);
        try {
            this.getFile().getParentFile().mkdirs();
            AppUtils.saveText(json.toString(), this.getFile().getPath());
        } catch (Exception e) {
            Logger.log("status not saved: " + e);
        }
    }

    /** When the entry was last opened; 0 when never. */
    public synchronized long getLastOpened(String id) {
        this.load();
        JsonObject entry = this.entries.get(id);
        return entry == null ? 0 : NoteUtil.number(entry, "opened", 0);
    }

    /** Records the entry, keeping the time it was last opened. */
    public synchronized void putStatus(String id, String title, Status status) {
        this.put(id, title, status, this.getLastOpened(id));
    }

    /** Records the entry as opened now. */
    public synchronized void replaceStatus(String id, String title, Status status) {
        this.put(id, title, status, System.currentTimeMillis());
    }

    private void put(String id, String title, Status status, long opened) {
        this.load();
        JsonObject entry = new JsonObject();
        entry.put("title", title);
        entry.put("kind", status.name());
        entry.put("opened", opened);
        this.entries.remove(id);
        this.entries.put(id, entry);
        this.save();
    }
}
