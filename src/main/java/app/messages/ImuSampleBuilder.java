package app.messages;

public final class ImuSampleBuilder extends com.google.protobuf.o {
    public ImuSampleBuilder(com.google.protobuf.q_2 message) {
        super(message);
    }
}
