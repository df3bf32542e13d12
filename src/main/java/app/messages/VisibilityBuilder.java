package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class VisibilityBuilder extends o {
    public VisibilityBuilder(q_2 protoBuilder) {
        super(protoBuilder);
    }
}
