/*
 * Receives the finished Google sign-in task and, only while the helper still considers the
 * activity reference and request time valid, routes the outcome back to GoogleSignInHelper. A
 * successful account goes to completeLogin, an ApiException goes to handleSignInError, and any
 * other exception becomes a localized authorization-failed message shown through the helper's
 * ErrorToaster, if it returns one.
 */
package app.signin;

import android.content.Context;

import app.auth.res.StringIds;
import app.browse.AppLanguage;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jz.platform.jz.login.ui.activity.ErrorToaster;

import java.lang.ref.WeakReference;

public final class SignInCallback implements OnCompleteListener<GoogleSignInAccount> {
    public final Context context;
    public final GoogleSignInHelper owner;
    public final long requestTime;
    public final WeakReference fallbackRef;
    public final WeakReference activityRef;

    public SignInCallback(GoogleSignInHelper owner, WeakReference activityRef, long requestTime, WeakReference fallbackRef, Context context) {
        this.owner = owner;
        this.activityRef = activityRef;
        this.requestTime = requestTime;
        this.fallbackRef = fallbackRef;
        this.context = context;
    }

    @Override
    public final void onComplete(Task<GoogleSignInAccount> task) {
        WeakReference fallbackRef = this.fallbackRef;
        Context context = this.context;
        WeakReference activityRef = this.activityRef;
        GoogleSignInHelper owner = this.owner;
        long requestTime = this.requestTime;

        // When the check fails, the task's result is never read and nothing happens.
        if (owner.isActivityValid(activityRef, requestTime)) {
            ErrorToaster toaster;
            try {
                // getResult(ApiException.class) rethrows an ApiException failure as that type,
                // while other failures surface as runtime exceptions; exceptions thrown inside
                // completeLogin also reach the handlers below.
                owner.completeLogin(task.getResult(ApiException.class), activityRef, requestTime, fallbackRef, context);
            } catch (ApiException apiException) {
                owner.handleSignInError(activityRef, requestTime, fallbackRef, context, apiException);
            } catch (Exception e) {
                String msg = AppLanguage.INSTANCE.wrapWithLocale(context).getString(StringIds.google_login_authorization_failed);
                toaster = owner.takeActivityIfValid(activityRef, requestTime, fallbackRef);
                if (toaster != null) {
                    toaster.showError(msg);
                }
            }
            return;
        }
    }
}
