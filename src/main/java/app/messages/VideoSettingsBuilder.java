/*
 * Builds VideoSettings with only the bit rate settable, via copyOnWrite and then the static
 * setter, which sets presence bit 1.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoSettingsBuilder extends GeneratedMessageLite.Builder {
    public VideoSettingsBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setBitRate(int value) {
        copyOnWrite();
        VideoSettings.setBitRate((VideoSettings) this.instance, value);
    }
}
