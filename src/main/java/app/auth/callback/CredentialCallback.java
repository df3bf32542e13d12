/*
 * Declares one handler that receives an account and a password and may throw IOException.
 */
package app.auth.callback;

import java.io.IOException;

public interface CredentialCallback
{
    void onCredentials(String account, String password) throws IOException;
}
