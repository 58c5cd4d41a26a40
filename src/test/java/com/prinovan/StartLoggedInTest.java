/*
 * Starts the app with a stored log-in and checks it against the BackendServer in one sequence:
 * Home opens and two app opens are reported, then pause and stop report a close, and after the
 * backend clock moves forward a day with two referral rewards waiting, restarting Home shows a
 * daily-coins popup followed by a popup with the rewards' sum.
 */
package com.prinovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import com.prinovan.mvvm.view.activity.HomeActivity;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import static com.prinovan.Launcher.waitFor;

@RunWith(RobolectricTestRunner.class)
public class StartLoggedInTest {

    @Test
    public void storedLoginLandsOnHomeAndReportsOpenCloseAndNextDaysCoins() throws Exception {
        BackendServer backend = Launcher.backend();
        String id = backend.addUser("start@example.com", "secret1", "Asha");
        // Storing the backend's login JSON under LOGIN_USER_DATA before launch is what makes the
        // app start on Home instead of the intro.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        ActivityController<? extends Activity> home = Launcher.launch();
        assertEquals(HomeActivity.class, home.get().getClass());
        // the process start and Home's own call each send AppOnOpen
        waitFor(() -> backend.sessionsOpened(id) == 2);

        home.pause().stop();
        // Runs main-looper work posted with up to a second's delay after stop, before waiting for
        // the backend to count one close.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> backend.sessionsClosed(id) == 1);

        // back the next day, with two referral rewards waiting: one popup for the day's coins, one for their sum
        backend.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        backend.addReferrerReward(id, 50);
        backend.addReferrerReward(id, 20);
        // restart followed by resume brings Home back to the foreground on the backend's shifted
        // day.
        home.restart().resume();
        waitFor(() -> coinPopups().size() == 2);
        assertTrue(coinPopups().get(0).contains(String.valueOf(BackendServer.DAILY_OPEN_COINS)));
        // The second popup shows the two rewards' sum: 50 + 20 = 70.
        assertTrue(coinPopups().get(1).contains("70"));
    }

    /**
     * Collects the coin text of each dialog that is still showing and holds tv_coin_txt, in the
     * order ShadowDialog lists them.
     */
    private static List<String> coinPopups() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.tv_coin_txt);
            if (dialog.isShowing() && text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
