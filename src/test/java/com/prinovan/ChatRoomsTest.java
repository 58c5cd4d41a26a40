/*
 * Drives the Chat tab of Home under Robolectric against a BackendServer whose chat rooms are
 * emptied before each test. Other members are played by ChatPeer sockets, which post before or
 * while Home runs, and the tests read the room list rows, the preference dialog, the tab badge and
 * the intents started. The static helpers find rows and dialogs and poll with await, which
 * advances the main looper's clock so layout and posted work happen.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.prinovan.mvvm.models.response.GetMyChatRoomsResponse;
import com.prinovan.mvvm.view.activity.ChatActivity;
import com.prinovan.mvvm.view.activity.HomeActivity;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;

/** The Chat tab: my rooms, room preferences, the tab's unread badge, a notification opening a room. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomsTest {
    private BackendServer backend;
    private String me, her;
    /**
     * Static, so each test adds two users with new e-mails, the counter going up across the tests
     * of this class.
     */
    private static int users;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        // Emptied so messages posted by earlier tests do not add to this test's last messages and
        // unread counts.
        backend.clearChatRooms();
        users++;
        me = backend.addUser("maya" + users + "@example.com", "secret1", "Maya Rao");
        her = backend.addUser("lena" + users + "@example.com", "secret1", "Lena Cruz");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(me).toString());
    }

    @Test
    public void chatTabListsMyRoomsWithLastMessageAndUnreadCountAndOpensARoom() throws Exception {
        // Two messages to one room and one to another, before Home opens, so the rows should show
        // unread counts 2 and 1.
        ChatPeer wellness = new ChatPeer(backend, her, "Lena Cruz", "SexualWellness");
        wellness.say("Is anyone here?", null);
        wellness.say("Hello?", null);
        new ChatPeer(backend, her, "Lena Cruz", "PregnancyFertility").say("Tips for week 12", null);

        Activity home = Launcher.launch().get();
        RecyclerView list = chatTab(home);
        // Four rooms make up the whole list: this user follows every room.
        await(() -> list.getAdapter().getItemCount() == 4);
        View first = row(list, 0, "Sexual Wellness"), second = row(list, 1, "Pregnancy/Fertility"), third = row(list, 2, "PCOS & PCOD");
        assertEquals("Hello?", text(first, R.id.txtLastMessage));
        // The time of the last message is shown as a 12-hour clock time, such as 09:05 PM.
        assertTrue(text(first, R.id.tv_last_time).matches("\\d\\d:\\d\\d [AP]M"));
        assertEquals("2", text(first, R.id.txtUnreadMessageCount));
        assertEquals(R.drawable.ic_sexual_wellness_new, shadowOf(((ImageView) first.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("Tips for week 12", text(second, R.id.txtLastMessage));
        assertEquals("1", text(second, R.id.txtUnreadMessageCount));
        // A room with nothing unread hides its count but keeps its space.
        assertEquals(View.INVISIBLE, third.findViewById(R.id.txtUnreadMessageCount).getVisibility());
        // Fetched again because scrolling to the third row may have rebound the first row's view.
        first = row(list, 0, "Sexual Wellness");
        first.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        GetMyChatRoomsResponse.ChatRoomsInfo room = chat.getParcelableExtra("SELECTED_ROOM");
        assertEquals("SexualWellness", room.getChatRoomID());
        assertEquals(Integer.valueOf(2), room.getLatestMsgId());
        // The chat screen receives the chosen room, with its latest message ID, and all 4 rooms.
        ArrayList<GetMyChatRoomsResponse.ChatRoomsInfo> rooms = chat.getParcelableArrayListExtra("AVAILABLE_ROOMS");
        assertEquals(4, rooms.size());
        Activity screen = Launcher.open(chat).get();
        assertEquals("Sexual Wellness", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());

        // the header's back icon goes back to the home screen, as the back key does
        home.findViewById(R.id.imgBack).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(back.getBooleanExtra("from_chatBot", true));
    }

    @Test
    public void roomPreferencesShowSavedChoiceSaveTogglesAndReloadTheList() throws Exception {
        FragmentActivity home = (FragmentActivity) Launcher.launch().get();
        RecyclerView list = chatTab(home);
        await(() -> list.getAdapter().getItemCount() == 4);

        // Opens the dialog found by preferenceDialog under the tag "Chat Room Preferences".
        home.findViewById(R.id.imgAddChat).performClick();
        View dialog = preferenceDialog(home).getView();
        // a user who never chose follows every room, as registration sets
        await(() -> checked(dialog, R.id.txtSexualWellness) && checked(dialog, R.id.txtPregnancy)
                && checked(dialog, R.id.txtPCOS) && checked(dialog, R.id.txtEndometriosis));
        // Each tap toggles a room; checked reads the state from the drawable at the row's right
        // end.
        dialog.findViewById(R.id.txtPCOS).performClick();
        dialog.findViewById(R.id.txtEndometriosis).performClick();
        assertTrue(!checked(dialog, R.id.txtPCOS) && !checked(dialog, R.id.txtEndometriosis));
        dialog.findViewById(R.id.txtSubmit).performClick();
        await(() -> ShadowToast.showedToast("Updated Preferences Successfully"));
        // Both counts are awaited: the adapter holds the reloaded 2 rooms and layout has made
        // their 2 rows.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Sexual Wellness", text(list.getChildAt(0), R.id.txtName));
        assertEquals("Pregnancy/Fertility", text(list.getChildAt(1), R.id.txtName));
        assertNull(preferenceDialog(home));

        // the saved choice comes back in the dialog
        home.findViewById(R.id.imgAddChat).performClick();
        View again = preferenceDialog(home).getView();
        await(() -> checked(again, R.id.txtSexualWellness) && checked(again, R.id.txtPregnancy));
        assertTrue(!checked(again, R.id.txtPCOS) && !checked(again, R.id.txtEndometriosis));
        again.findViewById(R.id.imgCancel).performClick();
        await(() -> preferenceDialog(home) == null);

        // offline: the message, and no dialog
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.imgAddChat).performClick();
        await(() -> preferenceDialog(home) == null);
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredSessionCanNeitherLoadNorSaveRoomPreferences() throws Exception {
        JsonObject login = backend.loginJson(me);
        login.addProperty("accesstoken", "a-session-the-server-no-longer-knows");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", login.toString());
        Activity home = Launcher.launch().get();
        ((TabLayout) home.findViewById(R.id.pagerTabStrip)).getTabAt(1).view.performClick();

        home.findViewById(R.id.imgAddChat).performClick();
        View dialog = preferenceDialog(home).getView();
        await(() -> ShadowToast.showedToast("Couldn't load your saved preferences"));
        // Since loading failed, no room is ticked.
        assertTrue(!checked(dialog, R.id.txtSexualWellness) && !checked(dialog, R.id.txtPCOS));
        dialog.findViewById(R.id.txtSubmit).performClick();
        // A rejected save still closes the dialog, shows the expired-session message and never the
        // success one.
        await(() -> preferenceDialog(home) == null);
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowToast.showedToast("Updated Preferences Successfully"));
        // nor list my rooms
        assertNull(((RecyclerView) home.findViewById(R.id.rcylChatRoom)).getAdapter());
    }

    @Test
    public void chatTabBadgeHidesAtZeroCapsAbove20AndCountsOnlyWhatIHaveNotSeen() throws Exception {
        // The controller is kept so that Home can be paused and resumed, which makes it fetch the
        // counts again.
        ActivityController<? extends Activity> controller = Launcher.launch();
        Activity home = controller.get();
        TabLayout tabs = home.findViewById(R.id.pagerTabStrip);
        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.txtunreadMessageCount);
        // With nothing unread the badge is gone, taking no space.
        await(() -> badge.getVisibility() == View.GONE);

        ChatPeer endo = new ChatPeer(backend, her, "Lena Cruz", "Endometriosis");
        for (int i = 1; i <= 21; i++) endo.say("note " + i, null);
        controller.pause().resume();
        // 21 unread messages show as "20+", while the row below shows the exact 21.
        await(() -> badge.getVisibility() == View.VISIBLE && "20+".contentEquals(badge.getText()));

        // I read the room and leave it: its messages are no longer unread
        RecyclerView list = chatTab(home);
        await(() -> list.getAdapter().getItemCount() == 4);
        View endoRow = row(list, 3, "Endometriosis");
        assertEquals("21", text(endoRow, R.id.txtUnreadMessageCount));
        endoRow.performClick();
        // Home is paused before the chat screen opens from the intent the row click started, as in
        // a real switch of screens.
        controller.pause();
        Activity chat = Launcher.openNext().get();
        RecyclerView messages = chat.findViewById(R.id.rcylChat);
        // At least 21 items, since the adapter may hold more than the messages alone.
        await(() -> messages.getAdapter().getItemCount() >= 21);
        chat.findViewById(R.id.imgBack).performClick();
        await(chat::isFinishing);
        endo.say("one more", null);
        endo.say("and another", null);
        controller.resume();
        // Only the two messages posted after leaving the room count: 2.
        await(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void notificationWithRoomAndMessageOpensTheChatTabAndThatRoom() throws Exception {
        // The message ID is kept to be put into the notification's data.
        int id = new ChatPeer(backend, her, "Lena Cruz", "Endometriosis").say("Heat pads help", null);
        chatTab(Launcher.launch().get());
        // Empties the queue of started intents so the checks below see only what the notification
        // tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("additionalData", "{\"room_id\":\"Endometriosis\",\"message_id\":\"" + id + "\"}");
        ActivityController<? extends Activity> controller = Launcher.open(tap);
        Activity home = controller.get();
        // Pager item 1 is the Chat tab.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()};
        assertEquals(ChatActivity.class.getName(), next[0].getComponent().getClassName());
        GetMyChatRoomsResponse.ChatRoomsInfo room = next[0].getParcelableExtra("SELECTED_ROOM");
        assertEquals("Endometriosis", room.getChatRoomID());

        // the room's only message shows
        Activity chat = Launcher.open(next[0]).get();
        assertEquals("Endometriosis", ((TextView) chat.findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.rcylChat);
        // Two rows, the message at index 1.
        await(() -> messages.getChildCount() == 2 && "Heat pads help".contentEquals(text(messages.getChildAt(1), R.id.txtMessage)));
        // back on Home, the list reloads and does not open the room again
        controller.pause().resume();
        RecyclerView list = home.findViewById(R.id.rcylChatRoom);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // After the resume a new adapter means the list reloaded; no new start means the
        // notification's room is not opened a second time.
        await(() -> list.getAdapter() != before);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the Chat tab; returns its room list once the rooms have loaded. */
    static RecyclerView chatTab(Activity home) throws InterruptedException {
        TabLayout tabs = home.findViewById(R.id.pagerTabStrip);
        tabs.getTabAt(1).view.performClick();
        RecyclerView list = home.findViewById(R.id.rcylChatRoom);
        // The adapter appears only once the rooms have loaded.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** The row at a position of the room list, scrolled into view; checks the room's name. */
    static View row(RecyclerView list, int position, String name) throws InterruptedException {
        list.scrollToPosition(position);
        View[] row = new View[1];
        // The one-element array lets the lambda hand out the view it found; scrolling takes a
        // layout pass, so the row is awaited.
        await(() -> (row[0] = list.getLayoutManager().findViewByPosition(position)) != null);
        assertEquals(name, text(row[0], R.id.txtName));
        return row[0];
    }

    /** The text of the message bar the screen shows (BaseActivity/BaseFragment.showToast). */
    static String snackbar(Activity screen) {
        TextView bar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no Snackbar is in the screen's views.
        return bar == null ? null : bar.getText().toString();
    }

    static DialogFragment preferenceDialog(Activity home) {
        // Null once the dialog has been dismissed or was never shown.
        return (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Chat Room Preferences");
    }

    /**
     * Index 2 of getCompoundDrawables is the right drawable, which is set only for a ticked room.
     */
    static boolean checked(View dialog, int id) { return ((TextView) dialog.findViewById(id)).getCompoundDrawables()[2] != null; }

    static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    /** Runs the main looper, with its clock moving so layout frames happen, until the condition holds (10 s). */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each poll moves the looper clock on 20 ms before testing, so delayed work and frames
        // keep running while waitFor waits.
        waitFor(() -> { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); return condition.getAsBoolean(); });
    }
}
