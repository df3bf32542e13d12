package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class LoginRequestBuilder extends o {
    public LoginRequestBuilder(q_2 message) {
        super(message);
    }
}
