/*
 * Holds a handler reference; its run method returns at once.
 */
package unnamed;

class StubThread extends Thread {
    final Handler handler;

    StubThread(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run(){

    }
}
