/*
 * Builder for InputState, obtained through InputState.newBuilder(). Every setter calls copyOnWrite
 * first, so the library can copy the wrapped instance before it changes. It then forwards to the
 * static InputState setter, which stores the value and sets that field's bit in bitField0_.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class InputStateBuilder extends GeneratedMessageLite.Builder {
    public InputStateBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Sets bit 0x200; values are stored as given, with no range check.
     */
    public final void setXinputUserIndex(int value) {
        copyOnWrite();
        InputState.setXinputUserIndex((InputState) this.instance, value);
    }

    public final void setWButtons(int value) {
        copyOnWrite();
        InputState.setWButtons((InputState) this.instance, value);
    }

    /**
     * The trigger and thumbstick setters each set their own bit, 0x800 through 0x10000, so they
     * can be called in any order.
     */
    public final void setBLeftTrigger(int value) {
        copyOnWrite();
        InputState.setBLeftTrigger((InputState) this.instance, value);
    }

    public final void setBRightTrigger(int value) {
        copyOnWrite();
        InputState.setBRightTrigger((InputState) this.instance, value);
    }

    public final void setSThumbLX(int value) {
        copyOnWrite();
        InputState.setSThumbLX((InputState) this.instance, value);
    }

    public final void setSThumbLY(int value) {
        copyOnWrite();
        InputState.setSThumbLY((InputState) this.instance, value);
    }

    public final void setSThumbRX(int value) {
        copyOnWrite();
        InputState.setSThumbRX((InputState) this.instance, value);
    }

    public final void setSThumbRY(int value) {
        copyOnWrite();
        InputState.setSThumbRY((InputState) this.instance, value);
    }

    /**
     * Takes no argument: it stores the fixed value 3 with bit 0x100; setInputOpDefault below
     * stores 1024 with bit 0x1.
     */
    public final void setOpDeviceDefault() {
        copyOnWrite();
        InputState.setOpDeviceDefault((InputState) this.instance);
    }

    public final void setInputOpDefault() {
        copyOnWrite();
        InputState.setInputOpDefault((InputState) this.instance);
    }
}
