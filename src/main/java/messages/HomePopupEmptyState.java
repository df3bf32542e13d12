package messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class HomePopupEmptyState extends GeneratedMessageLite {
    private static final HomePopupEmptyState DEFAULT_INSTANCE = new HomePopupEmptyState();
    private static volatile Parser<HomePopupEmptyState> PARSER;
    private int bitField0_;
    private boolean isSuccess_;
    private String orderId_ = "";
    private String token_ = "";

    static {
        registerDefaultInstance(HomePopupEmptyState.class, DEFAULT_INSTANCE);
    }

    public static void setIsSuccess(HomePopupEmptyState instance, boolean value) {
        instance.bitField0_ |= 1;
        instance.isSuccess_ = value;
    }

    public static void setOrderId(HomePopupEmptyState instance, String value) {
        instance.bitField0_ |= 2;
        instance.orderId_ = value;
    }

    public static void setToken(HomePopupEmptyState instance, String value) {
        instance.bitField0_ |= 4;
        instance.token_ = value;
    }

    public static HomePopupEmptyStateBuilder newBuilder() {
        return (HomePopupEmptyStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1007\u0000\u0002\u1008\u0001\u0003\u1008\u0002", new Object[]{"bitField0_", "isSuccess_", "orderId_", "token_"});
            case NEW_MUTABLE_INSTANCE:
                return new HomePopupEmptyState();
            case NEW_BUILDER:
                return new HomePopupEmptyStateBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HomePopupEmptyState> parser = PARSER;
                if (parser == null) {
                    synchronized (HomePopupEmptyState.class) {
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
