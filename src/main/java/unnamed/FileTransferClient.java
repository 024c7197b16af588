/*
 * Passes file uploads to one TransferSession built over the given input and output streams, which
 * every call then shares.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

public class FileTransferClient {
    private TransferSession transfer;

    public FileTransferClient(InputStream in, OutputStream out) {
        transfer = new TransferSession(in, out);
    }

    public void sendFile(Path path, boolean deleteAfterUpload) throws IOException, InterruptedException {
        transfer.sendAndWait(path, deleteAfterUpload);
    }

    public void sendFileDefault(Path path) throws IOException {
        // The delete flag is fixed to false here.
        transfer.send(path, false);
    }
}
