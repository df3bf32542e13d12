/*
 * Decodes video frames taken from MessageQueue with an Android MediaCodec that renders straight
 * onto a Surface. prepare configures and starts the codec once, then starts two loops. A feeder
 * drops frames from other recovery attempts, stamps the rest with the elapsed-realtime clock and
 * waits for an input buffer. A renderer polls for finished output and releases it to the surface.
 * Both loops share mDecoder, mBufferInfo and isRunning; stop clears the flag, waits briefly, then
 * stops and releases the codec, after which prepare can run again.
 */
package com.lorranex.cloudgame.game.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.Surface;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.bean.NetworkMessage;

import java.nio.ByteBuffer;

public class VideoDecodeWorker
{
    private String TAG="VideoDecodeWorker";
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    static VideoDecodeWorker instance;
    /**
     * Both worker loops check it on each pass, so clearing it ends them.
     */
    private volatile Boolean isRunning;
    private MediaCodec mDecoder;
    /**
     * Replaced on every renderer pass and read inside render, so only the renderer thread uses it.
     */
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * Makes a second prepare a no-op while configured; stop resets it.
     */
    private Boolean isConfigure=false;
    private VideoDecodeWorker()
    {
         isRunning=false;
    }
    public static VideoDecodeWorker getInstance()
    {
        if(instance==null)
        {
            instance=new VideoDecodeWorker();
        }
        return  instance;
    }

    // 将数据放到输入缓冲区并送到解码器
    private void putDataToInputBuffer(byte[] rawFrameData,long presentationTimeUs) {
        // A timeout of -1 waits with no limit for a free input buffer, so the feeder thread can
        // block here until the codec drains.
        int inputBufferId = mDecoder.dequeueInputBuffer(-1);
        if (inputBufferId >= 0) {
            // 获取输入缓冲区
            ByteBuffer inputBuffer = mDecoder.getInputBuffer(inputBufferId);

            // The whole frame is copied in one put; offset 0 and the frame length tell the codec
            // which bytes are valid, and flag 0 marks an ordinary frame.
            if(inputBuffer!=null)
            {
                // 清空缓冲区
                inputBuffer.clear();
                // 将数据放到输入缓冲区中
                inputBuffer.put(rawFrameData);
                // 将输入缓冲区提交给解码器处理
                mDecoder.queueInputBuffer(inputBufferId, 0, rawFrameData.length, presentationTimeUs, 0);
            }
            else
            {
                ComLoggerUtils.getInstance().EShort(TAG,"InputBuffer is null point");
            }

        }
    }
    private void render() {
        // Timeout 0 polls without waiting; a negative id (no output ready yet, or a status notice)
        // is skipped and the loop tries again about a millisecond later.
        int outputBufferId = mDecoder.dequeueOutputBuffer(mBufferInfo, 0);
        if (outputBufferId >= 0) {
            // true renders the buffer onto the configured Surface before returning it to the
            // codec; the presentation time the feeder set is then reported to SessionRecovery.
            mDecoder.releaseOutputBuffer(outputBufferId, /*render*/true);
            SessionRecovery.get().onFrame(mBufferInfo.presentationTimeUs);
            StatDataManager.getInstance().data.renderFrames++;
        }
    }
    private void start()
    {
        // Set before the threads exist so their loops run; on failure it is reset and the error
        // rethrown, so prepare can release the codec.
        isRunning=true;
        try {
            mDecoder.start();
            worker();
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(TAG+"4", e.toString());
            isRunning=false;
            throw new IllegalStateException(e);
        }
    }
    private void worker()
    {
        new Thread(){
            @Override
            public void run() {
                while(isRunning)
                {
                    try
                    {
                        Thread.sleep(1);
                        // null means no frame is waiting, and the loop just sleeps again.
                        NetworkMessage networkMessage = MessageQueue.getInstance().popVideoMessage();
                         if(networkMessage != null)
                         {
                             // Skip frames that belong to another recovery attempt
                             long attempt = networkMessage.recoveryAttempt;
                             // A frame tagged 0 always passes; a nonzero tag must match the
                             // current recovery attempt, e.g. tag 3 while the attempt is 4 is
                             // dropped.
                             if (attempt != 0 && attempt != SessionRecovery.get().attempt()) {
                                continue;
                             }

                             byte[] rawFrameData = networkMessage.body;
                             // Converts nanoseconds to the microseconds MediaCodec uses for
                             // presentation times, e.g. 12,000,000,000 ns becomes 12,000,000 us.
                             long timestampUs = SystemClock.elapsedRealtimeNanos() / 1000;
                             SessionRecovery.get().onVideoSubmitted(
                                     networkMessage.recoveryAttempt,
                                     timestampUs);
                             putDataToInputBuffer(rawFrameData,timestampUs);
                         }
                    }
                    catch (Exception e)
                    {
                        ComLoggerUtils.getInstance().EShort(TAG+"2",e.toString());
                        // Any exception ends this thread, including the one raised once stop has
                        // cleared mDecoder; the renderer loop ends on its own.
                        return;
                    }
                }
            }
        }.start();
        new Thread(){
            @Override
            public void run() {
                while(isRunning)
                {
                    try
                    {
                        Thread.sleep(1);
                        mBufferInfo = new MediaCodec.BufferInfo();
                        render();
                    }
                    catch (Exception e)
                    {
                        ComLoggerUtils.getInstance().EShort(TAG+"1",e.toString());
                        return;
                    }
                }
            }
        }.start();
    }
    public void prepare(int width,int height,String mime,Surface surface)
    {
        if(isConfigure==false)
        {
            try
            {
                MediaFormat kVideoFormat =  MediaFormat.createVideoFormat(mime, width, height);
                // Blank buffers are pushed to the surface when the codec stops; the low-delay key
                // is passed by its string name.
                kVideoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
                kVideoFormat.setInteger(MediaFormat.KEY_PUSH_BLANK_BUFFERS_ON_STOP, 1);
                kVideoFormat.setInteger("video-lowdelay-mode", 1);
                mDecoder = MediaCodec.createDecoderByType(mime);
                mDecoder.configure(kVideoFormat, surface, /* crypto */null, /* flags */0);
                start();
                // Set only after start succeeds; if anything throws, the flag stays false, so a
                // later prepare tries again.
                isConfigure=true;
            }
            catch (Exception ex)
            {
                ComLoggerUtils.getInstance().EShort(TAG+"3",ex.toString());
                // A decoder that was created but failed to configure or start is released and
                // cleared here.
                if(mDecoder!=null)
                {
                    mDecoder.release();
                    mDecoder=null;
                }
            }
        }
    }
    public  void stop()
    {
        try
        {
            isConfigure=false;
            isRunning=false;
            // Gives both loops, which sleep 1 ms per pass, time to see isRunning false before the
            // codec goes away.
            Thread.sleep(100);
            MediaCodec decoder=mDecoder;
            // Cleared before stopping, so a loop still running fails on the null field and exits
            // instead of calling a released codec.
            mDecoder=null;
            if(decoder!=null)
            {
                try
                {
                    decoder.stop();
                }
                finally
                {
                    // Runs even if stop throws, so a codec taken from the field is always
                    // released.
                    decoder.release();
                }
            }
        }
        catch (Exception e)
        {
            ComLoggerUtils.getInstance().EShort(TAG+"5",e.toString());
        }

    }
}
