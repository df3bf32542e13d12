/*
 * Declares one method that takes a Request and returns a Call.
 */
package okhttp3;

public interface h {
    Call h(Request request);
}
