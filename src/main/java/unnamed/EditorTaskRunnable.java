package unnamed;

class EditorTaskRunnable implements Runnable {
    int index;
    final SessionPanel owner;
    private static final String threadNamePrefix = "";

    public EditorTaskRunnable(SessionPanel owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            owner.busy.set(true);
            SessionPanel target = owner.linkedPanel;
            Account account = SessionPanel.getRunner(owner).getAccount();
            try {
                Thread.currentThread().setName(threadNamePrefix + SessionPanel.getRunner(owner).getName());
                if (SessionPanel.getRunner(owner).execute(owner.keyListener, target, account, owner.taskOptions, index, owner.taskContext)) {
                    owner.inputField.clearInput();
                    owner.inputField.requestFocusInWindow();
                    SessionPanel.getCompletionListener(owner).onTaskCompleted();
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                SessionPanel.getRunner(owner).finish();
            } catch (Exception e) {
            }
            owner.busy.set(false);
            owner.inputField.addKeyListener(owner.keyListener);
        }
    }
}
