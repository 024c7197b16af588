package unnamed;

class EditorTaskRunnable implements Runnable {
    int index;
    final ActionButton owner;
    private static final String threadNamePrefix = "";

    public EditorTaskRunnable(ActionButton owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            owner.busy.set(true);
            ActionButton target = owner.linkedButton;
            Account account = ActionButton.getRunner(owner).getAccount();
            try {
                Thread.currentThread().setName(threadNamePrefix + ActionButton.getRunner(owner).getName());
                if (ActionButton.getRunner(owner).execute(owner.keyListener, target, account, owner.taskOptions, index, owner.taskContext)) {
                    owner.inputField.clearInput();
                    owner.inputField.requestFocusInWindow();
                    ActionButton.getCompletionListener(owner).onTaskCompleted();
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ActionButton.getRunner(owner).finish();
            } catch (Exception e) {
            }
            owner.busy.set(false);
            owner.inputField.addKeyListener(owner.keyListener);
        }
    }
}
