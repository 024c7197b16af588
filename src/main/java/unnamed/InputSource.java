package unnamed;

import com.jcraft.jsch.ChannelExec;
import java.io.IOException;
import java.io.InputStream;

/** A channel that runs a remote command: its input and its output stream. */
public class InputSource extends Environment {
    final ChannelExec exec;

    public InputSource(ChannelExec exec) {
        super(exec);
        this.exec = exec;
    }

    public void setInputStream(InputStream in) {
        this.exec.setInputStream(in);
    }

    public void setRemotePath(String command) {
        this.exec.setCommand(command);
    }

    public InputStream getInputStream() throws IOException {
        return this.exec.getInputStream();
    }
}
