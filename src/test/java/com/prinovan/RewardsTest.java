package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.ReferAndEarnActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.backend.Onboarding;

/** J47-J49: rewards (points, levels, badges, how to earn, FAQ, products), redeem, refer and earn. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    static final String SHARE = "Use my code xxxxxx and join me", FAQ = "[{\"question\":\"Where are my coins?\",\"answer\":\"On the Rewards screen.\"}]";

    @Test
    public void referAndEarnFromProfileCopiesAndSharesMyCode() throws Exception {
        BackendServer backend = Launcher.backend();
        String id = backend.addUser("refer@example.com", "secret1", "Rita Roy");
        loggedIn(backend, id);
        remoteConfigFetched(Map.of("refer_amount", "75", "share_message", SHARE, "faq_list", FAQ));
        ActivityController<? extends Activity> home = Launcher.launch();
        String code = Onboarding.of(backend).referralCode(id);
        waitFor(() -> code.equals(PinkyPromiseApp.Companion.preferenceGetString("REFFERAL_CODE", "")));

        Activity refer = fromProfileTab(home.get(), R.id.menuShare);
        assertEquals(ReferAndEarnActivity.class, refer.getClass());
        assertEquals(code, text(refer, R.id.tv_refferal_code));
        waitFor(() -> "75".equals(text(refer, R.id.tv_refer_amount)));
        RecyclerView steps = refer.findViewById(R.id.rv_how_it_works);
        layout(steps);
        assertEquals(3, steps.getAdapter().getItemCount());
        assertTrue(rowText(steps, 2).contains("75 coins"));

        refer.findViewById(R.id.tv_copy_code).performClick();
        assertEquals(code, clipboard());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        refer.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Use my code " + code + " and join me", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ------------------------------------------------------------------ helpers

    static void loggedIn(BackendServer backend, String id) {
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
    }

    /**
     * The device state after the app fetched Remote Config within the hour (the app's minimum fetch
     * interval): the real SDK then serves these fetched values without reaching its service.
     */
    static void remoteConfigFetched(Map<String, String> values) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String appId = app.getString(R.string.google_app_id);
        long now = System.currentTimeMillis();
        JSONObject fetched = new JSONObject()
                .put("configs_key", new JSONObject(values)).put("fetch_time_key", now)
                .put("abt_experiments_key", new JSONArray()).put("personalization_metadata_key", new JSONObject())
                .put("template_version_number_key", 0);
        Files.write(new File(app.getFilesDir(), "frc_" + appId + "_firebase_fetch.json").toPath(), fetched.toString().getBytes(StandardCharsets.UTF_8));
        app.getSharedPreferences("frc_" + appId + "_firebase_settings", Context.MODE_PRIVATE).edit()
                .putLong("last_fetch_time_in_millis", now).putInt("last_fetch_status", -1).commit();
    }

    /** Taps the Profile tab on Home, then the menu entry, and opens the screen it starts. */
    static Activity fromProfileTab(Activity home, int menu) throws Exception {
        ((TabLayout) home.findViewById(R.id.pagerTabStrip)).getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        View entry = home.findViewById(menu);
        assertNotNull(entry);
        entry.performClick();
        return Launcher.openNext().get();
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** All texts of a list row, joined. */
    static String rowText(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        return texts(row.itemView);
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String clipboard() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
