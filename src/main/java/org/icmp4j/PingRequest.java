/*
 * Carries the state of one echo request as plain fields with getter and setter pairs. Nothing here
 * validates, derives or synchronizes any value, so callers set and read each one themselves.
 */
package org.icmp4j;

import java.net.InetAddress;

import unnamed.PingCallback;

/** One echo request: where it went, its sequence number, when it was sent and answered, and its round trip. */
public class PingRequest {
    private PingCallback callback;
    private InetAddress address;
    private int sequence;
    private long sent;
    private long received;
    /**
     * This is not derived from sent and received by any setter here. The two times and this int
     * can disagree unless the caller sets all three.
     */
    private int roundTrip;
    private boolean success;
    /**
     * This is independent of success, and both start false. A finished request that failed and one
     * still pending differ only in this flag.
     */
    private boolean done;

    public PingRequest() {
    }

    public void setCallback(PingCallback callback) {
        this.callback = callback;
    }

    public PingCallback getCallback() {
        return this.callback;
    }

    public void setAddress(InetAddress address) {
        this.address = address;
    }

    public InetAddress getAddress() {
        return this.address;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSentTime(long sent) {
        this.sent = sent;
    }

    public long getSentTime() {
        return this.sent;
    }

    public void setReceivedTime(long received) {
        this.received = received;
    }

    public long getReceivedTime() {
        return this.received;
    }

    public void setRoundTrip(int roundTrip) {
        this.roundTrip = roundTrip;
    }

    public int getRoundTrip() {
        return this.roundTrip;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return this.done;
    }
}
