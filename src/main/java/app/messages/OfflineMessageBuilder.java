package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class OfflineMessageBuilder extends o {
    public OfflineMessageBuilder(q_2 message) {
        super(message);
    }
}
