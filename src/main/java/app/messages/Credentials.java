package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Credentials extends GeneratedMessageLite {
	  private static final Credentials DEFAULT_INSTANCE;
	  
	  private static volatile Parser<Credentials> PARSER = null;
	
	  public static final int NAME_FIELD_NUMBER = 1;
	  
	  public static final int PWD_FIELD_NUMBER = 2;
	
	  static {
	      Credentials defaultInstance = new Credentials();
	      DEFAULT_INSTANCE = defaultInstance;
	      registerDefaultInstance(Credentials.class, defaultInstance);
	  }

	    private int bitField0_;
	
	    private byte memoizedIsInitialized = 2;
	
	    private String name_ = "";
	
	    private String pwd_ = "";

public static CredentialsBuilder newBuilder() {
return (CredentialsBuilder)DEFAULT_INSTANCE.createBuilder();
}
@Override
protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object message, Object arg1) {
switch (method.ordinal()) {
default:
throw new UnsupportedOperationException();
case 0:
return Byte.valueOf(this.memoizedIsInitialized);
case 1:
this.memoizedIsInitialized = (byte) (message == null ? 0 : 1);
return null;
case 2:
return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1508\u0000\u0002\u1508\u0001", new Object[] { "bitField0_", "name_", "pwd_" });
case 3:
return new Credentials();
case 4:
return new CredentialsBuilder(DEFAULT_INSTANCE);
case 5:
return DEFAULT_INSTANCE;
case 6:
break;
} 
Parser<Credentials> parser = PARSER;
if (parser == null)
synchronized (Credentials.class) {
parser = PARSER;
if (parser == null) {
parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
PARSER = parser;
} 
} 
return parser;
}
public static void setName(Credentials credentials, String value) {
value.getClass();
credentials.bitField0_ |= 0x1;
credentials.name_ = value;
}
public static void setPwd(Credentials credentials, String value) {
value.getClass();
credentials.bitField0_ |= 0x2;
credentials.pwd_ = value;
}

}
