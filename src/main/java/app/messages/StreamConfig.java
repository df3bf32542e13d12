package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class StreamConfig extends GeneratedMessageLite {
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

    private static volatile Parser<StreamConfig> PARSER;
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
        registerDefaultInstance(StreamConfig.class, DEFAULT_INSTANCE);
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

    public static StreamConfigBuilder newBuilder() {
        return (StreamConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Protobuf-lite dispatch on the requested operation's ordinal
    @Override // GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object message, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u000e\u0000\u0001\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004\u0006\u1000\u0005\u0007\u1004\u0006\u0008\u1004\u0007\u0009\u1004\u0008\n\u1004\u0009\u000b\u1004\n\u000c\u1004\u000b\r\u100c\u000c\u000e\u1004\r", new Object[]{"bitField0_", "imageWidth_", "imageHeight_", "videoCodecType_", "videoBitRate_", "videoMaxBitRate_", "videoFps_", "videoCodecs_", "minKeyFrame_", "maxKeyFrame_", "audioCodecType_", "audioBitRate_", "audioSampleRate_", "profile_", EnumVerifier.encoderProfileVerifier, "videoBitRatePrior_"});
            case 3:
                return new StreamConfig();
            case 4:
                return new StreamConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<StreamConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (StreamConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
