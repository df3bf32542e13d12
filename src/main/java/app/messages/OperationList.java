package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;
import com.google.protobuf.u_2;

public final class OperationList extends q_2 {
	  private static final OperationList DEFAULT_INSTANCE;
	  
	  private static volatile M_2 PARSER = null;
	
	  public static final int OP_LIST_FIELD_NUMBER = 1;

	  private u_2 opList_ = com.google.protobuf.P.d;

	  static {
	      OperationList defaultInstance = new OperationList();
	      DEFAULT_INSTANCE = defaultInstance;
	      q_2.m(OperationList.class, defaultInstance);
	  }


public static void addOpList(OperationList operationList, Operation operation) {
u_2 opList = operationList.opList_;
// An immutable list is replaced by a mutable copy with room to grow
if (!((com.google.protobuf.b) opList).a) {
int size = opList.size();
operationList.opList_ = opList.d(size == 0 ? 10 : size * 2);
}
operationList.opList_.add(operation);
}
public static OperationListBuilder newBuilder() {
    return (OperationListBuilder)DEFAULT_INSTANCE.d();
  }
@Override
public final Object e(GeneratedMessageLite$MethodToInvoke method, q_2 message) {
      switch (method.ordinal()) {
        default:
          throw new UnsupportedOperationException();
        case 0:
          return Byte.valueOf((byte) 1);
        case 1:
          return null;
        case 2:
          return new Q_2((q_2)DEFAULT_INSTANCE, "", new Object[] { "opList_", Operation.class });
        case 3:
          return new OperationList();
        case 4:
          return new OperationListBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          break;
      } 
      M_2 parser = PARSER;
      if (parser == null)
        synchronized (OperationList.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new p_2();
            PARSER = parser;
          } 
        }  
      return parser;
    }
}
