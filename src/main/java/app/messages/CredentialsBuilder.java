package app.messages;

import com.google.protobuf.o;
import com.google.protobuf.q_2;

public final class CredentialsBuilder extends o {
    public CredentialsBuilder(q_2 message) {
      super(message);
    }
}
