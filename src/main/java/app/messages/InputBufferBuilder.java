package app.messages;

public final class InputBufferBuilder extends com.google.protobuf.o {
    public InputBufferBuilder(com.google.protobuf.q_2 message) {
        super(message);
    }
}
