package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class StreamConfig extends q_2 {
    public static final int AUDIO_BIT_RATE_FIELD_NUMBER = 11;
    public static final int AUDIO_CODEC_TYPE_FIELD_NUMBER = 10;
    public static final int AUDIO_SAMPLE_RATE_FIELD_NUMBER = 12;
    public static final int IMAGE_HEIGHT_FIELD_NUMBER = 2;
    public static final int IMAGE_WIDTH_FIELD_NUMBER = 1;
    public static final int MAX_KEY_FRAME_FIELD_NUMBER = 9;
    public static final int MIN_KEY_FRAME_FIELD_NUMBER = 8;
    public static final int PROFILE_FIELD_NUMBER = 13;
    public static final int VIDEO_BIT_RATE_FIELD_NUMBER = 4;
    public static final int VIDEO_BIT_RATE_PRIOR_FIELD_NUMBER = 14;
    public static final int VIDEO_CODECS_FIELD_NUMBER = 7;
    public static final int VIDEO_CODEC_TYPE_FIELD_NUMBER = 3;
    public static final int VIDEO_FPS_FIELD_NUMBER = 6;
    public static final int VIDEO_MAX_BIT_RATE_FIELD_NUMBER = 5;

    private static volatile M_2 PARSER;
    private static final StreamConfig DEFAULT_INSTANCE = new StreamConfig();
    private int bitField0_;
    private int audioBitRate_;
    private int audioCodecType_;
    private int audioSampleRate_;
    private int imageHeight_;
    private int imageWidth_;
    private int maxKeyFrame_;
    private int minKeyFrame_;
    private int videoBitRate_;
    private int videoCodecType_;
    private int videoCodecs_;
    private int videoMaxBitRate_;
    private int profile_;
    private int videoBitRatePrior_;
    private double videoFps_;

    static {
        q_2.m(StreamConfig.class, DEFAULT_INSTANCE);
    }

    public static void setDefaultAudioBitRate(StreamConfig instance) {
        instance.bitField0_ |= 1024;
        instance.audioBitRate_ = 48;
    }

    public static void setDefaultAudioCodecType(StreamConfig instance) {
        instance.bitField0_ |= 512;
        instance.audioCodecType_ = 1;
    }

    public static void setDefaultAudioSampleRate(StreamConfig instance) {
        instance.bitField0_ |= 2048;
        instance.audioSampleRate_ = 44100;
    }

    public static void setImageHeight(StreamConfig instance, int value) {
        instance.bitField0_ |= 2;
        instance.imageHeight_ = value;
    }

    public static void setImageWidth(StreamConfig instance, int value) {
        instance.bitField0_ |= 1;
        instance.imageWidth_ = value;
    }

    public static void setVideoBitRate(StreamConfig instance, int value) {
        instance.bitField0_ |= 8;
        instance.videoBitRate_ = value;
    }

    public static void setVideoCodecType(StreamConfig instance, int value) {
        instance.bitField0_ |= 4;
        instance.videoCodecType_ = value;
    }

    public static void setDefaultVideoCodecs(StreamConfig instance) {
        instance.bitField0_ |= 64;
        instance.videoCodecs_ = 1;
    }

    public static void setVideoFps(StreamConfig instance, double value) {
        instance.bitField0_ |= 32;
        instance.videoFps_ = value;
    }

    public static void setVideoMaxBitRate(StreamConfig instance, int value) {
        instance.bitField0_ |= 16;
        instance.videoMaxBitRate_ = value;
    }

    public static StreamConfigBuilder createBuilder() {
        return (StreamConfigBuilder) DEFAULT_INSTANCE.d();
    }

    // Protobuf-lite dispatch on the requested operation's ordinal
    @Override // com.google.protobuf.q_2
    public final Object e(GeneratedMessageLite$MethodToInvoke methodToInvoke, q_2 message) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "imageWidth_", "imageHeight_", "videoCodecType_", "videoBitRate_", "videoMaxBitRate_", "videoFps_", "videoCodecs_", "minKeyFrame_", "maxKeyFrame_", "audioCodecType_", "audioBitRate_", "audioSampleRate_", "profile_", EnumVerifier.encoderProfileVerifier, "videoBitRatePrior_"});
            case 3:
                return new StreamConfig();
            case 4:
                return new StreamConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (StreamConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new p_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
