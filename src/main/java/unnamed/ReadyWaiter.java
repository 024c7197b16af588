package unnamed;

/**
 * Polls the session once a second for up to 30 seconds.
 * In debug mode the wait ends early as soon as the session has a connection.
 */
class ReadyWaiter extends Thread
{
    final SocksSettings session;

    ReadyWaiter(SocksSettings session)
    {
        this.session = session;
    }

    @Override
    public void run()
    {
        boolean debugMode = ConnectionHub.isDebugMode();

        for (int i = 0; i < 30; i++)
        {
            if (session.connection != null && debugMode) return;

            // wait 1 second before checking again:
            try {Thread.sleep(1000);}
            catch (InterruptedException e) {e.printStackTrace();}
        }
    }
}
