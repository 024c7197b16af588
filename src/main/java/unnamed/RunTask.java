package unnamed;

class RunTask implements Runnable {
    final FileBrowserPanel owner;
    final Session3 request;
    RunTask(FileBrowserPanel owner, Session3 request) {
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
