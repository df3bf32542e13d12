package app.messages;

import CG.PROTO.ProtocolCommon;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class LoginRequest extends GeneratedMessageLite {
	private static final LoginRequest DEFAULT_INSTANCE = new LoginRequest();
    public static final int ACCOUNT_ID_FIELD_NUMBER = 17;
    public static final int AVC_SWITCH_FIELD_NUMBER = 15;
    public static final int BRECONNECT_FIELD_NUMBER = 23;
    public static final int CLIENT_TYPE_FIELD_NUMBER = 6;
    public static final int CLIENT_VER_FIELD_NUMBER = 5;
    public static final int DEVICE_INFO_FIELD_NUMBER = 26;
    public static final int DEVICE_UUID_FIELD_NUMBER = 3;
    public static final int GAMEPACK_ID_FIELD_NUMBER = 12;
    public static final int GAME_ID_FIELD_NUMBER = 2;
    public static final int GAME_MODE_FIELD_NUMBER = 14;
    public static final int GSO_ID_FIELD_NUMBER = 1;
    public static final int GSO_TOKEN_FIELD_NUMBER = 4;
    public static final int LOGIN_TOKEN_FIELD_NUMBER = 18;
    public static final int MEDIA_SETTINGS_FIELD_NUMBER = 8;
    public static final int OPERATOR_BUSINESS_FIELD_NUMBER = 13;
    public static final int OPTIONS_FIELD_NUMBER = 24;
    public static final int OP_TOKEN_FIELD_NUMBER = 7;
    private static volatile Parser<LoginRequest> PARSER;
    public static final int PAYMENT_TYPE_FIELD_NUMBER = 19;
    public static final int PERSONAL_FILES_FLAG_FIELD_NUMBER = 11;
    public static final int PLAYER_NICKNAME_FIELD_NUMBER = 16;
    public static final int SAVE_ID_FIELD_NUMBER = 21;
    public static final int SAVE_SERIAL_ID_FIELD_NUMBER = 20;
    public static final int SESSION_RECOVER_ID_FIELD_NUMBER = 28;
    public static final int SESSION_RECOVER_VERSION_FIELD_NUMBER = 27;
    public static final int STREAM_TYPE_FIELD_NUMBER = 22;
    public static final int TS_STREAM_IP_FIELD_NUMBER = 9;
    public static final int TS_STREAM_PORT_FIELD_NUMBER = 10;
    public static final int VERSION_CODE_FIELD_NUMBER = 25;
    private int accountId_;
    private AvcSwitchMessage avcSwitch_;
    private boolean bReconnect_;
    private int bitField0_;
    private int clientType_;
    private int gameId_;
    private int gamepackId_;
    private int gsoId_;
    private StreamConfig mediaSettings_;
    private int operatorBusiness_;
    private int paymentType_;
    private int personalFilesFlag_;
    private int saveId_;
    private int saveSerialId_;
    private int sessionRecoverVersion_;
    private int streamType_;
    private int tsStreamPort_;
    private String deviceUuid_ = "";
    private String gsoToken_ = "";
    private String clientVer_ = "";
    private String opToken_ = "";
    private String tsStreamIp_ = "";
    private int gameMode_ = 1;
    private String playerNickname_ = "";
    private String loginToken_ = "";
    private String options_ = "";
    private String versionCode_ = "";
    private String deviceInfo_ = "";
    private String sessionRecoverId_ = "";

    static {
		registerDefaultInstance(LoginRequest.class, DEFAULT_INSTANCE);
    }

    public static void clearPersonalFilesFlag(LoginRequest instance) {
        instance.getClass();
		instance.personalFilesFlag_ = 1;
        instance.bitField0_ |= 1024;
    }

    public static void clearSaveId(LoginRequest instance) {
		instance.bitField0_ |= 1048576;
        instance.saveId_ = -1;
    }

    public static void clearSaveSerialId(LoginRequest instance) {
		instance.bitField0_ |= 524288;
        instance.saveSerialId_ = -1;
    }

    public static void setSessionRecoverId(LoginRequest instance, String value) {
        instance.getClass();
        value.getClass();
        instance.bitField0_ |= 134217728;
        instance.sessionRecoverId_ = value;
    }

    public static void clearSessionRecoverVersion(LoginRequest instance) {
		instance.bitField0_ |= 67108864;
        instance.sessionRecoverVersion_ = 2;
    }

    public static void clearStreamType(LoginRequest instance) {
		instance.bitField0_ |= 2097152;
        instance.streamType_ = 10;
    }

    public static void setVersionCode(LoginRequest instance, String value) {
        instance.getClass();
        value.getClass();
        instance.bitField0_ |= 16777216;
        instance.versionCode_ = value;
    }

    public static LoginRequestBuilder newBuilder() {
		return (LoginRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setAccountId(LoginRequest instance, int value) {
		instance.bitField0_ |= 65536;
        instance.accountId_ = value;
    }

    public static void setAvcSwitch(LoginRequest instance, AvcSwitchMessage value) {
        instance.getClass();
		instance.avcSwitch_ = value;
        instance.bitField0_ |= 16384;
    }

    public static void setBReconnect(LoginRequest instance) {
		instance.bitField0_ |= 4194304;
        instance.bReconnect_ = true;
    }

    public static void setClientTypeAndroidPhone(LoginRequest instance) {
        instance.getClass();
        instance.bitField0_ |= 32;
        instance.clientType_ = 203;
    }

    public static void setDeviceInfo(LoginRequest instance, String value) {
        instance.getClass();
        value.getClass();
        instance.bitField0_ |= 33554432;
        instance.deviceInfo_ = value;
    }

    public static void setDeviceUuid(LoginRequest instance, String value) {
        instance.getClass();
        value.getClass();
        instance.bitField0_ |= 4;
        instance.deviceUuid_ = value;
    }

    public static void setGameId(LoginRequest instance, int value) {
		instance.bitField0_ |= 2;
        instance.gameId_ = value;
    }

    public static void setGameMode(LoginRequest instance, ProtocolCommon.GameMode value) {
        instance.getClass();
		instance.gameMode_ = value.getNumber();
        instance.bitField0_ |= 8192;
    }

    public static void setGsoToken(LoginRequest instance, String value) {
        instance.getClass();
        value.getClass();
        instance.bitField0_ |= 8;
        instance.gsoToken_ = value;
    }

    public static void setLoginToken(LoginRequest instance, String value) {
        instance.getClass();
        value.getClass();
        instance.bitField0_ |= 131072;
        instance.loginToken_ = value;
    }

    public static void setMediaSettings(LoginRequest instance, StreamConfig value) {
        instance.getClass();
		instance.mediaSettings_ = value;
        instance.bitField0_ |= 128;
    }

    public static void setOpToken(LoginRequest instance, String value) {
        instance.getClass();
        value.getClass();
        instance.bitField0_ |= 64;
        instance.opToken_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitor, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u001c\u0000\u0001\u0001\u001c\u001c\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u100c\u0005\u0007\u1008\u0006\u0008\u1009\u0007\u0009\u1008\u0008\n\u1004\u0009\u000b\u100c\n\u000c\u1004\u000b\r\u100c\u000c\u000e\u100c\r\u000f\u1009\u000e\u0010\u1008\u000f\u0011\u1004\u0010\u0012\u1008\u0011\u0013\u100c\u0012\u0014\u1004\u0013\u0015\u1004\u0014\u0016\u1004\u0015\u0017\u1007\u0016\u0018\u1008\u0017\u0019\u1008\u0018\u001a\u1008\u0019\u001b\u1004\u001a\u001c\u1008\u001b", new Object[]{"bitField0_", "gsoId_", "gameId_", "deviceUuid_", "gsoToken_", "clientVer_", "clientType_", EnumVerifier.clientTypeVerifier, "opToken_", "mediaSettings_", "tsStreamIp_", "tsStreamPort_", "personalFilesFlag_", EnumVerifier.personalFilesFlagVerifier, "gamepackId_", "operatorBusiness_", EnumVerifier.operatorBusinessVerifier, "gameMode_", EnumVerifier.gameModeVerifier, "avcSwitch_", "playerNickname_", "accountId_", "loginToken_", "paymentType_", EnumVerifier.gamePaymentVerifier, "saveSerialId_", "saveId_", "streamType_", "bReconnect_", "options_", "versionCode_", "deviceInfo_", "sessionRecoverVersion_", "sessionRecoverId_"});
            case 3:
                return new LoginRequest();
            case 4:
                return new LoginRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<LoginRequest> parser = PARSER;
                if (parser == null) {
					synchronized (LoginRequest.class) {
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
