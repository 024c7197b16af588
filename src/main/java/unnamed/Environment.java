package unnamed;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;

/** A channel of an SSH session. */
public class Environment {
    final Channel channel;

    public Environment(Channel channel) {
        this.channel = channel;
    }

    public void connect() throws CallbackException {
        try {
            this.channel.connect();
        } catch (JSchException e) {
            throw new CallbackException(e);
        }
    }

    public void close() {
        this.channel.disconnect();
    }

    public boolean isClosed() {
        return this.channel.isClosed();
    }
}
