/*
 * Builder for StreamConfig that takes image size, video codec type, bit rates and frame rate from
 * the caller, and several codec and audio fields from StreamConfig's own defaults. Every method
 * calls copyOnWrite before writing, so a message already returned by build() keeps its values. It
 * then forwards to the static method of the same name on StreamConfig, passing the builder's
 * instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class StreamConfigBuilder extends GeneratedMessageLite.Builder {
    public StreamConfigBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setImageWidth(int value) {
        copyOnWrite();
        StreamConfig.setImageWidth((StreamConfig) this.instance, value);
    }

    public final void setImageHeight(int value) {
        copyOnWrite();
        StreamConfig.setImageHeight((StreamConfig) this.instance, value);
    }

    public final void setVideoCodecType(int value) {
        copyOnWrite();
        StreamConfig.setVideoCodecType((StreamConfig) this.instance, value);
    }

    public final void setVideoBitRate(int value) {
        copyOnWrite();
        StreamConfig.setVideoBitRate((StreamConfig) this.instance, value);
    }

    public final void setVideoMaxBitRate(int value) {
        copyOnWrite();
        StreamConfig.setVideoMaxBitRate((StreamConfig) this.instance, value);
    }

    public final void setVideoFps(double value) {
        copyOnWrite();
        StreamConfig.setVideoFps((StreamConfig) this.instance, value);
    }

    /**
     * The setDefault methods take no argument; the value written is whatever StreamConfig's static
     * method chooses for the instance.
     */
    public final void setDefaultVideoCodecs() {
        copyOnWrite();
        StreamConfig.setDefaultVideoCodecs((StreamConfig) this.instance);
    }

    public final void setDefaultAudioCodecType() {
        copyOnWrite();
        StreamConfig.setDefaultAudioCodecType((StreamConfig) this.instance);
    }

    public final void setDefaultAudioBitRate() {
        copyOnWrite();
        StreamConfig.setDefaultAudioBitRate((StreamConfig) this.instance);
    }

    public final void setDefaultAudioSampleRate() {
        copyOnWrite();
        StreamConfig.setDefaultAudioSampleRate((StreamConfig) this.instance);
    }
}
