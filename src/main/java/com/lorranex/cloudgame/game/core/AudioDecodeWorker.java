/*
 * Plays the game stream's audio by decoding AAC frames taken from queued network messages and
 * writing the PCM output to an AudioTrack. prepare configures a MediaCodec AAC decoder, starts it,
 * opens the track and launches two threads that share the decoder. One thread pops audio messages
 * from MessageQueue, parses each as an AudioPacket and feeds every ADTS frame inside it to the
 * decoder's input; the other drains decoded output into the track. Both loop while isRunning is
 * true, so stop clears it before the decoder is released, and a prepare after stop builds
 * everything anew. pause and resume only change the track volume.
 */
package com.lorranex.cloudgame.game.core;

import app.messages.AudioPacket;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class AudioDecodeWorker {
    private String TAG = "AudioDecodeWorker";

    private static AudioDecodeWorker instance;
    private AudioDecodeWorker() {};

    /**
     * Set only after start succeeds and cleared by stop, so repeated prepare calls are ignored
     * while running.
     */
    private Boolean isConfigure = false;
    /**
     * Read by both worker threads on every loop pass; volatile so a stop called from another
     * thread is seen and the loops exit.
     */
    private volatile Boolean isRunning = false;
    private MediaCodec mDecoder;
    private AudioTrack mAudioTrack;


    public static AudioDecodeWorker getInstance() {
        if (instance == null) {
            instance = new AudioDecodeWorker();
        }
        return instance;
    }
    /**
     * The same rate configures both the decoder format and the AudioTrack, keeping the two in
     * step.
     */
    private static final int SampleRate = 44100;
    // 初始化音频输出
    private void initAudioTrack() {
        //初始化音频输出
        if (mAudioTrack != null) {
            // Any previous track is stopped and released first, so a repeated init does not leave
            // an old track open.
            releaseAudioTrack();
        }
        //输出的采样率，双声道，位宽，最后是缓冲区的大小
        int bufferSize = AudioTrack.getMinBufferSize(SampleRate,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA) // 设置用途为媒体播放
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // 内容类型为音乐
                .setFlags(AudioAttributes.FLAG_LOW_LATENCY) // 设置标志，这里可以根据实际需要调整
                .build();

        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(SampleRate)
                .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .build();


        // 创建AudioTrack对象
        mAudioTrack = new AudioTrack(
                attributes,
                format,
                bufferSize,
                AudioTrack.MODE_STREAM,
                AudioManager.AUDIO_SESSION_ID_GENERATE
        );

        // Playback starts right away; in MODE_STREAM the track then plays whatever render writes,
        // as it arrives.
        mAudioTrack.play();
    }

    private void parseAudioData(byte[] data) throws IOException {
        AudioPacket message;
        // A malformed body throws InvalidProtocolBufferException, which the parse thread logs
        // before moving on to the next message.
        message = AudioPacket.parseFrom(data);

        int adtsCount = message.getAudioDataCount();
        // Entries are fed in order, and one entry may hold several ADTS frames.
        for (int i = 0; i < adtsCount; i++) {
            putDataToInputBuffer(message.getAudioData(i).toByteArray());
        }
    }

    /**
     * Splits one byte array into ADTS frames and queues each frame's payload, with its header
     * removed, into a decoder input buffer. Reading stops at the first incomplete or out-of-range
     * frame, so any bytes after it are dropped.
     */
    private void putDataToInputBuffer(byte[] data) throws IOException {
        // 使用ByteArrayInputStream封装byte数组
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

        // 假设每个AAC帧不超过2048字节
        byte[] frame = new byte[2048];

        // 循环读取AAC帧，只有在帧送入解码器后才读取下一帧
        int frameSize = readAACFrame(inputStream, frame);
        // readAACFrame returns -1 at the end of the data or on a bad frame, which ends the loop.
        while (frameSize > 0) {
            // 分配输入buffer
            int index = mDecoder.dequeueInputBuffer(-1);
            // The -1 timeout blocks until an input buffer is free, and the next frame is read only
            // after this one is queued, so a negative index retries the same frame.
            if (index >= 0) {
                ByteBuffer buffer = mDecoder.getInputBuffer(index);
                if(buffer == null){
                    ComLoggerUtils.getInstance().EShort(TAG, "InputBuffer is null point");
                    // A null buffer abandons the remaining frames of this entry.
                    return;
                }
                buffer.clear();
                buffer.put(frame, 0, frameSize);
                mDecoder.queueInputBuffer(index, 0, frameSize, 0, 0);
                ComLoggerUtils.getInstance().EShort(TAG, "putDataToInputBuffer "+index);
                frameSize = readAACFrame(inputStream, frame);
            }
        }
    }

    // 实现从ByteArrayInputStream中读取AAC帧的方法
    private int readAACFrame(InputStream inputStream, byte[] frame) throws IOException {
        // AAC帧的ADTS头部是7个字节
        byte[] adtsHeader = new byte[7];
        // Fewer than 7 bytes left means no further frame can be read.
        int bytesRead = inputStream.read(adtsHeader, 0, adtsHeader.length);

        if (bytesRead < adtsHeader.length) {
            return -1; // 没有完整的头部信息，返回-1
        }

        // 解析AAC帧长度的13位字段，假设在ADTS头部的第3、4和5个字节中
        int frameLength = ((adtsHeader[3] & 0x03) << 11) | ((adtsHeader[4] & 0xFF) << 3) | ((adtsHeader[5] & 0xE0) >> 5);

        // 确保至少有7个字节用于头部，剩下的是帧数据
        if (frameLength < adtsHeader.length || frameLength > frame.length) {
            return -1; // AAC帧长度不合理，返回-1
        }

        // 读取AAC帧数据
        int bytesToRead = frameLength - adtsHeader.length;
        // The 13-bit length includes the header, so only frameLength minus 7 payload bytes are
        // read. E.g. header bytes [3]=0x01, [4]=0x20, [5]=0x00 give (1<<11)|(0x20<<3)|0 = 2304,
        // which exceeds the 2048-byte buffer and returned -1 above; [3]=0x00, [4]=0x20, [5]=0x00
        // give 256 and read 249 payload bytes.
        int result = inputStream.read(frame, 0, bytesToRead);

        // A short read means the frame was cut off at the end of the entry.
        if (result < bytesToRead) {
            return -1; // AAC帧数据不完整，返回-1
        }

        // The caller queues only these payload bytes; the ADTS header stays behind.
        return bytesToRead; // 返回AAC帧数据的长度
    }

    /**
     * Holds the same instance lock that render takes while writing, so the track cannot be stopped
     * and released in the middle of a write.
     */
    private synchronized void releaseAudioTrack() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }


    private void render(){
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // The -1 timeout waits for output. Negative status codes other than INFO_TRY_AGAIN_LATER,
        // such as a format or buffer change, are logged and otherwise ignored.
        int outputBufferIndex = mDecoder.dequeueOutputBuffer(bufferInfo, -1);
        if (outputBufferIndex >= 0) {
            // 获取解码后的PCM数据
            ByteBuffer outputBuffer = mDecoder.getOutputBuffer(outputBufferIndex);
            if (outputBuffer != null) {
                // bufferInfo.size bytes of PCM are copied out before the codec buffer is handed
                // back by releaseOutputBuffer.
                byte[] pcmData = new byte[bufferInfo.size];
                outputBuffer.get(pcmData, 0, bufferInfo.size);
                // 将PCM数据写入AudioTrack以便播放
                synchronized (this) {
                    // The track is null after stop or releaseAudioTrack, in which case the decoded
                    // data is dropped.
                    if (mAudioTrack != null) {
                        mAudioTrack.write(pcmData, 0, pcmData.length);
                    }
                }
            }
            // Returned to the codec even when getOutputBuffer gave null, so the output slot is
            // freed.
            mDecoder.releaseOutputBuffer(outputBufferIndex, false);
            ComLoggerUtils.getInstance().EShort(TAG, "render success "+outputBufferIndex);
        }else if(outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER){
            ComLoggerUtils.getInstance().EShort(TAG, "render failed "+outputBufferIndex);
        }
    }

    private void start() {
        // Set before the threads start so their loops run, and reset on failure so any thread
        // already started exits.
        isRunning = true;
        try {
            mDecoder.start();
            initAudioTrack();
            worker();
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(TAG+"4" ,e.toString());
            isRunning = false;
            // Rethrown to prepare, which logs it and releases the decoder, leaving isConfigure
            // false so a later prepare tries again.
            throw new IllegalStateException(e);
        }
    }

    /**
     * An audio message that fails to parse is skipped. Any other exception ends that thread's loop
     * for good; only prepare() after stop() starts new ones.
     */
    private void worker() {
        new Thread() {
            @Override
            public void run() {
                while (isRunning) {
                    try {
                        // A null message is skipped, and the loop polls again after the next 1 ms
                        // sleep.
                        sleep(1);
                        NetworkMessage message = MessageQueue.getInstance().popAudioMessage();
                        if (message == null) {
                            continue;
                        }

                        byte[] data = message.body;
                        parseAudioData(data);
                    } catch (InvalidProtocolBufferException e) {
                        ComLoggerUtils.getInstance().EShort(TAG+"2" ,e.toString());
                    } catch (Exception e) {
                        ComLoggerUtils.getInstance().EShort(TAG+"2" ,e.toString());
                        break;
                    }
                }
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                while (isRunning) {
                    try {
                        sleep(1);
                        // render blocks in dequeueOutputBuffer until output arrives, so this sleep
                        // only spaces out successive drains.
                        render();
                    } catch (Exception e) {
                        ComLoggerUtils.getInstance().EShort(TAG+"1" ,e.toString());
                        break;
                    }
                }
            }
        }.start();
    }

    // 暂停播放
    public void pause() {
        if (mAudioTrack != null) {
            // Mutes rather than pausing the track, so both threads keep decoding and writing and
            // the queue keeps draining; resume restores full volume.
            mAudioTrack.setVolume(0);
        }
    }

    public void prepare() {
        // While already running, a second prepare creates no new decoder or threads.
        if (isConfigure) return;

        try {
            // AAC-LC的CSD (Codec-Specific Data)
            byte[] csd0 = new byte[] {(byte) 0x12, (byte) 0x10};
            // 创建一个MediaFormat对象
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SampleRate, 2);
            // 设置AAC的CSD数据
            format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));

            mDecoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            mDecoder.configure(format, null , null, 0);

            start();
            isConfigure = true;
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(TAG+"3" ,e.toString());
            // Releasing a half-set-up decoder lets the next prepare create a fresh one.
            if (mDecoder != null) {
                mDecoder.release();
                mDecoder = null;
            }
        }
    }

    // 恢复播放
    public void resume() {
        if (mAudioTrack != null) {
            mAudioTrack.setVolume(1);
        }
    }

    public void stop() {
        try {
            // Both flags are cleared first so the loops stop on their next check; the decoder is
            // stopped to end blocked dequeues, and the 100 ms wait gives the loops time to exit
            // before the decoder is released and the track dropped.
            isRunning = false;
            isConfigure = false;
            if (mDecoder != null) {
                mDecoder.stop();
            }
            Thread.sleep(100);
            if (mDecoder != null) {
                mDecoder.release();
            }
            // Nulled even when release was skipped, so the next prepare always creates a new
            // decoder.
            mDecoder = null;
            releaseAudioTrack();
        } catch (Exception e) {
            // Errors while stopping or releasing are only logged; both flags are already cleared
            // by then.
            ComLoggerUtils.getInstance().EShort(TAG+"5" ,e.toString());
        }
    }
}
