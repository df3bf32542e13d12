/*
 * A single-method listener that is handed a LoginResult through onResult.
 */
package app.auth.callback;

public interface LoginCallback {
	public void onResult(LoginResult result);
}
