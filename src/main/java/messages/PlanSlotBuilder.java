/*
 * Builder that appends events to a PlanSlot: addEvent builds the given InputEventBuilder into an
 * InputEvent and adds it to the slot's list after copyOnWrite.
 */
package messages;

import app.messages.InputEvent;
import app.messages.InputEventBuilder;
import com.google.protobuf.GeneratedMessageLite;

public final class PlanSlotBuilder extends GeneratedMessageLite.Builder {
    public PlanSlotBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void addEvent(InputEventBuilder event) {
        copyOnWrite();
        PlanSlot.addEvent((PlanSlot) this.instance, (InputEvent) event.build());
    }
}
