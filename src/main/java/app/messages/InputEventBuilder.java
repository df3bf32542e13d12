package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class InputEventBuilder extends o {
    public InputEventBuilder(q_2 protoBuilder) {
        super(protoBuilder);
    }
}
