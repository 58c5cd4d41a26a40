/*
 * Drives the Profile tab of Home under Robolectric against a BackendServer, one freshly added user
 * per test. setUp empties the preferences and stores that user's login JSON, so each launch lands
 * on Home logged in. openProfileTab launches Home and finds the tab, and the tests click its menu
 * rows, then read the dialogs shown, the intents started, the stored preferences and what
 * Profile.of(backend) recorded. Every click goes through click, which runs the main looper
 * afterwards so posted work is done before the assertions. tearDown destroys the Home of the last
 * launch so that it stops hearing broadcasts.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.gson.JsonParser;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.IntroActivity;
import com.prinovan.mvvm.view.activity.OrdersActivity;
import com.prinovan.mvvm.view.activity.RewardsActivity;
import com.prinovan.utils.Utility;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Profile;
import stubs.razorpay.RazorpayUserData;
import stubs.signin.GoogleSignInStandIn;
import stubs.signin.GoogleSignOutStandIn;

/** The Profile tab of Home: language, terms and privacy, contact, follow, log out, orders and rewards, and the share prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RazorpayUserData.class, GoogleSignOutStandIn.class},
        instrumentedPackages = {"com.razorpay", "com.google.android.gms.auth.api.signin.internal"})
public class AccountTest {
    // Static, so it keeps counting across the new instance JUnit makes for each test; every test
    // therefore adds a user with a distinct e-mail, account1, account2 and so on.
    private static int users;
    private BackendServer backend;
    private String id;
    // The controller of the Home under test; a test that reopens Home replaces it, so tearDown
    // destroys the one still alive.
    private org.robolectric.android.controller.ActivityController<? extends Activity> launched;
    private Activity home;
    private View tab;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        // Clearing first keeps keys written by an earlier test, such as LOGIN_WITH or
        // REFFERAL_CODE, from changing how this test's Home behaves.
        PinkyPromiseApp.Companion.clearPreference();
        id = backend.addUser("account" + (++users) + "@example.com", "secret1", "Leela Devi");
        // The server's own login JSON for the new user, stored under the key the app reads, is
        // what makes the launch open Home and not the intro.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        // a login time keeps Home from scheduling the share prompt in the tests of other jobs
        PinkyPromiseApp.Companion.preferencePutLong("LAST_LOGIN_TIME", System.currentTimeMillis());
    }

    /** Leaves the app as a user does, so this test's Home hears no broadcasts of later tests. */
    @After
    public void tearDown() {
        // Null when a test fails before anything is launched, or when it calls nothing that
        // launches.
        if (launched != null) launched.pause().stop().destroy();
    }

    private void openProfileTab() throws Exception {
        launched = Launcher.launch();
        home = launched.get();
        assertEquals(HomeActivity.class, home.getClass());
        tab = ProfileTest.profileTab(home);
        // The greeting uses the first word of the name added in setUp, which shows that the stored
        // login was read.
        assertEquals("Hi Leela!", ((TextView) tab.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void changingTheLanguageSavesItAndRestartsHome() throws Exception {
        openProfileTab();
        click(tab.findViewById(R.id.menuDefaultLanguage));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView languages = dialog.findViewById(R.id.rcylLanguage);
        // A RecyclerView inside a dialog has no child rows until it is measured and laid out, so
        // getChildAt would return null without this.
        lay(languages);
        assertEquals("Hindi", text(languages.getChildAt(1), R.id.txtLanguage));
        // Row 0 is ticked on opening, since the user has not chosen yet, and row 1 is Hindi.
        assertEquals(View.VISIBLE, languages.getChildAt(0).findViewById(R.id.imgChecked).getVisibility());
        click(languages.getChildAt(1).findViewById(R.id.txtLanguage));
        // Laid out again so the rows are rebound and the tick shown is the one after the click.
        lay(languages);
        assertEquals(View.VISIBLE, languages.getChildAt(1).findViewById(R.id.imgChecked).getVisibility());
        click(dialog.findViewById(R.id.txtSubmit));
        // Submit restarts Home; the intent it starts must clear the task, so the old Home does not
        // stay below the new one.
        Intent restart = ProfileTest.started(HomeActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The choice must reach both the server record and the login JSON cached in preferences,
        // as the code "hi".
        assertEquals("hi", Profile.of(backend).userdata(id).get("defaultLanguage").getAsString());
        assertEquals("hi", JsonParser.parseString(PinkyPromiseApp.Companion.preferenceGetString("LOGIN_USER_DATA", ""))
                .getAsJsonObject().getAsJsonObject("userdata").get("defaultLanguage").getAsString());
        waitFor(() -> home.isFinishing());

        // opened again from the restarted Home, the dialog starts at the saved Hindi: Submit keeps it
        launched.pause().stop().destroy();
        launched = Launcher.open(restart);
        click(ProfileTest.profileTab(launched.get()).findViewById(R.id.menuDefaultLanguage));
        // Submitting without touching the list must keep Hindi, which proves the dialog opened
        // with the saved language ticked.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.txtSubmit));
        ProfileTest.started(HomeActivity.class);
        assertEquals("hi", Profile.of(backend).userdata(id).get("defaultLanguage").getAsString());
    }

    @Test
    public void termsAndPrivacyOpenAsReadOnlyDialogsThatClose() throws Exception {
        openProfileTab();
        // Each row holds a menu view ID, the expected title string and the expected body string.
        int[][] menus = {{R.id.menuTermsOfService, R.string.tnc_dialog_header, R.string.tnc_content},
                {R.id.menuPrivacyPolicy, R.string.menu_privacy_policy, R.string.privacy_policy_content}};
        for (int[] m : menus) {
            click(tab.findViewById(m[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog.getWindow().getDecorView();
            assertEquals(string(m[1]), text(root, R.id.lblTitle));
            // The body string holds HTML; the dialog shows it rendered, so it is compared after
            // Html.fromHtml.
            assertEquals(android.text.Html.fromHtml(string(m[2])).toString(), text(root, R.id.txtTnc));
            // A read-only view: the acceptance checkbox these dialogs can carry is hidden.
            assertEquals(View.GONE, root.findViewById(R.id.checkb).getVisibility());
            click(root.findViewById(R.id.imgCancel));
            // The clock is moved on 600 ms so that delayed work of the closing dialog runs before
            // isShowing is checked.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void contactUsShowsTheMailLink() throws Exception {
        openProfileTab();
        click(tab.findViewById(R.id.menuContactus));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals(string(R.string.contact_us_dialog_title), text(root, R.id.lblTitle));
        TextView body = root.findViewById(R.id.lblSubTitle);
        // The contact text carries its address as a URLSpan; a body without a link makes links[0]
        // throw.
        URLSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), URLSpan.class);
        assertEquals("mailto:support@app.example", links[0].getURL());
        click(root.findViewById(R.id.imgCancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void followOpensTheFacebookPageInTheAppOrOnTheWebAndInstagram() throws Exception {
        openProfileTab();
        Application app = RuntimeEnvironment.getApplication();
        click(tab.findViewById(R.id.imgShareFb));
        // With no Facebook app installed, the web link is opened.
        assertView(string(R.string.facebook_web_share_link));
        click(tab.findViewById(R.id.imgShareInsta));
        assertView(string(R.string.insta_share_link));
        // with the Facebook app installed and enabled, its page link
        PackageInfo facebook = new PackageInfo();
        // Installing a package under this name, enabled, makes the app choose the in-app page link
        // built from facebook_page_id.
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(facebook);
        click(tab.findViewById(R.id.imgShareFb));
        assertView("fb://page/" + string(R.string.facebook_page_id));
        // disabled: the web page again
        facebook.applicationInfo.enabled = false;
        // Installing the same package again replaces its entry, now disabled, which sends the app
        // back to the web link.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        click(tab.findViewById(R.id.imgShareFb));
        assertView(string(R.string.facebook_web_share_link));
    }

    @Test
    public void ordersAndRewardsOpenTheirScreens() throws Exception {
        openProfileTab();
        click(tab.findViewById(R.id.menuOrders));
        // Each screen is created from the intent the click started; isFinishing false means it did
        // not close itself on start.
        Activity orders = Launcher.open(ProfileTest.started(OrdersActivity.class)).get();
        assertFalse(orders.isFinishing());
        click(tab.findViewById(R.id.menuRewards));
        Activity rewards = Launcher.open(ProfileTest.started(RewardsActivity.class)).get();
        assertFalse(rewards.isFinishing());
    }

    @Test
    public void logOutEndsTheSessionClearsTheAppAndShowsIntro() throws Exception {
        openProfileTab();
        // The count is read first and compared as a difference, so clears made by earlier tests do
        // not matter.
        int razorpayCleared = RazorpayUserData.cleared();
        click(tab.findViewById(R.id.menuLogout));
        ProfileTest.started(IntroActivity.class);
        // The logout request may finish after the Intro screen has started, so the test waits for
        // the server to count exactly one logout.
        waitFor(() -> Profile.of(backend).logouts(id) == 1);
        // Once logged out on the server, the user's access token is JSON null.
        assertTrue(backend.loginJson(id).get("accesstoken").isJsonNull());
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_USER_DATA", ""));
        // Logging out also clears Razorpay's stored user data, exactly once.
        assertEquals(razorpayCleared + 1, RazorpayUserData.cleared());
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutConfirmedInTheLogoutDialogEndsTheSessionToo() throws Exception {
        launched = Launcher.launch();
        home = launched.get();
        // Calls the shared logout path directly, the one that asks first, so that the confirming
        // button of its alert dialog can be pressed.
        Utility.INSTANCE.logout(home, null);
        ShadowLooper.idleMainLooper();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ProfileTest.started(IntroActivity.class);
        waitFor(() -> Profile.of(backend).logouts(id) == 1);
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_USER_DATA", ""));
    }

    @Test
    public void logOutAfterFacebookLoginAlsoSignsOutOfFacebook() throws Exception {
        openProfileTab();
        // Set after Home has opened, so it affects only the logout that follows.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_WITH", "FACEBOOK");
        // A token valid for one more hour, 3 600 000 ms, so that it counts as the current Facebook
        // session; the logout must set it to null.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", string(R.string.facebook_app_id), "fb-user",
                Collections.singletonList("email"), null, null, null, new Date(System.currentTimeMillis() + 3600_000L), null, null));
        click(tab.findViewById(R.id.menuLogout));
        ProfileTest.started(IntroActivity.class);
        assertNull(AccessToken.getCurrentAccessToken());
        waitFor(() -> Profile.of(backend).logouts(id) == 1);
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_WITH", ""));
    }

    @Test
    public void logOutAfterGoogleLoginAlsoSignsOutOfGoogle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Google account is saved before Home opens, so GoogleSignIn already reports a
        // signed-in account when logout runs.
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(GoogleSignInStandIn.account(),
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_WITH", "GOOGLE");
        openProfileTab();
        assertNotNull(GoogleSignIn.getLastSignedInAccount(app));
        click(tab.findViewById(R.id.menuLogout));
        ProfileTest.started(IntroActivity.class);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        waitFor(() -> Profile.of(backend).logouts(id) == 1);
    }

    @Test
    public void sharePromptComesUpOnHomeAndSharesOrCloses() throws Exception {
        // setUp stores a login time so that Home does not schedule the prompt; removing it here
        // lets Home schedule it.
        PinkyPromiseApp.Companion.preferenceRemoveKey("LAST_LOGIN_TIME");
        openProfileTab();
        // Home schedules the prompt 45 s after the first start
        for (int i = 0; i < 600 && shareDialog() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Dialog prompt = shareDialog();
        assertNotNull(prompt);
        click(prompt.findViewById(R.id.imgCancel));
        assertFalse(prompt.isShowing());
        // Closing the prompt does not count as having shared.
        assertFalse(PinkyPromiseApp.Companion.preferenceGetBoolean("CLICKED_APP_SHARE_DIALOG", false));

        // the same prompt again (as the app start sends it): share
        waitFor(() -> PinkyPromiseApp.Companion.preferenceGetString("REFFERAL_CODE", "").length() == 6);
        String code = PinkyPromiseApp.Companion.preferenceGetString("REFFERAL_CODE", "");
        // This broadcast makes the live Home show the same prompt again without another 45 s wait.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.prinovan.SHOW_SHARE_APP_DIALOG"));
        ShadowLooper.idleMainLooper();
        prompt = shareDialog();
        click(prompt.findViewById(R.id.btnShare));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing starts an ACTION_SEND whose text carries the code, records the click in
        // preferences and closes the prompt.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        assertTrue(PinkyPromiseApp.Companion.preferenceGetBoolean("CLICKED_APP_SHARE_DIALOG", false));
        assertFalse(prompt.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    private static Dialog shareDialog() {
        // The share prompt is told apart from other dialogs by its share button; a prompt already
        // closed is skipped, and null means none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.btnShare) != null) return d;
        return null;
    }

    private static void assertView(String uri) {
        // getNextStartedActivity removes the intent it returns, so each check consumes one click's
        // intent, in order; nothing started gives a NullPointerException.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getDataString());
    }

    private static void click(View v) {
        // A missing view fails as an assertion and not with a NullPointerException in
        // performClick.
        assertNotNull(v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void lay(View v) {
        // Exactly 720 px wide and at most 800 px high, so only rows that fit in 800 px are
        // created.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 720, v.getMeasuredHeight());
    }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    private static String string(int id) { return RuntimeEnvironment.getApplication().getString(id); }
}
