// Stand-in for the Google sign-in service (its account picker activity), which cannot be had here. It
// answers the sign-in screen an activity started for a result: with an account made from the e-mail it
// is given (a stable id and an ID token derived from the address, valid for an hour), in the extras
// GoogleSignIn.getSignedInAccountFromIntent reads, or with the cancel the picker returns.
package stubs.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public final class GoogleSignInHost {
    private GoogleSignInHost() { }

    /** Signs in as {@code email}; false when the activity started no sign-in. */
    public static boolean signIn(Activity activity, String email) throws Exception {
        ShadowActivity.IntentForResult launched = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        if (launched == null) return false;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8));
        String id = new BigInteger(1, hash).toString().substring(0, 21);
        String idToken = "standin." + new BigInteger(1, hash).toString(16);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, email, email.split("@")[0], null, null, null,
            System.currentTimeMillis() / 1000 + 3600, id, Collections.<Scope>emptySet());
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        Shadows.shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, data);
        return true;
    }

    /** The user closes the picker; false when the activity started no sign-in. */
    public static boolean cancel(Activity activity) {
        ShadowActivity.IntentForResult launched = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        if (launched == null) return false;
        Shadows.shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_CANCELED, null);
        return true;
    }
}
