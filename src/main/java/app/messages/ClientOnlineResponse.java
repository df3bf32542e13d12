package app.messages;

import CG.PROTO.GSCLIENT;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ClientOnlineResponse extends GeneratedMessageLite {
  public static final int ERROR_CODE_FIELD_NUMBER = 1;
  public static final int MEDIA_SETTINGS_FIELD_NUMBER = 3;
  private static volatile Parser<ClientOnlineResponse> PARSER = null;
  public static final int SERVER_VER_FIELD_NUMBER = 2;
  public static final int SESSION_RECOVER_ID_FIELD_NUMBER = 7;
  public static final int SESSION_RECOVER_RESULT_FIELD_NUMBER = 8;
  public static final int SESSION_RECOVER_SUPPORTED_FIELD_NUMBER = 4;
  public static final int SESSION_RECOVER_VERSION_FIELD_NUMBER = 6;
  public static final int SESSION_RECOVER_WINDOW_MS_FIELD_NUMBER = 5;
private static final ClientOnlineResponse DEFAULT_INSTANCE;
  static {
      ClientOnlineResponse response = new ClientOnlineResponse();
      DEFAULT_INSTANCE = response;
      registerDefaultInstance( ClientOnlineResponse.class, response);
  }
private int bitField0_;
private int errorCode_;
private MediaSettings mediaSettings_;
private String serverVer_ = "";
private int sessionRecoverResult_ = 0;
private boolean sessionRecoverSupported_ = false;
private int sessionRecoverVersion_ = 0;
private int sessionRecoverWindowMs_ = 0;
private String sessionRecoverId_ = "";
@Override
protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object message, Object arg1) {
  switch (method.ordinal()) {
    default:
	  throw new UnsupportedOperationException();
    case 0:
      return Byte.valueOf((byte) 1);
    case 1:
      return null;
    case 2:
      return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0008\u0000\u0001\u0001\u0008\u0008\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1008\u0001\u0003\u1009\u0002\u0004\u1007\u0003\u0005\u1004\u0004\u0006\u1004\u0005\u0007\u1008\u0006\u0008\u1004\u0007", new Object[] {"bitField0_", "errorCode_", EnumVerifier.errorCodeVerifier, "serverVer_", "mediaSettings_", "sessionRecoverSupported_", "sessionRecoverWindowMs_", "sessionRecoverVersion_", "sessionRecoverId_", "sessionRecoverResult_" });
    case 3:
      return new ClientOnlineResponse();
    case 4:
      return new OnlineStatusBuilder(DEFAULT_INSTANCE);
    case 5:
      return DEFAULT_INSTANCE;
    case 6:
      break;
  }  Parser<ClientOnlineResponse> parser = PARSER;
  if (parser == null)
    synchronized (ClientOnlineResponse.class) {
      parser = PARSER;
      if (parser == null) {
        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
        PARSER = parser;
      } 
    }  
  return parser;
}
 public static ClientOnlineResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
    return (ClientOnlineResponse)parseFrom(DEFAULT_INSTANCE, bytes);
 }
public final GSCLIENT.ClientOnline_R.ErrorCode getErrorCode() {
	  GSCLIENT.ClientOnline_R.ErrorCode code = GSCLIENT.ClientOnline_R.ErrorCode.forNumber(this.errorCode_);
	  return (code == null) ? GSCLIENT.ClientOnline_R.ErrorCode.NO_ERR : code;
}
public final String getSessionRecoverId() {
	    return this.sessionRecoverId_;
}

public final int getSessionRecoverResult() {
	    return this.sessionRecoverResult_;
}
public final int getSessionRecoverVersion() {
    return this.sessionRecoverVersion_;
  } 
public final int getSessionRecoverWindowMs() {
    return this.sessionRecoverWindowMs_;
  }	
public final boolean isSessionRecoverSupported() {
    return this.sessionRecoverSupported_;
}
}
