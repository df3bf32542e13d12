/*
 * Exposes an account and a password through two read-only getters.
 */
package app.auth.callback;

public interface Credentials {
    String getAccount();

    String getPassword();
}
