package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class VideoSettings extends q_2 {
    public static final int BIT_RATE_FIELD_NUMBER = 1;
    public static final int IMAGE_HEIGHT_FIELD_NUMBER = 3;
    public static final int IMAGE_WIDTH_FIELD_NUMBER = 2;

    private static volatile M_2 PARSER;
    private static final VideoSettings DEFAULT_INSTANCE = new VideoSettings();
    private int bitField0_;
    private int bitRate_;
    private int imageHeight_;
    private int imageWidth_;

    static {
        q_2.m(VideoSettings.class, DEFAULT_INSTANCE);
    }

    public static void setBitRate(VideoSettings instance, int value) {
        instance.bitField0_ |= 1;
        instance.bitRate_ = value;
    }

    public static VideoSettingsBuilder createBuilder() {
        return (VideoSettingsBuilder) DEFAULT_INSTANCE.d();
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
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "bitRate_", "imageWidth_", "imageHeight_"});
            case 3:
                return new VideoSettings();
            case 4:
                return new VideoSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VideoSettings.class) {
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
