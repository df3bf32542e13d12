/*
 * Runs one connection attempt to the game server for a SessionRecovery epoch and attempt, both
 * captured when the transport is built. start() connects the signal socket on its own thread. That
 * thread starts a writer, a combined heartbeat and ping loop, and a media reader, and then reads
 * signal messages itself. Every queue operation happens under the delivery lock after a stopped
 * check, so nothing is queued or sent once stop() has returned. fail() reports to SessionRecovery
 * at most once, and if recovery does not take over, the transport stops itself.
 */
package com.lorranex.cloudgame.game.core;

import app.messages.PacketLatency;
import app.messages.PacketLatencyBuilder;

import android.os.SystemClock;

import com.lorranex.cloudgame.game.core.bean.NetworkMessage;

import java.util.concurrent.atomic.AtomicBoolean;

final class RecoveryTransport {
    private final SocketManager signal = new SocketManager();
    private final SocketManager media = new SocketManager();
    private final Object delivery = new Object();
    /**
     * Captured at construction; these tie every message and failure report to this transport's
     * attempt.
     */
    private final long owner = SessionRecovery.get().epoch();
    private final long attempt = SessionRecovery.get().attempt();
    private final AtomicBoolean failed = new AtomicBoolean();
    private volatile boolean stopped;
    /**
     * Starts at construction time, so the silence timeout also covers a connection that never
     * delivers anything.
     */
    private volatile long receivedAt = SystemClock.elapsedRealtime();

    public RecoveryTransport() {}

    public void start(String ip, int port) {
        new Thread(() -> connectSignal(ip, port), "gs-connect").start();
    }

    public void stop() {
        stopped = true;
        signal.disconnect();
        media.disconnect();
        // Wait until a delivery currently in progress is finished.
        synchronized (delivery) {
        }
    }

    void connectSignal(String ip, int port) {
        // Failure is reported to recovery first, and then the controller is told which epoch and
        // attempt failed.
        if (!signal.connect(ip, port)) {
            fail();
            GameController.getInstance().stopAfterFailedConnect(owner, attempt);
            return;
        }
        // stop() may have run while connect() was blocking; the new socket is then closed and no
        // threads are started.
        if (stopped) {
            signal.disconnect();
            return;
        }
        new Thread(this::write, "gs-write").start();
        new Thread(this::heartbeat, "gs-heartbeat").start();
        new Thread(() -> connectMedia(ip, port), "gs-media").start();
        // Reads on the connect thread itself; this call only returns once stopped or after an
        // error.
        read(signal, true);
    }

    void connectMedia(String ip, int port) {
        // Media uses the signal port plus 100; a failed media connect is not reported as a
        // failure.
        if (!media.connect(ip, port + 100))
            return;
        if (stopped) {
            media.disconnect();
            return;
        }
        read(media, false);
    }

    private void read(SocketManager socket, boolean trigger) {
        try {
            while (!stopped) {
                NetworkMessage message = socket.read();
                synchronized (delivery) {
                    if (stopped)
                        return;
                    // Stamped so that downstream code can tell which recovery attempt produced the
                    // message.
                    message.recoveryAttempt = attempt;
                    if (trigger)
                        receivedAt = SystemClock.elapsedRealtime();
                    MessageQueue.getInstance().pushDownMessage(message);
                }
            }
        } catch (Exception ex) {
            // Media read errors are swallowed; only signal errors count as a failure.
            if (trigger)
                fail();
        }
    }

    void write() {
        try {
            while (!stopped) {
                synchronized (delivery) {
                    if (stopped)
                        return;
                    NetworkMessage message = MessageQueue.getInstance().popUpMessage();
                    if (message != null)
                        signal.send(message);
                }
                // Sleeps outside the lock so stop() can acquire it between polls.
                Thread.sleep(1);
            }
        } catch (Exception ex) {
            fail();
        }
    }

    void heartbeat() {
        try {
            while (!stopped) {
                NetworkMessage keepalive = packet(0);

                PacketLatencyBuilder builder = PacketLatency.newBuilder();
                long now = System.currentTimeMillis();
                builder.setClientTimestamp(now);

                int latency = StatDataManager.getInstance().data.delay;
                builder.setNetLatency(latency);

                NetworkMessage ping = packet(5);
                ping.body = ((PacketLatency) builder.build()).toByteArray();

                synchronized (delivery) {
                    if (stopped)
                        return;

                    MessageQueue.getInstance().pushUpMessage(keepalive);
                    MessageQueue.getInstance().pushUpMessage(ping);
                }

                // Treat a silent signal connection as failed while recovery is active.
                if (SessionRecovery.get().active()
                        && SystemClock.elapsedRealtime() - receivedAt > 6000) {
                    fail();
                    return;
                }

                Thread.sleep(2000);
            }
        } catch (Exception ex) {
            fail();
        }
    }

    /**
     * Builds a bodyless header-only message with link_side 6, major_id 0 and the given minor_id.
     */
    private NetworkMessage packet(int minor) {
        NetworkMessage message = new NetworkMessage();
        message.header.link_side = 6;
        message.header.major_id = 0;
        message.header.minor_id = (short) minor;
        return message;
    }

    private void fail() {
        // Ignored after stop or after the first report; when onFailure returns false, this
        // transport shuts itself down.
        if (!stopped && failed.compareAndSet(false, true)
                && !SessionRecovery.get().onFailure(attempt))
            stop();
    }
}
