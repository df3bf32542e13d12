package CG.PROTO;

/**
 * <pre>
 *
 *公共定义
 * </pre>
 */
public final class ProtocolCommon {
    private ProtocolCommon() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * <pre>
     *消息回复
     * </pre>
     * <p>
     * <p>
     * Protobuf type {@code CG.PROTO.ResultMsg}
     */
    public static final class ResultMsg extends
            com.google.protobuf.GeneratedMessageLite<
                    ResultMsg, ResultMsg.Builder> implements
            // @@protoc_insertion_point(message_implements:CG.PROTO.ResultMsg)
            ResultMsgOrBuilder {
        private ResultMsg() {
            resultMsg_ = "";
        }

        public static final int RESULT_FIELD_NUMBER = 1;
        public static final int RESULT_MSG_FIELD_NUMBER = 2;
        private static final ResultMsg DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ResultMsg();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    ResultMsg.class, DEFAULT_INSTANCE);
        }

        private int bitField0_;
        private int result_;
        private java.lang.String resultMsg_;

        private void clearResult() {
            bitField0_ = (bitField0_ & ~0x00000001);
            result_ = 0;
        }

        private void clearResultMsg() {
            bitField0_ = (bitField0_ & ~0x00000002);
            resultMsg_ = getDefaultInstance().getResultMsg();
        }

        /**
         * <code>optional int32 result = 1 [default = 0];</code>
         *
         * @return Whether the result field is set.
         */
        @java.lang.Override
        public boolean hasResult() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional int32 result = 1 [default = 0];</code>
         *
         * @return The result.
         */
        @java.lang.Override
        public int getResult() {
            return result_;
        }

        /**
         * <code>optional int32 result = 1 [default = 0];</code>
         *
         * @param value The result to set.
         */
        private void setResult(int value) {
            bitField0_ |= 0x00000001;
            result_ = value;
        }

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @return Whether the resultMsg field is set.
         */
        @java.lang.Override
        public boolean hasResultMsg() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @return The resultMsg.
         */
        @java.lang.Override
        public java.lang.String getResultMsg() {
            return resultMsg_;
        }

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @return The bytes for resultMsg.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getResultMsgBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(resultMsg_);
        }

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @param value The resultMsg to set.
         */
        private void setResultMsg(
                java.lang.String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            resultMsg_ = value;
        }

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @param value The bytes for resultMsg to set.
         */
        private void setResultMsgBytes(
                com.google.protobuf.ByteString value) {
            resultMsg_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }

        public static ResultMsg parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResultMsg parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResultMsg parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResultMsg parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResultMsg parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResultMsg parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResultMsg parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResultMsg parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResultMsg parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResultMsg parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResultMsg parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResultMsg parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResultMsg prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ResultMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<ResultMsg> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @java.lang.Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ResultMsg();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "result_",
                            "resultMsg_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002" +
                                    "\u1008\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ResultMsg> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResultMsg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER =
                                        parser =
                                                new DefaultInstanceBasedParser<ResultMsg>(
                                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        // @@protoc_insertion_point(parsed_message)
        private static volatile com.google.protobuf.Parser<ResultMsg> PARSER;

        /**
         * <pre>
         *消息回复
         * </pre>
         * <p>
         * <p>
         * Protobuf type {@code CG.PROTO.ResultMsg}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ResultMsg, Builder> implements
                // @@protoc_insertion_point(builder_implements:CG.PROTO.ResultMsg)
                ResultMsgOrBuilder {
            // Construct using CG.PROTO.ProtocolCommon.ResultMsg.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional int32 result = 1 [default = 0];</code>
             *
             * @return Whether the result field is set.
             */
            @java.lang.Override
            public boolean hasResult() {
                return instance.hasResult();
            }

            /**
             * <code>optional int32 result = 1 [default = 0];</code>
             *
             * @return The result.
             */
            @java.lang.Override
            public int getResult() {
                return instance.getResult();
            }

            /**
             * <code>optional int32 result = 1 [default = 0];</code>
             *
             * @param value The result to set.
             * @return This builder for chaining.
             */
            public Builder setResult(int value) {
                copyOnWrite();
                instance.setResult(value);
                return this;
            }

            /**
             * <code>optional int32 result = 1 [default = 0];</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearResult() {
                copyOnWrite();
                instance.clearResult();
                return this;
            }

            /**
             * <code>optional string result_msg = 2;</code>
             *
             * @return Whether the resultMsg field is set.
             */
            @java.lang.Override
            public boolean hasResultMsg() {
                return instance.hasResultMsg();
            }

            /**
             * <code>optional string result_msg = 2;</code>
             *
             * @return The resultMsg.
             */
            @java.lang.Override
            public java.lang.String getResultMsg() {
                return instance.getResultMsg();
            }

            /**
             * <code>optional string result_msg = 2;</code>
             *
             * @return The bytes for resultMsg.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getResultMsgBytes() {
                return instance.getResultMsgBytes();
            }

            /**
             * <code>optional string result_msg = 2;</code>
             *
             * @param value The resultMsg to set.
             * @return This builder for chaining.
             */
            public Builder setResultMsg(
                    java.lang.String value) {
                copyOnWrite();
                instance.setResultMsg(value);
                return this;
            }

            /**
             * <code>optional string result_msg = 2;</code>
             *
             * @param value The bytes for resultMsg to set.
             * @return This builder for chaining.
             */
            public Builder setResultMsgBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setResultMsgBytes(value);
                return this;
            }

            /**
             * <code>optional string result_msg = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearResultMsg() {
                copyOnWrite();
                instance.clearResultMsg();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:CG.PROTO.ResultMsg)
        }
    }

    public interface ResultMsgOrBuilder extends
            // @@protoc_insertion_point(interface_extends:CG.PROTO.ResultMsg)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>optional int32 result = 1 [default = 0];</code>
         *
         * @return Whether the result field is set.
         */
        boolean hasResult();

        /**
         * <code>optional int32 result = 1 [default = 0];</code>
         *
         * @return The result.
         */
        int getResult();

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @return Whether the resultMsg field is set.
         */
        boolean hasResultMsg();

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @return The resultMsg.
         */
        java.lang.String getResultMsg();

        /**
         * <code>optional string result_msg = 2;</code>
         *
         * @return The bytes for resultMsg.
         */
        com.google.protobuf.ByteString
        getResultMsgBytes();
    }

    /**
     * <pre>
     *GameServer状态
     * </pre>
     * <p>
     * <p>
     * Protobuf enum {@code CG.PROTO.GSServiceStateMode}
     */
    public enum GSServiceStateMode
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         *没启动
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_NOT_START = 1;</code>
         */
        ENUM_GS_SERVICE_STATE_MODE_NOT_START(1),
        /**
         * <pre>
         *空闲
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_WAIT_FOR_USE = 2;</code>
         */
        ENUM_GS_SERVICE_STATE_MODE_WAIT_FOR_USE(2),
        /**
         * <pre>
         *分配
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_HAD_ALLOC = 3;</code>
         */
        ENUM_GS_SERVICE_STATE_MODE_HAD_ALLOC(3),
        /**
         * <pre>
         *重启
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_REBOOTING = 4;</code>
         */
        ENUM_GS_SERVICE_STATE_MODE_REBOOTING(4),
        /**
         * <pre>
         *使用中
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_USING = 5;</code>
         */
        ENUM_GS_SERVICE_STATE_MODE_USING(5),
        ;

        /**
         * <pre>
         *没启动
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_NOT_START = 1;</code>
         */
        public static final int ENUM_GS_SERVICE_STATE_MODE_NOT_START_VALUE = 1;
        /**
         * <pre>
         *空闲
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_WAIT_FOR_USE = 2;</code>
         */
        public static final int ENUM_GS_SERVICE_STATE_MODE_WAIT_FOR_USE_VALUE = 2;
        /**
         * <pre>
         *分配
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_HAD_ALLOC = 3;</code>
         */
        public static final int ENUM_GS_SERVICE_STATE_MODE_HAD_ALLOC_VALUE = 3;
        /**
         * <pre>
         *重启
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_REBOOTING = 4;</code>
         */
        public static final int ENUM_GS_SERVICE_STATE_MODE_REBOOTING_VALUE = 4;
        /**
         * <pre>
         *使用中
         * </pre>
         *
         * <code>ENUM_GS_SERVICE_STATE_MODE_USING = 5;</code>
         */
        public static final int ENUM_GS_SERVICE_STATE_MODE_USING_VALUE = 5;

        private static final com.google.protobuf.Internal.EnumLiteMap<
                GSServiceStateMode> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<GSServiceStateMode>() {
                    @java.lang.Override
                    public GSServiceStateMode findValueByNumber(int number) {
                        return GSServiceStateMode.forNumber(number);
                    }
                };
        private final int value;

        GSServiceStateMode(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static GSServiceStateMode valueOf(int value) {
            return forNumber(value);
        }

        public static GSServiceStateMode forNumber(int value) {
            switch (value) {
                case 1:
                    return ENUM_GS_SERVICE_STATE_MODE_NOT_START;
                case 2:
                    return ENUM_GS_SERVICE_STATE_MODE_WAIT_FOR_USE;
                case 3:
                    return ENUM_GS_SERVICE_STATE_MODE_HAD_ALLOC;
                case 4:
                    return ENUM_GS_SERVICE_STATE_MODE_REBOOTING;
                case 5:
                    return ENUM_GS_SERVICE_STATE_MODE_USING;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<GSServiceStateMode>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return GSServiceStateModeVerifier.INSTANCE;
        }

        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }

        public static final class GSServiceStateModeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new GSServiceStateModeVerifier();

            private GSServiceStateModeVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return GSServiceStateMode.forNumber(number) != null;
            }
        }

        // @@protoc_insertion_point(enum_scope:CG.PROTO.GSServiceStateMode)
    }

    /**
     * <pre>
     *支付类型
     * </pre>
     * <p>
     * <p>
     * Protobuf enum {@code CG.PROTO.GamePayment}
     */
    public enum GamePayment
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         *试玩
         * </pre>
         *
         * <code>TRIAL = 0;</code>
         */
        TRIAL(0),
        /**
         * <pre>
         *投币
         * </pre>
         *
         * <code>ARCADE_COIN = 1;</code>
         */
        ARCADE_COIN(1),
        /**
         * <pre>
         *按次计费
         * </pre>
         *
         * <code>RUN_CHARGE = 2;</code>
         */
        RUN_CHARGE(2),
        /**
         * <pre>
         *按时计费
         * </pre>
         *
         * <code>TIME_CHARGE = 3;</code>
         */
        TIME_CHARGE(3),
        /**
         * <pre>
         *包月
         * </pre>
         *
         * <code>SUBSCRIPTION = 4;</code>
         */
        SUBSCRIPTION(4),
        /**
         * <pre>
         *数币包
         * </pre>
         *
         * <code>DIGIT_COPY = 5;</code>
         */
        DIGIT_COPY(5),
        ;

        /**
         * <pre>
         *试玩
         * </pre>
         *
         * <code>TRIAL = 0;</code>
         */
        public static final int TRIAL_VALUE = 0;
        /**
         * <pre>
         *投币
         * </pre>
         *
         * <code>ARCADE_COIN = 1;</code>
         */
        public static final int ARCADE_COIN_VALUE = 1;
        /**
         * <pre>
         *按次计费
         * </pre>
         *
         * <code>RUN_CHARGE = 2;</code>
         */
        public static final int RUN_CHARGE_VALUE = 2;
        /**
         * <pre>
         *按时计费
         * </pre>
         *
         * <code>TIME_CHARGE = 3;</code>
         */
        public static final int TIME_CHARGE_VALUE = 3;
        /**
         * <pre>
         *包月
         * </pre>
         *
         * <code>SUBSCRIPTION = 4;</code>
         */
        public static final int SUBSCRIPTION_VALUE = 4;
        /**
         * <pre>
         *数币包
         * </pre>
         *
         * <code>DIGIT_COPY = 5;</code>
         */
        public static final int DIGIT_COPY_VALUE = 5;

        private static final com.google.protobuf.Internal.EnumLiteMap<
                GamePayment> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<GamePayment>() {
                    @java.lang.Override
                    public GamePayment findValueByNumber(int number) {
                        return GamePayment.forNumber(number);
                    }
                };
        private final int value;

        GamePayment(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static GamePayment valueOf(int value) {
            return forNumber(value);
        }

        public static GamePayment forNumber(int value) {
            switch (value) {
                case 0:
                    return TRIAL;
                case 1:
                    return ARCADE_COIN;
                case 2:
                    return RUN_CHARGE;
                case 3:
                    return TIME_CHARGE;
                case 4:
                    return SUBSCRIPTION;
                case 5:
                    return DIGIT_COPY;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<GamePayment>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return GamePaymentVerifier.INSTANCE;
        }

        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }

        public static final class GamePaymentVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new GamePaymentVerifier();

            private GamePaymentVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return GamePayment.forNumber(number) != null;
            }
        }

        // @@protoc_insertion_point(enum_scope:CG.PROTO.GamePayment)
    }

    /**
     * <pre>
     *运营商业务
     * </pre>
     * <p>
     * <p>
     * Protobuf enum {@code CG.PROTO.OpeartorBusiness}
     */
    public enum OpeartorBusiness
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>ENUM_OPERATOR_BUSINESS_UNKNOWN = 0;</code>
         */
        ENUM_OPERATOR_BUSINESS_UNKNOWN(0),
        /**
         * <code>ENUM_OPERATOR_BUSINESS_CHINAMOBILE_GAMEPACK = 1;</code>
         */
        ENUM_OPERATOR_BUSINESS_CHINAMOBILE_GAMEPACK(1),
        ;

        /**
         * <code>ENUM_OPERATOR_BUSINESS_UNKNOWN = 0;</code>
         */
        public static final int ENUM_OPERATOR_BUSINESS_UNKNOWN_VALUE = 0;
        /**
         * <code>ENUM_OPERATOR_BUSINESS_CHINAMOBILE_GAMEPACK = 1;</code>
         */
        public static final int ENUM_OPERATOR_BUSINESS_CHINAMOBILE_GAMEPACK_VALUE = 1;

        private static final com.google.protobuf.Internal.EnumLiteMap<
                OpeartorBusiness> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<OpeartorBusiness>() {
                    @java.lang.Override
                    public OpeartorBusiness findValueByNumber(int number) {
                        return OpeartorBusiness.forNumber(number);
                    }
                };
        private final int value;

        OpeartorBusiness(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static OpeartorBusiness valueOf(int value) {
            return forNumber(value);
        }

        public static OpeartorBusiness forNumber(int value) {
            switch (value) {
                case 0:
                    return ENUM_OPERATOR_BUSINESS_UNKNOWN;
                case 1:
                    return ENUM_OPERATOR_BUSINESS_CHINAMOBILE_GAMEPACK;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<OpeartorBusiness>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return OpeartorBusinessVerifier.INSTANCE;
        }

        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }

        public static final class OpeartorBusinessVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new OpeartorBusinessVerifier();

            private OpeartorBusinessVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return OpeartorBusiness.forNumber(number) != null;
            }
        }

        // @@protoc_insertion_point(enum_scope:CG.PROTO.OpeartorBusiness)
    }

    /**
     * <pre>
     *定义音频参数默认值
     * </pre>
     * <p>
     * <p>
     * Protobuf enum {@code CG.PROTO.MediaDefautParameter}
     */
    public enum MediaDefautParameter
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         *音频通道数
         * </pre>
         *
         * <code>ENUM_AUDIO_CHANNELS = 2;</code>
         */
        ENUM_AUDIO_CHANNELS(2),
        /**
         * <pre>
         *音频样本深度
         * </pre>
         *
         * <code>ENUM_AUDIO_FORMAT_BIT = 16;</code>
         */
        ENUM_AUDIO_FORMAT_BIT(16),
        /**
         * <pre>
         *音频采样率
         * </pre>
         *
         * <code>ENUM_AUDIO_SAMPLERATE = 44100;</code>
         */
        ENUM_AUDIO_SAMPLERATE(44100),
        ;

        /**
         * <pre>
         *音频通道数
         * </pre>
         *
         * <code>ENUM_AUDIO_CHANNELS = 2;</code>
         */
        public static final int ENUM_AUDIO_CHANNELS_VALUE = 2;
        /**
         * <pre>
         *音频样本深度
         * </pre>
         *
         * <code>ENUM_AUDIO_FORMAT_BIT = 16;</code>
         */
        public static final int ENUM_AUDIO_FORMAT_BIT_VALUE = 16;
        /**
         * <pre>
         *音频采样率
         * </pre>
         *
         * <code>ENUM_AUDIO_SAMPLERATE = 44100;</code>
         */
        public static final int ENUM_AUDIO_SAMPLERATE_VALUE = 44100;

        private static final com.google.protobuf.Internal.EnumLiteMap<
                MediaDefautParameter> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<MediaDefautParameter>() {
                    @java.lang.Override
                    public MediaDefautParameter findValueByNumber(int number) {
                        return MediaDefautParameter.forNumber(number);
                    }
                };
        private final int value;

        MediaDefautParameter(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static MediaDefautParameter valueOf(int value) {
            return forNumber(value);
        }

        public static MediaDefautParameter forNumber(int value) {
            switch (value) {
                case 2:
                    return ENUM_AUDIO_CHANNELS;
                case 16:
                    return ENUM_AUDIO_FORMAT_BIT;
                case 44100:
                    return ENUM_AUDIO_SAMPLERATE;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<MediaDefautParameter>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return MediaDefautParameterVerifier.INSTANCE;
        }

        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }

        public static final class MediaDefautParameterVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new MediaDefautParameterVerifier();

            private MediaDefautParameterVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return MediaDefautParameter.forNumber(number) != null;
            }
        }

        // @@protoc_insertion_point(enum_scope:CG.PROTO.MediaDefautParameter)
    }

    /**
     * <pre>
     *客户端类型
     * </pre>
     * <p>
     * <p>
     * Protobuf enum {@code CG.PROTO.ClientType}
     */
    public enum ClientType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         *PC windows
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_PC_WINDOWS = 0;</code>
         */
        ENUM_CLIENTTYPE_PC_WINDOWS(0),
        /**
         * <pre>
         *PC mac
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_PC_MAC = 1;</code>
         */
        ENUM_CLIENTTYPE_PC_MAC(1),
        /**
         * <pre>
         *PC linux
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_PC_LINUX = 2;</code>
         */
        ENUM_CLIENTTYPE_PC_LINUX(2),
        /**
         * <pre>
         *移动端 ipad
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_IPAD = 200;</code>
         */
        ENUM_CLIENTTYPE_MOBILE_IPAD(200),
        /**
         * <pre>
         *移动端 iphone
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_IPHPONE = 201;</code>
         */
        ENUM_CLIENTTYPE_MOBILE_IPHPONE(201),
        /**
         * <pre>
         *移动端 android_pad
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_ANDROID_PAD = 202;</code>
         */
        ENUM_CLIENTTYPE_MOBILE_ANDROID_PAD(202),
        /**
         * <pre>
         *移动端 android_phone
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_ANDROID_PHONE = 203;</code>
         */
        ENUM_CLIENTTYPE_MOBILE_ANDROID_PHONE(203),
        /**
         * <pre>
         *机顶盒
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_SETTOP = 400;</code>
         */
        ENUM_CLIENTTYPE_SETTOP(400),
        ;

        /**
         * <pre>
         *PC windows
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_PC_WINDOWS = 0;</code>
         */
        public static final int ENUM_CLIENTTYPE_PC_WINDOWS_VALUE = 0;
        /**
         * <pre>
         *PC mac
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_PC_MAC = 1;</code>
         */
        public static final int ENUM_CLIENTTYPE_PC_MAC_VALUE = 1;
        /**
         * <pre>
         *PC linux
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_PC_LINUX = 2;</code>
         */
        public static final int ENUM_CLIENTTYPE_PC_LINUX_VALUE = 2;
        /**
         * <pre>
         *移动端 ipad
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_IPAD = 200;</code>
         */
        public static final int ENUM_CLIENTTYPE_MOBILE_IPAD_VALUE = 200;
        /**
         * <pre>
         *移动端 iphone
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_IPHPONE = 201;</code>
         */
        public static final int ENUM_CLIENTTYPE_MOBILE_IPHPONE_VALUE = 201;
        /**
         * <pre>
         *移动端 android_pad
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_ANDROID_PAD = 202;</code>
         */
        public static final int ENUM_CLIENTTYPE_MOBILE_ANDROID_PAD_VALUE = 202;
        /**
         * <pre>
         *移动端 android_phone
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_MOBILE_ANDROID_PHONE = 203;</code>
         */
        public static final int ENUM_CLIENTTYPE_MOBILE_ANDROID_PHONE_VALUE = 203;
        /**
         * <pre>
         *机顶盒
         * </pre>
         *
         * <code>ENUM_CLIENTTYPE_SETTOP = 400;</code>
         */
        public static final int ENUM_CLIENTTYPE_SETTOP_VALUE = 400;

        private static final com.google.protobuf.Internal.EnumLiteMap<
                ClientType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ClientType>() {
                    @java.lang.Override
                    public ClientType findValueByNumber(int number) {
                        return ClientType.forNumber(number);
                    }
                };
        private final int value;

        ClientType(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static ClientType valueOf(int value) {
            return forNumber(value);
        }

        public static ClientType forNumber(int value) {
            switch (value) {
                case 0:
                    return ENUM_CLIENTTYPE_PC_WINDOWS;
                case 1:
                    return ENUM_CLIENTTYPE_PC_MAC;
                case 2:
                    return ENUM_CLIENTTYPE_PC_LINUX;
                case 200:
                    return ENUM_CLIENTTYPE_MOBILE_IPAD;
                case 201:
                    return ENUM_CLIENTTYPE_MOBILE_IPHPONE;
                case 202:
                    return ENUM_CLIENTTYPE_MOBILE_ANDROID_PAD;
                case 203:
                    return ENUM_CLIENTTYPE_MOBILE_ANDROID_PHONE;
                case 400:
                    return ENUM_CLIENTTYPE_SETTOP;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ClientType>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return ClientTypeVerifier.INSTANCE;
        }

        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }

        public static final class ClientTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new ClientTypeVerifier();

            private ClientTypeVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return ClientType.forNumber(number) != null;
            }
        }

        // @@protoc_insertion_point(enum_scope:CG.PROTO.ClientType)
    }

    /**
     * <pre>
     *游戏模式
     * </pre>
     * <p>
     * <p>
     * Protobuf enum {@code CG.PROTO.GameMode}
     */
    public enum GameMode
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         *单人存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_SINGLE_PLAYER_SINGLE_SAVE = 1;</code>
         */
        ENUM_GAMEMODE_SINGLE_PLAYER_SINGLE_SAVE(1),
        /**
         * <pre>
         *单人无存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_SINGLE_PLAYER_NO_SAVE = 2;</code>
         */
        ENUM_GAMEMODE_SINGLE_PLAYER_NO_SAVE(2),
        /**
         * <pre>
         *多人存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_MULTI_PLAYER_SINGLE_SAVE = 3;</code>
         */
        ENUM_GAMEMODE_MULTI_PLAYER_SINGLE_SAVE(3),
        /**
         * <pre>
         *多人无存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_MULTI_PLAYER_NO_SAVE = 4;</code>
         */
        ENUM_GAMEMODE_MULTI_PLAYER_NO_SAVE(4),
        /**
         * <pre>
         *观察者模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_WATCH = 5;</code>
         */
        ENUM_GAMEMODE_WATCH(5),
        ;

        /**
         * <pre>
         *单人存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_SINGLE_PLAYER_SINGLE_SAVE = 1;</code>
         */
        public static final int ENUM_GAMEMODE_SINGLE_PLAYER_SINGLE_SAVE_VALUE = 1;
        /**
         * <pre>
         *单人无存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_SINGLE_PLAYER_NO_SAVE = 2;</code>
         */
        public static final int ENUM_GAMEMODE_SINGLE_PLAYER_NO_SAVE_VALUE = 2;
        /**
         * <pre>
         *多人存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_MULTI_PLAYER_SINGLE_SAVE = 3;</code>
         */
        public static final int ENUM_GAMEMODE_MULTI_PLAYER_SINGLE_SAVE_VALUE = 3;
        /**
         * <pre>
         *多人无存档模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_MULTI_PLAYER_NO_SAVE = 4;</code>
         */
        public static final int ENUM_GAMEMODE_MULTI_PLAYER_NO_SAVE_VALUE = 4;
        /**
         * <pre>
         *观察者模式
         * </pre>
         *
         * <code>ENUM_GAMEMODE_WATCH = 5;</code>
         */
        public static final int ENUM_GAMEMODE_WATCH_VALUE = 5;

        private static final com.google.protobuf.Internal.EnumLiteMap<
                GameMode> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<GameMode>() {
                    @java.lang.Override
                    public GameMode findValueByNumber(int number) {
                        return GameMode.forNumber(number);
                    }
                };
        private final int value;

        GameMode(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static GameMode valueOf(int value) {
            return forNumber(value);
        }

        public static GameMode forNumber(int value) {
            switch (value) {
                case 1:
                    return ENUM_GAMEMODE_SINGLE_PLAYER_SINGLE_SAVE;
                case 2:
                    return ENUM_GAMEMODE_SINGLE_PLAYER_NO_SAVE;
                case 3:
                    return ENUM_GAMEMODE_MULTI_PLAYER_SINGLE_SAVE;
                case 4:
                    return ENUM_GAMEMODE_MULTI_PLAYER_NO_SAVE;
                case 5:
                    return ENUM_GAMEMODE_WATCH;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<GameMode>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return GameModeVerifier.INSTANCE;
        }

        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }

        public static final class GameModeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new GameModeVerifier();

            private GameModeVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return GameMode.forNumber(number) != null;
            }
        }

        // @@protoc_insertion_point(enum_scope:CG.PROTO.GameMode)
    }

    /**
     * <pre>
     *GameServer启动模式
     * </pre>
     * <p>
     * <p>
     * Protobuf enum {@code CG.PROTO.GSStartMode}
     */
    public enum GSStartMode
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         *空闲模式
         * </pre>
         *
         * <code>ENUM_GSSTARTMODE_IDLE = 1;</code>
         */
        ENUM_GSSTARTMODE_IDLE(1),
        /**
         * <pre>
         *运行模式
         * </pre>
         *
         * <code>ENUM_GSSTARTMODE_RUNGAME = 2;</code>
         */
        ENUM_GSSTARTMODE_RUNGAME(2),
        /**
         * <pre>
         *自登录模式
         * </pre>
         *
         * <code>ENUM_GSSTARTMODE_AUTOLOGIN = 3;</code>
         */
        ENUM_GSSTARTMODE_AUTOLOGIN(3),
        ;

        /**
         * <pre>
         *空闲模式
         * </pre>
         *
         * <code>ENUM_GSSTARTMODE_IDLE = 1;</code>
         */
        public static final int ENUM_GSSTARTMODE_IDLE_VALUE = 1;
        /**
         * <pre>
         *运行模式
         * </pre>
         *
         * <code>ENUM_GSSTARTMODE_RUNGAME = 2;</code>
         */
        public static final int ENUM_GSSTARTMODE_RUNGAME_VALUE = 2;
        /**
         * <pre>
         *自登录模式
         * </pre>
         *
         * <code>ENUM_GSSTARTMODE_AUTOLOGIN = 3;</code>
         */
        public static final int ENUM_GSSTARTMODE_AUTOLOGIN_VALUE = 3;

        private static final com.google.protobuf.Internal.EnumLiteMap<
                GSStartMode> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<GSStartMode>() {
                    @java.lang.Override
                    public GSStartMode findValueByNumber(int number) {
                        return GSStartMode.forNumber(number);
                    }
                };
        private final int value;

        GSStartMode(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static GSStartMode valueOf(int value) {
            return forNumber(value);
        }

        public static GSStartMode forNumber(int value) {
            switch (value) {
                case 1:
                    return ENUM_GSSTARTMODE_IDLE;
                case 2:
                    return ENUM_GSSTARTMODE_RUNGAME;
                case 3:
                    return ENUM_GSSTARTMODE_AUTOLOGIN;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<GSStartMode>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return GSStartModeVerifier.INSTANCE;
        }

        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }

        public static final class GSStartModeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new GSStartModeVerifier();

            private GSStartModeVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return GSStartMode.forNumber(number) != null;
            }
        }

        // @@protoc_insertion_point(enum_scope:CG.PROTO.GSStartMode)
    }


    // @@protoc_insertion_point(outer_class_scope)
}
