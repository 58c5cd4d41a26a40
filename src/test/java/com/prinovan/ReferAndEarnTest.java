/*
 * Drives the Refer and Earn screen under Robolectric against a stub backend, with the logged-in
 * user set up in preferences before any screen opens. The first test reaches the screen from
 * Home's Profile tab and checks that the user's code is shown, copied and put into the share
 * message. The second opens the screen directly with an empty stored code and checks that sharing
 * falls back to the app's generic message.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static com.prinovan.RewardsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.prinovan.mvvm.view.activity.ReferAndEarnActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.backend.Onboarding;
import stubs.remoteconfig.RemoteConfigService;

/** Refer and earn, from the Profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    @Test
    public void referAndEarnFromProfileCopiesAndSharesMyCode() throws Exception {
        BackendServer backend = Launcher.backend();
        String id = backend.addUser("refer@example.com", "secret1", "Rita Roy");
        loggedIn(backend, id);
        ActivityController<? extends Activity> home = Launcher.launch();
        String code = Onboarding.of(backend).referralCode(id);
        // Home writes the backend's code to preferences some time after launch; waiting here keeps
        // the code assertions below from racing that write.
        waitFor(() -> code.equals(PinkyPromiseApp.Companion.preferenceGetString("REFFERAL_CODE", "")));

        Activity refer = fromProfileTab(home.get(), R.id.menuShare);
        assertEquals(ReferAndEarnActivity.class, refer.getClass());
        assertEquals(code, text(refer, R.id.tv_refferal_code));
        // The amount is filled in after the screen opens, so it is polled; the third how-it-works
        // row must then quote the same 75.
        waitFor(() -> "75".equals(text(refer, R.id.tv_refer_amount)));
        RecyclerView steps = refer.findViewById(R.id.rv_how_it_works);
        // Rows are bound only after a measure and layout pass, without which rowText finds no view
        // holder for position 2.
        layout(steps);
        assertEquals(3, steps.getAdapter().getItemCount());
        assertTrue(rowText(steps, 2).contains("75 coins"));

        refer.findViewById(R.id.tv_copy_code).performClick();
        assertEquals(code, clipboard());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        refer.findViewById(R.id.tv_share).performClick();
        // Robolectric records the intent the share click starts instead of launching anything, and
        // this takes that recorded intent.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Use my code " + code + " and join me", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAStoredCodeShareSendsTheAppMessage() throws Exception {
        BackendServer backend = Launcher.backend();
        loggedIn(backend, backend.addUser("nocode@example.com", "secret1", "Nila"));
        PinkyPromiseApp.Companion.preferencePutString("REFFERAL_CODE", ""); // Home has not stored her code yet
        // Home is never launched in this test, so remote config is marked fetched and providers
        // are started by hand before the screen opens.
        RemoteConfigService.fetched(RuntimeEnvironment.getApplication());
        Launcher.startProviders();
        Activity refer = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), ReferAndEarnActivity.class)).get();
        waitFor(() -> "75".equals(text(refer, R.id.tv_refer_amount)));
        // An empty stored code leaves the code field blank, and share then sends the
        // share_app_message string rather than a code message.
        assertEquals("", text(refer, R.id.tv_refferal_code));
        refer.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(refer.getString(R.string.share_app_message), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
