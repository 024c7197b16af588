/*
 * Runs an Apache MINA SSHD server inside the test JVM for the length of a test. The constructor
 * configures and starts it, getPort and account hand its address and login to the code under test,
 * and close stops it. Logins are checked against the fixed user and password, files are served
 * over SFTP from the given folder, and commands and shells run as local /bin/sh processes.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellCommandFactory;
import org.apache.sshd.server.shell.ProcessShellFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/** An SSH server in the test JVM on 127.0.0.1, a random port, user "test" with password "secret", rooted at a folder. */
public class TestSshServer implements AutoCloseable {
    public static final String USER = "test";
    public static final String PASSWORD = "secret";

    final SshServer server = SshServer.setUpDefaultServer();

    public TestSshServer(Path root) throws IOException {
        this.server.setHost("127.0.0.1");
        this.server.setPort(0);
        // The host key is generated rather than loaded from a file, so each server instance may
        // present a new key.
        this.server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        this.server.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
        this.server.setFileSystemFactory(new VirtualFileSystemFactory(root.toAbsolutePath()));
        this.server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        this.server.setCommandFactory(ProcessShellCommandFactory.INSTANCE);
        this.server.setShellFactory(new ProcessShellFactory("/bin/sh", "/bin/sh", "-i"));
        this.server.start();
    }

    public int getPort() {
        return this.server.getPort();
    }

    /** A saved connection to this server. */
    public Account account() {
        Account account = new Account();
        account.host = "127.0.0.1";
        account.port = getPort();
        account.user = USER;
        account.password = PASSWORD;
        return account;
    }

    @Override
    public void close() throws IOException {
        // Passing true stops the server at once instead of waiting for open sessions to end.
        this.server.stop(true);
    }
}
