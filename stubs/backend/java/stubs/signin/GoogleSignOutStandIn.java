/*
 * Stand-in for Google Play services' side of Google sign-out, which can't be had here: the real
 * play-services-auth SDK (17.0.0) signs out through a GoogleApiClient connected to Play services,
 * and with no Play services the client never connects, so Auth.GoogleSignInApi.signOut throws. This
 * Robolectric shadow of the SDK's GoogleSignInApi implementation does what the service does: the
 * account the SDK stored at sign-in is forgotten and the sign-out answers success. Everything else in
 * the SDK stays real. A test class that logs out of Google applies it with
 * {@code @Config(shadows = GoogleSignOutStandIn.class, instrumentedPackages = "com.google.android.gms.auth.api.signin.internal")}.
 */
package stubs.signin;

import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.auth.api.signin.internal.zzf", isInAndroidSdk = false)
public class GoogleSignOutStandIn {

    @Implementation
    protected PendingResult<Status> signOut(GoogleApiClient client) {
        zzp.zzd(client.getContext()).clear(); // the SDK's own store of the signed-in account (memory and Storage)
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
