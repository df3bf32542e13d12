package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class VideoSettings extends GeneratedMessageLite {
    public static final int BIT_RATE_FIELD_NUMBER = 1;
    public static final int IMAGE_HEIGHT_FIELD_NUMBER = 3;
    public static final int IMAGE_WIDTH_FIELD_NUMBER = 2;

    private static volatile Parser<VideoSettings> PARSER;
    private static final VideoSettings DEFAULT_INSTANCE = new VideoSettings();
    private int bitField0_;
    private int bitRate_;
    private int imageHeight_;
    private int imageWidth_;

    static {
        registerDefaultInstance(VideoSettings.class, DEFAULT_INSTANCE);
    }

    public static void setBitRate(VideoSettings instance, int value) {
        instance.bitField0_ |= 1;
        instance.bitRate_ = value;
    }

    public static VideoSettingsBuilder newBuilder() {
        return (VideoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1004\u0002", new Object[]{"bitField0_", "bitRate_", "imageWidth_", "imageHeight_"});
            case 3:
                return new VideoSettings();
            case 4:
                return new VideoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<VideoSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoSettings.class) {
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
