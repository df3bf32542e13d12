/*
 * Runs Google sign-in for an Activity as a process-wide singleton. actGoogleLogin opens an attempt
 * in the gate, posts a timeout, and then either reuses the last signed-in account or launches the
 * sign-in screen, waiting for any pending sign-out first. The screen's result comes back through
 * actActivityResultByGoogle. Every step rechecks the attempt token, so callbacks from stale or
 * cancelled attempts do nothing. Each outcome passes through takeListener, which releases the gate
 * once and clears the timeout, so a listener hears at most one result per attempt. The
 * "choose_account" preference forces the account picker after a sign-out or a SIGN_IN_REQUIRED
 * status.
 */
package com.jz.platform.jz.login.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.browse.AppLanguage;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jz.platform.jz.R;
import com.jz.platform.jz.login.google.englishthird.PlatformJZEThirdLogin;
import com.jz.platform.jz.login.google.englishthird.PlatformJZEThirdLoginModel;

import java.lang.ref.WeakReference;

public class PlatformJZGoogleLoginUtils {
    /**
     * Hosts must forward onActivityResult with this request code for the result to be processed.
     */
    public static final int GOOGLE_LOGIN_REQUEST_CODE = 31745;
    private static final String SIGN_IN_PREFS = "google_sign_in_state";
    /**
     * 2 × 60000 = 120000 ms before an unfinished attempt is reported as timed out.
     */
    private static final long AUTHORIZATION_TIMEOUT_MS = 2 * 60_000L;

    private final GoogleLoginAttemptGate attempts = new GoogleLoginAttemptGate();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleSignInClient client;
    /**
     * Kept so that launching the sign-in screen can wait until the last sign-out completes.
     */
    private Task<Void> signOutTask;
    /**
     * Only one timeout is pending at a time; clearTimeout removes it from the handler.
     */
    private Runnable timeout;

    private PlatformJZGoogleLoginUtils() {}

    public static class SingletonHolder {
        private static final PlatformJZGoogleLoginUtils Instance = new PlatformJZGoogleLoginUtils();

        private SingletonHolder() {}

        public static PlatformJZGoogleLoginUtils get() {
            return Instance;
        }
    }

    public static PlatformJZGoogleLoginUtils getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Entry point used by GoogleLoginRunnable mode 0.
     */
    public static void reportTimeout(PlatformJZGoogleLoginUtils utils, WeakReference<Activity> contextRef, long token,
                                     WeakReference<PlatformJZEThirdLogin> loginRef, Context appContext) {
        utils.onTimeout(contextRef, token, loginRef, appContext);
    }

    /**
     * Entry point used by GoogleLoginRunnable mode 1.
     */
    public static void launchSignIn(PlatformJZGoogleLoginUtils utils, WeakReference<Activity> contextRef, long token,
                                    WeakReference<PlatformJZEThirdLogin> loginRef, Context appContext) {
        utils.onLaunchSignIn(contextRef, token, loginRef, appContext);
    }

    /**
     * Checks that the activity is still alive and still owns this token, without releasing the
     * attempt; it is used to drop work for stale attempts.
     */
    private boolean isActive(WeakReference<Activity> contextRef, long token) {
        Activity context = contextRef.get();
        return context != null && !context.isFinishing()
                && !context.isDestroyed()
                && attempts.owns(context, token);
    }

    /**
     * If the attempt already ended, takeListener returns null and the timeout has no effect.
     */
    private void onTimeout(WeakReference<Activity> contextRef, long token, WeakReference<PlatformJZEThirdLogin> loginRef, Context appContext) {
        finishError(contextRef, token, loginRef,
                appContext.getString(R.string.google_login_authorization_timeout));
    }

    private void onLaunchSignIn(WeakReference<Activity> contextRef, long token, WeakReference<PlatformJZEThirdLogin> loginRef, Context appContext) {
        Activity context = contextRef.get();
        if (!isActive(contextRef, token)) return;
        try {
            context.startActivityForResult(client.getSignInIntent(),
                    GOOGLE_LOGIN_REQUEST_CODE);
        } catch (Exception e) {
            finishError(contextRef, token, loginRef,
                    appContext.getString(R.string.google_login_authorization_failed));
        }
    }

    /**
     * The gate is released first, so only the first caller for a token gets the listener. The
     * timeout is cleared even when the activity is gone or finishing, but in that case no listener
     * is returned. If the activity was collected, finish(null, token) still matches because the
     * gate's weak owner is cleared as well.
     */
    private PlatformJZEThirdLogin takeListener(WeakReference<Activity> contextRef, long token, WeakReference<PlatformJZEThirdLogin> loginRef) {
        Activity context = contextRef.get();
        if (!attempts.finish(context, token)) return null;
        clearTimeout();
        return context == null || context.isFinishing() || context.isDestroyed()
                ? null : loginRef.get();
    }

    private void finishCancel(WeakReference<Activity> contextRef, long token, WeakReference<PlatformJZEThirdLogin> loginRef) {
        PlatformJZEThirdLogin listener = takeListener(contextRef, token, loginRef);
        if (listener != null) listener.onLYEThirdLoginCancel(null);
    }

