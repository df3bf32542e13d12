/*
 * Builder for InputBuffer; its one setter copies the message on write, then stores the byte string
 * and marks it present.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;

public final class InputBufferBuilder extends GeneratedMessageLite.Builder {
    public InputBufferBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setInputBuf(ByteString value) {
        copyOnWrite();
        InputBuffer.setInputBuf((InputBuffer) this.instance, value);
    }
}
