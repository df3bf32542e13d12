// Stand-in for the Google Play services host, which cannot be had here: the availability check that
// gates Google sign-in answers SUCCESS, as on a device with Play services installed. Registered as a
// Robolectric shadow in src/test/resources/robolectric.properties.
package stubs.signin;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
