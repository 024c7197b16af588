/*
 * Wraps JSch's SftpATTRS so callers read type, size, times, permissions and owner without touching
 * the library.
 */
package unnamed;

import com.jcraft.jsch.SftpATTRS;

/** A remote file's attributes; times in seconds. */
public class RemoteEntry {
    final SftpATTRS attrs;

    public RemoteEntry(SftpATTRS attrs) {
        this.attrs = attrs;
    }

    public boolean isDirectory() {
        return this.attrs.isDir();
    }

    public boolean isFile() {
        return this.attrs.isReg();
    }

    public boolean isLink() {
        return this.attrs.isLink();
    }

    public long getSize() {
        return this.attrs.getSize();
    }

    public long getModifiedTime() {
        return this.attrs.getMTime();
    }

    public long getAccessTime() {
        return this.attrs.getATime();
    }

    public int getPermissions() {
        // Keeps the permission, setuid, setgid and sticky bits and drops the file-type bits: a
        // mode of 0100644 gives 0644.
        return this.attrs.getPermissions() & 07777;
    }

    public int getOwner() {
        return this.attrs.getUId();
    }

    public int getGroup() {
        return this.attrs.getGId();
    }
}
