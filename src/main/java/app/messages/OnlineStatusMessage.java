package app.messages;

import CG.PROTO.GSCLIENT;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class OnlineStatusMessage extends GeneratedMessageLite {
	private static final OnlineStatusMessage DEFAULT_INSTANCE = new OnlineStatusMessage();
    public static final int ONLINESTEPSTATUS_FIELD_NUMBER = 1;
    private static volatile Parser<OnlineStatusMessage> PARSER;
    private int bitField0_;
    private int onlineStepStatus_ = 1;

    static {
		registerDefaultInstance(OnlineStatusMessage.class, DEFAULT_INSTANCE);
    }

    public static OnlineStatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (OnlineStatusMessage) parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitor, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", new Object[]{"bitField0_", "onlineStepStatus_", EnumVerifier.onlineStepVerifier});
            case 3:
                return new OnlineStatusMessage();
            case 4:
                return new OnlineStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<OnlineStatusMessage> parser = PARSER;
                if (parser == null) {
					synchronized (OnlineStatusMessage.class) {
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

    public final GSCLIENT.ClientOnlineStepStatus.OnlineStep getOnlineStepStatus() {
		GSCLIENT.ClientOnlineStepStatus.OnlineStep result = GSCLIENT.ClientOnlineStepStatus.OnlineStep.forNumber(this.onlineStepStatus_);
        if (result == null) {
            result = GSCLIENT.ClientOnlineStepStatus.OnlineStep.CHECK_PARAMS;
        }
        return result;
    }
}
