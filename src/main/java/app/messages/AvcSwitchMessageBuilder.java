/*
 * Builder for AvcSwitchMessage that sets its video, audio and cursor switch types.
 */
package app.messages;

import CG.PROTO.GSCLIENT;
import com.google.protobuf.GeneratedMessageLite;

public final class AvcSwitchMessageBuilder extends GeneratedMessageLite.Builder {
    public AvcSwitchMessageBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Each setter first calls copyOnWrite, so a message already returned by build() stays
     * unchanged. It then hands the value to AvcSwitchMessage's static setter on the builder's own
     * instance.
     */
    public final void setVideoSwitch(GSCLIENT.AVCSwitch.SwitchType value) {
        copyOnWrite();
        AvcSwitchMessage.setVideoSwitch((AvcSwitchMessage) this.instance, value);
    }

    public final void setAudioSwitch(GSCLIENT.AVCSwitch.SwitchType value) {
        copyOnWrite();
        AvcSwitchMessage.setAudioSwitch((AvcSwitchMessage) this.instance, value);
    }

    public final void setCursorSwitch(GSCLIENT.AVCSwitch.SwitchType value) {
        copyOnWrite();
        AvcSwitchMessage.setCursorSwitch((AvcSwitchMessage) this.instance, value);
    }
}
