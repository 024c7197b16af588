package unnamed;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;

/** A channel of an SSH session. */
public class Environment {
    final Channel channel;

    public Environment(Channel channel) {
        this.channel = channel;
    }

    public void connect() throws JSchException {
        this.channel.connect();
    }

    public void close() {
        this.channel.disconnect();
    }

    public boolean isClosed() {
        return this.channel.isClosed();
    }
}
