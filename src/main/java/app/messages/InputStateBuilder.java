package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class InputStateBuilder extends o {
    public InputStateBuilder(q_2 message) {
      super(message);
    }
}
