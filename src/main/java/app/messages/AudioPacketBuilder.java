package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class AudioPacketBuilder extends o {
    public AudioPacketBuilder(q_2 message) {
      super(message);
    }
}