    /**
     * Handles a failed sign-in status. It returns early if the attempt is no longer active.
     */
    private void finishApiError(WeakReference<Activity> contextRef, long token, WeakReference<PlatformJZEThirdLogin> loginRef, Context appContext, ApiException e) {
        if (!isActive(contextRef, token)) return;
        // Sets the flag before the error is reported, so the next attempt goes straight to the
        // picker.
        if (GoogleLoginStatus.requiresAccountChoice(e.getStatusCode())) {
            appContext.getSharedPreferences(SIGN_IN_PREFS, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("choose_account", true)
                    .apply();
        }
        if (GoogleLoginStatus.isCancellation(e.getStatusCode())) {
            finishCancel(contextRef, token, loginRef);
            return;
        }
        // For example, a status code missing from the table yields 0, and the message is built
        // from the unknown-error format with that code.
        int error = GoogleLoginStatus.errorResource(e.getStatusCode());
        // API errors are the only messages that are built with the app's chosen locale.
        Context localized = AppLanguage.INSTANCE.wrapWithLocale(appContext);
        finishError(contextRef, token, loginRef, error != 0
                ? localized.getString(error)
                : localized.getString(R.string.google_login_failed_unknown_error_with_code,
                e.getStatusCode()));
    }

    /**
     * A null account fails the attempt. An expired account is refreshed with silentSignIn before
     * it is used.
     */
    private void checkAccount(GoogleSignInAccount account, WeakReference<Activity> contextRef, long token,
                              WeakReference<PlatformJZEThirdLogin> loginRef, Context appContext) {
        if (!isActive(contextRef, token)) return;
        if (account == null) {
            finishError(contextRef, token, loginRef,
                    appContext.getString(R.string.google_login_authorization_failed));
            return;
        }
        if (account.isExpired()) {
            client.silentSignIn()
                    .addOnCompleteListener(task -> {
                        // The refresh completes asynchronously, so the attempt may have been
                        // cancelled or timed out in the meantime.
                        if (!isActive(contextRef, token)) return;
                        try {
                            completeAccount(task.getResult(ApiException.class), contextRef, token, loginRef, appContext);
                        } catch (ApiException e) {
                            finishApiError(contextRef, token, loginRef, appContext, e);
                        } catch (Exception e) {
                            finishError(contextRef, token, loginRef,
                                    appContext.getString(R.string.google_login_authorization_failed));
                        }
                    });
            return;
        }
        completeAccount(account, contextRef, token, loginRef, appContext);
    }

    private void completeAccount(GoogleSignInAccount account, WeakReference<Activity> contextRef, long token, WeakReference<PlatformJZEThirdLogin> loginRef, Context appContext) {
        if (account == null) {
            finishError(contextRef, token, loginRef, appContext.getString(R.string.google_login_authorization_failed));
            return;
        }
        // The model is built before the attempt is released. If the attempt was already taken, it
        // is dropped with no callback.
        PlatformJZEThirdLoginModel loginModel = new PlatformJZEThirdLoginModel();
        loginModel.setGoogle_login_id(account.getId());
        loginModel.setGoogle_login_openId(account.getIdToken());
        loginModel.setGoogle_login_accessToken(account.getIdToken());
        // This key matches the one passed to onLYEThirdLoginStart.
        loginModel.setThird_login_key("THIRD_LOGIN_GOOGLE_MODEL_KEY");
        PlatformJZEThirdLogin listener = takeListener(contextRef, token, loginRef);
        if (listener == null) return;
        // The picker flag is cleared only when a listener actually receives the account, so later
        // logins can reuse the cached account.
        appContext.getSharedPreferences(SIGN_IN_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("choose_account", false)
                .apply();
        listener.onLYEThirdLoginComplete(loginModel.getThird_login_key(), loginModel);
    }

    private void actGoogleLogin(Activity context, WeakReference<PlatformJZEThirdLogin> weakLogin) {
        Context appContext = context.getApplicationContext();
        PlatformJZEThirdLogin mCurrentLogin = weakLogin.get();
        if (!context.isFinishing() && !context.isDestroyed()) {
            long token = attempts.begin(context);
            // A token of 0 means another live attempt exists. The "already in progress" error is
            // shown only when that attempt belongs to a different activity, so a repeat call from
            // the same activity is silently ignored.
            if (token == 0) {
                if (attempts.current(context) == 0) {
                    mCurrentLogin.onLYEThirdLoginError(context.getString(R.string.google_login_already_in_progress));
                }
                return;
            }
            WeakReference<Activity> contextRef = new WeakReference<>(context);
            WeakReference<PlatformJZEThirdLogin> loginRef = new WeakReference<>(mCurrentLogin);
            // Any earlier timeout is removed before the new one is posted, so only one stays
            // pending.
            clearTimeout();
            timeout = new GoogleLoginRunnable(this, contextRef, token, loginRef, appContext, 0);
            mainHandler.postDelayed(timeout, AUTHORIZATION_TIMEOUT_MS);
            // The listener hears start before either branch runs, so a later error or cancel
            // always follows a start.
            mCurrentLogin.onLYEThirdLoginStart("THIRD_LOGIN_GOOGLE_MODEL_KEY");
            try {
                if (client == null) {
                    initLianYunJZGoogleLogin(appContext);
                }
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(appContext);
                boolean chooseAccount = appContext.getSharedPreferences(SIGN_IN_PREFS, Context.MODE_PRIVATE)
                        .getBoolean("choose_account", false);
                // The cached account is reused unless a sign-out or SIGN_IN_REQUIRED has set
                // choose_account.
                if (account != null && !chooseAccount) {
                    checkAccount(account, contextRef, token, loginRef, appContext);
                } else {
                    GoogleLoginRunnable launchRunnable = new GoogleLoginRunnable(this, contextRef, token, loginRef, appContext, 1);
                    // Launches at once when no sign-out is pending; otherwise it launches when the
                    // sign-out task completes, and the token check inside still drops a stale
                    // launch.
                    if (signOutTask == null || signOutTask.isComplete()) launchRunnable.run();
                    else signOutTask.addOnCompleteListener(task -> launchRunnable.run());
                }
            } catch (Exception e) {
                // A failure while setting up or reading the cached account ends the attempt with
                // authorization-failed.
                finishError(contextRef, token, loginRef,
                        appContext.getString(R.string.google_login_authorization_failed));
            }
        }
    }

    private void finishError(WeakReference<Activity> contextRef, long token, WeakReference<PlatformJZEThirdLogin> loginRef, String message) {
        PlatformJZEThirdLogin listener = takeListener(contextRef, token, loginRef);
        if (listener != null) listener.onLYEThirdLoginError(message);
    }

    /**
     * Results are handled only for the sign-in request code and an Activity context. The token
     * comes from whichever attempt that activity currently owns, and the listener passed here
     * receives the outcome.
     */
    public void actActivityResultByGoogle(Context currentContext, int requestCode, int resultCode, Intent data, PlatformJZEThirdLogin listener) {
        if (requestCode == GOOGLE_LOGIN_REQUEST_CODE && currentContext instanceof Activity) {
            Activity context = (Activity) currentContext;
            long token = attempts.current(context);
            // No attempt for this activity, for example because it timed out or was cancelled, so
            // the result is ignored.
            if (token == 0) return;
            WeakReference<Activity> contextRef = new WeakReference<>(context);
            WeakReference<PlatformJZEThirdLogin> loginRef = new WeakReference<>(listener);
            Context appContext = currentContext.getApplicationContext();
            // With no data, RESULT_CANCELED counts as a user cancel and any other result code is
            // an error.
            if (data == null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finishCancel(contextRef, token, loginRef);
                } else {
                    finishError(contextRef, token, loginRef,
                            currentContext.getString(R.string.google_login_failed_intent_null));
                }
                return;
            }
            try {
                // getResult throws ApiException when the returned status is a failure, and it is
                // routed to finishApiError.
                checkAccount(
                        GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class),
                        contextRef, token, loginRef, appContext);
            } catch (ApiException e) {
                finishApiError(contextRef, token, loginRef, appContext, e);
            } catch (Exception e) {
                finishError(contextRef, token, loginRef,
                        currentContext.getString(R.string.google_login_authorization_failed));
            }
        }
    }

