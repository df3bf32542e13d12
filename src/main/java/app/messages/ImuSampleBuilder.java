/*
 * Builder for ImuSample messages. Each setter first calls copyOnWrite, so a message already
 * returned by build() stays unchanged. It then hands the value to the matching static ImuSample
 * setter, which stores it and marks the field present.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class ImuSampleBuilder extends GeneratedMessageLite.Builder {
    public ImuSampleBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Setters return void, so calls can't be chained. Each one ORs a single presence bit into the
     * message's bitField0_: 1 for which, 2, 4 and 8 for the accel axes, 0x10 to 0x40 for the gyro
     * axes.
     */
    public final void setWhich(int value) {
        copyOnWrite();
        ImuSample.setWhich((ImuSample) this.instance, value);
    }

    public final void setAccelX(float value) {
        copyOnWrite();
        ImuSample.setAccelX((ImuSample) this.instance, value);
    }

    public final void setAccelY(float value) {
        copyOnWrite();
        ImuSample.setAccelY((ImuSample) this.instance, value);
    }

    public final void setAccelZ(float value) {
        copyOnWrite();
        ImuSample.setAccelZ((ImuSample) this.instance, value);
    }

    public final void setGyroR(float value) {
        copyOnWrite();
        ImuSample.setGyroR((ImuSample) this.instance, value);
    }

    public final void setGyroY(float value) {
        copyOnWrite();
        ImuSample.setGyroY((ImuSample) this.instance, value);
    }

    public final void setGyroP(float value) {
        copyOnWrite();
        ImuSample.setGyroP((ImuSample) this.instance, value);
    }

    /**
     * Takes a long, unlike the float sensor setters, and is marked present by bit 0x80.
     */
    public final void setTimestampUs(long value) {
        copyOnWrite();
        ImuSample.setTimestampUs((ImuSample) this.instance, value);
    }
}
