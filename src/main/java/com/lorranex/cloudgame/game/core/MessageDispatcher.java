/*
 * Routes each incoming message by its (major_id, minor_id) pair. Video and audio frames go into
 * their MessageQueue queues, and session status goes to SessionRecovery and to callbacks on
 * JZJNIMsgFromCUtils. WebRTC signaling text goes to WebRtcManager, and latency replies become the
 * delay in StatDataManager. start() launches a worker thread that polls the down queue every
 * millisecond and hands each message to handle(). stop() clears the running flag, bumps the
 * generation and then takes the delivery lock, so it returns only after any handle() call in
 * progress has finished. The generation counter also retires an older worker when start() is
 * called again.
 */
package com.lorranex.cloudgame.game.core;

import CG.PROTO.GSCLIENT;

import messages.TextMessage;
import messages.SaveListMarker;
import app.messages.PacketTimestamp;
import app.messages.Visibility;
import app.messages.OnlineStatusMessage;
import app.messages.ClientOnlineResponse;
import app.messages.Position;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;
import com.lorranex.cloudgame.game.gameUtils.JZJNIMsgFromCUtils;

public class MessageDispatcher {

    private String LOG_TAG = "MessageDispatcher";

    static MessageDispatcher instance;

    public static MessageDispatcher getInstance() {

        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    private MessageDispatcher() {

    }

    /**
     * Every branch tests a distinct (major_id, minor_id) pair, so at most one runs per message,
     * and unknown pairs are silently ignored. A body that fails to parse throws, and the worker
     * logs that and moves on.
     */
    private void handle(NetworkMessage msg) throws InvalidProtocolBufferException {

        if (msg.header.major_id == 2 && msg.header.minor_id == 0) {

            MessageQueue.getInstance().pushVideoMessage(msg);
            // Counts only video frames (2/0); audio frames are queued without being counted.
            StatDataManager.getInstance().data.recieveFrames++;
        }

        if (msg.header.major_id == 2 && msg.header.minor_id == 1) {

            MessageQueue.getInstance().pushAudioMessage(msg);
        }

        if (msg.header.major_id == 0 && msg.header.minor_id == 1) {

            ClientOnlineResponse rsp = ClientOnlineResponse.parseFrom(msg.body);
            GSCLIENT.ClientOnline_R.ErrorCode error = rsp.getErrorCode();
            // When SessionRecovery consumes the online response, the error code is not forwarded
            // at all.
            if (SessionRecovery.get().onOnline(msg.recoveryAttempt, rsp))
                return;
            int errorCode = error.value;
            // A zero code is not forwarded; any other code is passed on as a decimal string, e.g.
            // 5 becomes "5".
            if (errorCode != 0)
                JZJNIMsgFromCUtils.getInstance().switch33Msg(errorCode + "");
        }

        if (msg.header.major_id == 0 && msg.header.minor_id == 2) {

            OnlineStatusMessage status = OnlineStatusMessage.parseFrom(msg.body);
            int value = status.getOnlineStepStatus().value;

            // Status 8 triggers an extra "start" callback, and that status is still forwarded by
            // the call below.
            if (value == 8) {
                JZJNIMsgFromCUtils.getInstance().jniMsgFromCCallback(
                        3,
                        128,
                        "start"
                );
            }

            JZJNIMsgFromCUtils.getInstance().switch129Msg(value + "");
        }

        if (msg.header.major_id == 0 && msg.header.minor_id == 4) {

            // Recovery is ended before the marker is parsed, so it ends even if the body turns out
            // to be malformed.
            SessionRecovery.get().end();

            SaveListMarker marker = SaveListMarker.parseFrom(msg.body);
            String markerStr = marker.getState().value + "";
            JZJNIMsgFromCUtils.getInstance().switch36Msg(markerStr);
        }

        if (msg.header.major_id == 0 && msg.header.minor_id == 5) {

            PacketTimestamp pt = PacketTimestamp.fromBytes(msg.body);
            long now = System.currentTimeMillis();
            long old = pt.getClientTimestamp();
            // Round trip from the client timestamp carried back in the message: sent at 1000 ms
            // and received at 1045 ms gives a delay of 45.
            long delay = now - old;

            StatDataManager.getInstance().data.delay = (int) delay;
        }

        if (msg.header.major_id == 0 && msg.header.minor_id == 15) {

            String candidate = new String(msg.body);

            // Only text containing "sdpMLineIndex" after its first character is treated as an ICE
            // candidate; all other text, including text that starts with that key, is passed on as
            // the SDP answer.
            if (candidate.indexOf("sdpMLineIndex") > 0) {
                WebRtcManager.getInstance().recieveCandidate(candidate);
            } else {
                WebRtcManager.getInstance().recieveAnswer(candidate);
            }
        }

        if (msg.header.major_id == 0 && msg.header.minor_id == 16) {

            TextMessage textMessage = TextMessage.parseFrom(msg.body);
            JZJNIMsgFromCUtils.getInstance().jniMsgFromCCallback(
                    3,
                    130,
                    textMessage.getText()
            );
        }

        if (msg.header.major_id == 0 && msg.header.minor_id == 18) {

            JZJNIMsgFromCUtils.getInstance().jniMsgFromCCallback(
                    3,
                    131,
                    "show_keyboard"
            );
        }

        if (msg.header.major_id == 3 && msg.header.minor_id == 3) {

            Visibility v = Visibility.fromBytes(msg.body);
            // The callback carries "1" for shown and "0" for hidden.
            String jnistr = v.getShow() ? "1" : "0";

            JZJNIMsgFromCUtils.getInstance().jniMsgFromCCallback(
                    3,
                    127,
                    jnistr
            );
        }

        if (msg.header.major_id == 3 && msg.header.minor_id == 4) {

            Position position = Position.parseFrom(msg.body);

            JZJNIMsgFromCUtils.getInstance().jniMsgFromCCallback(
                    3,
                    126,
                    position.getX() + "" + "_" + position.getY() + ""
            );
        }
    }

    /**
     * Each start() and stop() increments this; a worker keeps running only while it still equals
     * the value it captured.
     */
    private volatile long generation;
    private volatile boolean isRunning = false;

    /**
     * Held by the worker for each poll and handle() step; stop() takes it only to wait for that
     * step to end.
     */
    private final Object delivery = new Object();

    public void start() {

        // Incremented first, so a worker from an earlier start() sees a mismatch and exits.
        generation++;
        isRunning = true;
        worker();
    }

    public void stop() {

        isRunning = false;
        generation++;
        // Wait until a message currently being handled is finished.
        synchronized (delivery) {
        }
    }

    /**
     * The worker polls every 1 ms. An exception is logged and the worker goes on with the next
     * queued message.
     */
    private void worker() {

        // The worker quits once stopped or once a newer start() has replaced it.
        final long owner = generation;
        // A new thread is created on every start(); old ones end through the generation check
        // rather than being joined.
        new Thread() {

            @Override
            public void run() {

                while (isRunning && generation == owner) {

                    try {

                        Thread.sleep(1);

                        synchronized (delivery) {

                            // Checked again inside the lock, so no message is handled once stop()
                            // has returned.
                            if (isRunning && generation == owner) {

                                NetworkMessage msg = MessageQueue.getInstance().popDownMessage();
                                if (msg != null) handle(msg);
                            } else break;
                        }
                    } catch (Exception ex) {

                        ComLoggerUtils.getInstance().EShort(LOG_TAG, ex.toString());
                        // Unlike the network loops, an exception here does not end the worker; the
                        // failing message is dropped.
                        continue;
                    }
                }
            }
        }.start();
    }
}
