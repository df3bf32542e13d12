package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class OperationListBuilder extends o {
    public OperationListBuilder(q_2 message) {
      super(message);
    }
}
