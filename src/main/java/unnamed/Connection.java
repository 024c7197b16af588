/*
 * Wraps a JSch ChannelSftp for a file browser. Each remote operation passes its arguments straight
 * to the channel and turns any SftpException into a RemoteException through failed, so callers
 * handle one checked type. statAll is the only method that catches failures itself.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/** A file browser's SFTP connection to its host. */
public class Connection extends SshChannel {
    boolean active = true;
    final ChannelSftp sftp;

    public Connection(ChannelSftp sftp) {
        super(sftp);
        this.sftp = sftp;
    }

    /**
     * Turning the connection off also calls close when a channel exists; turning it on only sets
     * the flag and reopens nothing.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active && this.sftp != null) {
            close();
        }
    }

    public String pwd() throws RemoteException {
        try {
            return this.sftp.pwd();
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    /**
     * Each LsEntry from ls becomes a ChildEntry holding the file name and a RemoteEntry built from
     * its attributes, in the order ls returns them.
     */
    public Vector<ChildEntry> list(String path) throws RemoteException {
        Vector<ChildEntry> children = new Vector<ChildEntry>();
        try {
            for (Object o : this.sftp.ls(path)) {
                ChannelSftp.LsEntry e = (ChannelSftp.LsEntry) o;
                children.add(new ChildEntry(e.getFilename(), new RemoteEntry(e.getAttrs())));
            }
        } catch (SftpException e) {
            throw failed(e);
        }
        return children;
    }

    public RemoteEntry stat(String path) throws RemoteException {
        try {
            return new RemoteEntry(this.sftp.stat(path));
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    /**
     * A path that fails to stat is logged and left out of the map, so callers test for a missing
     * key instead of catching an exception; an empty list gives an empty map.
     */
    public HashMap<String, RemoteEntry> statAll(ArrayList<String> paths) {
        HashMap<String, RemoteEntry> entries = new HashMap<String, RemoteEntry>();
        for (String path : paths) {
            try {
                entries.put(path, stat(path));
            } catch (RemoteException e) {
                Logger.log(path + ": " + e.getMessage());
            }
        }
        return entries;
    }

    public void mkdir(String path) throws RemoteException {
        try {
            this.sftp.mkdir(path);
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    public void rmdir(String path) throws RemoteException {
        try {
            this.sftp.rmdir(path);
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    public void delete(String path) throws RemoteException {
        try {
            this.sftp.rm(path);
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    public void rename(String from, String to) throws RemoteException {
        try {
            this.sftp.rename(from, to);
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    /**
     * The permissions are the numeric mode bits chmod expects, so rwxr-xr-x is octal 0755, decimal
     * 493.
     */
    public void setAttribute(int permissions, String path) throws RemoteException {
        try {
            this.sftp.chmod(permissions, path);
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    /**
     * mode goes to ChannelSftp.get unchanged and selects overwrite, resume or append.
     */
    public void download(String remotePath, String localPath, SftpProgressMonitor monitor, int mode)
            throws RemoteException {
        try {
            this.sftp.get(remotePath, localPath, monitor, mode);
        } catch (SftpException e) {
            throw failed(e);
        }
    }

    /**
     * The SFTP status id and message are carried over and the original exception is chained as the
     * cause, so its stack trace is kept.
     */
    static RemoteException failed(SftpException e) {
        RemoteException failure = new RemoteException(e.id, e.getMessage());
        failure.initCause(e);
        return failure;
    }
}
