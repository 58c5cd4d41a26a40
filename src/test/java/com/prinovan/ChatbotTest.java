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

/** Chatbot and diagnosis jobs (J23–J28, J57), from Home's Landing tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTest {
    private BackendServer backend;
    private String user;
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        backend = Launcher.backend();
        user = backend.addUser("bot" + System.nanoTime() + "@example.com", "secret1", "Asha Rao");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(user).toString());
        PdfCreator.Companion.getPdfContents().clear();
    }

    // ---------------------------------------------------------------- J23

    @Test
    public void landingStartListsTopicsAndATapOpensItsIntroduction() throws Exception {
        Activity home = chatbot();
        assertEquals("Hi Asha!", text(home, R.id.txtTitle));
        RecyclerView list = home.findViewById(R.id.rv_question);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("I want to know about birth control", rowText(list, 0, R.id.tv_que));
        assertEquals("I am worried about an infection from sex", rowText(list, 6, R.id.tv_que));

        tapRow(list, 2);
        Intent intro = nextIntent(TopicIntroActivity.class);
        TopicsResponse.Datum topic = (TopicsResponse.Datum) intro.getSerializableExtra("SELECTED_TOPIC");
        assertEquals(Integer.valueOf(3), topic.getTopicId());
        assertEquals("301", topic.getRefId());
        assertEquals("Fertility", topic.getName());

        // TopicsActivity (nothing starts it) lists the same topics and opens an intro the same way
        Activity topics = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class)).get();
        RecyclerView rows = topics.findViewById(R.id.rcylTopics);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        tapRow(rows, 0);
        assertEquals(Integer.valueOf(1), ((TopicsResponse.Datum) nextIntent(TopicIntroActivity.class).getSerializableExtra("SELECTED_TOPIC")).getTopicId());
    }

    @Test
    public void topicsComeInTheUsersLanguageAndOfflineTheListAsksForANetwork() throws Exception {
        JsonObject login = backend.loginJson(user);
        login.getAsJsonObject("userdata").addProperty("defaultLanguage", "hi");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", login.toString());
        Activity home = chatbot();
        assertEquals("मुझे गर्भनिरोध के बारे में जानना है", rowText(home.findViewById(R.id.rv_question), 0, R.id.tv_que));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity topics = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class)).get();
        ShadowLooper.idleMainLooper();
        assertTrue(snacks(topics).contains(topics.getString(R.string.no_internet_message)));
        assertEquals(null, ((RecyclerView) topics.findViewById(R.id.rcylTopics)).getAdapter());
    }

    // ---------------------------------------------------------------- J24

    @Test
    public void introPagesLogEachConfirmSwipeBackRemovesItAndTheLastLeadsToTheQuestions() throws Exception {
        Activity intro = openTopic(0);
        gotIt(intro, "I can help you find");
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.pagerIntro)).getCurrentItem());
        waitFor(() -> Chatbot.of(backend).log(user).equals(List.of("DM:1:11:-1")));

        swipe(intro.findViewById(R.id.rootView), true);
        waitFor(() -> Chatbot.of(backend).log(user).isEmpty());
        assertTrue(intro.isFinishing());

        intro = openTopic(0);
        gotIt(intro, "I can help you find");
        gotIt(intro, "Your answers stay private");
        Intent questions = nextIntent(TopicQuestionsActivity.class);
        assertEquals("101", questions.getStringExtra("CURRENT_QID"));
        Activity q = Launcher.open(questions).get();
        waitFor(() -> "How old are you?".equals(text(q, R.id.txtQuestion1)));

        // a topic without intro pages goes straight to its questions
        Activity none = openTopic(1);
        assertTrue(none.isFinishing());
        Activity q2 = open(TopicQuestionsActivity.class);
        waitFor(() -> "When did you have unprotected sex?".equals(text(q2, R.id.txtQuestion1)));
    }

    // ---------------------------------------------------------------- J25

    @Test
    public void questionnaireChecksEachAnswerTypeAndCarriesTheAnswersToTheDiagnosis() throws Exception {
        Activity age = questionsOfTopic1();
        assertEquals(View.VISIBLE, age.findViewById(R.id.spinnerHolder).getVisibility());
        assertEquals(View.GONE, age.findViewById(R.id.optDesc).getVisibility());
        assertEquals(View.GONE, age.findViewById(R.id.rela_ads).getVisibility());
        age.findViewById(R.id.btnNext).performClick(); // the spinner rests on its first option, "Under 18"

        Activity methods = question("Which methods have you used before?");
        assertEquals(View.VISIBLE, methods.findViewById(R.id.optDesc).getVisibility());
        methods.findViewById(R.id.btnNext).performClick();
        assertTrue(snacks(methods).contains("Select at least one option"));
        answer(methods, "The pill");
        answer(methods, "None of the above"); // exclusive: clears the pill
        assertEquals(List.of("None of the above"), selected(methods));
        answer(methods, "Condoms"); // clears "None of the above"
        answer(methods, "The pill");
        assertEquals(List.of("The pill", "Condoms"), selected(methods));
        swipe(methods.findViewById(R.id.rootView), false); // swipe left = Next

        Activity wish = question("What matters most to you in a method?");
        wish.findViewById(R.id.btnNext).performClick();
        assertTrue(snacks(wish).contains("Select an option"));
        answer(wish, "Something I take every day"); // a single choice submits at once

        Intent result = nextIntent(DiagnosticActivity1.class);
        assertEquals("1002", result.getStringExtra("DIAGNOSIS_REF_ID"));
        assertEquals("diagnosis", result.getStringExtra("DIAGNOSIS_REF_TYPE"));
        Activity diagnosis = Launcher.open(result).get();
        waitFor(() -> text(diagnosis, R.id.txtResult).contains("As you are under 18"));
        waitFor(() -> Chatbot.of(backend).log(user).equals(List.of("DM:1:11:-1", "DM:1:101:", "QN:1:102:1", "QN:1:103:6,7", "DM:1:1:-1")));

        swipe(wish.findViewById(R.id.rootView), true); // back from a question removes its log row
        assertTrue(wish.isFinishing());
        waitFor(() -> !Chatbot.of(backend).log(user).contains("QN:1:103:6,7"));
    }

    @Test
    public void topicsOfTheSecondSetUseChatBoat1AndAnIntroQuestionShowsAsAnIntroPage() throws Exception {
        Activity intro = openTopic(4); // periods and PCOS: no intro pages
        assertTrue(intro.isFinishing());
        Activity first = open(TopicQuestionsActivity.class); // question 501 is of type Intro
        Intent page = nextIntent(TopicIntroActivity.class);
        assertTrue(first.isFinishing());
        Activity introQuestion = Launcher.open(page).get();
        gotIt(introQuestion, "Let us look at your cycle");

        Activity cycle = open(TopicQuestionsActivity.class);
        waitFor(() -> text(cycle, R.id.txtQuestion1).startsWith("How many days"));
        cycle.findViewById(R.id.btnNext).performClick(); // "Less than 21"
        Activity signs = question("Do you have any of these?");
        answer(signs, "Acne or oily skin");
        signs.findViewById(R.id.btnNext).performClick();

        Activity pages = open(DiagnosticActivity2.class); // result pages through ChatBoat1/getDiagnosis
        waitFor(() -> mainMessage(pages).contains("Possible condition: PCOS"));
    }

    @Test
    public void vaginalDischargeTopicSendsTheServersQuestionIdsAndTheAnswersPickTheMessage() throws Exception {
        openTopic(5);
        Activity signs = open(TopicQuestionsActivity.class);
        waitFor(() -> "What have you noticed?".equals(text(signs, R.id.txtQuestion1)));
        answer(signs, "Itching or burning");
        answer(signs, "A strong or fishy smell");
        signs.findViewById(R.id.btnNext).performClick();
        Activity look = question("Is the discharge thick and white, like cottage cheese?");
        answer(look, "No");
        Activity diagnosis = open(DiagnosticActivity1.class);
        waitFor(() -> text(diagnosis, R.id.txtResult).contains("bacterial vaginosis"));
        assertEquals(View.GONE, diagnosis.findViewById(R.id.txtTellMeMore).getVisibility());
    }

    // ---------------------------------------------------------------- J26

    @Test
    public void tellMeMoreFollowsTheRefTypeAndAMissingAnswerSendsTheUserBackToItsQuestion() throws Exception {
        // fertility (second set): an empty RefType leads back to the questions
        gotIt(openTopic(2), "Trying for a baby");
        Activity trying = open(TopicQuestionsActivity.class);
        waitFor(() -> answers(trying) != null);
        answer(trying, "A year or more");
        Activity advice = open(DiagnosticActivity1.class);
        waitFor(() -> text(advice, R.id.txtResult).contains("After a year of trying"));
        advice.findViewById(R.id.txtTellMeMore).performClick();
        question("Are your periods regular?");

        // infections: the diagnosis needs an answer that was not given
        Activity help = questionsOf(6);
        answer(help, "I have symptoms");
        Activity symptoms = question("Which symptoms do you have?");
        answer(symptoms, "Sores or blisters");
        answer(symptoms, "None of the Above"); // not the exact text, so the tap does not clear the others
        symptoms.findViewById(R.id.btnNext).performClick();
        assertTrue(snacks(symptoms).contains("Cannot select other options with \"None of the above\""));
        answer(symptoms, "None of the Above");
        symptoms.findViewById(R.id.btnNext).performClick();
        Activity checked = open(DiagnosticActivity1.class);
        waitFor(() -> text(checked, R.id.txtResult).contains("checked by a doctor"));
        checked.findViewById(R.id.txtTellMeMore).performClick(); // RefType "diagnosis": another message
        Intent next = nextIntent(DiagnosticActivity1.class);
        assertEquals("7001", next.getStringExtra("DIAGNOSIS_REF_ID"));
        Launcher.open(next);
        Intent back = nextIntent(TopicQuestionsActivity.class); // DiagnosisResponse false
        assertEquals("703", back.getStringExtra("CURRENT_QID"));
        Activity risk = Launcher.open(back).get();
        waitFor(() -> answers(risk) != null);
        answer(risk, "Yes");
        Activity testing = open(DiagnosticActivity1.class);
        waitFor(() -> text(testing, R.id.txtResult).contains("As you had sex without a condom"));
        assertEquals(View.GONE, testing.findViewById(R.id.txtTellMeMore).getVisibility());
    }

    // ---------------------------------------------------------------- J27

    @Test
    public void resultPagesShowEachDiagnosisAndFetchEachPagesReport() throws Exception {
        Activity wish = toQuestion103();
        answer(wish, "Not having to think about it for years");
        Activity pages = open(DiagnosticActivity2.class);
        waitFor(() -> mainMessage(pages).equals("Long-acting methods"));
        RecyclerView rows = currentPage(pages).findViewById(R.id.rcylResults);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Copper T (IUD)", rowText(rows, 0, R.id.txtHeading));
        assertEquals(View.VISIBLE, pages.findViewById(R.id.txtViewMore).getVisibility());
        waitFor(() -> String.valueOf(field(pages, "file_URL")).endsWith("/files/diagnosis/1_1001_1_en.pdf"));
        waitFor(() -> Chatbot.of(backend).log(user).contains("DR:1:1001:-2"));

        pages.findViewById(R.id.txtViewMore).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Before you choose", mainMessage(pages));
        assertEquals(View.GONE, pages.findViewById(R.id.txtViewMore).getVisibility());
        waitFor(() -> String.valueOf(field(pages, "file_URL")).endsWith("/files/diagnosis/1_1005_1_en.pdf"));
        assertEquals("Birth control_1", field(pages, "fileName"));

        pages.onBackPressed();
        waitFor(() -> !Chatbot.of(backend).log(user).contains("DR:1:1001:-2"));
    }

    // ---------------------------------------------------------------- J28

    @Test
    public void downloadPdfAsksForStorageThenSavesTheReportAndItsNotificationOpensIt() throws Exception {
        Activity signs = questionsOf(3);
        answer(signs, "Burning when passing urine");
        signs.findViewById(R.id.btnNext).performClick();
        answer(question("How long have you had them?"), "More than two days");
        DiagnosticActivity2 pages = (DiagnosticActivity2) open(DiagnosticActivity2.class);
        waitFor(() -> String.valueOf(field(pages, "file_URL")).endsWith("_4003_1_en.pdf"));

        pages.findViewById(R.id.tv_download_PDF).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(pages).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pages.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        NotificationManager nm = (NotificationManager) pages.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(1) != null);
        assertEquals("downloader_channel", shadowOf(nm).getNotification(1).getChannelId());
        for (int i = 0; i < 400 && !"Download completed".equals(notificationText(nm)); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertEquals("Download completed", notificationText(nm));

        Notification done = shadowOf(nm).getNotification(1);
        assertEquals("Urinary tract infection", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent view = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("com.prinovan.provider", uri.getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = pages.getContentResolver().openInputStream(uri); PDDocument pdf = PDDocument.load(in)) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Possible condition: urinary tract infection"));
            assertTrue(text, text.contains("an infection that lasts more than two days usually needs medicine"));
        }
    }

    @Test
    public void theMenusReportHandsPdfCreatorTheMessagesTheScreensCollected() throws Exception {
        Activity when = questionsOf(1);
        answer(when, "Within the last 3 days");
        Activity pill = open(DiagnosticActivity1.class);
        waitFor(() -> text(pill, R.id.txtResult).contains("emergency pill"));
        pill.findViewById(R.id.txtTellMeMore).performClick(); // RefType "" outside the second set: another message
        Activity test = open(DiagnosticActivity1.class);
        waitFor(() -> text(test, R.id.txtResult).contains("pregnancy test"));
        assertEquals(View.GONE, test.findViewById(R.id.txtTellMeMore).getVisibility());

        assertTrue(shadowOf(test).clickMenuItem(R.id.downloadPdf));
        nextIntent(PdfCreator.class);
        List<String> messages = new ArrayList<>();
        for (PdfCreator.PDFContent c : PdfCreator.Companion.getPdfContents()) {
            assertEquals(PdfCreator.PDFContentTypes.DIAGNOSIS_1, c.getType());
            messages.add(c.getMsg());
        }
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).contains("emergency pill"));
        assertTrue(messages.get(1).contains("pregnancy test"));

        // the result pages add theirs, page by page
        answer(questionsOf(1), "More than 5 days ago");
        Activity pages = open(DiagnosticActivity2.class);
        waitFor(() -> PdfCreator.Companion.getPdfContents().size() == 4);
        PdfCreator.PDFContent last = PdfCreator.Companion.getPdfContents().get(3);
        assertEquals(PdfCreator.PDFContentTypes.DIAGNOSIS_2, last.getType());
        assertEquals("What you can do now", last.getPdfType());
        assertTrue(shadowOf(pages).clickMenuItem(R.id.downloadPdf));
        nextIntent(PdfCreator.class);
    }

    // ---------------------------------------------------------------- J57

    @Test
    public void consultADoctorRunsFromHomeFragmentToPersonalDetails() throws Exception {
        Launcher.startProviders();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.Companion.newInstance()).commitNow();
        host.findViewById(R.id.tvStartDignosis).performClick();
        nextIntent(WhatHappensActivity.class);
        host.findViewById(R.id.layConsultDr).performClick();

        Activity consult = open(ConsultDoctorActivity.class);
        RecyclerView problems = consult.findViewById(R.id.rvConsultDoctor);
        layout(problems);
        assertEquals(consult.getString(R.string.what_birthcontrol_to_use), rowText(problems, 2, R.id.tvPro));
        consult.findViewById(R.id.tvConsult).performClick();
        Activity what = open(WhatHappensActivity.class);
        RecyclerView qa = what.findViewById(R.id.rvWhatHappen);
        assertEquals(6, qa.getAdapter().getItemCount());
        what.findViewById(R.id.tvProceed).performClick();
        open(MedicalHistoryActivity.class).findViewById(R.id.tvProceed).performClick();
        open(SorryActivity.class).findViewById(R.id.tvOkay).performClick();
        assertNotNull(open(PersonalDetailsAndPaymentActivity.class).findViewById(R.id.tvProceed));

        assertNotNull(Launcher.open(new Intent(host, UploadIdActivity.class)).get().getWindow().getDecorView());
        assertNotNull(Launcher.open(new Intent(host, SymptomTopicQuestionActivity.class)).get().getWindow().getDecorView());
    }

    // ---------------------------------------------------------------- flows

    /** Starts the app logged in and taps Start on the Landing tab; returns Home once the topics show. */
    private Activity chatbot() throws Exception {
        Activity home = Launcher.launch().get();
        home.findViewById(R.id.lay_start).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.rv_question);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 7;
        });
        return home;
    }

    private Activity openTopic(int position) throws Exception {
        Activity home = chatbot();
        tapRow(home.findViewById(R.id.rv_question), position);
        return open(TopicIntroActivity.class);
    }

    /** The first question screen of the topic at a position (intro pages confirmed). */
    private Activity questionsOf(int position) throws Exception {
        Activity intro = openTopic(position);
        ViewPager pager = intro.findViewById(R.id.pagerIntro);
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            layout(pager);
            currentIntroPage(pager).findViewById(R.id.txtGotIt).performClick();
        }
        Activity q = open(TopicQuestionsActivity.class);
        waitFor(() -> answers(q) != null || ((View) q.findViewById(R.id.spinnerHolder)).getVisibility() == View.VISIBLE);
        return q;
    }

    private Activity questionsOfTopic1() throws Exception {
        Activity q = questionsOf(0);
        waitFor(() -> "How old are you?".equals(text(q, R.id.txtQuestion1)));
        return q;
    }

    private Activity toQuestion103() throws Exception {
        questionsOfTopic1().findViewById(R.id.btnNext).performClick();
        Activity methods = question("Which methods have you used before?");
        answer(methods, "The pill");
        methods.findViewById(R.id.btnNext).performClick();
        return question("What matters most to you in a method?");
    }

    /** Opens the next question screen and waits for its question. */
    private Activity question(String text) throws Exception {
        Activity q = open(TopicQuestionsActivity.class);
        waitFor(() -> text.equals(text(q, R.id.txtQuestion1)) && answers(q) != null);
        return q;
    }

    // ---------------------------------------------------------------- screens and views

    /** The next screen the app started of this type (the others it started are skipped). */
    private Intent nextIntent(Class<? extends Activity> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
            return started.stream().anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
        });
        for (Intent i : started) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                started.remove(i);
                return i;
            }
        }
        fail("not started: " + type);
        return null;
    }

    private Activity open(Class<? extends Activity> type) throws Exception { return Launcher.open(nextIntent(type)).get(); }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static void layout(View v) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        v.measure(View.MeasureSpec.makeMeasureSpec(Math.max(v.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(v.getHeight(), 480), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A finger tap on a row, through the list's touch handling. */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A horizontal fling over a view with a swipe listener. */
    private static void swipe(View v, boolean right) {
        View.OnTouchListener l = shadowOf(v).getOnTouchListener();
        float from = right ? 40 : 440, to = right ? 440 : 40;
        long t = SystemClock.uptimeMillis();
        l.onTouch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 300, 0));
        l.onTouch(v, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 300, 0));
        l.onTouch(v, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 300, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View currentIntroPage(ViewPager pager) {
        TopicsResponse.IntroMessage shown = ((com.prinovan.mvvm.view.adapter.TopicIntroPagerAdapter) pager.getAdapter()).getDataList().get(pager.getCurrentItem());
        String start = shown.getMsg().replaceAll("<[^>]+>", "").substring(0, 12);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.lblIntro)).getText().toString().startsWith(start)) return page;
        }
        throw new AssertionError("no intro page " + start);
    }

    /** Taps the button of the intro page whose text starts so. */
    private static void gotIt(Activity intro, String start) {
        ViewPager pager = intro.findViewById(R.id.pagerIntro);
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.lblIntro)).getText().toString().startsWith(start)) {
                page.findViewById(R.id.txtGotIt).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no intro page " + start);
    }

    private static AnswerAdapter answers(Activity q) {
        RecyclerView list = q.findViewById(R.id.rcylAnswer);
        return list == null ? null : (AnswerAdapter) list.getAdapter();
    }

    /** Taps the answer row with this text. */
    private static void answer(Activity q, String option) {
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

    private static List<String> selected(Activity q) {
        List<String> out = new ArrayList<>();
        for (GetQuestionsResponse.Option o : answers(q).getData()) if (o.isSelected()) out.add(o.getOption());
        return out;
    }

    private static View currentPage(Activity pages) {
        ViewPager pager = pages.findViewById(R.id.pagerResults);
        layout(pager);
        String main = String.valueOf(((com.prinovan.mvvm.view.adapter.DiagnosticResultsPagerAdapter) pager.getAdapter()).getData().get(pager.getCurrentItem()).getMainMsg());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.txtMainMsg)).getText().toString().equals(main)) return page;
        }
        throw new AssertionError("no page " + main);
    }

    private static String mainMessage(Activity pages) {
        ViewPager pager = pages.findViewById(R.id.pagerResults);
        if (pager.getAdapter() == null) return "";
        return ((TextView) currentPage(pages).findViewById(R.id.txtMainMsg)).getText().toString();
    }

    /** The texts of the snackbars the screen shows. */
    private static List<String> snacks(Activity a) {
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static String notificationText(NotificationManager nm) {
        Notification n = shadowOf(nm).getNotification(1);
        CharSequence t = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return t == null ? null : t.toString();
    }

    /** A field the screen keeps for itself (the report's URL and file name it will download to). */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
