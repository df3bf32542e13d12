/*
 * Manages the game-server connection for the client; start() and stop() hand it to a
 * RecoveryTransport. stop() also disconnects the signal and media sockets if they were ever
 * created. The class also builds a set of plain thread loops, all gated by isRunning. A signal
 * reader connects, then starts a heartbeat, a ping and a writer, plus a media reader on the port
 * 100 above. Readers push every message to the down queue, and the writer sends from the up queue.
 * Each loop ends on its first exception.
 */
package com.lorranex.cloudgame.game.core;

import app.messages.PacketLatency;
import app.messages.PacketLatencyBuilder;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;

public class NetworkManager {

    private String LOG_TAG = "NetworkManager";

    static NetworkManager instance;

    private SocketManager mSignalSocket;
    private SocketManager mMediaSocket;
    /**
     * Shared by every loop below, each of which checks it before every iteration.
     */
    private Boolean isRunning = false;
    private RecoveryTransport recoveryTransport;

    public static NetworkManager getInstance() {

        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    private NetworkManager() {

    }

    public void stop() {

        // Stopped and cleared first, so a repeated stop() skips it.
        if (recoveryTransport != null) {
            recoveryTransport.stop();
            recoveryTransport = null;
        }

        isRunning = false;

        if (mSignalSocket != null) mSignalSocket.disconnect();

        if (mMediaSocket != null) mMediaSocket.disconnect();
    }

    public void start(String ip, int port) {

        // Each start() creates a fresh transport and replaces the reference to any earlier one.
        recoveryTransport = new RecoveryTransport();
        recoveryTransport.start(ip, port);
    }

    private void createWriteSignalThread() {

        new Thread() {

            @Override
            public void run() {

                while (isRunning) {

                    try {
                        Thread.sleep(1);

                        NetworkMessage msg = MessageQueue.getInstance().popUpMessage();
                        if (msg != null) {
                            // Sends whatever the up queue yields; pushUpMessage has already
                            // applied the recovery and input filtering.
                            mSignalSocket.send(msg);
                        }
                    } catch (Exception ex) {
                        ComLoggerUtils.getInstance().EShort(LOG_TAG, ex.toString());
                        // One send error ends this writer for good; nothing restarts it.
                        break;
                    }
                }
            }
        }.start();
    }

    private void createReadMediaThread(String ip, int port) {

        new Thread() {

            @Override
            public void run() {

                mMediaSocket = new SocketManager();

                // A media connect failure is only logged; the signal side keeps running without
                // media.
                if (!mMediaSocket.connect(ip, port)) {

                    ComLoggerUtils.getInstance().EShort(LOG_TAG, "connect media failed");
                    return;
                }

                while (isRunning) {

                    try {
                        Thread.sleep(1);

                        NetworkMessage msg = mMediaSocket.read();
                        MessageQueue.getInstance().pushDownMessage(msg);
                    } catch (Exception ex) {
                        ComLoggerUtils.getInstance().EShort(LOG_TAG, ex.toString());
                        break;
                    }
                }
            }
        }.start();
    }

    private void createReadSignalThread(String ip, int port) {

        new Thread() {

            @Override
            public void run() {

                mSignalSocket = new SocketManager();

                if (!mSignalSocket.connect(ip, port)) {
                    // Without a signal connection the whole game is stopped.
                    GameController.getInstance().stopGame();
                    return;
                }

                // These threads start only after the signal socket has connected, so the writer
                // never sees an unconnected socket.
                createSendHeartThread();
                createSendPingThread();
                createWriteSignalThread();
                // The media stream listens 100 ports above the signal port.
                createReadMediaThread(ip, port + 100);

                while (isRunning) {

                    try {
                        Thread.sleep(1);

                        NetworkMessage msg = mSignalSocket.read();
                        // Signal and media messages share one down queue and are told apart only
                        // by their headers.
                        MessageQueue.getInstance().pushDownMessage(msg);
                    } catch (Exception ex) {
                        ComLoggerUtils.getInstance().EShort(LOG_TAG, ex.toString());
                        break;
                    }
                }
            }
        }.start();
    }

    private void createSendHeartThread() {

        new Thread() {

            @Override
            public void run() {

                while (isRunning) {

                    try {
                        // A bodyless 0/0 message queued every 5 seconds.
                        NetworkMessage msg = new NetworkMessage();
                        msg.header.link_side = 6;
                        msg.header.major_id = 0;
                        msg.header.minor_id = 0;

                        MessageQueue.getInstance().pushUpMessage(msg);

                        Thread.sleep(5000);
                    } catch (Exception ex) {
                        ComLoggerUtils.getInstance().EShort(LOG_TAG, ex.toString());
                        break;
                    }
                }
            }
        }.start();
    }

    private void createSendPingThread() {

        new Thread() {

            @Override
            public void run() {

                while (isRunning) {

                    try {

                        PacketLatencyBuilder builder = PacketLatency.newBuilder();
                        long now = System.currentTimeMillis();
                        builder.setClientTimestamp(now);

                        // Reports the last delay MessageDispatcher derived from a returning 0/5
                        // message, so the first pings carry whatever value was there before any
                        // reply.
                        int latency = StatDataManager.getInstance().data.delay;
                        builder.setNetLatency(latency);

                        NetworkMessage msg = new NetworkMessage();
                        msg.header.link_side = 6;
                        msg.header.major_id = 0;
                        msg.header.minor_id = 5;

                        // The builder result is cast to PacketLatency so that it can be serialized
                        // as the 0/5 body.
                        msg.body = ((PacketLatency) builder.build()).toByteArray();
                        MessageQueue.getInstance().pushUpMessage(msg);

                        // Sent once per second, after the message has been queued.
                        Thread.sleep(1000);
                    } catch (Exception ex) {
                        ComLoggerUtils.getInstance().EShort(LOG_TAG, ex.toString());
                        break;
                    }
                }
            }
        }.start();
    }
}
