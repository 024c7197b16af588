package unnamed;

import com.jcraft.jsch.ChannelExec;
import java.io.IOException;
import java.io.InputStream;

/** A channel that runs a remote command: its input and its output stream. */
public class ExecChannel extends SshChannel {
    final ChannelExec exec;
    private InputStream input;

    public ExecChannel(ChannelExec exec) {
        super(exec);
        this.exec = exec;
    }

    public void setInputStream(InputStream in) {
        this.exec.setInputStream(in);
    }

    public void setRemotePath(String command) {
        this.exec.setCommand(command);
    }

    /** The command's output; the same stream on every call, so it can be taken before the channel connects. */
    public InputStream getInputStream() throws IOException {
        if (this.input == null) {
            this.input = this.exec.getInputStream();
        }
        return this.input;
    }
}
