/*
 * Checks the Rewards screen and the rules that light its three badges, using a stub backend,
 * Robolectric's shadow dialogs and a live chat socket. The first test gives a user a referral
 * reward, launches Home, follows the coin pouch to Rewards and checks points, level bars, badges
 * and their dialogs, the how-to-earn and FAQ lists, copy and share, and that Redeem reopens Home
 * on the Shop tab. The second moves the backend clock across consecutive days and posts chat
 * replies to show when the first two badges light. The static helpers are shared with
 * ReferAndEarnTest through a static import.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.tabs.TabLayout;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.RewardsActivity;
import com.prinovan.mvvm.view.fragment.LandingFragment;
import com.prinovan.shop.CartManager;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.backend.Onboarding;

/** Rewards (points, levels, badges, how to earn, FAQ, product carousel) and redeem; the badge rules. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * English month names keep the expected "Earned on" text independent of the machine's default
     * locale.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    @Test
    public void rewardsFromTheCoinPouchShowLevelsBadgesHowToEarnFaqAndRedeem() throws Exception {
        BackendServer backend = Launcher.backend();
        String id = backend.addUser("points@example.com", "secret1", "Mira Sen");
        backend.addReferrerReward(id, 450); // a friend joined with her code: 450 coins, and the referral badge
        loggedIn(backend, id);
        ActivityController<? extends Activity> home = Launcher.launch();
        String code = Onboarding.of(backend).referralCode(id);
        waitFor(() -> code.equals(PinkyPromiseApp.Companion.preferenceGetString("REFFERAL_CODE", "")));
        // The balance must reach the referral reward plus exactly one daily-open reward before the
        // screen's point totals can be checked.
        waitFor(() -> backend.coins(id) == 450 + BackendServer.DAILY_OPEN_COINS);
        waitFor(() -> badgePopups().contains("Kylie Jenner!")); // Home shows the new badge once
        List<?> catalogue = CartManager.Companion.getInstance(home.get()).getAllProducts();
        waitFor(() -> !catalogue.isEmpty()); // the shop's products, loaded as Home opens

        // The coin pouch image lives in Home's landing fragment, so the fragment is looked up
        // first and its view is searched.
        LandingFragment landing = fragment(home.get(), LandingFragment.class);
        landing.getView().findViewById(R.id.img_potli).performClick();
        Activity rewards = Launcher.openNext().get();
        assertEquals(RewardsActivity.class, rewards.getClass());
        assertEquals("Hi Mira!", text(rewards, R.id.txtTitle));
        assertEquals(code, text(rewards, R.id.tv_refferal_code));
        // 455 coins: levels one and two full, level three at 55 of 200
        waitFor(() -> "455 Points".equals(text(rewards, R.id.txtPoints)));
        assertEquals("455", text(rewards, R.id.txtPointCount));
        // Of 455 coins, 400 fill the bars below level three, leaving 55 on the third bar; 200
        // minus 55 gives the 145 in the away text.
        assertEquals(200, ((SeekBar) rewards.findViewById(R.id.seek_bar_second)).getProgress());
        assertEquals(55, ((SeekBar) rewards.findViewById(R.id.seek_bar_third)).getProgress());
        assertEquals(0, ((SeekBar) rewards.findViewById(R.id.seek_bar_fourth)).getProgress());
        assertEquals("145 coins away from the next level", text(rewards, R.id.tv_away_from_next_level));

        // badges: the referral badge is lit and its dialog tells when it was earned
        RecyclerView badges = rewards.findViewById(R.id.rv_badges);
        // The badge adapter is set only after the data loads, so layout before this would bind
        // nothing.
        waitFor(() -> badges.getAdapter() != null);
        layout(badges);
        // Only the referral badge at position 2 is earned here; lit compares each card's colour
        // with light_peach.
        assertFalse(lit(badges, 0));
        assertFalse(lit(badges, 1));
        assertTrue(lit(badges, 2));
        badges.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_coin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Kylie Jenner", ((TextView) dialog.findViewById(R.id.tv_badges_txt)).getText().toString());
        // The backend clock is not shifted in this test, so the badge is dated today.
        assertEquals("Earned on " + LocalDate.now().format(DAY), ((TextView) dialog.findViewById(R.id.tv_badges_date)).getText().toString());
        dialog.findViewById(R.id.img_close).performClick();
        badges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_coin).performClick();
        // An unearned badge's dialog shows the badges_text_one string in the date field instead of
        // an earned date.
        assertEquals(rewards.getString(R.string.badges_text_one), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_badges_date)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // how to earn (with the fetched referral amount) and the fetched FAQ
        RecyclerView earn = rewards.findViewById(R.id.rv_how_to_earn_coin), faq = rewards.findViewById(R.id.rv_frequently_asked_que);
        // Waiting on the FAQ adapter covers both lists, since the test assumes the how-to-earn
        // list is filled by then.
        waitFor(() -> faq.getAdapter() != null);
        layout(earn);
        layout(faq);
        assertEquals(3, earn.getAdapter().getItemCount());
        assertTrue(rowText(earn, 2).contains("Earn 75 coins"));
        assertEquals(1, faq.getAdapter().getItemCount());
        // rowText joins each TextView with a trailing space, so the three fields "Q", the question
        // and the answer give this exact string.
        assertEquals("Q Where are my coins? On the Rewards screen. ", rowText(faq, 0));

        rewards.findViewById(R.id.img_copy_refferalCode).performClick();
        assertEquals(code, clipboard());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        rewards.findViewById(R.id.tv_share).performClick();
        assertEquals("Use my code " + code + " and join me", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // the product carousel's Redeem now opens Home on the Shop tab
        RecyclerView products = rewards.findViewById(R.id.rv_productList);
        // The carousel must hold every product the shop loaded when Home opened.
        assertEquals(catalogue.size(), products.getAdapter().getItemCount());
        layout(products);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rela_reddem_now).performClick();
        Activity shop = Launcher.openNext().get();
        assertEquals(HomeActivity.class, shop.getClass());
        // Pager and tab strip must both land on index 3 for Redeem to count as opening the Shop
        // tab.
        assertEquals(3, ((ViewPager) shop.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(3, ((TabLayout) shop.findViewById(R.id.pagerTabStrip)).getSelectedTabPosition());
        // Gives the newly opened Home about a second of main-looper work, so a repeated badge
        // popup would have time to appear before the count.
        settle();
        assertEquals(1, Collections.frequency(badgePopups(), "Kylie Jenner!")); // marked read: not shown again
    }

    @Test
    public void badgesFollowAWeekOfDailyOpensAndHelpfulChatReplies() throws Exception {
        BackendServer backend = Launcher.backend();
        String id = backend.addUser("loyal@example.com", "secret1", "Lata"), other = backend.addUser("asker@example.com", "secret1", "Asha");
        loggedIn(backend, id);
        // she opens the app on six days running, and answers another member twice and herself once
        ActivityController<? extends Activity> home = openOnDays(backend, id, 0, 6);
        Chat chat = new Chat(backend);
        // The returned echo ID is what later sends pass as replyTo to answer this question.
        int question = chat.send(other, "How long does a cycle last?", null);
        int answer = chat.send(id, "Mostly 21 to 35 days.", question);
        // A reply to her own answer, which by the assertions below does not count toward the
        // helpful-reply badge.
        chat.send(id, "Track it a few months to see yours.", answer);
        chat.send(id, "The tracker tab helps.", question);
        // After six days and two answers to another member, none of the three badges is lit.
        RecyclerView badges = badgesOnRewards(home.get());
        assertFalse(lit(badges, 0));
        assertFalse(lit(badges, 1));
        assertFalse(lit(badges, 2));

        // the seventh day in a row, and a third answer to another member
        home = openOnDays(backend, id, 6, 7);
        chat.send(id, "Ask your doctor if it changes a lot.", question);
        badges = badgesOnRewards(home.get());
        // Position 0 lights on the seventh consecutive open and position 1 on the third answer to
        // another member; the referral badge stays dark.
        assertTrue(lit(badges, 0));
        assertTrue(lit(badges, 1));
        assertFalse(lit(badges, 2));
        badges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_coin).performClick();
        // The seventh open ran with the backend clock six days ahead, so the earned date is six
        // days after today.
        assertEquals("Earned on " + LocalDate.now().plusDays(6).format(DAY),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_badges_date)).getText().toString());
        chat.close();
    }

    /** Starts the app on each day from {@code from} to {@code to} (exclusive) after today; returns the last Home. */
    static ActivityController<? extends Activity> openOnDays(BackendServer backend, String id, int from, int to) throws Exception {
        // Stays null when from equals to, so callers must pass at least one day.
        ActivityController<? extends Activity> home = null;
        for (int day = from; day < to; day++) {
            // Only the backend clock moves; each launch then counts as an open on that shifted
            // day.
            backend.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(day)));
            // The previous Home is torn down first so each day's launch is a fresh start of the
            // app.
            if (home != null) home.pause().stop().destroy();
            // Read before launching, so the wait expects exactly one more daily reward on top of
            // the balance from the previous day.
            int coins = backend.coins(id) + BackendServer.DAILY_OPEN_COINS; // the day's open is rewarded
            home = Launcher.launch();
            waitFor(() -> backend.coins(id) == coins);
        }
        return home;
    }

    /** Opens Rewards from the Profile tab and returns its laid-out badge list. */
    static RecyclerView badgesOnRewards(Activity home) throws Exception {
        Activity rewards = fromProfileTab(home, R.id.menuRewards);
        assertEquals(RewardsActivity.class, rewards.getClass());
        RecyclerView badges = rewards.findViewById(R.id.rv_badges);
        waitFor(() -> badges.getAdapter() != null);
        layout(badges);
        return badges;
    }

    /**
     * A badge counts as lit when its card background is the light_peach colour; the row must
     * already be bound or the lookup throws.
     */
    static boolean lit(RecyclerView badges, int position) {
        CardView card = badges.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_coin);
        return card.getCardBackgroundColor().getDefaultColor() == badges.getContext().getColor(R.color.light_peach);
    }

    /** Texts of the badge popups Home has shown. */
    static List<String> badgePopups() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView won = d.findViewById(R.id.tv_won_text), title = d.findViewById(R.id.tv_coin_txt);
            if (won != null && title != null && won.getText().toString().equals(d.getContext().getString(R.string.coin_badges_text))) out.add(title.getText().toString());
        }
        return out;
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, failing the
     * test when none is attached.
     */
    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Sleeps ten times 100 ms and runs posted main-thread tasks after each sleep, letting
     * background work finish and its results reach the UI.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    }

    /** Another device in the chat rooms: sends messages over the chat socket as the given users. */
    static final class Chat extends WebSocketListener {
        /**
         * Every frame is sent to this one chat room.
         */
        static final String ROOM = "PCOSandPCOD";
        /**
         * OkHttp calls onMessage on its own thread while the test thread reads the list, hence a
         * thread-safe list.
         */
        final List<JsonObject> echoes = new CopyOnWriteArrayList<>();
        final WebSocket socket;
        /**
         * Connects to the stub backend's socket path on localhost and registers this listener for
         * the room's echoes.
         */
        Chat(BackendServer backend) {
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + backend.port() + BackendServer.SOCKET_PATH).build(), this);
        }
        @Override public void onMessage(WebSocket ws, String text) { echoes.add(JsonParser.parseString(text).getAsJsonObject()); }

        /** Sends a message (a reply when replyTo is set); returns its ID once the room echoes it. */
        int send(String userId, String text, Integer replyTo) throws InterruptedException {
            JsonObject data = new JsonObject(), frame = new JsonObject();
            data.addProperty("text", text); data.addProperty("id", userId); data.addProperty("userName", "");
            if (replyTo != null) data.addProperty("replyId", replyTo);
            frame.addProperty("action", "NEW_CHAT_MESSAGE"); frame.addProperty("ChatRoomId", ROOM); frame.add("data", data);
            int before = echoes.size();
            socket.send(frame.toString());
            waitFor(() -> echoes.size() > before);
            // The echo at the old size is the first one received after the send, and its ID field
            // carries the message ID.
            return echoes.get(before).get("ID").getAsInt();
        }
        /**
         * Closes with status 1000, the WebSocket normal-closure code.
         */
        void close() { socket.close(1000, null); }
    }

    // ------------------------------------------------------------------ helpers

    static void loggedIn(BackendServer backend, String id) {
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
    }

    /** Taps the Profile tab on Home, then the menu entry, and opens the screen it starts. */
    static Activity fromProfileTab(Activity home, int menu) throws Exception {
        ((TabLayout) home.findViewById(R.id.pagerTabStrip)).getTabAt(4).select();
        // Runs the main looper so the Profile page's views exist before the menu entry is looked
        // up.
        ShadowLooper.idleMainLooper();
        View entry = home.findViewById(menu);
        assertNotNull(entry);
        entry.performClick();
        return Launcher.openNext().get();
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void layout(RecyclerView list) {
        // Exact width of 1080 and at most 4000 in height, so the list binds every row that fits in
        // that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** All texts of a list row, joined. */
    static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return texts(row.itemView);
    }

    /**
     * Walks the view tree depth-first, giving each TextView's text plus a space; views that are
     * neither TextView nor group add nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String clipboard() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which must have been set by a copy click.
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
