/*
 * Wraps a JSch channel so that callers see connect failures as ChannelException instead of
 * JSchException; close disconnects the channel and isClosed asks JSch directly.
 */
package unnamed;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;

/** A channel of an SSH session. */
public class SshChannel {
    final Channel channel;

    public SshChannel(Channel channel) {
        this.channel = channel;
    }

    public void connect() throws ChannelException {
        try {
            this.channel.connect();
        } catch (JSchException e) {
            throw new ChannelException(e);
        }
    }

    public void close() {
        this.channel.disconnect();
    }

    public boolean isClosed() {
        return this.channel.isClosed();
    }
}
