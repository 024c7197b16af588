package unnamed;

/** Shortly after the start, tells the windows the licence state, so its label shows. */
class StartupTask implements Runnable {
    @Override
    public void run() {
        AppContext.getInstance().post(new Settings(Settings.STATUS_CHANGED));
    }
}
