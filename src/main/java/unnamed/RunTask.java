/*
 * Initializes the file browser panel with an SSH session and prints any exception, so it does not
 * escape the runnable.
 */
package unnamed;

class RunTask implements Runnable {
    final FileBrowserPanel owner;
    final SshSession request;
    RunTask(FileBrowserPanel owner, SshSession request) {
        this.owner = owner;
        this.request = request;
    }

    public void run() {
        try {
        FileBrowserPanel.initializeWith(owner, request);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }
    
    
}
