package unnamed;

/** After a connection is written: its entry in the status store and the recent list. */
class SaveTask implements Runnable {
    final NoteManager manager;
    final Account note;

    SaveTask(NoteManager manager, Account note) {
        this.manager = manager;
        this.note = note;
    }

    @Override
    public void run() {
        this.manager.updateNoteStatus(this.note.getFilePath());
    }
}
