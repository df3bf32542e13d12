package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class OperationList extends GeneratedMessageLite {
	  private static final OperationList DEFAULT_INSTANCE;
	  
	  private static volatile Parser<OperationList> PARSER = null;
	
	  public static final int OP_LIST_FIELD_NUMBER = 1;

	  private Internal.ProtobufList opList_ = emptyProtobufList();

	  static {
	      OperationList defaultInstance = new OperationList();
	      DEFAULT_INSTANCE = defaultInstance;
	      registerDefaultInstance(OperationList.class, defaultInstance);
	  }


public static void addOpList(OperationList operationList, Operation operation) {
Internal.ProtobufList opList = operationList.opList_;
// An immutable list is replaced by a mutable copy with room to grow
if (!opList.isModifiable()) {
int size = opList.size();
operationList.opList_ = opList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
}
operationList.opList_.add(operation);
}
public static OperationListBuilder newBuilder() {
    return (OperationListBuilder)DEFAULT_INSTANCE.createBuilder();
  }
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
          return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[] { "opList_", Operation.class });
        case 3:
          return new OperationList();
        case 4:
          return new OperationListBuilder(DEFAULT_INSTANCE);
        case 5:
          return DEFAULT_INSTANCE;
        case 6:
          break;
      } 
      Parser<OperationList> parser = PARSER;
      if (parser == null)
        synchronized (OperationList.class) {
          parser = PARSER;
          if (parser == null) {
            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            PARSER = parser;
          } 
        }  
      return parser;
    }
}
