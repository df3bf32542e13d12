/*
 * Holds the client's message queues as one lazily created singleton, each queue a
 * ConcurrentLinkedQueue so producer and consumer threads can share it. Readers fill the down
 * queue, MessageDispatcher drains it and fills the video and audio queues, and the transport
 * drains the up queue. Every pop returns null when its queue is empty. pushUpMessage is the only
 * filtered entry point: it checks the message against the current recovery attempt and the input
 * permission before queueing it.
 */
package com.lorranex.cloudgame.game.core;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageQueue {

    private String TAG = "MessageQueue";

    static MessageQueue instance;
    private Queue<NetworkMessage> mDownMessage;
    private Queue<NetworkMessage> mUpMessage;
    private Queue<NetworkMessage> mVideoMessage;
    private Queue<NetworkMessage> mAudioMessage;
    private Queue<byte[]> mPCMMessage;

    public static MessageQueue getInstance() {

        if (instance == null) {
            instance = new MessageQueue();
        }

        return instance;
    }

    private MessageQueue() {

        mDownMessage = new ConcurrentLinkedQueue<>();
        mUpMessage = new ConcurrentLinkedQueue<>();
        mVideoMessage = new ConcurrentLinkedQueue<>();
        mAudioMessage = new ConcurrentLinkedQueue<>();
        mPCMMessage = new ConcurrentLinkedQueue<>();
    }

    /**
     * Empties all five queues at once.
     */
    public void clear() {

        mDownMessage.clear();
        mUpMessage.clear();
        mVideoMessage.clear();
        mAudioMessage.clear();
        mPCMMessage.clear();
    }

    public NetworkMessage popAudioMessage() {

        return mAudioMessage.poll();
    }

    public NetworkMessage popDownMessage() {

        return mDownMessage.poll();
    }

    public byte[] popPCMMessage() {

        ComLoggerUtils.getInstance().EShort(TAG, "audio buffer count:" + mPCMMessage.size());
        // A backlog of five or more PCM buffers is discarded entirely; with five queued, this call
        // clears them and then returns null.
        if (mPCMMessage.size() >= 5) {

            ComLoggerUtils.getInstance().EShort(TAG, "audio buffer clear:" + mPCMMessage.size());
            mPCMMessage.clear();
        }

        return mPCMMessage.poll();
    }

    public NetworkMessage popUpMessage() {

        return mUpMessage.poll();
    }

    public NetworkMessage popVideoMessage() {

        return mVideoMessage.poll();
    }

    public void pushAudioMessage(NetworkMessage msg) {

        mAudioMessage.offer(msg);
    }

    public void pushDownMessage(NetworkMessage msg) {

        mDownMessage.offer(msg);
    }

    public void pushPCMMessage(byte[] msg) {

        mPCMMessage.offer(msg);
    }

    public void pushUpMessage(NetworkMessage msg) {

        // Drop messages from a stale recovery attempt and input while input is not allowed.
        synchronized (SessionRecovery.get()) {

            // Attempt 0 always passes; e.g. a message stamped attempt 2 is dropped once the
            // current attempt is 3. Messages with major_id 1 also need inputAllowed(). The checks
            // and the offer run while holding the SessionRecovery object's monitor.
            if ((msg.recoveryAttempt == 0 || msg.recoveryAttempt == SessionRecovery.get().attempt())
                    && (msg.header.major_id != 1 || SessionRecovery.get().inputAllowed()))
                mUpMessage.offer(msg);
        }
    }

    public void pushVideoMessage(NetworkMessage msg) {

        mVideoMessage.offer(msg);
    }
}
