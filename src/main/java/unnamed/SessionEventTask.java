/*
 * Runnable that carries one SessionEvent to one SessionListener, so the delivery can be run later
 * on another thread.
 */
package unnamed;

/** Hands a session event to its listener. */
class SessionEventTask implements Runnable {
    final SessionListener source;
    final SessionEvent event;

    SessionEventTask(SessionListener source, SessionEvent event) {
        this.source = source;
        this.event = event;
    }

    @Override
    public void run() {
        this.source.onSessionEvent(this.event);
    }
}
