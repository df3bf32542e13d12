package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class Credentials extends q_2 {
	  private static final Credentials DEFAULT_INSTANCE;
	  
	  private static volatile M_2 PARSER = null;
	
	  public static final int NAME_FIELD_NUMBER = 1;
	  
	  public static final int PWD_FIELD_NUMBER = 2;
	
	  static {
	      Credentials defaultInstance = new Credentials();
	      DEFAULT_INSTANCE = defaultInstance;
	      q_2.m(Credentials.class, defaultInstance);
	  }

	    private int bitField0_;
	
	    private byte memoizedIsInitialized = 2;
	
	    private String name_ = "";
	
	    private String pwd_ = "";

public static CredentialsBuilder newBuilder() {
return (CredentialsBuilder)DEFAULT_INSTANCE.d();
}
@Override
public final Object e(GeneratedMessageLite$MethodToInvoke method, q_2 message) {
switch (method.ordinal()) {
default:
throw new UnsupportedOperationException();
case 0:
return Byte.valueOf(this.memoizedIsInitialized);
case 1:
this.memoizedIsInitialized = (byte) (message == null ? 0 : 1);
return null;
case 2:
return new Q_2((q_2)DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "name_", "" });
case 3:
return new Credentials();
case 4:
return new CredentialsBuilder(DEFAULT_INSTANCE);
case 5:
return DEFAULT_INSTANCE;
case 6:
break;
} 
M_2 parser = PARSER;
if (parser == null)
synchronized (Credentials.class) {
parser = PARSER;
if (parser == null) {
parser = new p_2();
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
