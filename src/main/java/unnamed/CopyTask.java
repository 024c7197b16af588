package unnamed;

import java.io.File;

import org.apache.commons.io.FileUtils;

/** After a connection is restored from a file: a copy of it in the backup folder. */
class CopyTask implements Runnable {
    final NoteManager manager;
    final Account note;

    CopyTask(NoteManager manager, Account note) {
        this.manager = manager;
        this.note = note;
    }

    @Override
    public void run() {
        try {
            FileUtils.copyFileToDirectory(new File(this.note.getFilePath()), new File(AppConfig.backupPath));
        } catch (Exception e) {
            Logger.log("connection not copied: " + e);
        }
        this.manager.updateNoteStatus(this.note.getFilePath());
    }
}
