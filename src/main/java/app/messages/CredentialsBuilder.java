/*
 * Builder for Credentials; each setter calls copyOnWrite on the wrapped message, then calls the
 * matching static Credentials setter.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class CredentialsBuilder extends GeneratedMessageLite.Builder {
    public CredentialsBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * A null value throws before the field or its presence bit is set.
     */
    public final void setName(String value) {
        copyOnWrite();
        Credentials.setName((Credentials) this.instance, value);
    }

    public final void setPwd(String value) {
        copyOnWrite();
        Credentials.setPwd((Credentials) this.instance, value);
    }
}
