/*
 * Robolectric tests that walk the chatbot from Home's Landing tab through topic intros,
 * questionnaires, diagnosis messages, result pages, the PDF report and the consult-a-doctor
 * screens, against BackendServer and its Chatbot. Helpers inherited from ChatbotFlows open screens
 * and answer questions, and nextIntent picks up the intent that each tap starts. Server-side
 * effects are checked through Chatbot.of(backend).log(user). That list gains one row for each
 * confirmed intro page, answered question, diagnosis message or result page, and loses the
 * matching row when the user swipes or presses back. Screens load their content from the backend
 * asynchronously, so checks on loaded data poll through waitFor rather than asserting at once.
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
import java.awt.image.BufferedImage;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Chatbot;
import stubs.pdf.PdfDocumentStandIn;

/** Chatbot and diagnosis jobs, from Home's Landing tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PdfDocumentStandIn.class)
public class ChatbotTest extends ChatbotFlows {
    // ----------------------------------------------------------------

    @Test
    public void landingStartListsTopicsAndATapOpensItsIntroduction() throws Exception {
        // The title greets the logged-in user by the name in the login data.
        Activity home = chatbot();
        assertEquals("Hi Asha!", text(home, R.id.txtTitle));
        RecyclerView list = home.findViewById(R.id.rv_question);
        // The backend returns seven topics; checking rows 0 and 6 pins both ends of the order.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("I want to know about birth control", rowText(list, 0, R.id.tv_que));
        assertEquals("I am worried about an infection from sex", rowText(list, 6, R.id.tv_que));

        // Row position 2 carries topic id 3, so the intent extra is the row's Datum and not its
        // position.
        tapRow(list, 2);
        Intent intro = nextIntent(TopicIntroActivity.class);
        TopicsResponse.Datum topic = (TopicsResponse.Datum) intro.getSerializableExtra("SELECTED_TOPIC");
        assertEquals(Integer.valueOf(3), topic.getTopicId());
        assertEquals("301", topic.getRefId());
        assertEquals("Fertility", topic.getName());

        // TopicsActivity (nothing starts it) lists the same topics and opens an intro the same way
        Activity topics = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class)).get();
        RecyclerView rows = topics.findViewById(R.id.rcylTopics);
        // The adapter is set only after the topics arrive, so both its presence and its count are
        // polled.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        tapRow(rows, 0);
        assertEquals(Integer.valueOf(1), ((TopicsResponse.Datum) nextIntent(TopicIntroActivity.class).getSerializableExtra("SELECTED_TOPIC")).getTopicId());
    }

    @Test
    public void topicsComeInTheUsersLanguageAndOfflineTheListAsksForANetwork() throws Exception {
        // The stored login JSON is rewritten with defaultLanguage "hi" before the chatbot opens,
        // so the topic titles come back in Hindi.
        JsonObject login = backend.loginJson(user);
        login.getAsJsonObject("userdata").addProperty("defaultLanguage", "hi");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", login.toString());
        Activity home = chatbot();
        assertEquals("मुझे गर्भनिरोध के बारे में जानना है", rowText(home.findViewById(R.id.rv_question), 0, R.id.tv_que));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen treats the device as offline, shows the no-internet
        // snackbar and never sets an adapter.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity topics = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class)).get();
        // Idling lets the posted snackbar appear before it is read.
        ShadowLooper.idleMainLooper();
        assertTrue(snacks(topics).contains(topics.getString(R.string.no_internet_message)));
        assertEquals(null, ((RecyclerView) topics.findViewById(R.id.rcylTopics)).getAdapter());
    }

    // ----------------------------------------------------------------

    @Test
    public void introPagesLogEachConfirmSwipeBackRemovesItAndTheLastLeadsToTheQuestions() throws Exception {
        Activity intro = openTopic(0);
        gotIt(intro, "I can help you find");
        assertEquals(1, ((ViewPager) intro.findViewById(R.id.pagerIntro)).getCurrentItem());
        // Confirming the first page logs exactly one row; the equality check also proves no other
        // row was added.
        waitFor(() -> Chatbot.of(backend).log(user).equals(List.of("DM:1:11:-1")));

        // A swipe with true goes back: the intro's row is removed and the activity finishes.
        swipe(intro.findViewById(R.id.rootView), true);
        waitFor(() -> Chatbot.of(backend).log(user).isEmpty());
        assertTrue(intro.isFinishing());

        // Reopening the topic starts the intro from its first page.
        intro = openTopic(0);
        gotIt(intro, "I can help you find");
        gotIt(intro, "Your answers stay private");
        // After the last intro page the questionnaire opens at question 101.
        Intent questions = nextIntent(TopicQuestionsActivity.class);
        assertEquals("101", questions.getStringExtra("CURRENT_QID"));
        Activity q = Launcher.open(questions).get();
        waitFor(() -> "How old are you?".equals(text(q, R.id.txtQuestion1)));

        // a topic without intro pages goes straight to its questions
        Activity none = openTopic(1);
        // openTopic(1) leads to a topic with no intro pages, so the intro finishes at once and its
        // questions open in its place.
        assertTrue(none.isFinishing());
        Activity q2 = open(TopicQuestionsActivity.class);
        waitFor(() -> "When did you have unprotected sex?".equals(text(q2, R.id.txtQuestion1)));
    }

    // ----------------------------------------------------------------

    @Test
    public void questionnaireChecksEachAnswerTypeAndCarriesTheAnswersToTheDiagnosis() throws Exception {
        Activity age = questionsOfTopic1();
        // A dropdown question shows the spinner and hides the option description and the ad block.
        assertEquals(View.VISIBLE, age.findViewById(R.id.spinnerHolder).getVisibility());
        assertEquals(View.GONE, age.findViewById(R.id.optDesc).getVisibility());
        assertEquals(View.GONE, age.findViewById(R.id.rela_ads).getVisibility());
        age.findViewById(R.id.btnNext).performClick(); // the spinner rests on its first option, "Under 18"

        Activity methods = question("Which methods have you used before?");
        assertEquals(View.VISIBLE, methods.findViewById(R.id.optDesc).getVisibility());
        methods.findViewById(R.id.btnNext).performClick();
        // Next with nothing chosen on a multi-choice question stays on the question and shows this
        // snackbar.
        assertTrue(snacks(methods).contains("Select at least one option"));
        answer(methods, "The pill");
        answer(methods, "None of the above"); // exclusive: clears the pill
        assertEquals(List.of("None of the above"), selected(methods));
        answer(methods, "Condoms"); // clears "None of the above"
        answer(methods, "The pill");
        // The selection follows the list order, not the tap order: Condoms was tapped before The
        // pill, yet The pill comes first.
        assertEquals(List.of("The pill", "Condoms"), selected(methods));
        swipe(methods.findViewById(R.id.rootView), false); // swipe left = Next

        Activity wish = question("What matters most to you in a method?");
        wish.findViewById(R.id.btnNext).performClick();
        assertTrue(snacks(wish).contains("Select an option"));
        answer(wish, "Something I take every day"); // a single choice submits at once

        Intent result = nextIntent(DiagnosticActivity1.class);
        // The answers lead to diagnosis reference 1002, passed with the reference type
        // "diagnosis".
        assertEquals("1002", result.getStringExtra("DIAGNOSIS_REF_ID"));
        assertEquals("diagnosis", result.getStringExtra("DIAGNOSIS_REF_TYPE"));
        Activity diagnosis = Launcher.open(result).get();
        waitFor(() -> text(diagnosis, R.id.txtResult).contains("As you are under 18"));
        // Five rows in the order the screens were passed: the intro page, the three questions,
        // then the diagnosis message.
        waitFor(() -> Chatbot.of(backend).log(user).equals(List.of("DM:1:11:-1", "DM:1:101:", "QN:1:102:1", "QN:1:103:6,7", "DM:1:1:-1")));

        // Going back from a question finishes it and removes that question's row from the log.
        swipe(wish.findViewById(R.id.rootView), true); // back from a question removes its log row
        assertTrue(wish.isFinishing());
        waitFor(() -> !Chatbot.of(backend).log(user).contains("QN:1:103:6,7"));
    }

    @Test
    public void topicsOfTheSecondSetUseChatBoat1AndAnIntroQuestionShowsAsAnIntroPage() throws Exception {
        // openTopic returns the intro activity, which finishes by itself here.
        Activity intro = openTopic(4); // periods and PCOS: no intro pages
        assertTrue(intro.isFinishing());
        Activity first = open(TopicQuestionsActivity.class); // question 501 is of type Intro
        // A question of type Intro is handed to TopicIntroActivity, and the question screen
        // finishes.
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
        // Topic 5 has no intro pages, so its questions open directly.
        openTopic(5);
        Activity signs = open(TopicQuestionsActivity.class);
        waitFor(() -> "What have you noticed?".equals(text(signs, R.id.txtQuestion1)));
        answer(signs, "Itching or burning");
        answer(signs, "A strong or fishy smell");
        signs.findViewById(R.id.btnNext).performClick();
        Activity look = question("Is the discharge thick and white, like cottage cheese?");
        // A single-choice answer submits at once, with no Next.
        answer(look, "No");
        Activity diagnosis = open(DiagnosticActivity1.class);
        waitFor(() -> text(diagnosis, R.id.txtResult).contains("bacterial vaginosis"));
        // This message offers no Tell me more.
        assertEquals(View.GONE, diagnosis.findViewById(R.id.txtTellMeMore).getVisibility());
    }

    // ----------------------------------------------------------------

    @Test
    public void tellMeMoreFollowsTheRefTypeAndAMissingAnswerSendsTheUserBackToItsQuestion() throws Exception {
        // fertility (second set): an empty RefType leads back to the questions
        gotIt(openTopic(2), "Trying for a baby");
        // The answer adapter is set only once the question loads, so answers() is polled before
        // tapping.
        Activity trying = open(TopicQuestionsActivity.class);
        waitFor(() -> answers(trying) != null);
        answer(trying, "A year or more");
        Activity advice = open(DiagnosticActivity1.class);
        waitFor(() -> text(advice, R.id.txtResult).contains("After a year of trying"));
        // An empty RefType on this second-set topic leads back to the questions, and question()
        // waits for the next one to show.
        advice.findViewById(R.id.txtTellMeMore).performClick();
        question("Are your periods regular?");

        // infections: the diagnosis needs an answer that was not given
        Activity help = questionsOf(6);
        answer(help, "I have symptoms");
        Activity symptoms = question("Which symptoms do you have?");
        answer(symptoms, "Sores or blisters");
        answer(symptoms, "None of the Above"); // the exclusive option in other capitals: the tap clears the others
        // Tapping "None of the Above" cleared the option at index 0, "Sores or blisters".
        assertFalse(answers(symptoms).getData().get(0).isSelected());
        answer(symptoms, "Sores or blisters"); // and another option clears it
        // Tapping "Sores or blisters" again cleared index 3, the exclusive option.
        assertFalse(answers(symptoms).getData().get(3).isSelected());
        symptoms.findViewById(R.id.btnNext).performClick();
        Activity checked = open(DiagnosticActivity1.class);
        waitFor(() -> text(checked, R.id.txtResult).contains("checked by a doctor"));
        checked.findViewById(R.id.txtTellMeMore).performClick(); // RefType "diagnosis": another message
        Intent next = nextIntent(DiagnosticActivity1.class);
        assertEquals("7001", next.getStringExtra("DIAGNOSIS_REF_ID"));
        Launcher.open(next);
        Intent back = nextIntent(TopicQuestionsActivity.class); // DiagnosisResponse false
        // The message needs the answer to question 703, which was never given, so the user is sent
        // to that question instead.
        assertEquals("703", back.getStringExtra("CURRENT_QID"));
        Activity risk = Launcher.open(back).get();
        waitFor(() -> answers(risk) != null);
        answer(risk, "Yes");
        Activity testing = open(DiagnosticActivity1.class);
        waitFor(() -> text(testing, R.id.txtResult).contains("As you had sex without a condom"));
        assertEquals(View.GONE, testing.findViewById(R.id.txtTellMeMore).getVisibility());
        // The same message was shown twice, once before the missing answer and once after it, and
        // each showing logged its own row.
        waitFor(() -> java.util.Collections.frequency(Chatbot.of(backend).log(user), "DM:7:7:-1") == 2);
        swipe(testing.findViewById(R.id.rootView), true); // back: this message's log row goes
        assertTrue(testing.isFinishing());
        // Back removes only the row of the screen being left, so one copy stays.
        waitFor(() -> java.util.Collections.frequency(Chatbot.of(backend).log(user), "DM:7:7:-1") == 1);
    }

    // ----------------------------------------------------------------

    @Test
    public void resultPagesShowEachDiagnosisAndFetchEachPagesReport() throws Exception {
        Activity wish = toQuestion103();
        answer(wish, "Not having to think about it for years");
        Activity pages = open(DiagnosticActivity2.class);
        waitFor(() -> mainMessage(pages).equals("Long-acting methods"));
        // The current pager page holds its own results list, with three entries here.
        RecyclerView rows = currentPage(pages).findViewById(R.id.rcylResults);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Copper T (IUD)", rowText(rows, 0, R.id.txtHeading));
        assertEquals(View.VISIBLE, pages.findViewById(R.id.txtViewMore).getVisibility());
        // Each result page sets its own report URL; this first page also logs its DR row.
        waitFor(() -> String.valueOf(field(pages, "file_URL")).endsWith("/files/diagnosis/1_1001_1_en.pdf"));
        waitFor(() -> Chatbot.of(backend).log(user).contains("DR:1:1001:-2"));

        pages.findViewById(R.id.txtViewMore).performClick();
        // Advancing the clock a second lets the pager settle on the next page before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Before you choose", mainMessage(pages));
        // The last page hides View More.
        assertEquals(View.GONE, pages.findViewById(R.id.txtViewMore).getVisibility());
        waitFor(() -> String.valueOf(field(pages, "file_URL")).endsWith("/files/diagnosis/1_1005_1_en.pdf"));
        assertEquals("Birth control_1", field(pages, "fileName"));

        pages.onBackPressed();
        // Back from the result pages removes their row.
        waitFor(() -> !Chatbot.of(backend).log(user).contains("DR:1:1001:-2"));
    }

    // ----------------------------------------------------------------

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenusReportHandsPdfCreatorTheMessagesTheScreensCollected() throws Exception {
        Activity when = questionsOf(1);
        answer(when, "Within the last 3 days");
        Activity pill = open(DiagnosticActivity1.class);
        waitFor(() -> text(pill, R.id.txtResult).contains("emergency pill"));
        pill.findViewById(R.id.txtTellMeMore).performClick(); // RefType "" outside the second set: another message
        Activity test = open(DiagnosticActivity1.class);
        waitFor(() -> text(test, R.id.txtResult).contains("pregnancy test"));
        assertEquals(View.GONE, test.findViewById(R.id.txtTellMeMore).getVisibility());

        // The menu item starts PdfCreator with what the diagnosis screens collected in its
        // companion list, read directly below.
        shadowOf(test).clickMenuItem(R.id.downloadPdf);
        nextIntent(PdfCreator.class);
        List<String> messages = new ArrayList<>();
        for (PdfCreator.PDFContent c : PdfCreator.Companion.getPdfContents()) {
            assertEquals(PdfCreator.PDFContentTypes.DIAGNOSIS_1, c.getType());
            messages.add(c.getMsg());
        }
        // One entry for each diagnosis message shown, here two.
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).contains("emergency pill"));
        assertTrue(messages.get(1).contains("pregnancy test"));

        // the result pages add theirs, page by page
        answer(questionsOf(1), "More than 5 days ago");
        Activity pages = open(DiagnosticActivity2.class);
        // The two earlier messages stay in the list, so a size of four means the new screens added
        // two more.
        waitFor(() -> PdfCreator.Companion.getPdfContents().size() == 4);
        PdfCreator.PDFContent last = PdfCreator.Companion.getPdfContents().get(3);
        assertEquals(PdfCreator.PDFContentTypes.DIAGNOSIS_2, last.getType());
        assertEquals("What you can do now", last.getMainMsg());
        // try-with-resources closes the loaded PDF.
        try (PDDocument pdf = downloadedReport(pages)) {
            assertEquals(1, pdf.getNumberOfPages());
            assertTrue(inked(pdf));
        }
        // a long report (what the screens collected, eleven times) runs over several pages, each with text on it
        List<PdfCreator.PDFContent> collected = new ArrayList<>(PdfCreator.Companion.getPdfContents());
        for (int i = 0; i < 10; i++) PdfCreator.Companion.getPdfContents().addAll(collected);
        try (PDDocument pdf = downloadedReport(pages)) {
            assertTrue(pdf.getNumberOfPages() > 1);
            assertTrue(inked(pdf));
        }
    }

    /** Downloads the report from a result screen's menu: the PDF that PdfCreator saved and hands to a viewer. */
    private PDDocument downloadedReport(Activity screen) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.downloadPdf);
        Activity report = open(PdfCreator.class);
        // The message appears only once PdfCreator has saved the file, so it is polled.
        waitFor(() -> text(report, R.id.tv_badges_txt).startsWith("Your report has been saved in Downloads as Diagnosis_Report"));
        // The viewer intent that PdfCreator started is taken from the application's
        // started-activity queue.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.prinovan.provider", view.getData().getAuthority());
        // The file name shown on screen must be the URI's last path segment.
        assertTrue(text(report, R.id.tv_badges_txt).endsWith(view.getData().getLastPathSegment()));
        // The caller must close the returned document.
        return PDDocument.load(report.getContentResolver().openInputStream(view.getData()));
    }

    /** Whether every page of a PDF has something drawn on it. */
    private static boolean inked(PDDocument pdf) throws IOException {
        PDFRenderer renderer = new PDFRenderer(pdf);
        for (int p = 0; p < pdf.getNumberOfPages(); p++) {
            // Each page is rendered at PDFBox's default resolution.
            BufferedImage page = renderer.renderImage(p);
            boolean ink = false;
            // Reads only the low byte, the blue channel, of each pixel: white has 255 there, so
            // any pixel below 128 counts as ink, and both loops stop at the first one found.
            for (int x = 0; x < page.getWidth() && !ink; x++) for (int y = 0; y < page.getHeight() && !ink; y++) ink = (page.getRGB(x, y) & 0xff) < 128;
            // A single blank page makes the whole check fail.
            if (!ink) return false;
        }
        return true;
    }

    // ----------------------------------------------------------------

    @Test
    public void consultADoctorRunsFromHomeFragmentToPersonalDetails() throws Exception {
        Launcher.startProviders();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and its views at once, so the clicks below find them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.Companion.newInstance()).commitNow();
        host.findViewById(R.id.tvStartDignosis).performClick();
        // The Start diagnosis tap must open WhatHappensActivity.
        nextIntent(WhatHappensActivity.class);
        host.findViewById(R.id.layConsultDr).performClick();

        Activity consult = open(ConsultDoctorActivity.class);
        RecyclerView problems = consult.findViewById(R.id.rvConsultDoctor);
        // RecyclerView rows exist only after a layout pass, so the list is laid out before a row
        // is read.
        layout(problems);
        assertEquals(consult.getString(R.string.what_birthcontrol_to_use), rowText(problems, 2, R.id.tvPro));
        consult.findViewById(R.id.tvConsult).performClick();
        Activity what = open(WhatHappensActivity.class);
        RecyclerView qa = what.findViewById(R.id.rvWhatHappen);
        // The screen lists six question-and-answer entries.
        assertEquals(6, qa.getAdapter().getItemCount());
        what.findViewById(R.id.tvProceed).performClick();
        open(MedicalHistoryActivity.class).findViewById(R.id.tvProceed).performClick();
        open(SorryActivity.class).findViewById(R.id.tvOkay).performClick();
        assertNotNull(open(PersonalDetailsAndPaymentActivity.class).findViewById(R.id.tvProceed));

        // These two screens are only checked to open and build a window.
        assertNotNull(Launcher.open(new Intent(host, UploadIdActivity.class)).get().getWindow().getDecorView());
        assertNotNull(Launcher.open(new Intent(host, SymptomTopicQuestionActivity.class)).get().getWindow().getDecorView());
    }
}
