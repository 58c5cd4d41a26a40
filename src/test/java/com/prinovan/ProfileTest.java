/*
 * Robolectric tests that drive the seven-step profile wizard, the interests screen, profile
 * editing and the weight, height and country dialogs against a stub backend, then check what
 * reached the server and the stored preferences. Each test seeds a user through the backend or its
 * Profile helper, often stores that user's login JSON in preferences, and launches a screen
 * through Launcher. From there it taps views with click, which idles the main looper after each
 * tap, and follows the screens the app starts with started and open. setUp runs before every test:
 * it takes the backend, clears preferences and sets a login time.
 */
package com.prinovan;

import static com.prinovan.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovan.dialog.CountryViewDialog;
import com.prinovan.dialog.HeightDialog;
import com.prinovan.dialog.WeightDialog;
import com.prinovan.mvvm.view.activity.BeforeWeStartActivity;
import com.prinovan.mvvm.view.activity.CompletedProfileActivity;
import com.prinovan.mvvm.view.activity.EditProfileActivity;
import com.prinovan.mvvm.view.activity.HomeActivity;
import com.prinovan.mvvm.view.activity.LoginScreenActivity;
import com.prinovan.mvvm.view.activity.ProfileActivity;
import com.prinovan.mvvm.view.adapter.CountryListAdapter;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.backend.Profile;

