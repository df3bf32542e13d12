package messages;

import CG.PROTO.GSCLIENT;
import app.messages.EnumVerifier;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class SaveListMarker extends GeneratedMessageLite {
    private static final SaveListMarker DEFAULT_INSTANCE = new SaveListMarker();
    private static volatile Parser<SaveListMarker> PARSER;
    private int bitField0_;
    private int state_ = 1;

    static {
        registerDefaultInstance(SaveListMarker.class, DEFAULT_INSTANCE);
    }

    public final GSCLIENT.Kick.KickReason getState() {
        GSCLIENT.Kick.KickReason result = GSCLIENT.Kick.KickReason.forNumber(this.state_);
        return result == null ? GSCLIENT.Kick.KickReason.USER_EXIT : result;
    }

    public static SaveListMarker parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (SaveListMarker) parseFrom(DEFAULT_INSTANCE, bytes);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000", new Object[]{"bitField0_", "state_", EnumVerifier.kickReasonVerifier});
            case NEW_MUTABLE_INSTANCE:
                return new SaveListMarker();
            case NEW_BUILDER:
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SaveListMarker> parser = PARSER;
                if (parser == null) {
                    synchronized (SaveListMarker.class) {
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
