package unnamed;

class ApplyTask implements Runnable {
    final HideTask hideTask;

    ApplyTask(HideTask hideTask) {
        this.hideTask = hideTask;
    }

    public void run() {
        AppUtils.open(AppContext.getInstance().getWorkspace().getCurrentTab().getAccount().getPath());
    }
}
