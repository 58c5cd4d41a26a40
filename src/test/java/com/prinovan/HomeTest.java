/*
 * Drives the home screen through Robolectric against the local backend replacement. Each test
 * stores a login in preferences and launches the app through Launcher, so the splash hands off to
 * HomeActivity; it then inspects tabs, fragments, dialogs and backend state. The app answers its
 * calls on background threads, so checks poll with waitFor or settle, which sleep and drain the
 * main looper. Every opened controller goes into opened so tearDown can close it, and tearDown
 * also resets the backend clock that the badge test moves. Popups are located among Robolectric's
 * shown dialogs by their text.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.RewardsActivity;
import com.prinovan.mvvm.view.fragment.ChatBotFragment;
import com.prinovan.mvvm.view.fragment.ChatRoomsFragment;
import com.prinovan.mvvm.view.fragment.LandingFragment;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import stubs.backend.BackendServer;
import stubs.backend.Home;
import stubs.backend.Onboarding;

/** The home shell: tabs, greeting, coin balance, coin and badge popups, unread count. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started once per test sandbox by Launcher, so users from earlier tests remain; each test
     * adds its own e-mail address.
     */
    private BackendServer backend;
    /**
     * Controllers in the order they were opened; backToTheApp takes the last one as the screen to
     * background, and tearDown hands the list to Launcher.closeAll.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Also sets the backend.origin property, which must be in place before any screen makes a
        // call.
        backend = Launcher.backend();
        PinkyPromiseApp.Companion.clearPreference(); // the app keeps its preferences object for the process
    }

    /** Closes what the test opened, so the next test starts the app as from cold. */
    @After
    public void tearDown() {
        Launcher.closeAll(opened);
        // The badge test points the backend clock days into the past; without this reset, later
        // tests would record their opens on the wrong days.
        backend.setClock(Clock.systemDefaultZone());
    }

    /** Five tabs with their own views, tab clicks move the pager, referral code stored, back finishes (no ad loaded). */
    @Test
    public void homeShowsFiveTabsMovesBetweenThemAndBackFinishes() throws Exception {
        String id = backend.addUser("tabs@example.com", "secret1", "Asha Rao");
        HomeActivity home = logIn(id);
        TabLayout tabs = home.findViewById(R.id.pagerTabStrip);
        ViewPager pager = home.findViewById(R.id.viewPager);
        String[] titles = {"Chatbot", "Chat", "Track", "Shop", "Account"};
        assertEquals(5, tabs.getTabCount());
        // Titles come from each tab's custom view, read by tabTitle, not from the tab's own text.
        for (int i = 0; i < 5; i++) assertEquals(titles[i], tabTitle(tabs, i));
        assertEquals(0, pager.getCurrentItem());
        // Tabs are visited out of order, so every click must move the pager away from a different
        // page; idling the looper lets the pager change land before the check.
        for (int i : new int[]{2, 4, 1, 0}) {
            tabs.getTabAt(i).view.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
        }
        // The code the backend issued for this user; the app writes it under that preference key
        // once its profile call answers, hence the wait.
        String code = Onboarding.of(backend).referralCode(id);
        waitFor(() -> code.equals(PinkyPromiseApp.Companion.preferenceGetString("REFFERAL_CODE", "")));
        // Remote Config serves the service's fetched values, and the app's defaults for the rest
        waitFor(() -> "75".equals(FirebaseRemoteConfig.getInstance().getString("refer_amount")));
        assertFalse(FirebaseRemoteConfig.getInstance().getBoolean("google_interstitial"));
        // no ad is loaded: back finishes at once
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    /** The launch extras pick the tab; Redeem wins over Profile; from_chatBot opens the chatbot. */
    @Test
    public void launchExtrasPickTheTab() throws Exception {
        String id = backend.addUser("extras@example.com", "secret1", "Lata");
        // The login is stored by hand instead of through Launcher.launch, so openHome can start
        // HomeActivity with chosen extras and no splash; providers and the media player stub must
        // then be set up here.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        Launcher.startProviders();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // Redeem alone selects tab 3 and profile alone tab 4; when both are true the result is tab
        // 3, which shows Redeem takes precedence.
        assertEquals(3, selectedTab(openHome("from_Redeem_now", true, "from_profile", false)));
        assertEquals(4, selectedTab(openHome("from_Redeem_now", false, "from_profile", true)));
        assertEquals(3, selectedTab(openHome("from_Redeem_now", true, "from_profile", true)));
        // from_chatBot selects tab 0, but the ChatBotFragment gets its view later, so its presence
        // is polled.
        HomeActivity chatbot = openHome("from_chatBot", true, "from_profile", false);
        assertEquals(0, selectedTab(chatbot));
        waitFor(() -> fragment(chatbot, ChatBotFragment.class) != null);
    }

    /** The landing greets by first name; Start puts the chatbot in the landing's frame. */
    @Test
    public void landingGreetsByFirstNameAndStartOpensTheChatbot() throws Exception {
        // The name is padded with spaces and has two words; the expected greeting holds only the
        // first word, trimmed.
        HomeActivity home = logIn(backend.addUser("greet@example.com", "secret1", "  Priya Nair "));
        LandingFragment landing = fragment(home, LandingFragment.class);
        TextView welcome = landing.requireView().findViewById(R.id.tv_welcome_name);
        assertEquals("Hello Priya, " + home.getString(R.string.i_am_pinky), welcome.getText().toString());
        landing.requireView().findViewById(R.id.lay_start).performClick();
        waitFor(() -> fragment(home, ChatBotFragment.class) != null);
        ChatBotFragment chatbot = fragment(home, ChatBotFragment.class);
        // The chatbot's view sits in the container with id fragment, so Start replaced the
        // landing's content instead of switching tabs.
        assertEquals(R.id.fragment, ((View) chatbot.requireView().getParent()).getId());
        assertEquals("Hi Priya!", ((TextView) chatbot.requireView().findViewById(R.id.txtTitle)).getText().toString());
    }

    /** The balance shows on the Landing, Chat and Chatbot tabs, as "1K+" from 1000; the pouch opens Rewards. */
    @Test
    public void coinBalanceShowsOnTheTabsAndThePouchOpensRewards() throws Exception {
        String id = backend.addUser("rich@example.com", "secret1", "Kiran");
        // 1200 reward coins; the tabs are expected to show any balance of 1000 or more as the
        // label 1K+.
        backend.addReferrerReward(id, 1200);
        HomeActivity home = logIn(id);
        LandingFragment landing = fragment(home, LandingFragment.class);
        // Each tab's fragment loads the balance on its own, so each one is polled separately.
        waitFor(() -> "1K+".equals(coinCount(landing)));
        ChatRoomsFragment rooms = fragment(home, ChatRoomsFragment.class);
        waitFor(() -> "1K+".equals(coinCount(rooms)));
        landing.requireView().findViewById(R.id.lay_start).performClick();
        // ChatBotFragment exists only after Start, so the wait checks both that it is present and
        // what its count shows.
        waitFor(() -> fragment(home, ChatBotFragment.class) != null && "1K+".equals(coinCount(fragment(home, ChatBotFragment.class))));
        landing.requireView().findViewById(R.id.img_potli).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Closing a referral popup (10 coins or more) plays the sparkle, acknowledges the referrals and refreshes the balance. */
    @Test
    public void closingAReferralPopupAcknowledgesItAndRefreshesTheBalance() throws Exception {
        String id = backend.addUser("popup@example.com", "secret1", "Neha");
        HomeActivity home = logIn(id);
        // Waits for the daily open credit first, so the referral reward added next is still
        // pending when the app comes back.
        waitFor(() -> backend.coins(id) == BackendServer.DAILY_OPEN_COINS);
        backend.addReferrerReward(id, 50); // a friend joins with her code while she is away
        // backToTheApp backgrounds and restores the activity, then returns the popup reading You
        // won 50 coins!.
        Dialog fifty = backToTheApp(home, "50");
        // 50 is at least 10, so the popup shows the keep-referring message.
        assertEquals(home.getString(R.string.coin_popup_keep_reffering_msg), text(fifty, R.id.tv_coin_msg));
        backend.addReferrerReward(id, 20); // and another while the popup shows
        fifty.findViewById(R.id.img_close).performClick();
        assertFalse(fifty.isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lottie_animation).getVisibility());
        // Both pending referrals are acknowledged, including the 20 that arrived after the popup
        // opened.
        waitFor(() -> Home.of(backend).pendingReferrals(id) == 0);
        LandingFragment landing = fragment(home, LandingFragment.class);
        // The smaller-popup test expects 10 after a 5-coin reward, which makes the daily credit 5;
        // here 5 + 50 + 20 = 75.
        waitFor(() -> "75".equals(coinCount(landing)));
    }

    /** A popup under 10 coins tells to come back and acknowledges no referral. */
    @Test
    public void aPopupUnderTenCoinsAcknowledgesNothing() throws Exception {
        String id = backend.addUser("small@example.com", "secret1", "Isha");
        HomeActivity home = logIn(id);
        waitFor(() -> backend.coins(id) == BackendServer.DAILY_OPEN_COINS);
        backend.addReferrerReward(id, 5);
        Dialog five = backToTheApp(home, "5");
        assertEquals(home.getString(R.string.coin_popup_return_msg), text(five, R.id.tv_coin_msg));
        five.findViewById(R.id.img_close).performClick();
        // The balance is still refreshed: the daily 5 plus the 5 referral coins gives 10.
        waitFor(() -> "10".equals(coinCount(fragment(home, LandingFragment.class))));
        // settle gives the app about a second to send any acknowledgement, so a count still at 1
        // shows none was sent.
        settle();
        assertEquals(1, Home.of(backend).pendingReferrals(id));
    }

    /** One popup per new badge with its art and text; closing plays the badge animation; the badges are marked read. */
    @Test
    public void newBadgesShowOnePopupEachAndAreMarkedRead() throws Exception {
        String id = backend.addUser("badges@example.com", "secret1", "Rhea");
        // AppOnOpen is posted directly with the backend clock set to each of the seven previous
        // days, oldest first, to build the run of daily opens that one badge expects.
        for (int day = 7; day >= 1; day--) { // she opened the app every day last week
            backend.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-day)));
            post("rewards/AppOnOpen", id);
        }
        // Real time is restored before the app logs in, so the app's own open lands on today.
        backend.setClock(Clock.systemDefaultZone());
        backend.addReferrerReward(id, 50); // and a friend joined with her code
        HomeActivity home = logIn(id);
        // Both badges get their own popup; they can be showing at the same time, so both are
        // awaited together.
        waitFor(() -> badgePopup("Kylie Jenner!") != null && badgePopup("Hachiko memorial!") != null);
        Dialog loyal = badgePopup("Hachiko memorial!"), referral = badgePopup("Kylie Jenner!");
        assertEquals(home.getString(R.string.coin_badges_msg), text(loyal, R.id.tv_coin_msg));
        assertEquals(home.getString(R.string.coin_badges_msg), text(referral, R.id.tv_coin_msg));
        // The badge image loads after the popup appears, so it is polled before the popup is
        // closed.
        waitFor(() -> ((ImageView) loyal.findViewById(R.id.img_coin_or_badges)).getDrawable() != null);
        loyal.findViewById(R.id.img_close).performClick();
        assertFalse(loyal.isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lottie_badges_animation).getVisibility());
        // Checked against the backend's getListNewBadges directly: an empty Data array means the
        // app marked the badges read.
        waitFor(() -> post("rewards/getListNewBadges", id).getAsJsonArray("Data").size() == 0);
    }

    // ---------------------------------------------------------------- helpers

    private HomeActivity logIn(String id) throws Exception {
        // A stored login makes the splash open HomeActivity; the class assertion fails at once if
        // it routed anywhere else.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        ActivityController<? extends Activity> home = Launcher.launch();
        opened.add(home);
        assertEquals(HomeActivity.class, home.get().getClass());
        return (HomeActivity) home.get();
    }

    /**
     * Skips the splash, so the caller must already have started the providers and set up the media
     * player stub.
     */
    private HomeActivity openHome(String key1, boolean value1, String key2, boolean value2) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(key1, value1).putExtra(key2, value2);
        ActivityController<? extends Activity> home = Launcher.open(intent);
        opened.add(home);
        // Lets work posted during startup, such as a tab change, run before the selection is read.
        ShadowLooper.idleMainLooper();
        return (HomeActivity) home.get();
    }

    private static int selectedTab(Activity home) {
        // The tab strip's selection is asserted equal to the pager's page, so a strip and pager
        // out of step fail the test.
        int tab = ((TabLayout) home.findViewById(R.id.pagerTabStrip)).getSelectedTabPosition();
        assertEquals(tab, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        return tab;
    }

    /** The app goes to the background and comes back; returns the coin popup for {@code coins} it then shows. */
    private Dialog backToTheApp(HomeActivity home, String coins) throws InterruptedException {
        // Lets replies from the first resume, such as the daily credit, land before the app goes
        // to the background.
        settle();
        ActivityController<? extends Activity> c = opened.get(opened.size() - 1);
        // Pause, stop, one second of main-looper time, then restart and resume: the return to the
        // foreground is what makes the app show the coin popup here.
        c.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        c.restart().resume();
        waitFor(() -> coinPopup(coins) != null);
        return coinPopup(coins);
    }

    private static String tabTitle(TabLayout tabs, int i) {
        // A tab without a custom view would throw here.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.txt_tab_name)).getText().toString();
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Only fragments whose view exists count, so one still being created or already torn down
        // is skipped; null tells waitFor loops to keep polling.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    private static String coinCount(Fragment f) {
        // requireView throws when the fragment has no view, so callers look the fragment up first.
        return ((TextView) f.requireView().findViewById(R.id.tv_coinCount)).getText().toString();
    }

    private static void pressBack(Activity activity) {
        // Both key events are sent because Activity tracks back on key down and calls
        // onBackPressed on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    private static String text(Dialog d, int id) {
        TextView t = d.findViewById(id);
        // An empty string when the dialog lacks the view, so the popup searches compare text
        // without null checks.
        return t == null ? "" : t.getText().toString();
    }

    /** A showing coin popup whose amount is {@code coins}. */
    private static Dialog coinPopup(String coins) {
        // getShownDialogs also returns dialogs already dismissed, so isShowing keeps only the
        // visible ones.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && text(d, R.id.tv_coin_txt).equals("You won " + coins + " coins!")) return d;
        return null;
    }

    /** A showing badge popup whose title is {@code title}. */
    private static Dialog badgePopup(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && text(d, R.id.tv_coin_txt).equals(title)
                    && text(d, R.id.tv_won_text).equals(d.getContext().getString(R.string.coin_badges_text))) return d;
        return null;
    }

    private static void settle() throws InterruptedException {
        // Ten rounds of a 100 ms sleep and a looper drain give background replies about a second
        // to land; unlike waitFor it waits for no condition.
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    }

    /** Calls the backend as another client would: POST {"UserID": id}. */
    private JsonObject post(String endpoint, String id) {
        JsonObject body = new JsonObject();
        body.addProperty("UserID", id);
        // Goes to the backend's /prod/ path on its port without passing through the app, so tests
        // can seed history and read state.
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/prod/" + endpoint)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        // try-with-resources closes the response; the reply must be a JSON object or parsing
        // throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails without callers
            // declaring IOException.
            throw new AssertionError(e);
        }
    }
}
