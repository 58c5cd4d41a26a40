/*
 * Stand-in for Google's sign-in screen (the provider's part of Google Sign-In, which can't be had
 * here): it answers the sign-in request that the real play-services-auth SDK builds
 * (Auth.GoogleSignInApi.getSignInIntent) with the result that screen returns for a signed-in
 * stand-in Google account, so the app's own code after the answer runs. The SDK itself stays
 * real: getSignInResultFromIntent reads this answer. Tests (and later, sign-out) use it.
 */
package stubs.signin;

import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInStandIn {
    public static final String ID = "104857600000000000001", EMAIL = "google.user@example.com", NAME = "Kavya Rao";
    private static String id = ID, email = EMAIL, name = NAME;
    static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private GoogleSignInStandIn() {}

    /** The account the user picks on Google's screen from now on (ID, EMAIL, NAME until set). */
    public static synchronized void signInAs(String id, String email, String name) {
        GoogleSignInStandIn.id = id; GoogleSignInStandIn.email = email; GoogleSignInStandIn.name = name;
    }

    /** The stand-in account, as Google's screen hands it back: id, e-mail, name. */
    public static synchronized GoogleSignInAccount account() {
        try {
            JSONObject json = new JSONObject()
                    .put("id", id).put("email", email).put("displayName", name)
                    .put("givenName", name.split(" ")[0])
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("obfuscatedIdentifier", id)
                    .put("grantedScopes", new JSONArray().put("openid").put("profile").put("email"));
            return GoogleSignInAccount.zaa(json.toString()); // the SDK's own reader of a stored account
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Google's screen answering the app's sign-in request: the user picks the stand-in account. */
    public static Intent answer(Intent request) {
        if (request == null || !SIGN_IN_ACTION.equals(request.getAction()))
            throw new IllegalArgumentException("Not a Google sign-in request: " + request);
        return new Intent().putExtra("googleSignInAccount", account()).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
