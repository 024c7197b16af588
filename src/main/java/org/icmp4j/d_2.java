package org.icmp4j;

import java.net.InetAddress;

import unnamed.PingCallback;

/** One echo request: where it went, its sequence number, when it was sent and answered, and its round trip. */
public class d_2 {
    private PingCallback callback;
    private InetAddress address;
    private int sequence;
    private long sent;
    private long received;
    private int roundTrip;
    private boolean success;
    private boolean done;

    public d_2() {
    }

    public void a(PingCallback callback) {
        this.callback = callback;
    }

    public PingCallback b() {
        return this.callback;
    }

    public void a(InetAddress address) {
        this.address = address;
    }

    public InetAddress o() {
        return this.address;
    }

    public void e(int sequence) {
        this.sequence = sequence;
    }

    public int m() {
        return this.sequence;
    }

    public void b(long sent) {
        this.sent = sent;
    }

    public long l() {
        return this.sent;
    }

    public void c(long received) {
        this.received = received;
    }

    public long n() {
        return this.received;
    }

    public void c(int roundTrip) {
        this.roundTrip = roundTrip;
    }

    public int i() {
        return this.roundTrip;
    }

    public void c(boolean success) {
        this.success = success;
    }

    public boolean c() {
        return this.success;
    }

    public void a(boolean done) {
        this.done = done;
    }

    public boolean a() {
        return this.done;
    }
}
