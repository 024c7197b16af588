/*
 * Opens the directory of the current workspace tab's account through AppUtils.open.
 */
package unnamed;

class OpenFolderTask implements Runnable {
    final HideTask hideTask;

    OpenFolderTask(HideTask hideTask) {
        this.hideTask = hideTask;
    }

    public void run() {
        AppUtils.open(AppContext.getInstance().getWorkspace().getCurrentTab().getAccount().getPath());
    }
}
