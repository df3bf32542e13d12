/*
 * Builder for OperationList that appends Operations after calling copyOnWrite.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class OperationListBuilder extends GeneratedMessageLite.Builder {
    public OperationListBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Appends in call order; duplicate Operations are kept as separate entries.
     */
    public final void addOpList(Operation value) {
        copyOnWrite();
        OperationList.addOpList((OperationList) this.instance, value);
    }
}
