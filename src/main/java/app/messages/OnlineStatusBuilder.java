/*
 * Builder for OnlineStatusMessage; it declares no setters beyond the inherited ones.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class OnlineStatusBuilder extends GeneratedMessageLite.Builder {
    public OnlineStatusBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
