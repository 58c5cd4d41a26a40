/*
 * Robolectric tests that drive a chat room screen against an in-process backend stub, while a
 * second member, a ChatPeer, talks on the same room. setUp registers two new users and stores my
 * login, so the app starts logged in. Each test then calls openRoom, which launches Home, taps a
 * row on the Chat tab and returns the room activity. Messages arrive asynchronously, so rows are
 * found by polling the list's attached children through message and shown. What the app sent is
 * checked in the frames the peer received. openRoom keeps Home's controller in home, and the
 * history test resumes it after leaving.
 */
package com.prinovan;

import static com.prinovan.ChatRoomsTest.await;
import static com.prinovan.ChatRoomsTest.chatTab;
import static com.prinovan.ChatRoomsTest.row;
import static com.prinovan.ChatRoomsTest.snackbar;
import static com.prinovan.ChatRoomsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;

/** Chatting in a room: history, the live socket shared with another member, likes, replies, switching rooms, leaving. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Each row's getItemViewType is compared against these: my messages, my replies, others'
     * messages and others' replies.
     */
    private static final int SENDER = 1, SENDER_REPLY = 3, RECEIVER = 0, RECEIVER_REPLY = 2;
    private BackendServer backend;
    private String me, her;
    private ActivityController<? extends Activity> home;
    /**
     * Static, so it keeps counting across the test methods run in one JVM, and each setUp builds
     * e-mail addresses that differ from those already added to the backend.
     */
    private static int users;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        backend.clearChatRooms();
        users++;
        me = backend.addUser("asha" + users + "@example.com", "secret1", "Asha Nair");
        her = backend.addUser("lena" + users + "@example.com", "secret1", "Lena Cruz");
        // The login JSON is stored before any activity starts, so the launch in openRoom finds me
        // logged in.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(me).toString());
    }

    @Test
    public void twoMembersSeeEachOthersMessagesAndLikesLive() throws Exception {
        ChatPeer lena = new ChatPeer(backend, her, "Lena Cruz", "SexualWellness");
        lena.say("Welcome to the room", null);
        Activity chat = openRoom(0, "Sexual Wellness");
        RecyclerView messages = chat.findViewById(R.id.rcylChat);
        View welcome = message(messages, "Welcome to the room");
        assertEquals(RECEIVER, messages.getChildViewHolder(welcome).getItemViewType());
        // The avatar shows the initials of "Lena Cruz".
        assertEquals("LC", text(welcome, R.id.txtAvatar));
        // Waits for the toast the screen shows once its socket is connected, before anything is
        // sent.
        await(() -> ShadowToast.showedToast("Connection Established"));

        EditText input = chat.findViewById(R.id.etMessage);
        // A message of only spaces is refused with a snackbar.
        input.setText("   ");
        chat.findViewById(R.id.imgSend).performClick();
        await(() -> "Please enter a message".equals(snackbar(chat)));

        // my message reaches Lena and comes back to me; the day's first message earns coins
        input.setText(" Hi Lena ");
        // The text is trimmed before sending: " Hi Lena " reaches Lena as "Hi Lena", and the input
        // is emptied as soon as the click returns.
        chat.findViewById(R.id.imgSend).performClick();
        assertEquals("", input.getText().toString());
        // Frames without a Text field, such as like updates, are skipped by the predicate.
        JsonObject mine = lena.await(m -> "Hi Lena".equals(m.has("Text") ? m.get("Text").getAsString() : null));
        assertEquals(me, mine.get("UserID").getAsString());
        assertEquals(0, mine.get("rewardFlag").getAsInt());
        View hi = message(messages, "Hi Lena");
        assertEquals(SENDER, messages.getChildViewHolder(hi).getItemViewType());
        // The popup is a dialog, found among Robolectric's shown dialogs by its coin text view.
        await(() -> coinPopup() != null);
        assertEquals("You won " + BackendServer.CHAT_DAILY_COINS + " coins!", dialogText(coinPopup(), R.id.tv_coin_txt));
        assertEquals(chat.getString(R.string.coin_popup_chatroom_msg), dialogText(coinPopup(), R.id.tv_coin_msg));

        // Lena answers live; I like her answer and she sees the count
        int answer = lena.say("Glad you came", null);
        View glad = message(messages, "Glad you came");
        glad.findViewById(R.id.imgLike).performClick();
        JsonObject like = lena.await(m -> "RECEIVE_LikeUnlikeUpdates".equals(ChatPeer.type(m)));
        assertEquals(answer, like.getAsJsonObject("Data").get("ID").getAsInt());
        assertEquals(1, like.getAsJsonObject("Data").get("Like").getAsInt());
        // shownText gives "?" while the row is off screen, so the wait keeps polling until the row
        // shows a count of 1.
        await(() -> "1".contentEquals(shownText(messages, "Glad you came", R.id.txtLike)));

        // my own message cannot be liked by me; switching to a dislike moves the count
        message(messages, "Hi Lena").findViewById(R.id.imgLike).performClick();
        message(messages, "Glad you came").findViewById(R.id.imgDislike).performClick();
        // The predicate waits for the frame with UserFlag 2, skipping the earlier like update
        // still in Lena's frames.
        JsonObject dislike = lena.await(m -> "RECEIVE_LikeUnlikeUpdates".equals(ChatPeer.type(m)) && m.getAsJsonObject("Data").get("UserFlag").getAsInt() == 2);
        assertEquals(answer, dislike.getAsJsonObject("Data").get("ID").getAsInt());
        assertEquals(0, dislike.getAsJsonObject("Data").get("Like").getAsInt());
        assertEquals(1, dislike.getAsJsonObject("Data").get("Unlike").getAsInt());
        long updates = lena.frames.stream().filter(m -> "RECEIVE_LikeUnlikeUpdates".equals(ChatPeer.type(m))).count();
        assertEquals(2, updates);
        // After the switch, a like count of zero shows as empty text rather than "0".
        await(() -> "".contentEquals(shownText(messages, "Glad you came", R.id.txtLike))
                && "1".contentEquals(shownText(messages, "Glad you came", R.id.txtDislike)));

        // Lena likes my message: I see the count and the coins it earned me
        lena.react(mine.get("ID").getAsInt(), "LIKE");
        await(() -> "1".contentEquals(shownText(messages, "Hi Lena", R.id.txtLike)));
        // The balance is read from the backend after Lena's like, and the coin count in the header
        // must come to match it.
        int balance = backend.coins(me);
        await(() -> String.valueOf(balance).contentEquals(((TextView) chat.findViewById(R.id.tv_coinCount)).getText()));

        // with no connection, back still leaves the room
        shadowOf((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        chat.findViewById(R.id.imgBack).performClick();
        await(chat::isFinishing);
        lena.close();
    }

    @Test
    public void historyPagesBackRepliesJumpSwitchRoomAndLeaveMarksRead() throws Exception {
        ChatPeer lena = new ChatPeer(backend, her, "Lena Cruz", "PCOSandPCOD");
        // In this room m1 to m24 take IDs 1 to 24 and the reply takes 25, as the ReplyID check
        // further down relies on; the reply answers ID 3, m3.
        for (int i = 1; i <= 24; i++) lena.say("m" + i, null);
        lena.say("About m3", 3);
        // A second peer, the same user, in the Endometriosis room, whose message must be there
        // when the room is switched.
        ChatPeer endo = new ChatPeer(backend, her, "Lena Cruz", "Endometriosis");
        endo.say("Endo hello", null);
        Activity chat = openRoom(2, "PCOS & PCOD");
        RecyclerView messages = chat.findViewById(R.id.rcylChat);
        message(messages, "About m3");
        assertEquals(RECEIVER_REPLY, messages.getChildViewHolder(message(messages, "About m3")).getItemViewType());
        assertEquals("m3", shownText(messages, "About m3", R.id.txtReply));

        // scrolling to the top loads the older page, down to the first message, under one date header
        messages.scrollToPosition(0);
        await(() -> messages.getAdapter().getItemCount() == 26);
        // Scrolled again because the older page is put in above, which moves the earlier position
        // 0 down the list.
        messages.scrollToPosition(0);
        await(() -> messages.getLayoutManager().findViewByPosition(1) != null
                && "m1".contentEquals(text(messages.getLayoutManager().findViewByPosition(1), R.id.txtMessage)));
        // Position 0 is the date header, whose txtMessage holds two digits, a three-letter word, a
        // comma and two digits.
        assertTrue(text(messages.getLayoutManager().findViewByPosition(0), R.id.txtMessage).matches("\\d\\d \\w{3}, \\d\\d"));

        // tapping a reply's quote jumps to the message it answers
        messages.scrollToPosition(25);
        message(messages, "About m3").findViewById(R.id.txtReply).performClick();
        message(messages, "m3");

        // swiping a message starts a reply to it; sending carries the reply
        messages.scrollToPosition(25);
        // Swiping opens the reply bar; it is closed and opened again to check that the close
        // button hides it.
        swipeRight(messages, message(messages, "About m3"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.replyLayout).getVisibility());
        assertEquals("About m3", text(chat.findViewById(R.id.replyLayout), R.id.tvReply));
        chat.findViewById(R.id.ivCloseReply).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.replyLayout).getVisibility());
        swipeRight(messages, message(messages, "About m3"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.replyLayout).getVisibility());
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Same here");
        chat.findViewById(R.id.imgSend).performClick();
        JsonObject reply = lena.await(m -> "Same here".equals(m.has("Text") ? m.get("Text").getAsString() : null));
        // 25 is the ID of "About m3", the message the reply bar was opened on.
        assertEquals(25, reply.get("ReplyID").getAsInt());
        View mine = message(messages, "Same here");
        assertEquals(SENDER_REPLY, messages.getChildViewHolder(mine).getItemViewType());
        assertEquals("About m3", text(mine, R.id.txtReply));
        // The reply bar is hidden again once the reply is sent.
        assertEquals(View.GONE, chat.findViewById(R.id.replyLayout).getVisibility());

        // switching rooms from the title
        chat.findViewById(R.id.txtTitle).performClick();
        // The room picker is a PopupWindow, read from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rooms = (ListView) popup.getContentView();
        assertEquals(4, rooms.getAdapter().getCount());
        // The toast count is kept so the wait below only accepts a connection toast shown after
        // the switch.
        int toasts = ShadowToast.shownToastCount();
        // Item 3 is Endometriosis, the same order as the Chat tab list.
        rooms.performItemClick(rooms.getAdapter().getView(3, null, rooms), 3, 3);
        assertEquals("Endometriosis", ((TextView) chat.findViewById(R.id.txtTitle)).getText().toString());
        message(messages, "Endo hello");
        // Two items: a date header and "Endo hello".
        assertEquals(2, messages.getAdapter().getItemCount());
        // the socket joins the new room: its live messages arrive
        await(() -> ShadowToast.shownToastCount() > toasts && "Connection Established".equals(ShadowToast.getTextOfLatestToast()));
        endo.say("Endo live", null);
        message(messages, "Endo live");

        // leaving: back on the Chat tab, the rooms I read have nothing unread
        chat.findViewById(R.id.imgBack).performClick();
        await(chat::isFinishing);
        // The adapter is kept before resume; the wait needs a different adapter, so the list must
        // be rebuilt from fresh data after leaving.
        RecyclerView list = home.get().findViewById(R.id.rcylChatRoom);
        RecyclerView.Adapter<?> before = list.getAdapter();
        home.resume();
        await(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == 4);
        assertEquals(View.INVISIBLE, row(list, 2, "PCOS & PCOD").findViewById(R.id.txtUnreadMessageCount).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 3, "Endometriosis").findViewById(R.id.txtUnreadMessageCount).getVisibility());
        lena.close();
        endo.close();
    }

    // ---------------------------------------------------------------- helpers

    /** From the app's start: the Chat tab, then the room at a position of the list. */
    private Activity openRoom(int position, String name) throws Exception {
        home = Launcher.launch();
        RecyclerView list = chatTab(home.get());
        await(() -> list.getAdapter().getItemCount() == 4);
        row(list, position, name).performClick();
        // Home is paused as the room opens; the history test resumes this same controller after
        // leaving.
        home.pause();
        Activity chat = Launcher.openNext().get();
        assertEquals(name, ((TextView) chat.findViewById(R.id.txtTitle)).getText().toString());
        return chat;
    }

    /** The shown row of a message, waiting for it to arrive. */
    private static View message(RecyclerView messages, String text) throws InterruptedException {
        // An AtomicReference holds the row because the lambda cannot assign a local variable.
        AtomicReference<View> found = new AtomicReference<>();
        await(() -> { found.set(shown(messages, text)); return found.get() != null; });
        return found.get();
    }

    /** The text of a view in a message's shown row, "?" while the row is not shown. */
    private static String shownText(RecyclerView messages, String message, int id) {
        View row = shown(messages, message);
        return row == null ? "?" : text(row, id);
    }

    /**
     * Only attached children are scanned, so a row that is scrolled out of view gives null. A
     * match also needs a txtTime view, since the date header carries a txtMessage too.
     */
    private static View shown(RecyclerView messages, String text) {
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i);
            TextView t = row.findViewById(R.id.txtMessage);
            if (t != null && text.contentEquals(t.getText()) && row.findViewById(R.id.txtTime) != null) return row;
        }
        return null;
    }

    private static Dialog coinPopup() {
        // Any dialog still showing that has a coin text view counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_coin_txt) != null) return d;
        return null;
    }

    private static String dialogText(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    /** A finger drags the row to the right and lets go, the screen drawing a frame after each move. */
    private static void swipeRight(RecyclerView list, View row) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        // The canvas is at least 1 by 1 because Bitmap.createBitmap rejects a zero width or
        // height, which an unmeasured list would give.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, list.getWidth()), Math.max(1, list.getHeight()), Bitmap.Config.ARGB_8888));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifteen moves of 15 pixels, 16 ms apart, take the finger 225 pixels right, and each move
        // draws the list once.
        for (int i = 1; i <= 15; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + i * 15, y, 0));
            list.draw(canvas);
        }
        // The finger lifts at x + 225, where the last move left it, 300 ms after touching down.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x + 225, y, 0));
        // the row springs back
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
