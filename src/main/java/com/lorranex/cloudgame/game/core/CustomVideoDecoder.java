/*
 * Takes the place of WebRTC's decode step, handing each encoded video frame unchanged to
 * MessageQueue instead of decoding it. Each instance records the WebRtcManager generation and
 * SessionRecovery attempt current at its creation. Frames arriving after the generation changes
 * are dropped, and queued frames carry the recorded attempt number.
 */
package com.lorranex.cloudgame.game.core;

import com.lorranex.cloudgame.game.core.bean.NetworkMessage;

import org.webrtc.EncodedImage;
import org.webrtc.VideoCodecStatus;
import org.webrtc.VideoDecoder;

public class CustomVideoDecoder implements VideoDecoder {

    private String LOG_TAG = "CustomVideoDecoder";
    private Callback callback;

    private final long owner = WebRtcManager.getInstance().generation();  // 记录创建时的generation，旧会话的帧直接丢弃
    private final long attempt = SessionRecovery.get().attempt();

    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback callback) {
        this.callback = callback;
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus decode(EncodedImage encodedImage, DecodeInfo decodeInfo) {
        // A decoder from an older generation drops the frame yet still reports OK.
        if (owner != WebRtcManager.getInstance().generation()) {
            return VideoCodecStatus.OK;
        }

        NetworkMessage message = new NetworkMessage();
        message.recoveryAttempt = attempt;

        // Copies exactly the remaining bytes of the frame buffer; a 1500-byte frame yields a
        // 1500-byte body and adds 1500 to the byte counter before the frame count rises by one.
        int size = encodedImage.buffer.remaining();
        byte[] bytes = new byte[size];
        encodedImage.buffer.get(bytes);
        message.body = bytes;

        StatDataManager.getInstance().data.bytes += size;
        MessageQueue.getInstance().pushVideoMessage(message);
        StatDataManager.getInstance().data.recieveFrames++;
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus release() {
        return VideoCodecStatus.OK;
    }

    @Override
    public String getImplementationName() {
        return "video/hevc";
    }
}