/** The profile wizard, the interests screen, editing the profile and the picker dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Stub server for the current test, set in setUp; post builds request URLs from its port.
     */
    private BackendServer backend;
    /**
     * Profile helper bound to the backend, used to add users whose profile is not complete and to
     * read back their server-side userdata.
     */
    private Profile profiles;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        profiles = Profile.of(backend);
        // Clearing first keeps a login stored by an earlier test (LOGIN_USER_DATA or
        // LOGIN_USER_DATA_TEMP) from changing which screens open.
        PinkyPromiseApp.Companion.clearPreference();
        // a login time keeps Home from scheduling the share prompt (AccountTest) over these tests' dialogs
        PinkyPromiseApp.Companion.preferencePutLong("LAST_LOGIN_TIME", System.currentTimeMillis());
    }

    /**
     * Covers the whole path: intro, login, the completed-profile welcome screen, all seven wizard
     * steps, the coin popup and Home.
     */
    @Test
    public void completingTheProfileAfterLoginCreatesTheAccountAndOpensHome() throws Exception {
        // The user's profile is not complete, so the login leads to CompletedProfileActivity
        // rather than straight to Home.
        String id = profiles.addIncompleteUser("wizard@example.com", "secret1");
        Activity intro = Launcher.launch().get();
        click(intro.findViewById(R.id.txtLogin));
        Activity login = Launcher.openNext().get();
        assertEquals(LoginScreenActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.etEmail)).setText("wizard@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        click(login.findViewById(R.id.txtLogin));
        // Robolectric only records the intents an activity starts, so started waits for the intent
        // and open launches it by hand.
        Activity welcome = open(started(CompletedProfileActivity.class));
        click(welcome.findViewById(R.id.txtCompleteProfile));
        ProfileActivity wizard = (ProfileActivity) open(started(ProfileActivity.class));

        // 1: nickname and birth date from the spinner date picker
        View one = page(wizard, 0);
        ((EditText) one.findViewById(R.id.etNickName)).setText("Asha");
        // Thirty years back is well past the 18-year minimum that the validation test checks.
        LocalDate dob = LocalDate.now().minusYears(30);
        pickDate(one.findViewById(R.id.imgCalendar), dob);
        // txtYear2 shows the year's last digit. A birth year ending in 5 shows "5".
        assertEquals(String.valueOf(dob.getYear() % 10), text(one, R.id.txtYear2));
        // Expects the pager on index 1, so the label reads "STEP 2/7".
        confirm(wizard, one, R.id.txtConfirm, 1);
        // 2: the male card tells about the male anatomy; female is kept
        View two = page(wizard, 1);
        click(two.findViewById(R.id.llMale));
        // shownText reads the lblTitle of the latest dialog, which the male card opens.
        assertTrue(shownText().contains(wizard.getString(R.string.male_anatomy)));
        // The female card keeps the wizard going and leads to the FEMALE gender checked against
        // the server below.
        click(two.findViewById(R.id.llFeMale));
        confirm(wizard, two, R.id.txtConfirm, 2);
        // 3 and 4: weight and height on the scales
        View three = page(wizard, 2);
        // The weight is read back from tvKg after the slide instead of being predicted, so the
        // server check uses whatever value the scale settled on.
        slide(three.findViewById(R.id.weight_recyclerView));
        int weight = Integer.parseInt(text(three, R.id.tvKg));
        confirm(wizard, three, R.id.txtConfirm, 3);
        View four = page(wizard, 3);
        slide(four.findViewById(R.id.heightRecyclerView));
        // Converts feet and inches to inches. For example, 5 ft and 4 in give 12 * 5 + 4 = 64.
        int height = 12 * Integer.parseInt(text(four, R.id.tvFt)) + Integer.parseInt(text(four, R.id.tvIn));
        confirm(wizard, four, R.id.txtConfirm, 4);
        // 5: last period on the calendar, the first of this month
        View five = page(wizard, 4);
        // Day 1 of the current month, which the server later returns as the ISO date of that
        // month's first day.
        click(dayCell(five, 1));
        confirm(wizard, five, R.id.txtNext, 5);
        // 6: bleeding 5 -> 4 days; 7: cycle 28 -> 30 days, which finishes the wizard
        View six = page(wizard, 5);
        // One tap down lowers the default of 5 days to 4.
        click(six.findViewById(R.id.img_backward));
        assertEquals("4", text(six, R.id.tvDuration));
        confirm(wizard, six, R.id.txtNext, 6);
        View seven = page(wizard, 6);
        click(seven.findViewById(R.id.img_forward));
        click(seven.findViewById(R.id.img_forward));
        // A plain click, not confirm, because the seventh step has no next page. This tap finishes
        // the wizard and sends the account creation.
        click(seven.findViewById(R.id.txtNext));

        // the first completion earns coins: the popup, then the profile is loaded and Home opens
        waitFor(() -> coinPopup() != null);
        Dialog popup = coinPopup();
        // The popup's text is the coin_popup_text string filled with the coin count the stub
        // awards.
        assertEquals(wizard.getString(R.string.coin_popup_text, String.valueOf(Profile.PROFILE_COINS)), text(popup.getWindow().getDecorView(), R.id.tv_coin_txt));
        click(popup.findViewById(R.id.img_close));
        Intent home = started(HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK means Home replaces the task, so the login and wizard screens
        // do not stay behind it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        JsonObject u = profiles.userdata(id);
        assertEquals("Asha", u.get("username").getAsString());
        // The birth date is sent as dd/MM/yyyy, the period date as ISO yyyy-MM-dd.
        assertEquals(dob.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), u.get("dob").getAsString());
        assertEquals("FEMALE", u.get("gender").getAsString());
        assertEquals(weight, u.getAsJsonObject("weight").get("measure").getAsInt());
        assertEquals(height, u.getAsJsonObject("height").get("measure").getAsInt());
        assertEquals(YearMonth.now().atDay(1).toString(), u.get("lastPeriodDate").getAsString());
        assertEquals(4, u.get("avgBleedingDuration").getAsInt());
        assertEquals(30, u.get("avgMenstrualCycle").getAsInt());
        assertTrue(u.get("profilecomplete").getAsBoolean());
        assertEquals(Profile.PROFILE_COINS, backend.coins(id));
        // The login the app keeps after completion must hold the same user and access token the
        // backend gives out.
        JsonObject stored = storedLogin();
        assertEquals(id, stored.getAsJsonObject("userdata").get("_id").getAsString());
        assertEquals("Asha", stored.getAsJsonObject("userdata").get("username").getAsString());
        assertEquals(backend.loginJson(id).get("accesstoken"), stored.get("accesstoken"));
        // The temporary login is emptied once the account is complete.
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_USER_DATA_TEMP", ""));
        // Home's profile tab greets the user by the new nickname.
        assertEquals("Hi Asha!", text(profileTab(open(home)), R.id.txtTitle));
    }

    @Test
    public void eachWizardStepRefusesMissingOrWrongAnswers() throws Exception {
        // Opened directly, without a PROFILE_MODE extra and without any stored temporary login.
        ProfileActivity wizard = (ProfileActivity) Launcher.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).get();
        View one = page(wizard, 0);
        // refused checks both the toast text and that the pager stays on the given step.
        refused(wizard, one, R.id.txtConfirm, 0, wizard.getString(R.string.label_enter_nickname));
        ((EditText) one.findViewById(R.id.etNickName)).setText("  ");
        // A nickname of spaces only counts as missing.
        refused(wizard, one, R.id.txtConfirm, 0, wizard.getString(R.string.label_enter_nickname));
        ((EditText) one.findViewById(R.id.etNickName)).setText("Mira");
        refused(wizard, one, R.id.txtConfirm, 0, wizard.getString(R.string.label_enter_birthdate));
        // eighteen tomorrow is too young; eighteen today is old enough
        pickDate(one.findViewById(R.id.imgCalendar), LocalDate.now().minusYears(18).plusDays(1));
        // Turning 18 tomorrow is one day short, and the check answers with this literal message.
        refused(wizard, one, R.id.txtConfirm, 0, "You must be above 18 years old");
        // Turning 18 today passes, so the age limit includes the birthday itself.
        pickDate(one.findViewById(R.id.imgCalendar), LocalDate.now().minusYears(18));
        confirm(wizard, one, R.id.txtConfirm, 1);
        // back goes one step back; forward again
        click(page(wizard, 1).findViewById(R.id.imgBackTwo));
        // imgBackTwo on the second step returns the pager to index 0.
        assertEquals(0, pager(wizard).getCurrentItem());
        // The nickname and date entered before are still there, so step one confirms again without
        // new input.
        confirm(wizard, one, R.id.txtConfirm, 1);
        // The steps for gender, weight and height accept their defaults.
        confirm(wizard, page(wizard, 1), R.id.txtConfirm, 2);
        confirm(wizard, page(wizard, 2), R.id.txtConfirm, 3);
        confirm(wizard, page(wizard, 3), R.id.txtConfirm, 4);
        View five = page(wizard, 4);
        // The calendar step refuses to move on until a day is chosen.
        refused(wizard, five, R.id.txtNext, 4, "Please select the date your last period started");
        click(dayCell(five, 1));
        confirm(wizard, five, R.id.txtNext, 5);
        // the bleeding duration counts down to 0, which is refused, and up to 15 at most
        View six = page(wizard, 5);
        // Seven taps down from the default 5 would reach -2, but the count stops at 0.
        for (int i = 0; i < 7; i++) click(six.findViewById(R.id.img_backward));
        assertEquals("0", text(six, R.id.tvDuration));
        // A duration of 0 is refused with the bleeding-duration message.
        refused(wizard, six, R.id.txtNext, 5, wizard.getString(R.string.label_select_average_duration_of_bleeding));
        // Twenty taps up from 0 would give 20, but the count stops at 15.
        for (int i = 0; i < 20; i++) click(six.findViewById(R.id.img_forward));
        assertEquals("15", text(six, R.id.tvDuration));
        // the cycle length stays between 10 and 60
        View seven = page(wizard, 6);
        // Forty taps up from the default 28 would give 68, but the cycle stops at 60.
        for (int i = 0; i < 40; i++) click(seven.findViewById(R.id.img_forward));
        assertEquals("60", text(seven, R.id.tvMenstrualCycle));
        // Sixty taps down from 60 would reach 0, but the cycle stops at 10.
        for (int i = 0; i < 60; i++) click(seven.findViewById(R.id.img_backward));
        assertEquals("10", text(seven, R.id.tvMenstrualCycle));
        // The wizard saves the nickname and period date to preferences as it goes, even though
        // this test never finishes it.
        assertEquals("Mira", PinkyPromiseApp.Companion.preferenceGetString("USER_NICKNAME", ""));
        assertEquals(YearMonth.now().atDay(1).toString(), PinkyPromiseApp.Companion.preferenceGetString("USER_PERIOD_DATE", ""));
    }

    /**
     * The session ends on the server before the wizard finishes, so account creation must fail
     * without side effects.
     */
    @Test
    public void anEndedSessionStopsTheAccountCreationWithTheServersMessage() throws Exception {
        String id = profiles.addIncompleteUser("ended@example.com", "secret1");
        // LOGIN_USER_DATA_TEMP holds the login of the not-yet-complete user; finishWizard relies
        // on it.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA_TEMP", backend.loginJson(id).toString());
        // Logging the user out through the backend's own API ends the session, as another device
        // would.
        post("api/v1/user/logout", "{\"UserID\":\"" + id + "\"}"); // the session ends on another device
        ProfileActivity wizard = finishWizard("Noor");
        // The server's expiry message is shown in a snackbar and the wizard does not move on.
        waitFor(() -> "Your session has expired, please log in again".equals(snack(wizard)));
        // Nothing is saved and no coins are given.
        assertFalse(profiles.userdata(id).get("profilecomplete").getAsBoolean());
        assertEquals(0, backend.coins(id));
        // No screen is started after the failure.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theCoinPopupLeftWithBackStillLoadsTheProfileAndOpensHome() throws Exception {
        String id = profiles.addIncompleteUser("backkey@example.com", "secret1");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA_TEMP", backend.loginJson(id).toString());
        // Robolectric's MediaPlayer shadow needs media info for the sources it plays. Here every
        // source lasts 400 ms and prepares without delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0)); // the popup's chime
        finishWizard("Noor");
        waitFor(() -> coinPopup() != null);
        // Leaving with back instead of the close button must still lead on to Home.
        coinPopup().onBackPressed();
        started(HomeActivity.class);
        // The profile was loaded and stored with the nickname from the wizard.
        assertEquals("Noor", storedLogin().getAsJsonObject("userdata").get("username").getAsString());
    }

    @Test
    public void chosenInterestsAreSavedAndTheNewUserStartsAtHome() throws Exception {
        String id = profiles.addIncompleteUser("interests@example.com", "secret1");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA_TEMP", backend.loginJson(id).toString());
        // The screen gets its request, with an empty interest list and the user id, as an intent
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeforeWeStartActivity.class)
                .putExtra("ACCOUNT_REQUEST", new CreateAccountRequest(new ArrayList<>(), id));
        Activity screen = Launcher.open(intent).get();
        TextView pregnancy = screen.findViewById(R.id.txtPregnancy), pcos = screen.findViewById(R.id.txtPCOS);
        // a room is ticked once the rooms have loaded (until then: "This option has not loaded")
        for (int i = 0; i < 100 && pregnancy.getCompoundDrawables()[2] == null; i++) {
            // Polls for up to 100 rounds of 100 ms. Until the rooms load, a tap does not tick the
            // option, and the right-hand compound drawable stays null.
            Thread.sleep(100);
            click(pregnancy);
        }
        // A second tap unticks the room, which removes the drawable.
        click(pregnancy);
        assertNull(pregnancy.getCompoundDrawables()[2]);
        // Submitting with nothing ticked is refused with a snackbar.
        click(screen.findViewById(R.id.txtSubmit));
        assertEquals("Please select your interest", snack(screen));
        click(pregnancy);
        click(pcos);
        click(screen.findViewById(R.id.txtSubmit));
        started(HomeActivity.class);
        List<String> active = new ArrayList<>();
        // Asks the backend for the user's chat rooms and keeps the ids marked Active.
        for (com.google.gson.JsonElement e : post("ChatRooms/getUserChatRooms", "{\"userID\":\"" + id + "\"}").getAsJsonObject("data").getAsJsonArray("chatroomperference"))
            if (e.getAsJsonObject().get("Active").getAsBoolean()) active.add(e.getAsJsonObject().get("ChatRoomID").getAsString());
        // Sorted, so the order the backend lists rooms in does not matter.
        java.util.Collections.sort(active);
        assertEquals(Arrays.asList("PCOSandPCOD", "PregnancyFertility"), active);
        JsonObject stored = storedLogin();
        assertEquals(id, stored.getAsJsonObject("userdata").get("_id").getAsString());
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_USER_DATA_TEMP", ""));
        // The interests screen closes itself once Home is started.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editingTheNicknameSavesItAndTheScreenShowsTheChange() throws Exception {
        // A full user; the edit screen should show this user's stored profile: 5-day bleeding,
        // 28-day cycle, 55 kg, 5 ft 4 in.
        String id = backend.addUser("edit@example.com", "secret1", "Asha");
        // A stored LOGIN_USER_DATA makes the launch open Home directly.
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        click(profileTab(Launcher.launch().get()).findViewById(R.id.menuProfile));
        Activity edit = open(started(EditProfileActivity.class));
        // The fields fill only after the profile has loaded, so the test waits for the nickname
        // first.
        waitFor(() -> "Asha".equals(text(edit.getWindow().getDecorView(), R.id.etNickName)));
        assertEquals("5", text(edit.getWindow().getDecorView(), R.id.tvBleedingDuration));
        assertEquals("28", text(edit.getWindow().getDecorView(), R.id.tvPeriodLength));
        assertEquals("55", text(edit.getWindow().getDecorView(), R.id.tvKg));
        assertEquals("5", text(edit.getWindow().getDecorView(), R.id.tvFt));
        assertEquals("4", text(edit.getWindow().getDecorView(), R.id.tvIn));

        // The edit link shows the wizard's nickname step inside frameLayout, prefilled with the
        // current name.
        click(edit.findViewById(R.id.tvNickNameEdit));
        View step = edit.findViewById(R.id.frameLayout);
        EditText nick = step.findViewById(R.id.etNickName);
        assertEquals("Asha", nick.getText().toString());
        nick.setText("Asha Rao");
        click(step.findViewById(R.id.txtConfirm));
        // After saving, the screen finishes and a new EditProfileActivity is started, which is
        // opened next.
        waitFor(() -> edit.isFinishing());
        assertEquals("Asha Rao", profiles.userdata(id).get("username").getAsString());
        Activity reloaded = open(started(EditProfileActivity.class));
        waitFor(() -> "Asha Rao".equals(text(reloaded.getWindow().getDecorView(), R.id.etNickName)));
        // The stored login is updated along with the server.
        assertEquals("Asha Rao", storedLogin().getAsJsonObject("userdata").get("username").getAsString());
    }

    @Test
    public void editLinksOpenTheirStepsFilledFromTheProfile() throws Exception {
        String id = backend.addUser("links@example.com", "secret1", "Asha");
        PinkyPromiseApp.Companion.preferencePutString("LOGIN_USER_DATA", backend.loginJson(id).toString());
        // Opened directly, since the stored login is all the screen needs here.
        FragmentActivity edit = (FragmentActivity) Launcher.open(new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)).get();
        waitFor(() -> "Asha".equals(text(edit.getWindow().getDecorView(), R.id.etNickName)));
        View frame = edit.findViewById(R.id.frameLayout);
        // birth date 01/01/1995, weight 55 kg, height 64 in, last period 10 days ago; each step's back closes it
        click(edit.findViewById(R.id.tvDOBEdit));
        // Two day digits and the last two year digits. 01/01/1995 gives "0", "1", "9", "5".
        assertEquals("0195", text(frame, R.id.txtDate1) + text(frame, R.id.txtDate2) + text(frame, R.id.txtYear1) + text(frame, R.id.txtYear2));
        // Each step's own back button must remove it from frameLayout; back checks this.
        back(edit, frame, R.id.imgBack);
        click(edit.findViewById(R.id.tvWeightEdit));
        assertEquals("55", text(frame, R.id.tvKg));
        back(edit, frame, R.id.imgBackThree);
        click(edit.findViewById(R.id.tvHeightEdit));
        // The 64 inches are shown as 5 ft 4 in.
        assertEquals("5'4", text(frame, R.id.tvFt) + "'" + text(frame, R.id.tvIn));
        back(edit, frame, R.id.imgBackFour);
        click(edit.findViewById(R.id.tvLPDEdit));
        // The calendar opens on the month of the last period, shown as "MMMM yyyy".
        assertEquals(DateTimeFormatter.ofPattern("MMMM yyyy").format(LocalDate.now().minusDays(10)), text(frame, R.id.lblMonth));
        back(edit, frame, R.id.img_back_five);
        // bleeding duration 5 -> 7 days is saved and shown
        click(edit.findViewById(R.id.tvBleedingDurationEdit));
        assertEquals("5", text(frame, R.id.tvDuration));
        click(frame.findViewById(R.id.img_forward));
        click(frame.findViewById(R.id.img_forward));
        click(frame.findViewById(R.id.txtNext));
        waitFor(edit::isFinishing);
        // Two taps up from 5 give 7, which reaches the server.
        assertEquals(7, profiles.userdata(id).get("avgBleedingDuration").getAsInt());
        Activity reloaded = open(started(EditProfileActivity.class));
        // The reloaded screen shows the new duration once the profile loads again.
        waitFor(() -> "7".equals(text(reloaded.getWindow().getDecorView(), R.id.tvBleedingDuration)));
    }

    @Test
    public void weightHeightAndCountryDialogsHandBackThePickedValue() throws Exception {
        // setup() runs the activity through its creation and resume steps. The controller is kept
        // so it can recreate the activity later.
        ActivityController<CompletedProfileActivity> controller = Robolectric.buildActivity(CompletedProfileActivity.class).setup();
        FragmentActivity host = controller.get();
        // Collects each dialog's callback result in the order given, for one check at the end.
        List<String> picked = new ArrayList<>();

        new WeightDialog(host, (weight, unit) -> picked.add(weight + " " + unit)).show(host.getSupportFragmentManager(), "weight");
        // DialogFragment.show commits through the main looper, so the dialog exists only after
        // idling.
        ShadowLooper.idleMainLooper();
        View weightView = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker weightPicker = weightView.findViewById(R.id.weightNumberPicker);
        // In kilograms the picker starts at 50, with a minimum of 20.
        assertEquals(50, weightPicker.getValue());
        assertEquals(20, weightPicker.getMinValue());
        // Switching to pounds shows 100, with a maximum of 400.
        click(weightView.findViewById(R.id.lblPound));
        assertEquals(100, weightPicker.getValue());
        assertEquals(400, weightPicker.getMaxValue());
        weightPicker.setValue(132);
        // Hands back "132 lb".
        click(weightView.findViewById(R.id.txtSubmit));
        // Switching back to kilograms and submitting hands back "50 Kg", not a value derived from
        // the 132 lb picked before.
        click(weightView.findViewById(R.id.lblKg));
        click(weightView.findViewById(R.id.txtSubmit));

        new HeightDialog(host, (feet, inches) -> picked.add(feet + "'" + inches)).show(host.getSupportFragmentManager(), "height");
        ShadowLooper.idleMainLooper();
        View heightView = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) heightView.findViewById(R.id.inchesNumberPicker)).setValue(7);
        // Only the inches were set; with the feet picker's default this gives "5'7".
        click(heightView.findViewById(R.id.txtSubmit));

        List<CountryModel> countries = Arrays.asList(new CountryModel("IN", "India", "+91", ""), new CountryModel("NP", "Nepal", "+977", ""));
        CountryViewDialog countryDialog = new CountryViewDialog(host, new CountryListAdapter(countries, c -> picked.add(c.getIso())));
        countryDialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView list = countryDialog.findViewById(R.id.recycler_view);
        // Without a real window the list is not laid out, and a RecyclerView creates its rows only
        // during layout, so the test measures and lays it out at 720 x 800 by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 800);
        // Rows show the dial code before the name.
        assertEquals("+977 Nepal", text(list.getChildAt(1), R.id.textView));
        // Tapping a row hands back that country's ISO code.
        click(list.getChildAt(1));

        assertEquals(Arrays.asList("132 lb", "50 Kg", "5'7", "NP"), picked);

        // Recreated (as on rotation) with both dialogs open, the screen comes back without them.
        host = controller.recreate().get();
        // After a recreate, such as a rotation, neither dialog fragment is restored.
        ShadowLooper.idleMainLooper();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("weight"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("height"));
    }

    // ---------------------------------------------------------------- helpers

    private static void click(View v) {
        // Fails at once with a clear error when the id is not in the layout, instead of a
        // NullPointerException.
        assertNotNull(v);
        v.performClick();
        // Runs the work the click posted, such as fragment transactions and pager moves, before
        // the next check.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // Returns null for a missing view, so waitFor comparisons like "Asha".equals(text(...))
        // stay false instead of throwing.
        return v == null ? null : v.getText().toString();
    }

    /** Home's Profile tab (the fifth), opened as a tap on its tab does. */
    static View profileTab(Activity home) {
        ViewPager tabs = home.findViewById(R.id.viewPager);
        // Selecting page 4 makes the pager create the fragment whose view is read below.
        tabs.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(4).getView();
    }

    private static ViewPager pager(ProfileActivity wizard) { return wizard.findViewById(R.id.viewPager); }

    /** The view of the wizard's step {@code index} (all seven stay attached). */
    private static View page(ProfileActivity wizard, int index) {
        // Reads the view of the fragment the adapter returns for this position.
        return ((FragmentPagerAdapter) pager(wizard).getAdapter()).getItem(index).getView();
    }

    /** Taps a step's confirm button and expects the wizard on step {@code next} (0-based). */
    private static void confirm(ProfileActivity wizard, View step, int button, int next) {
        // The tap alone starts the pager's move without finishing it.
        click(step.findViewById(button));
        // the display's frames: the pager slides to the step while it is drawn (computeScroll)
        for (int i = 0; i < 40; i++) {
            // Forty frames of 16 ms each advance 640 ms of looper time.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            pager(wizard).computeScroll();
        }
        assertEquals(next, pager(wizard).getCurrentItem());
        // Step labels are 1-based: next = 4 shows "STEP 5/7".
        assertEquals("STEP " + (next + 1) + "/7", ((TextView) wizard.findViewById(R.id.tvStep)).getText().toString());
    }

    /** Opens the registration wizard for the stored temporary user and answers its seven steps. */
    private static ProfileActivity finishWizard(String nickname) throws Exception {
        // MODE_REGISTER makes the finished wizard create the account for the stored temporary
        // login.
        ProfileActivity wizard = (ProfileActivity) Launcher.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("PROFILE_MODE", ProfileActivity.MODE_REGISTER)).get();
        View one = page(wizard, 0);
        ((EditText) one.findViewById(R.id.etNickName)).setText(nickname);
        // 25 years back clears the 18-year minimum.
        pickDate(one.findViewById(R.id.imgCalendar), LocalDate.now().minusYears(25));
        confirm(wizard, one, R.id.txtConfirm, 1);
        // The steps for gender, weight and height keep their defaults: i = 1..3 each expect step i
        // + 1.
        for (int i = 1; i < 4; i++) confirm(wizard, page(wizard, i), R.id.txtConfirm, i + 1);
        click(dayCell(page(wizard, 4), 1));
        confirm(wizard, page(wizard, 4), R.id.txtNext, 5);
        confirm(wizard, page(wizard, 5), R.id.txtNext, 6);
        // A plain click ends the wizard, since step seven has no next page.
        click(page(wizard, 6).findViewById(R.id.txtNext));
        return wizard;
    }

    private static void back(FragmentActivity edit, View frame, int button) {
        // The fragment is looked up before the tap because the tap removes it from frameLayout.
        androidx.fragment.app.Fragment step = edit.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        click(frame.findViewById(button));
        assertFalse(step.isAdded());
    }

    private static void refused(ProfileActivity wizard, View step, int button, int stay, String message) {
        // Reset, so a toast left from an earlier action is not read as this one's.
        ShadowToast.reset();
        click(step.findViewById(button));
        // The refusal must show exactly this toast and leave the pager where it was.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(stay, pager(wizard).getCurrentItem());
    }

    /** Opens the spinner date picker from {@code opener}, turns its year, month and day spinners to {@code date}, taps OK. */
    private static void pickDate(View opener, LocalDate date) {
        click(opener);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup spinners = dialog.getDatePicker();
        // Children 2, 1 and 0 hold year, month and day. The month spinner is 0-based, so March is
        // set as 2.
        spin((NumberPicker) spinners.getChildAt(2), date.getYear());
        spin((NumberPicker) spinners.getChildAt(1), date.getMonthValue() - 1);
        spin((NumberPicker) spinners.getChildAt(0), date.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void spin(NumberPicker spinner, int value) {
        // NumberPicker.setValue does not notify its listener, so the test calls it by hand with
        // the old value and the value the picker actually holds.
        int old = spinner.getValue();
        spinner.setValue(value);
        shadowOf(spinner).getOnValueChangeListener().onValueChange(spinner, old, spinner.getValue());
    }

    /** Drags a scale a little to the right, as a finger does. */
    private static void slide(RecyclerView scale) {
        // Drags a fifth of the scale's width plus 37 pixels, so it does not stop exactly on a
        // mark.
        scale.scrollBy(scale.getWidth() / 5 + 37, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The calendar cell of this month's day {@code day} (the first cell showing that number after any from last month). */
    private static View dayCell(View step, int day) {
        List<View> cells = new ArrayList<>();
        // Gathers every day label in the calendar, in layout order.
        collect(step.findViewById(R.id.calendarView), R.id.exOneDayText, cells);
        for (View cell : cells) {
            if (String.valueOf(day).equals(((TextView) cell).getText().toString())) {
                View v = cell;
                while (!v.hasOnClickListeners()) v = (View) v.getParent();
                return v;
            }
        }
        // No cell shows that day number.
        throw new AssertionError("no day " + day);
    }

    private static void collect(View v, int id, List<View> out) {
        // Pre-order, depth-first walk, so matches appear in layout order.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The text of the latest snackbar shown on the screen. */
    private static String snack(Activity a) {
        List<View> bars = new ArrayList<>();
        // Searches the whole decor view for Material's snackbar text views.
        collect(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, bars);
        // The last one found in layout order counts as the latest.
        return bars.isEmpty() ? null : ((TextView) bars.get(bars.size() - 1)).getText().toString();
    }

    /** Text of the latest dialog fragment or dialog shown. */
    private static String shownText() {
        List<View> texts = new ArrayList<>();
        // The first lblTitle in the latest dialog; "" when it has none.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lblTitle, texts);
        return texts.isEmpty() ? "" : ((TextView) texts.get(0)).getText().toString();
    }

    private static Dialog coinPopup() {
        // The coin popup is the shown dialog that has tv_coin_txt; null until it appears, which
        // lets waitFor poll for it.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tv_coin_txt) != null) return d;
        return null;
    }

    /** What the backend answers to a request, as any client sees it. */
    private JsonObject post(String path, String json) throws java.io.IOException {
        // A real HTTP call to the stub on the loopback address, under the /prod/ prefix the app's
        // requests use.
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:" + backend.port() + "/prod/" + path)
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The body is read once and parsed as a JSON object.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static JsonObject storedLogin() {
        // Parses the login the app keeps in preferences after sign-up or editing.
        return JsonParser.parseString(PinkyPromiseApp.Companion.preferenceGetString("LOGIN_USER_DATA", "")).getAsJsonObject();
    }

    /** Waits for the app to start a screen of {@code screen}'s class; returns its intent. */
    static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // Started intents wait in the application shadow's queue in the order they were started.
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            // Takes intents off the queue until one names the screen's class. Intents for other
            // screens are taken off the queue and dropped.
            for (Intent i; hit[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) hit[0] = i;
            return hit[0] != null;
        });
        // The matching intent, left for open to launch.
        return hit[0];
    }

    /**
     * Launches the intent as an activity and returns that activity.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException { return Launcher.open(intent).get(); }
}
