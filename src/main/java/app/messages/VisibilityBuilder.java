/*
 * Builds Visibility messages but adds no setters, so only inherited Builder methods apply.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class VisibilityBuilder extends GeneratedMessageLite.Builder {
    public VisibilityBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
