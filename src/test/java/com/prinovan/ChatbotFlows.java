/*
 * Shared base for the chatbot tests: before each test a new user is logged in, then flow helpers
 * walk from Home's Landing tab through the topic list, intro pages and question screens.
 * nextIntent takes screens the app started off Robolectric's started-activity queue, buffers them
 * in started and hands out the first of the type asked for, which open then launches. Screens must
 * be asked for in the order the app starts them, and ones never asked for stay in the buffer. View
 * helpers force measure and layout, tap rows and swipe through touch events, and read answers,
 * result pages, snackbars and notifications.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.prinovan.mvvm.models.response.GetQuestionsResponse;
import com.prinovan.mvvm.models.response.TopicsResponse;
import com.prinovan.mvvm.view.activity.ConsultDoctorActivity;
import com.prinovan.mvvm.view.activity.DiagnosticActivity1;
import com.prinovan.mvvm.view.activity.DiagnosticActivity2;
import com.prinovan.mvvm.view.activity.MedicalHistoryActivity;
import com.prinovan.mvvm.view.activity.PdfCreator;
import com.prinovan.mvvm.view.activity.PersonalDetailsAndPaymentActivity;
import com.prinovan.mvvm.view.activity.SorryActivity;
import com.prinovan.mvvm.view.activity.SymptomTopicQuestionActivity;
import com.prinovan.mvvm.view.activity.TopicIntroActivity;
import com.prinovan.mvvm.view.activity.TopicQuestionsActivity;
import com.prinovan.mvvm.view.activity.TopicsActivity;
import com.prinovan.mvvm.view.activity.UploadIdActivity;
import com.prinovan.mvvm.view.activity.WhatHappensActivity;
import com.prinovan.mvvm.view.adapter.AnswerAdapter;
import com.prinovan.mvvm.view.fragment.HomeFragment;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Chatbot;

/** The chatbot's flows as a user runs them from Home's Landing tab, and the views they read (for the chatbot tests). */
abstract class ChatbotFlows {
    BackendServer backend;
    String user;
    /**
     * Intents taken off the app's queue but not yet opened; nextIntent removes only the one it
     * returns.
     */
    final List<Intent> started = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        backend = Launcher.backend();
        // nanoTime gives each test its own e-mail address on the shared backend.
        user = backend.addUser("bot" + System.nanoTime() + "@example.com", "secret1", "Asha Rao");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(user).toString());
        // The PDF contents live in a Kotlin companion object, so they outlast a test; clearing
        // them keeps an earlier test's report text out of this one.
        PdfCreator.Companion.getPdfContents().clear();
    }

    // ---------------------------------------------------------------- flows

    /** Starts the app logged in and taps Start on the Landing tab; returns Home once the topics show. */
    Activity chatbot() throws Exception {
        Activity home = Launcher.launch().get();
        home.findViewById(R.id.lay_start).performClick();
        // Runs the work posted by the click before polling for the topic list, which must reach
        // seven topics.
        ShadowLooper.idleMainLooper();
        waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.rv_question);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 7;
        });
        return home;
    }

    Activity openTopic(int position) throws Exception {
        Activity home = chatbot();
        // The topic is tapped with a touch event on its row rather than performClick.
        tapRow(home.findViewById(R.id.rv_question), position);
        return open(TopicIntroActivity.class);
    }

    /** The first question screen of the topic at a position (intro pages confirmed). */
    Activity questionsOf(int position) throws Exception {
        Activity intro = openTopic(position);
        ViewPager pager = intro.findViewById(R.id.pagerIntro);
        // Each intro page is confirmed in turn; layout is forced first, and the page picked is the
        // one shown, since the pager keeps neighbouring pages as children too.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            layout(pager);
            currentIntroPage(pager).findViewById(R.id.txtGotIt).performClick();
        }
        Activity q = open(TopicQuestionsActivity.class);
        // The first screen may show either an answer list or a spinner, so either one ends the
        // wait.
        waitFor(() -> answers(q) != null || ((View) q.findViewById(R.id.spinnerHolder)).getVisibility() == View.VISIBLE);
        return q;
    }

    Activity questionsOfTopic1() throws Exception {
        Activity q = questionsOf(0);
        waitFor(() -> "How old are you?".equals(text(q, R.id.txtQuestion1)));
        return q;
    }

    Activity toQuestion103() throws Exception {
        // Next on the age question, then the methods question is answered before moving to the
        // third.
        questionsOfTopic1().findViewById(R.id.btnNext).performClick();
        Activity methods = question("Which methods have you used before?");
        answer(methods, "The pill");
        methods.findViewById(R.id.btnNext).performClick();
        return question("What matters most to you in a method?");
    }

    /** Opens the next question screen and waits for its question. */
    Activity question(String text) throws Exception {
        Activity q = open(TopicQuestionsActivity.class);
        // Waits for both the expected question and its answer list, since either may arrive later
        // than the screen.
        waitFor(() -> text.equals(text(q, R.id.txtQuestion1)) && answers(q) != null);
        return q;
    }

    // ---------------------------------------------------------------- screens and views

    /** The next screen the app started of this type (the others it started are skipped). */
    Intent nextIntent(Class<? extends Activity> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            // Drains the app's queue into started on every poll, so intents of other types stay
            // for later calls.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
            return started.stream().anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
        });
        for (Intent i : started) {
            // Removing while iterating is fine here because the loop returns at once.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                started.remove(i);
                return i;
            }
        }
        // fail throws, so the null return is never reached.
        fail("not started: " + type);
        return null;
    }

    Activity open(Class<? extends Activity> type) throws Exception { return Launcher.open(nextIntent(type)).get(); }

    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // Null while the view is absent, so polls can call this before the screen is inflated.
        return v == null ? null : v.getText().toString();
    }

    static void layout(View v) {
        // Runs 50 ms of posted work, then measures at least 320 by 480, because an unlaid view
        // would be measured with zero size.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        v.measure(View.MeasureSpec.makeMeasureSpec(Math.max(v.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(v.getHeight(), 480), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // Up to five rounds of scroll and layout, as the existing note says why one may not be
        // enough.
        for (int i = 0; i < 5 && holder == null; i++) { // a late reply may change the list between passes
            list.scrollToPosition(position);
            layout(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A finger tap on a row, through the list's touch handling. */
    static void tapRow(RecyclerView list, int position) {
        // DOWN and UP at the row's centre, 30 ms apart, go through dispatchTouchEvent so the
        // list's own touch handling sees a tap.
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A horizontal fling over a view with a swipe listener. */
    static void swipe(View v, boolean right) {
        // The view's touch listener is called directly, from x 40 to 440 for right or the reverse,
        // with one move at 240, y fixed at 300 and 20 ms steps.
        View.OnTouchListener l = shadowOf(v).getOnTouchListener();
        float from = right ? 40 : 440, to = right ? 440 : 40;
        long t = SystemClock.uptimeMillis();
        l.onTouch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 300, 0));
        l.onTouch(v, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 300, 0));
        l.onTouch(v, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 300, 0));
        ShadowLooper.idleMainLooper();
    }

    static View currentIntroPage(ViewPager pager) {
        // The current item's message has its tags stripped and its first 12 characters kept, so it
        // needs at least 12 characters or substring throws; the page whose text starts with them
        // is the shown one.
        TopicsResponse.IntroMessage shown = ((com.prinovan.mvvm.view.adapter.TopicIntroPagerAdapter) pager.getAdapter()).getDataList().get(pager.getCurrentItem());
        String start = shown.getMsg().replaceAll("<[^>]+>", "").substring(0, 12);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.lblIntro)).getText().toString().startsWith(start)) return page;
        }
        throw new AssertionError("no intro page " + start);
    }

    /** Taps the button of the intro page whose text holds this. */
    static void gotIt(Activity intro, String start) {
        ViewPager pager = intro.findViewById(R.id.pagerIntro);
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.lblIntro)).getText().toString().contains(start)) {
                page.findViewById(R.id.txtGotIt).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no intro page " + start);
    }

    /**
     * Null when the answer list is absent, so it can be polled before the question is shown.
     */
    static AnswerAdapter answers(Activity q) {
        RecyclerView list = q.findViewById(R.id.rcylAnswer);
        return list == null ? null : (AnswerAdapter) list.getAdapter();
    }

    /** Taps the answer row with this text. */
    static void answer(Activity q, String option) {
        // The option's index is found in the adapter's data, then row scrolls it into view before
        // its clAnswer view is clicked.
        AnswerAdapter adapter = answers(q);
        assertNotNull("no answers shown", adapter);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (option.equals(adapter.getData().get(i).getOption())) {
                row(q.findViewById(R.id.rcylAnswer), i).findViewById(R.id.clAnswer).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no answer " + option);
    }

    static List<String> selected(Activity q) {
        List<String> out = new ArrayList<>();
        // answers(q) must not be null here, or the loop throws.
        for (GetQuestionsResponse.Option o : answers(q).getData()) if (o.isSelected()) out.add(o.getOption());
        return out;
    }

    static View currentPage(Activity pages) {
        ViewPager pager = pages.findViewById(R.id.pagerResults);
        layout(pager);
        // String.valueOf turns a missing main message into "null", which a page would then have to
        // show to match.
        String main = String.valueOf(((com.prinovan.mvvm.view.adapter.DiagnosticResultsPagerAdapter) pager.getAdapter()).getData().get(pager.getCurrentItem()).getMainMsg());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.txtMainMsg)).getText().toString().equals(main)) return page;
        }
        throw new AssertionError("no page " + main);
    }

    static String mainMessage(Activity pages) {
        ViewPager pager = pages.findViewById(R.id.pagerResults);
        // Empty while the results pager has no adapter, so polls before the results load do not
        // fail.
        if (pager.getAdapter() == null) return "";
        return ((TextView) currentPage(pages).findViewById(R.id.txtMainMsg)).getText().toString();
    }

    /** The texts of the snackbars the screen shows. */
    static List<String> snacks(Activity a) {
        // Runs posted work first so snackbars just made are in the view tree, which is then walked
        // from the window's root.
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View v, List<String> out) {
        // Depth-first over the whole tree, adding the text of every view with the Material
        // snackbar text ID.
        if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static String notificationText(NotificationManager nm) {
        // Only the notification with ID 1 is read; a missing notification or one without text
        // gives null.
        Notification n = shadowOf(nm).getNotification(1);
        CharSequence t = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return t == null ? null : t.toString();
    }

    /** A field the screen keeps for itself (the report's URL and file name it will download to). */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField finds only fields declared on the object's own class, not inherited
            // ones; reflection errors become AssertionErrors that fail the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
