package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class VideoSettingsBuilder extends o {

    public VideoSettingsBuilder(q_2 protoBuilder) {
        super(protoBuilder);
    }
}
