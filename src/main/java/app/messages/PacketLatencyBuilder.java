package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class PacketLatencyBuilder extends o {
    public PacketLatencyBuilder(q_2 protoBuilder) {
        super(protoBuilder);
    }
}
