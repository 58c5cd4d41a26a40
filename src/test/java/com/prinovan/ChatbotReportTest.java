/*
 * Drives a questionnaire to the result pages of DiagnosticActivity2 and checks the report download
 * from start to end. The test grants the storage permission that request code 101 asks for, then
 * waits on notification 1 until its text reads "Download completed". It then opens the
 * FileProvider content URI from the notification's view intent and reads that PDF's text. served
 * turns the URI into a file through a content-resolver query, and pdfText extracts the text with
 * PDFBox. pdfText returns empty text for a file that does not load yet, so waitFor can keep
 * polling. The second half calls DownloadFile directly so the merged report can be checked as
 * well.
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
import android.database.Cursor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.IOException;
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

/**
 * The chatbot's download of the report PDF, alone in its class: FileProvider keeps the paths of the first
 * process it was attached in, and each test class runs in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatbotReportTest extends ChatbotFlows {
    @Test
    public void downloadPdfAsksForStorageThenSavesTheReportAndItsNotificationOpensIt() throws Exception {
        // The answers given on this path decide which report the result pages offer, and the URL
        // awaited below must match it.
        Activity signs = questionsOf(3);
        answer(signs, "Burning when passing urine");
        signs.findViewById(R.id.btnNext).performClick();
        answer(question("How long have you had them?"), "More than two days");
        DiagnosticActivity2 pages = (DiagnosticActivity2) open(DiagnosticActivity2.class);
        // The download link reaches the page asynchronously, so file_URL is read through
        // reflection and polled before the download button is clicked.
        waitFor(() -> String.valueOf(field(pages, "file_URL")).endsWith("_4003_1_en.pdf"));

        pages.findViewById(R.id.tv_download_PDF).performClick();
        // Robolectric records the permission request instead of showing a dialog, so the test must
        // grant the permission and deliver the result itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(pages).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // The permissions are granted in the shadow application first, so later permission checks
        // pass; onRequestPermissionsResult then replays what the system would send back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pages.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        NotificationManager nm = (NotificationManager) pages.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download posts and then updates notification id 1, so every later check reads that
        // same id.
        waitFor(() -> shadowOf(nm).getNotification(1) != null);
        assertEquals("downloader_channel", shadowOf(nm).getNotification(1).getChannelId());
        // Polls at most 400 times at 50 ms each, about 20 seconds, and idles the main looper each
        // round so that posted notification updates run; the assertion below reports the final
        // text if the loop runs out.
        for (int i = 0; i < 400 && !"Download completed".equals(notificationText(nm)); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertEquals("Download completed", notificationText(nm));

        Notification done = shadowOf(nm).getNotification(1);
        assertEquals("Urinary tract infection", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // contentIntent is a PendingIntent; its shadow returns the wrapped intent, so the action,
        // data and flags can be checked without launching a viewer.
        Intent view = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("com.prinovan.provider", uri.getAuthority());
        // A viewer in another app needs this read grant to open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // served also checks that the provider's reported size matches the file, so text is only
        // read from the file the URI names.
        String text = pdfText(served(pages, uri));
        assertTrue(text, text.contains("Urinary tract infection"));
        assertTrue(text, text.contains("Possible condition: urinary tract infection"));
        assertTrue(text, text.contains("an infection that lasts more than two days usually needs medicine"));

        // below Android 11 the same download is merged with the bundled Report.pdf (the branch SDK 35 does not take)
        String url = (String) field(pages, "file_URL");
        // The same URL is downloaded a second time on the same notification id.
        pages.DownloadFile(url);
        // The first download already left "Download completed", so waiting for "Download in
        // progress" first makes sure the completion found next belongs to this second download.
        waitFor(() -> "Download in progress".equals(notificationText(nm)));
        for (int i = 0; i < 400 && !"Download completed".equals(notificationText(nm)); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        Uri merged = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent().getData();
        // The merged file can still be incomplete when the notification completes, so its text is
        // polled; pdfText gives empty text until the PDF loads.
        waitFor(() -> pdfText(served(pages, merged)).contains("merged with a downloaded result"));
        String both = pdfText(served(pages, merged));
        // The downloaded result must come before the bundled page in the merged text.
        assertTrue(both, both.indexOf("Possible condition: urinary tract infection") < both.indexOf("This page is bundled with the app"));
    }

    /** The file a content URI of the app's FileProvider stands for, as the provider describes it (name and size). */
    private static File served(Activity a, Uri uri) {
        // The provider answers with OpenableColumns for the URI; try-with-resources closes the
        // cursor on every path.
        try (Cursor c = a.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The display name is resolved directly under getFilesDir(), so this finds the file
            // only when the provider serves it from that directory.
            File f = new File(a.getFilesDir(), c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            // A size that differs from the file's length fails here, for example while the file is
            // still being written.
            assertEquals(f.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            return f;
        }
    }

    private static String pdfText(File f) {
        try (PDDocument pdf = PDDocument.load(f)) {
            // Returns the text of all pages in page order.
            return new PDFTextStripper().getText(pdf);
        } catch (IOException e) {
            return ""; // not (yet) a whole PDF
        }
    }
}
