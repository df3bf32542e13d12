/*
 * Builds InputEvent messages. Each setter first calls copyOnWrite so the edit lands on an instance
 * this builder may change, then hands off to the matching InputEvent static setter, which stores
 * the value and sets its presence bit. Setters return void, so calls cannot be chained.
 */
package app.messages;

import CG.PROTO.GSCLIENT;
import com.google.protobuf.GeneratedMessageLite;

public final class InputEventBuilder extends GeneratedMessageLite.Builder {
    public InputEventBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setInputOp(int value) {
        copyOnWrite();
        InputEvent.setInputOp((InputEvent) this.instance, value);
    }

    public final void setInputState(GSCLIENT.OneInputOPData.InputState value) {
        copyOnWrite();
        InputEvent.setInputState((InputEvent) this.instance, value);
    }

    public final void setValue(int value) {
        copyOnWrite();
        InputEvent.setValue((InputEvent) this.instance, value);
    }

    public final void setMousePos(Position value) {
        copyOnWrite();
        InputEvent.setMousePos((InputEvent) this.instance, value);
    }

    public final void setCursorPos(Position value) {
        copyOnWrite();
        InputEvent.setCursorPos((InputEvent) this.instance, value);
    }

    /**
     * Takes no argument: the delegate always stores device 2 and sets presence bit 32.
     */
    public final void setDefaultOpDevice() {
        copyOnWrite();
        InputEvent.setDefaultOpDevice((InputEvent) this.instance);
    }
}
