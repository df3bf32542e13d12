/*
 * Builder for Operation messages. Each setter calls copyOnWrite, so a message already returned by
 * build() is not altered, and then calls Operation's matching static setter on the builder's
 * instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class OperationBuilder extends GeneratedMessageLite.Builder {
    public OperationBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Operation's static setters also set that field's presence bit in bitField0_, from 1 for
     * pointId up to 64 for relSize; setOp, for example, ORs in 16.
     */
    public final void setPointId(int value) {
        copyOnWrite();
        Operation.setPointId((Operation) this.instance, value);
    }

    public final void setNum(long value) {
        copyOnWrite();
        Operation.setNum((Operation) this.instance, value);
    }

    public final void setStartPos(Position value) {
        copyOnWrite();
        Operation.setStartPos((Operation) this.instance, value);
    }

    public final void setEndPos(Position value) {
        copyOnWrite();
        Operation.setEndPos((Operation) this.instance, value);
    }

    public final void setOp(int value) {
        copyOnWrite();
        Operation.setOp((Operation) this.instance, value);
    }

    public final void setCustomized(double value) {
        copyOnWrite();
        Operation.setCustomized((Operation) this.instance, value);
    }

    public final void setRelSize(Position value) {
        copyOnWrite();
        Operation.setRelSize((Operation) this.instance, value);
    }
}
