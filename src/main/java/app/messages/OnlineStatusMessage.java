package app.messages;

import CG.PROTO.GSCLIENT$ClientOnlineStepStatus$OnlineStep;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class OnlineStatusMessage extends q_2 {
	private static final OnlineStatusMessage DEFAULT_INSTANCE = new OnlineStatusMessage();
    public static final int ONLINESTEPSTATUS_FIELD_NUMBER = 1;
    private static volatile M_2 PARSER;
    private int bitField0_;
    private int onlineStepStatus_ = 1;

    static {
		m(OnlineStatusMessage.class, DEFAULT_INSTANCE);
    }

    public static OnlineStatusMessage parseFrom(byte[] data) {
		return (OnlineStatusMessage) q_2.l(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object e(GeneratedMessageLite$MethodToInvoke method, q_2 visitor) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "onlineStepStatus_", EnumVerifier.onlineStepVerifier});
            case 3:
                return new OnlineStatusMessage();
            case 4:
                return new OnlineStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
					synchronized (OnlineStatusMessage.class) {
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

    public final GSCLIENT$ClientOnlineStepStatus$OnlineStep getOnlineStepStatus() {
		GSCLIENT$ClientOnlineStepStatus$OnlineStep result = GSCLIENT$ClientOnlineStepStatus$OnlineStep.forNumber(this.onlineStepStatus_);
        if (result == null) {
            result = GSCLIENT$ClientOnlineStepStatus$OnlineStep.CHECK_PARAMS;
        }
        return result;
    }
}
