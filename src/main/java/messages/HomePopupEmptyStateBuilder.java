/*
 * Builder for HomePopupEmptyState: each setter calls copyOnWrite before writing through the
 * message's static setter, so the shared default instance it starts from is not changed, and the
 * static setter also marks that field present.
 */
package messages;

import com.google.protobuf.GeneratedMessageLite;

public final class HomePopupEmptyStateBuilder extends GeneratedMessageLite.Builder {
    public HomePopupEmptyStateBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setIsSuccess(boolean value) {
        copyOnWrite();
        HomePopupEmptyState.setIsSuccess((HomePopupEmptyState) this.instance, value);
    }

    public final void setOrderId(String value) {
        copyOnWrite();
        HomePopupEmptyState.setOrderId((HomePopupEmptyState) this.instance, value);
    }

    public final void setToken(String value) {
        copyOnWrite();
        HomePopupEmptyState.setToken((HomePopupEmptyState) this.instance, value);
    }
}
