/*
 * Sends the text of the owner's input field, followed by a carriage return, to a given stream in
 * the chosen encoding and logs the command with the account's name. finish flushes the owner's
 * taskContext stream.
 */
package unnamed;

import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.OutputStream;

/** Runs a line typed in a session's input: sends it, with a return, to the session's shell. */
class CommandRunner {
    final SessionPanel owner;

    CommandRunner(SessionPanel owner) {
        this.owner = owner;
    }

    public Account getAccount() {
        return this.owner.getAccount();
    }

    public String getName() {
        Account account = this.getAccount();
        // Falls back to "session" when the owner has no account.
        return account == null ? "session" : account.getName();
    }

    public boolean execute(KeyListener keyListener, SessionPanel target, Account account, String encoding, int index,
            OutputStream out) throws IOException {
        String text = this.owner.inputField.getText();
        // A missing stream or an empty line sends nothing and returns false.
        if (out == null || text.isEmpty()) {
            return false;
        }
        // A null or empty encoding means UTF-8. An unknown encoding name throws
        // UnsupportedEncodingException, which is an IOException.
        out.write((text + "\r").getBytes(encoding == null || encoding.isEmpty() ? "UTF-8" : encoding));
        Logger.log("command " + index + " on " + this.getName());
        return true;
    }

    public void finish() throws IOException {
        // Flushes taskContext, not the stream passed to execute, and skips a null one.
        OutputStream out = this.owner.taskContext;
        if (out != null) {
            out.flush();
        }
    }
}
