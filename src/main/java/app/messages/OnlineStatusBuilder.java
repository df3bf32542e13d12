package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class OnlineStatusBuilder extends o {
    public OnlineStatusBuilder(q_2 message) {
        super(message);
    }
}
