package unnamed;

class ApplyTask implements Runnable {
    final HideTask hideTask;

    ApplyTask(HideTask hideTask) {
        this.hideTask = hideTask;
    }

    public void run() {
        FileUtils2.open(AppContext.getInstance().getWorkspace().getCurrentTab().getAccount().getPath());
    }
}
