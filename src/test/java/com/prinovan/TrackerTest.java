/*
 * Exercises the period tracker on Home's third tab under Robolectric, with cycle data held by the
 * BackendServer and read or written through Tracker. Each test first calls user to create a
 * logged-in account with given period starts, then opens the tab with trackTab. The helpers track,
 * cell, text, resId, snackbar, fragment and pager find and read views. The tests compare the
 * dashboard, calendars, registration steps and symptom lists with figures worked out from today.
 * backend, tracker and id are set by user, so user must run before anything reads them.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendarview.CalendarView;
import com.prinovan.mvvm.models.SymptomsModel;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.ProfileActivity;
import com.prinovan.mvvm.view.activity.TrackCalendarActivity;
import com.prinovan.mvvm.view.activity.TrackSymptomsActivity;
import com.prinovan.mvvm.view.adapter.SymptomsAdapter;
import com.prinovan.mvvm.view.fragment.ProfileFragmentFive;
import com.prinovan.mvvm.view.fragment.ProfileFragmentSeven;
import com.prinovan.mvvm.view.fragment.ProfileFragmentSix;
import com.prinovan.mvvm.view.fragment.TrackFragment;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.backend.Tracker;

/** Period tracker jobs from Home's Track tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    /**
     * Read once when the test object is built; every expected date in a test is derived from it.
     */
    private final LocalDate today = LocalDate.now();
    private BackendServer backend;
    private Tracker tracker;
    private String id;

    /** A logged-in user with the given period starts (oldest first), 5 bleeding days, 28-day cycle. */
    private void user(LocalDate... starts) throws Exception {
        backend = Launcher.backend();
        tracker = Tracker.of(backend);
        // System.nanoTime gives each call a new email, so repeated users don't collide on the
        // backend.
        id = backend.addUser("t" + System.nanoTime() + "@example.com", "secret1", "Mira");
        // No starts leaves the user unregistered, which makes the Track tab prompt for
        // registration. Otherwise the cycle is 5 bleeding days and 28 days long.
        if (starts.length == 0) tracker.unregister(id); else tracker.setCycle(id, 5, 28, starts);
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
    }

    /** Launches the app (Home) and taps the Track tab. */
    private Activity trackTab() throws Exception {
        ActivityController<? extends Activity> home = Launcher.launch();
        assertEquals(HomeActivity.class, home.get().getClass());
        TabLayout tabs = home.get().findViewById(R.id.pagerTabStrip);
        // Tab index 2 is the Track tab. Idling lets the tab switch and the fragment's creation run
        // before the activity is returned.
        tabs.getTabAt(2).view.performClick();
        ShadowLooper.idleMainLooper();
        return home.get();
    }

    private static View track(Activity home) {
        // Returns the view of the first TrackFragment among the activity's fragments, and fails if
        // the tab has not been created.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
            if (f instanceof TrackFragment) return f.requireView();
        throw new AssertionError("no Track tab");
    }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** The cell of a date on a calendar's page: scrolls to its month (or week) as a swipe would, then finds it in the grid. */
    private static View cell(CalendarView calendar, LocalDate date, boolean weekStrip) {
        // The week strip scrolls to the date itself; the month calendar scrolls to the date's
        // month.
        if (weekStrip) calendar.scrollToDate(date, com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH);
        else calendar.scrollToMonth(YearMonth.from(date));
        ShadowLooper.idleMainLooper();
        // Robolectric does not lay views out by itself, so the calendar is measured at 1080 wide
        // and at most 1800 tall, then laid out so the visible page has children.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        LinearLayoutManager lm = (LinearLayoutManager) calendar.getLayoutManager();
        ViewGroup page = (ViewGroup) lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        DayOfWeek first = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        // The column is counted from the locale's first day of the week. With Monday first, a
        // Wednesday gives (3 - 1 + 7) % 7 = 2; with Sunday (value 7) first, a Monday gives (1 - 7
        // + 7) % 7 = 1.
        int column = (date.getDayOfWeek().getValue() - first.getValue() + 7) % 7;
        // A grid of whole weeks has a child count divisible by 7, so the remainder is the number
        // of views before the grid, as long as there are fewer than 7.
        int header = page.getChildCount() % 7;          // a month header comes before the 7-wide grid
        // In a month page, the index adds the column of the 1st to the day number. If the 1st is
        // in column 3, the 10th is at 3 + 10 - 1 = 12.
        int index = weekStrip ? column : (date.withDayOfMonth(1).getDayOfWeek().getValue() - first.getValue() + 7) % 7 + date.getDayOfMonth() - 1;
        View cell = page.getChildAt(header + index);
        TextView label = cell instanceof TextView ? (TextView) cell : cell.findViewById(R.id.exDayFullText);
        // Catches a wrong index: the found cell must show the date's day number.
        assertEquals(String.valueOf(date.getDayOfMonth()), label.getText().toString());
        return cell;
    }

    /**
     * Returns the resource id the drawable was created from, or 0 when there is none, so
     * backgrounds can be compared with R.drawable ids.
     */
    private static int resId(Drawable d) { return d == null ? 0 : shadowOf(d).getCreatedFromResId(); }

    /** The text of the Snackbar the app's showToast put on a screen. */
    private static String snackbar(Activity a) {
        ShadowLooper.idleMainLooper();
        List<View> all = new ArrayList<>();
        all.add(a.getWindow().getDecorView());
        // A breadth-first walk of the window's views. The list grows while it is read, so children
        // appended at the end are visited as well.
        for (int i = 0; i < all.size(); i++)
            if (all.get(i) instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) all.add(((ViewGroup) all.get(i)).getChildAt(j));
        String found = null;
        // If several snackbar texts exist, the last one met in the walk wins; null means none was
        // found.
        for (View v : all) if (v.getId() == com.google.android.material.R.id.snackbar_text) found = ((TextView) v).getText().toString();
        return found;
    }

    // ----------------------------------------------------------------

    @Test
    public void dashboardShowsTodaysCycleAndTappingADayReloadsIt() throws Exception {
        // The period started 10 days ago, so today is cycle day 11, with the start day counted as
        // day 1.
        user(today.minusDays(10));
        View track = track(trackTab());
        // The next period is 28 - 10 = 18 days away, and ovulation 18 - 14 = 4 days away.
        waitFor(() -> text(track, R.id.tv_cycle_text).equals("Cycle Day 11"));
        assertEquals("18", text(track, R.id.txtPeriod));      // next period: start + 28
        assertEquals("4", text(track, R.id.txtOvulation));    // 14 days before it
        assertEquals("High chance of getting pregnant", text(track, R.id.tv_chanceOfPregnent));
        assertEquals("Today", text(track, R.id.tvToday));
        assertEquals("Days to ovulation", text(track, R.id.tvDaysToOvulation));
        assertEquals(String.valueOf(today.getDayOfMonth()), text(track, R.id.tvTodayDate));

        // another day of the week strip: the dashboard for that day
        LocalDate other = today.getDayOfWeek() == WeekFields.of(Locale.getDefault()).getFirstDayOfWeek() ? today.plusDays(1) : today.minusDays(1);
        CalendarView strip = track.findViewById(R.id.exOneCalendar);
        cell(strip, other, true).performClick();
        // shift is +1 or -1. The cycle day moves with it and the days to the period move against
        // it, so yesterday shows Cycle Day 10 and 19.
        long shift = other.toEpochDay() - today.toEpochDay();
        waitFor(() -> text(track, R.id.tv_cycle_text).equals("Cycle Day " + (11 + shift)));
        assertEquals(String.valueOf(18 - shift), text(track, R.id.txtPeriod));
        // For a day other than today, the label is the day number and the short English month
        // name.
        assertEquals(other.getDayOfMonth() + " " + other.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), text(track, R.id.tvToday));

        // "Today" goes back to today's figures
        track.findViewById(R.id.layToday).performClick();
        waitFor(() -> text(track, R.id.tv_cycle_text).equals("Cycle Day 11"));
        assertEquals("Today", text(track, R.id.tvToday));
    }

    // ----------------------------------------------------------------

    @Test
    public void unregisteredUserRegistersThroughTheCycleSteps() throws Exception {
        // With no starts, the user has no cycle on the backend.
        user();
        trackTab();
        waitFor(() -> promptDialog() != null);
        // Runs the looper for about a second after the first prompt, so a second prompt, if shown,
        // is counted by the next assertion.
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); } // a second reply would land
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.txtProceed) != null).count());
        promptDialog().findViewById(R.id.txtProceed).performClick();
        ActivityController<? extends Activity> next = Launcher.openNext();
        assertEquals(ProfileActivity.class, next.get().getClass());
        // PROFILE_MODE 2 opens the profile steps at 5 of 7, as the label check below shows.
        assertEquals(2, next.get().getIntent().getIntExtra("PROFILE_MODE", 0));
        FragmentActivity profile = (FragmentActivity) next.get();
        assertEquals("STEP 5/7", text(profile.getWindow().getDecorView(), R.id.tvStep));

        // step 5: a date is required, then the last period's first day
        View five = fragment(profile, ProfileFragmentFive.class);
        // Next with no date picked shows a toast and does not advance.
        five.findViewById(R.id.txtNext).performClick();
        assertEquals("Please select the date your last period started", ShadowToast.getTextOfLatestToast());
        // Three days back only from the 4th of the month on, so the pick stays in today's month;
        // on the 1st to 3rd, today is used.
        LocalDate start = today.getDayOfMonth() > 3 ? today.minusDays(3) : today;
        cell(five.findViewById(R.id.calendarView), start, false).performClick();
        five.findViewById(R.id.txtNext).performClick();
        ShadowLooper.idleMainLooper();
        // The pager index is zero-based, so item 5 is the page after step 5.
        assertEquals(5, pager(profile).getCurrentItem());

        // step 6: bleeding days cannot be 0; 5 -> 0 -> 6 days
        View six = fragment(profile, ProfileFragmentSix.class);
        // Six taps back from the default 5 show 0, not -1, so the count stops at zero; Next is
        // then refused and the pager stays on item 5.
        for (int i = 0; i < 6; i++) six.findViewById(R.id.img_backward).performClick();
        assertEquals("0", text(six, R.id.tvDuration));
        six.findViewById(R.id.txtNext).performClick();
        assertEquals(profile.getString(R.string.label_select_average_duration_of_bleeding), ShadowToast.getTextOfLatestToast());
        assertEquals(5, pager(profile).getCurrentItem());
        // Six taps forward from 0 give 6.
        for (int i = 0; i < 6; i++) six.findViewById(R.id.img_forward).performClick();
        assertEquals("6", text(six, R.id.tvDuration));
        six.findViewById(R.id.txtNext).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, pager(profile).getCurrentItem());

        // step 7: cycle 28 -> 26 days, finish
        View seven = fragment(profile, ProfileFragmentSeven.class);
        // Two taps back from the default 28 give 26.
        seven.findViewById(R.id.img_backward).performClick();
        seven.findViewById(R.id.img_backward).performClick();
        seven.findViewById(R.id.txtNext).performClick();

        // Finishing saves the picked start, 6 bleeding days and a 26-day cycle. The wait ends once
        // one start is stored.
        waitFor(() -> tracker.periodStarts(id).size() == 1);
        assertEquals(Arrays.asList(start), tracker.periodStarts(id));
        assertEquals(6, backend.loginJson(id).getAsJsonObject("userdata").get("avgBleedingDuration").getAsInt());
        assertEquals(26, backend.loginJson(id).getAsJsonObject("userdata").get("avgMenstrualCycle").getAsInt());
        // REGISTERED_DATE is stored as today's ISO date.
        waitFor(() -> today.toString().equals(PinkyPromiseApp.Companion.preferenceGetString("REGISTERED_DATE", "")));
        Intent[] last = new Intent[1];
        waitFor(() -> {   // the reply starts Home from a background thread
            // Drains every started intent and keeps the last, since other starts may come before
            // Home's.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last[0] = i;
            return last[0] != null && HomeActivity.class.getName().equals(last[0].getComponent().getClassName());
        });
        Intent started = last[0];
        // Home's Track tab now shows her cycle
        ActivityController<? extends Activity> home = Launcher.open(started);
        ((TabLayout) home.get().findViewById(R.id.pagerTabStrip)).getTabAt(2).view.performClick();
        View track = track(home.get());
        // The cycle day counts from the new start; a start 3 days back gives Cycle Day 4.
        waitFor(() -> text(track, R.id.tv_cycle_text).equals("Cycle Day " + (today.toEpochDay() - start.toEpochDay() + 1)));
    }

    private static androidx.viewpager.widget.ViewPager pager(Activity a) { return a.findViewById(R.id.viewPager); }

    private static Dialog promptDialog() {
        // The first dialog that is still showing and has a Proceed button, or null when none does.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.txtProceed) != null) return d;
        return null;
    }

    private static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type, and fails if none exists.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.requireView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    // ----------------------------------------------------------------

    private TrackCalendarActivity calendar(Activity home, int button, String mode) throws Exception {
        // Waits for the dashboard to load before tapping the button. It then checks the LOG_PERIOD
        // extra the screen was opened with, LOG or NOT_LOG in these tests.
        View track = track(home);
        waitFor(() -> text(track, R.id.tv_cycle_text).startsWith("Cycle Day"));
        track.findViewById(button).performClick();
        ActivityController<? extends Activity> c = Launcher.openNext();
        assertEquals(mode, c.get().getIntent().getStringExtra("LOG_PERIOD"));
        ShadowLooper.idleMainLooper();
        return (TrackCalendarActivity) c.get();
    }

    @Test
    public void logsAPeriodStartDate() throws Exception {
        // The last start is 31 days ago, past a full 28-day cycle.
        user(today.minusDays(31));
        TrackCalendarActivity cal = calendar(trackTab(), R.id.tvLogPeriod, "LOG");
        CalendarView month = cal.findViewById(R.id.calendarMonth);
        // Two days back when that stays in today's month, otherwise today.
        LocalDate picked = today.getDayOfMonth() > 2 ? today.minusDays(2) : today;
        // a future day cannot be picked; tapping a day twice drops it; one day at a time
        if (today.plusDays(1).getMonth() == today.getMonth()) cell(month, today.plusDays(1), false).performClick();
        assertEquals(today, cal.getSelectedDates());
        cell(month, picked, false).performClick();
        assertEquals(picked, cal.getSelectedDates());
        assertEquals(1, cal.getSelectedLogDates().size());
        // A second tap on the same day clears the log selection. A third tap selects it again and
        // makes it the last period date.
        cell(month, picked, false).performClick();
        assertTrue(cal.getSelectedLogDates().isEmpty());
        cell(month, picked, false).performClick();
        assertEquals(picked, cal.getLastPeriodDate());
        // the predicted period after the current one is drawn
        waitFor(() -> { cell(month, picked, false).performClick(); cell(month, picked, false).performClick();
            LocalDate p = today.minusDays(31).plusDays(56);   // 28-day cycles: the current period, then this one
            return resId(((TextView) cell(month, p, false).findViewById(R.id.exDayFullText)).getBackground()) != 0; });

        // Saving stores the start, finishes the screen and leaves the "Period date logged"
        // snackbar on it.
        cal.findViewById(R.id.tv_save).performClick();
        waitFor(() -> tracker.periodStarts(id).contains(picked));
        waitFor(cal::isFinishing);
        assertEquals("Period date logged", snackbar(cal));
        assertEquals(picked.toString(), backend.loginJson(id).getAsJsonObject("userdata").get("lastPeriodDate").getAsString());
        // the cycle length follows the logged starts
        assertEquals(picked.toEpochDay() - today.minusDays(31).toEpochDay(), backend.loginJson(id).getAsJsonObject("userdata").get("avgMenstrualCycle").getAsLong());
    }

    @Test
    public void calendarDrawsPeriodsFertileWindowAndOpensSymptomsForAPastDay() throws Exception {
        // Two period starts 28 days apart, the later one 12 days ago.
        LocalDate older = today.minusDays(40), last = today.minusDays(12);
        user(older, last);
        // Set before launch to 60 days ago, earlier than both starts.
        PinkyPromiseApp.Companion.preferencePutString("REGISTERED_DATE", today.minusDays(60).toString());
        TrackCalendarActivity cal = calendar(trackTab(), R.id.rela_calendarView, "NOT_LOG");
        CalendarView month = cal.findViewById(R.id.calendarMonth);
        // the earlier logged period (from the dashboard's history) and the last one (from the user's info)
        assertEquals(R.drawable.peroids_selected_bg_start, resId(((TextView) cell(month, older, false).findViewById(R.id.exDayFullText)).getBackground()));
        assertEquals(R.drawable.peroids_selected_bg_start, resId(((TextView) cell(month, last, false).findViewById(R.id.exDayFullText)).getBackground()));
        // the cycle is 28 days (40 - 12): ovulation 14 days before the next period, fertile window around it
        LocalDate ovulation = last.plusDays(28 - 14);
        View o = cell(month, ovulation, false);
        assertEquals(R.drawable.ovulation_select_bg_middle, resId(((TextView) o.findViewById(R.id.exDayFullText)).getBackground()));
        assertEquals(R.drawable.predicted_ovulationady_bg, resId(o.findViewById(R.id.exFourRoundBgView).getBackground()));
        // Two days before ovulation still carries the fertile-window background.
        assertEquals(R.drawable.ovulation_select_bg_middle, resId(((TextView) cell(month, ovulation.minusDays(2), false).findViewById(R.id.exDayFullText)).getBackground()));

        // a future day opens nothing; a past day opens its symptoms
        if (today.plusDays(1).getMonth() == today.getMonth()) {
            cell(month, today.plusDays(1), false).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // Yesterday, or today on the 1st, so the cell stays on the current month page.
        LocalDate past = today.getDayOfMonth() > 1 ? today.minusDays(1) : today;
        cell(month, past, false).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrackSymptomsActivity.class.getName(), next.getComponent().getClassName());
        // The symptoms screen receives the day as an ISO date in SYMPTOMS_DATE.
        assertEquals(past.toString(), next.getStringExtra("SYMPTOMS_DATE"));
    }

    // ----------------------------------------------------------------

    @Test
    public void tracksSymptomsForADay() throws Exception {
        user(today.minusDays(3));
        View track = track(trackTab());
        waitFor(() -> text(track, R.id.tv_cycle_text).startsWith("Cycle Day"));
        // The add button opens the symptoms screen for today.
        track.findViewById(R.id.img_add_track).performClick();
        ActivityController<? extends Activity> c = Launcher.openNext();
        Activity s = c.get();
        View root = s.getWindow().getDecorView();
        assertEquals(String.valueOf(today.getDayOfMonth()), text(root, R.id.tvTodayDate));
        RecyclerView flow = s.findViewById(R.id.rvFlow), other = s.findViewById(R.id.rvOtherSymptoms);
        // Waits until the flow list's adapter exists and holds its 3 entries.
        waitFor(() -> flow.getAdapter() != null && flow.getAdapter().getItemCount() == 3);
        assertEquals("Flow", text(root, R.id.exFlow));
        assertEquals("Other symptoms", text(root, R.id.exOtherSymptoms));
        assertEquals("Track your symptoms", text(root, R.id.exTrackSymptoms));
        assertEquals(7, ((RecyclerView) s.findViewById(R.id.rvVaginalDischarge)).getAdapter().getItemCount());

        // Kept so a reload can be detected: after saving, the list gets a different adapter.
        RecyclerView.Adapter<?> before = flow.getAdapter();
        tap(flow, 0); tap(flow, 1);                 // single choice: Medium replaces Light
        tap(other, 1); tap(other, 5); tap(other, 1); // multi choice: Headache on and off, Nausea on
        s.findViewById(R.id.tvSave).performClick();
        // The backend receives the codes of the selected entries: FL_MED for the flow choice and
        // OS_NAU for the other symptom.
        waitFor(() -> tracker.symptoms(id, today).equals(Arrays.asList("FL_MED", "OS_NAU")));
        waitFor(() -> "Symptoms updated".equals(snackbar(s)));

        // the reload shows what the server stored
        waitFor(() -> flow.getAdapter() != before && selected(flow).equals(Arrays.asList("FL_MED")));
        assertEquals(Arrays.asList("OS_NAU"), selected((RecyclerView) s.findViewById(R.id.rvOtherSymptoms)));

        // an empty selection is saved too
        tap((RecyclerView) s.findViewById(R.id.rvOtherSymptoms), 5);
        s.findViewById(R.id.tvSave).performClick();
        waitFor(() -> tracker.symptoms(id, today).equals(Arrays.asList("FL_MED")));
    }

    private static void tap(RecyclerView list, int position) {
        // Measured at 1080 wide with unlimited height and laid out, so the row at the position has
        // a view holder. The click goes to the row's rela_symptoms view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rela_symptoms).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> selected(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        // Reads the selection from the adapter's data, not from the views, and returns each
        // selected entry's code in list order.
        for (SymptomsModel m : ((SymptomsAdapter) list.getAdapter()).getData()) if (m.isSelected()) codes.add(m.getSymptomCode());
        return codes;
    }
}
