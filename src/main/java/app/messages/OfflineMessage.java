package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class OfflineMessage extends GeneratedMessageLite {
	private static final OfflineMessage DEFAULT_INSTANCE = new OfflineMessage();
    public static final int HANG_TIME_FIELD_NUMBER = 2;
    public static final int OFFLINE_REASON_FIELD_NUMBER = 1;
    private static volatile Parser<OfflineMessage> PARSER;
    private int bitField0_;
    private int hangTime_;
    private int offlineReason_ = 1;

    static {
		registerDefaultInstance(OfflineMessage.class, DEFAULT_INSTANCE);
    }

    public static void clearOfflineReason(OfflineMessage instance) {
        instance.getClass();
		instance.offlineReason_ = 1;
        instance.bitField0_ |= 1;
    }

    public static OfflineMessageBuilder newBuilder() {
		return (OfflineMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitor, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1004\u0001", new Object[]{"bitField0_", "offlineReason_", EnumVerifier.offlineReasonVerifier, "hangTime_"});
            case 3:
                return new OfflineMessage();
            case 4:
                return new OfflineMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<OfflineMessage> parser = PARSER;
                if (parser == null) {
					synchronized (OfflineMessage.class) {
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
