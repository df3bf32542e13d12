/*
 * Builder for OpList: addOp calls copyOnWrite so a built message is left as it is, then passes one
 * InputState to OpList.addOp.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class OpListBuilder extends GeneratedMessageLite.Builder {
    public OpListBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void addOp(InputState value) {
        copyOnWrite();
        OpList.addOp((OpList) this.instance, value);
    }
}
