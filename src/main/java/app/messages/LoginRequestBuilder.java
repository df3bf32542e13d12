/*
 * Mutates a LoginRequest under construction by forwarding each call to the matching static setter
 * or clear method on LoginRequest. Every method calls copyOnWrite first, so the edit lands on the
 * builder's own copy rather than on the instance it was created with. When the builder comes from
 * newBuilder, that instance is the shared default instance.
 */
package app.messages;

import CG.PROTO.ProtocolCommon;
import com.google.protobuf.GeneratedMessageLite;

public final class LoginRequestBuilder extends GeneratedMessageLite.Builder {
    public LoginRequestBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * A null value throws NullPointerException inside LoginRequest, after the copy has been made;
     * the same holds for the other string setters.
     */
    public final void setGsoToken(String value) {
        copyOnWrite();
        LoginRequest.setGsoToken((LoginRequest) this.instance, value);
    }

    public final void setLoginToken(String value) {
        copyOnWrite();
        LoginRequest.setLoginToken((LoginRequest) this.instance, value);
    }

    public final void setGameId(int value) {
        copyOnWrite();
        LoginRequest.setGameId((LoginRequest) this.instance, value);
    }

    public final void setDeviceUuid(String value) {
        copyOnWrite();
        LoginRequest.setDeviceUuid((LoginRequest) this.instance, value);
    }

    public final void setAccountId(int value) {
        copyOnWrite();
        LoginRequest.setAccountId((LoginRequest) this.instance, value);
    }

    public final void setOpToken(String value) {
        copyOnWrite();
        LoginRequest.setOpToken((LoginRequest) this.instance, value);
    }

    /**
     * Stores the enum's wire number; a null value throws.
     */
    public final void setGameMode(ProtocolCommon.GameMode value) {
        copyOnWrite();
        LoginRequest.setGameMode((LoginRequest) this.instance, value);
    }

    /**
     * Stores 203, which clientTypeVerifier accepts, and marks the client type field present.
     */
    public final void setClientTypeAndroidPhone() {
        copyOnWrite();
        LoginRequest.setClientTypeAndroidPhone((LoginRequest) this.instance);
    }

    public final void setBReconnect() {
        copyOnWrite();
        LoginRequest.setBReconnect((LoginRequest) this.instance);
    }

    /**
     * Despite the name, this leaves the save id marked present and set to -1; clearSaveSerialId
     * does the same for its field.
     */
    public final void clearSaveId() {
        copyOnWrite();
        LoginRequest.clearSaveId((LoginRequest) this.instance);
    }

    public final void clearSaveSerialId() {
        copyOnWrite();
        LoginRequest.clearSaveSerialId((LoginRequest) this.instance);
    }

    /**
     * Sets the flag to 1 and marks it present rather than removing it.
     */
    public final void clearPersonalFilesFlag() {
        copyOnWrite();
        LoginRequest.clearPersonalFilesFlag((LoginRequest) this.instance);
    }

    public final void setMediaSettings(StreamConfig value) {
        copyOnWrite();
        LoginRequest.setMediaSettings((LoginRequest) this.instance, value);
    }

    public final void setAvcSwitch(AvcSwitchMessage value) {
        copyOnWrite();
        LoginRequest.setAvcSwitch((LoginRequest) this.instance, value);
    }

    public final void setVersionCode(String value) {
        copyOnWrite();
        LoginRequest.setVersionCode((LoginRequest) this.instance, value);
    }

    public final void setDeviceInfo(String value) {
        copyOnWrite();
        LoginRequest.setDeviceInfo((LoginRequest) this.instance, value);
    }

    /**
     * Stores 2 and marks the field present.
     */
    public final void clearSessionRecoverVersion() {
        copyOnWrite();
        LoginRequest.clearSessionRecoverVersion((LoginRequest) this.instance);
    }

    public final void setSessionRecoverId(String value) {
        copyOnWrite();
        LoginRequest.setSessionRecoverId((LoginRequest) this.instance, value);
    }
}
