package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.RemoteMessage;
import com.prinovan.mvvm.models.response.GetMyChatRoomsResponse;
import com.prinovan.mvvm.view.activity.ChatActivity;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.notification.FCMService;
import com.prinovan.utils.Constants;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.backend.Home;

/**
 * The Play store's answer to the update check, handed in through Play Core's own
 * FakeAppUpdateManager, and push notifications handed to FCMService as the messaging service
 * would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomePushUpdateTest.PlayStore.class)
public class HomePushUpdateTest {
    /** AppUpdateManagerFactory answers with the store's state as Play Core's test manager holds it. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        static Store store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            if (store == null) store = new Store(context);
            return store;
        }
    }

    /** Play Core's FakeAppUpdateManager, counting the update flows the app starts. */
    static final class Store extends FakeAppUpdateManager {
        int flows;
        Store(Context context) { super(context); }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            flows++;
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    private BackendServer backend;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        PinkyPromiseApp.Companion.clearPreference();
        PlayStore.store = null;
        // Robolectric's media player plays only sources it is told about: let it play the app's sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    @After
    public void tearDown() {
        Launcher.closeAll(opened);
    }

    /** An available update starts the immediate flow; cancelling shows the toast and asks again; an update in progress resumes. */
    @Test
    public void immediateUpdateStartsAndCancellingAsksAgain() throws Exception {
        PlayStore.store = new Store(RuntimeEnvironment.getApplication());
        PlayStore.store.setUpdateAvailable(2);
        ActivityController<? extends Activity> home = logIn(backend.addUser("update@example.com", "secret1", "Dia"));
        Store store = PlayStore.store;
        waitFor(() -> store.isImmediateFlowVisible());
        assertEquals(1, store.flows);

        // the user backs out of the store's update screen: it closes and answers RESULT_CANCELED
        store.userRejectsUpdate();
        assertFalse(store.isImmediateFlowVisible());
        shadowOf(home.get()).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("Update flow failed! Result code: 0", ShadowToast.getTextOfLatestToast());
        waitFor(() -> store.isImmediateFlowVisible());
        assertEquals(2, store.flows);

        // the update is accepted and downloading; back on Home, the flow is resumed
        store.userAcceptsUpdate();
        store.downloadStarts();
        home.pause().resume();
        waitFor(() -> store.flows == 3);
    }

    /** A new token is uploaded for the logged-in user and stored; without a login nothing is sent. */
    @Test
    public void newTokenIsUploadedForTheLoggedInUser() throws Exception {
        String id = backend.addUser("push@example.com", "secret1", "Uma");
        Launcher.startProviders();
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        service.onNewToken("token-before-login");
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("FCM_DEVICE_TOKEN", ""));

        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        service.onNewToken("token-1");
        waitFor(() -> "token-1".equals(PinkyPromiseApp.Companion.preferenceGetString("FCM_DEVICE_TOKEN", "")));
        assertEquals("token-1", Home.of(backend).deviceToken(id));
        // a stored token is not fetched again
        FCMService.Companion.fetchToken();
        assertEquals("token-1", Home.of(backend).deviceToken(id));
    }

    /**
     * A notification message shows a notification; tapping it opens Home on the Chat tab,
     * which opens the message's room. A data-only message shows nothing.
     */
    @Test
    public void notificationTapOpensTheChatTabAndTheRoom() throws Exception {
        String id = backend.addUser("notify@example.com", "secret1", "Zara");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        Launcher.startProviders();
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle dataOnly = new Bundle();
        dataOnly.putString("from", "sender");
        dataOnly.putString("room", "PCOSandPCOD");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(0, shadowOf(notifications).size());

        Bundle message = new Bundle();
        message.putString("from", "sender");
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "New reply");
        message.putString("gcm.notification.body", "Mina replied to you in PCOS & PCOD");
        message.putString("gcm.notification.additionalData", "{\"room_id\":\"PCOSandPCOD\",\"message_id\":\"1\"}");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("General", shown.getChannelId());
        assertEquals("New reply", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mina replied to you in PCOS & PCOD", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shadowOf(shown.contentIntent).isImmutable());

        // the user taps it
        shown.contentIntent.send();
        ActivityController<? extends Activity> home = Launcher.openNext();
        opened.add(home);
        assertEquals(HomeActivity.class, home.get().getClass());
        assertEquals(1, ((ViewPager) home.get().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("1", Constants.Companion.getLAST_MESSAGE_ID());
        // the Chat tab loads the rooms and opens the message's room (ChatRoomsTest follows it into the room)
        Intent[] room = new Intent[1];
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the main clock moves, so frames run
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(ChatActivity.class.getName())) room[0] = next;
            return room[0] != null;
        });
        assertEquals("PCOSandPCOD", ((GetMyChatRoomsResponse.ChatRoomsInfo) room[0].getParcelableExtra("SELECTED_ROOM")).getChatRoomID());
        assertEquals("", Constants.Companion.getLAST_ROOMID_ID());
    }

    // ---------------------------------------------------------------- helpers

    private ActivityController<? extends Activity> logIn(String id) throws Exception {
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        ActivityController<? extends Activity> home = Launcher.launch();
        opened.add(home);
        assertEquals(HomeActivity.class, home.get().getClass());
        return home;
    }
}
