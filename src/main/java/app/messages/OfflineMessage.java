package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class OfflineMessage extends q_2 {
	private static final OfflineMessage DEFAULT_INSTANCE = new OfflineMessage();
    public static final int HANG_TIME_FIELD_NUMBER = 2;
    public static final int OFFLINE_REASON_FIELD_NUMBER = 1;
    private static volatile M_2 PARSER;
    private int bitField0_;
    private int hangTime_;
    private int offlineReason_ = 1;

    static {
		m(OfflineMessage.class, DEFAULT_INSTANCE);
    }

    public static void clearOfflineReason(OfflineMessage instance) {
        instance.getClass();
		instance.offlineReason_ = 1;
        instance.bitField0_ |= 1;
    }

    public static OfflineMessageBuilder newBuilder() {
		return (OfflineMessageBuilder) DEFAULT_INSTANCE.d();
    }

    @Override
    public final Object e(GeneratedMessageLite$MethodToInvoke method, q_2 visitor) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "offlineReason_", EnumVerifier.offlineReasonVerifier, "hangTime_"});
            case 3:
                return new OfflineMessage();
            case 4:
                return new OfflineMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
					synchronized (OfflineMessage.class) {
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