    /**
     * Builds the client with the application context and requests the ID, profile, email and an ID
     * token for the given server client ID.
     */
    public void initLianYunJZGoogleLogin(Context currentContext) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestProfile()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(currentContext.getApplicationContext(), gso);
    }

    public void actGoogleLogin(Context currentContext, PlatformJZEThirdLogin thirdLogin) {
        // A context that is not an Activity fails at once, without opening an attempt or sending a
        // start callback.
        if (!(currentContext instanceof Activity)) {
            thirdLogin.onLYEThirdLoginError(currentContext.getString(
                    R.string.google_login_authorization_failed));
            return;
        }
        actGoogleLogin((Activity) currentContext, new WeakReference<>(thirdLogin));
    }


    /**
     * Cancels any attempt without a callback, forces the picker for the next login, and stores the
     * sign-out task so the next launch waits for it.
     */
    public void actGoogleSignOut(Context currentContext) {
        attempts.cancelAll();
        clearTimeout();
        Context appContext = currentContext.getApplicationContext();
        appContext.getSharedPreferences(SIGN_IN_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("choose_account", true)
                .apply();
        if (client == null) initLianYunJZGoogleLogin(appContext);
        signOutTask = client.signOut();
    }

    /**
     * Unlike the overload above, this does not set choose_account and does nothing to the client
     * when none exists yet.
     */
    public void actGoogleSignOut() {
        attempts.cancelAll();
        clearTimeout();
        if (client != null) signOutTask = client.signOut();
    }

    /**
     * Releases only an attempt owned by this activity. No listener callback is sent.
     */
    public void cancelLogin(Activity activity) {
        if (attempts.current(activity) != 0) {
            attempts.cancel(activity);
            clearTimeout();
        }
    }

    private void clearTimeout() {
        if (timeout != null) mainHandler.removeCallbacks(timeout);
        timeout = null;
    }

}
