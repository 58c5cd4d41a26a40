/*
 * Drives the sign-up and log-in screens under Robolectric through their Google and Facebook
 * buttons. The provider answers come from GoogleSignInStandIn and FacebookStandIn, and the
 * accounts live in the BackendServer from Launcher. setUp clears the app's preferences and gives
 * both providers a default identity. Each test then goes from the intro screen to sign-up or
 * log-in with fromIntro, taps a provider button, lets answer check and reply to the started
 * provider screen, and uses waitForStart to check where the app went next. Results are read from
 * the backend through Onboarding and from stored preference JSON through pref.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.RefferalCodeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Onboarding;
import stubs.signin.FacebookStandIn;
import stubs.signin.GoogleSignInStandIn;

/** Sign-up and log-in with Google and Facebook: the real SDKs, the providers' stand-ins (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    /**
     * Replaced in every setUp. The log-in tests add the returning account here before launching,
     * and the sign-up tests query it through onboarding.
     */
    BackendServer backend;
    Onboarding onboarding;
    /**
     * The Robolectric application. Its shadow queues started activities, so answer and
     * waitForStart can take them off in order.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        onboarding = Onboarding.of(backend);
        app = RuntimeEnvironment.getApplication();
        PinkyPromiseApp.Companion.clearPreference(); // the app keeps its preferences in a static: each test starts as a fresh install
        FacebookStandIn.install();
        // Both providers get a default identity here. The log-in tests replace it with the
        // returning account's identity before the button is tapped.
        GoogleSignInStandIn.signInAs(GoogleSignInStandIn.ID, GoogleSignInStandIn.EMAIL, GoogleSignInStandIn.NAME);
        FacebookStandIn.logInAs(FacebookStandIn.ID, FacebookStandIn.EMAIL, FacebookStandIn.FIRST_NAME, FacebookStandIn.LAST_NAME);
    }

    @Test
    public void signUpWithGoogleCreatesTheAccountAndOpensReferral() throws Exception {
        // The sign-up screen is whatever activity the intro's sign-up link started.
        Activity signup = fromIntro(R.id.txtSignUp);
        signup.findViewById(R.id.imgGoogle).performClick();
        // Checks that the Google button started the provider screen for a result with request code
        // 10002, then sends back GoogleSignInStandIn's reply as RESULT_OK.
        answer(signup, 10002, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity", GoogleSignInStandIn::answer);
        waitForStart(RefferalCodeActivity.class);
        // The backend creates the id during sign-up, so the account is looked up by the provider's
        // email.
        String id = onboarding.userByEmail(GoogleSignInStandIn.EMAIL);
        JsonObject user = onboarding.userdata(id);
        assertEquals("google", user.get("socialmedialogintype").getAsString());
        assertEquals(GoogleSignInStandIn.NAME, user.get("username").getAsString());
        // cbTerms is never clicked in this test, so the unchecked box reaches the backend as
        // false.
        assertFalse(user.get("acceptterms").getAsBoolean()); // the social path sends the box as it stands
        // Sign-up stores the new user under LOGIN_USER_DATA_TEMP, not LOGIN_USER_DATA, and the
        // stored id must match the backend record.
        assertEquals(id, pref("LOGIN_USER_DATA_TEMP").getAsJsonObject("userdata").get("_id").getAsString());
        assertEquals("en", user.get("defaultLanguage").getAsString());
    }

    @Test
    public void signUpWithFacebookReadsGraphMeAndOpensReferral() throws Exception {
        Activity signup = fromIntro(R.id.txtSignUp);
        // Ticking the terms box before the provider button is what makes acceptterms true below,
        // unlike in the Google sign-up test.
        signup.findViewById(R.id.cbTerms).performClick();
        signup.findViewById(R.id.imgFacebook).performClick();
        // The Facebook screen is checked for request code 64206 and answered through
        // FacebookStandIn::answer.
        answer(signup, 64206, "com.facebook.FacebookActivity", FacebookStandIn::answer);
        waitForStart(RefferalCodeActivity.class);
        String id = onboarding.userByEmail(FacebookStandIn.EMAIL);
        JsonObject user = onboarding.userdata(id);
        assertEquals("facebook", user.get("socialmedialogintype").getAsString());
        // The stored username is the first name alone, while the Google path stores the full NAME.
        assertEquals(FacebookStandIn.FIRST_NAME, user.get("username").getAsString());
        assertTrue(user.get("acceptterms").getAsBoolean());
        assertEquals(id, pref("LOGIN_USER_DATA_TEMP").getAsJsonObject("userdata").get("_id").getAsString());
    }

    @Test
    public void logInWithGoogleFindsTheAccountByEmailAndOpensHome() throws Exception {
        // The returning account exists before launch. Its password is never entered, because this
        // log-in finds the account by the provider's email.
        String id = backend.addUser("kavya.returning@example.com", "unused1", "Kavya");
        GoogleSignInStandIn.signInAs("104857600000000000002", "kavya.returning@example.com", "Kavya Iyer");
        // Set to true so the final assertFalse shows that a Google log-in clears it.
        PinkyPromiseApp.Companion.preferencePutBoolean("REMEMBER_USER_NAME_AND_PASSWORD", true);
        Activity login = fromIntro(R.id.txtLogin);
        login.findViewById(R.id.imgGoogle).performClick();
        answer(login, 10002, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity", GoogleSignInStandIn::answer);
        waitForStart(HomeActivity.class);
        // A log-in stores the user under LOGIN_USER_DATA, not the sign-up key, and the id must be
        // the one addUser returned.
        assertEquals(id, pref("LOGIN_USER_DATA").getAsJsonObject("userdata").get("_id").getAsString());
        // LOGIN_WITH records the provider in upper case, GOOGLE here and FACEBOOK in the next
        // test.
        assertEquals("GOOGLE", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_WITH", ""));
        assertFalse(PinkyPromiseApp.Companion.preferenceGetBoolean("REMEMBER_USER_NAME_AND_PASSWORD", true));
    }

    @Test
    public void logInWithFacebookFindsTheAccountByEmailAndOpensHome() throws Exception {
        String id = backend.addUser("meera.returning@example.com", "unused2", "Meera");
        // The Facebook identity carries the returning account's email, so the backend lookup by
        // email finds that account.
        FacebookStandIn.logInAs("1000000000000043", "meera.returning@example.com", "Meera", "Iyer");
        Activity login = fromIntro(R.id.txtLogin);
        login.findViewById(R.id.imgFacebook).performClick();
        answer(login, 64206, "com.facebook.FacebookActivity", FacebookStandIn::answer);
        waitForStart(HomeActivity.class);
        assertEquals(id, pref("LOGIN_USER_DATA").getAsJsonObject("userdata").get("_id").getAsString());
        assertEquals("FACEBOOK", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_WITH", ""));
    }

    // ---------------------------------------------------------------- helpers

    Activity fromIntro(int button) throws Exception {
        // After setUp cleared the preferences, the launch lands on the intro. The given link
        // (txtSignUp or txtLogin in these tests) is tapped, and the activity it started is
        // returned.
        Activity intro = Launcher.launch().get();
        intro.findViewById(button).performClick();
        return Launcher.openNext().get();
    }

    /** The provider's screen, started for a result, answers through its stand-in. */
    void answer(Activity screen, int requestCode, String providerScreen, java.util.function.Function<Intent, Intent> standIn) {
        // Idling runs the work posted by the click, so the provider screen has been started before
        // the shadows are asked.
        ShadowLooper.idleMainLooper();
        // The start is checked twice: as a result request on the screen and as the application's
        // next started activity. The second check also takes that entry off the application's
        // queue, so waitForStart then sees the app's own next screen.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        assertEquals(providerScreen, request.intent.getComponent().getClassName());
        assertEquals(providerScreen, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The replying class builds its reply from the request intent. Delivering it as RESULT_OK
        // runs the screen's result handling.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, standIn.apply(request.intent));
        // Idling again lets the sign-in callback and the work it posts run before the caller
        // starts waiting.
        ShadowLooper.idleMainLooper();
    }

    Intent waitForStart(Class<? extends Activity> screen) throws Exception {
        // A one-element array, so the lambda can keep the first started intent across polls. Once
        // it is set, the condition stays true without taking more intents off the queue.
        Intent[] found = new Intent[1];
        waitFor(() -> found[0] != null || (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Only the first start after answer is checked, so any other screen started before the
        // expected one fails here.
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    static JsonObject pref(String key) {
        String json = PinkyPromiseApp.Companion.preferenceGetString(key, "");
        // A missing key yields the empty default. That fails here with the key as the message,
        // instead of as a JSON parse error.
        assertFalse(key, json.isEmpty());
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
