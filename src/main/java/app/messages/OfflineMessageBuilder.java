/*
 * Builder for OfflineMessage whose one operation, after copyOnWrite, resets the offline reason to
 * 1 and marks it present.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class OfflineMessageBuilder extends GeneratedMessageLite.Builder {
    public OfflineMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void clearOfflineReason() {
        copyOnWrite();
        OfflineMessage.clearOfflineReason((OfflineMessage) this.instance);
    }
}
