/*
 * Walks the sign-up and log-in screens in Robolectric as a user would. Each screen is reached from
 * the intro after Launcher.launch, fields are typed and buttons clicked with the main looper
 * drained after each step, and the screen a step starts is taken from Robolectric's queue of
 * started activities and opened by hand. Results are checked in three places: the last snackbar
 * text the screen shows, the preferences the app writes, and the user records, mail and SMS codes
 * that the Onboarding view of the backend holds. Network-off cases replace the
 * ConnectivityManager's active network with null and restore a connected Wi-Fi network afterwards.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinovan.mvvm.view.activity.*;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Onboarding;

/** Onboarding and sign-in: intro, sign-up, log-in, passwords, language, referral, phone, OTP. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Shared with every test in the sandbox, so each test signs up its own e-mail address.
     */
    BackendServer backend;
    Onboarding onboarding;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = Launcher.backend();
        // A view of the same backend for onboarding state: user records, referral codes, sent mail
        // and SMS codes.
        onboarding = Onboarding.of(backend);
        // Used for the started-activities queue and for the connectivity service.
        app = RuntimeEnvironment.getApplication();
        PinkyPromiseApp.Companion.clearPreference(); // the app keeps its preferences in a static: each test starts as a fresh install
    }

    // ----------------------------------------------------------------

    @Test
    public void introShowsThreeSlidesWithDotsAndOpensLogInAndSignUp() throws Exception {
        Activity intro = Launcher.launch().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        LinearLayout dots = intro.findViewById(R.id.layoutDots);
        // Three slides and three dots, one dot per slide.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // ORing in a full alpha byte lets the resource color match the text color as TextView
        // reports it.
        assertEquals(0xFF000000 | intro.getColor(R.color.green_dark), ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        // After moving to the last slide the dot count is unchanged, the highlight moves to index
        // 2, and the first dot no longer matches it.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(3, dots.getChildCount());
        assertEquals(0xFF000000 | intro.getColor(R.color.green_dark), ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertFalse(((TextView) dots.getChildAt(0)).getCurrentTextColor() == ((TextView) dots.getChildAt(2)).getCurrentTextColor());

        // The intro stays open, so both buttons can be tried; openNext opens whichever screen each
        // click started.
        click(intro, R.id.txtLogin);
        assertEquals(LoginScreenActivity.class, Launcher.openNext().get().getClass());
        click(intro, R.id.txtSignUp);
        assertEquals(SignupActivity.class, Launcher.openNext().get().getClass());
    }

    // ----------------------------------------------------------------

    @Test
    public void signUpWithEmailSavesHindiAndOpensReferral() throws Exception {
        Activity signup = fromIntro(R.id.txtSignUp);
        // The address is padded with spaces and the check mark still appears, so the app trims
        // before validating.
        type(signup, R.id.etEmail, " asha.new@example.com ");
        assertEquals(View.VISIBLE, signup.findViewById(R.id.imgChecked).getVisibility());
        type(signup, R.id.etPassword, "secret12");
        ((SwitchCompat) signup.findViewById(R.id.sw_language)).setChecked(true);
        click(signup, R.id.cbTerms);
        // Terms ticked, Hindi switch on and both fields valid, so the request goes to the server.
        click(signup, R.id.txtSignUp);

        // next waits for the referral screen to be started, asserts its class and opens it.
        Activity referral = next(RefferalCodeActivity.class).get();
        String id = onboarding.userByEmail("asha.new@example.com");
        assertNotNull(id);
        // The switch turned on maps to the language code hi in the backend record.
        assertEquals("hi", onboarding.userdata(id).get("defaultLanguage").getAsString());
        // The temporary login key is the one written here; parsing asserts that it is present and
        // non-empty.
        JsonObject temp = pref("LOGIN_USER_DATA_TEMP");
        assertEquals(id, temp.getAsJsonObject("userdata").get("_id").getAsString());
        assertEquals("hi", temp.getAsJsonObject("userdata").get("defaultLanguage").getAsString());
        // The COLOR preference copies the backend's ColorCode for the new user.
        assertEquals(onboarding.userdata(id).get("ColorCode").getAsString(), PinkyPromiseApp.Companion.preferenceGetString("COLOR", ""));
        assertTrue(signup.isFinishing());
        assertFalse(referral.isFinishing());
    }

    @Test
    public void signUpChecksItsInputAndShowsTheServersRefusal() throws Exception {
        // An account with this e-mail already exists, so the final submit reaches the server's
        // refusal.
        onboarding.addSignedUpUser("taken@example.com", "pw1234", false);
        Activity signup = fromIntro(R.id.txtSignUp);
        // Each click fixes one more field, which shows the order of checks: e-mail empty, e-mail
        // format, password, terms, network, and only then the server.
        click(signup, R.id.txtSignUp);
        assertEquals(signup.getString(R.string.label_enter_email_id), message(signup));
        type(signup, R.id.etEmail, "not-an-email");
        assertEquals(View.GONE, signup.findViewById(R.id.imgChecked).getVisibility());
        click(signup, R.id.txtSignUp);
        assertEquals(signup.getString(R.string.validation_please_enter_valid_email_id), message(signup));
        type(signup, R.id.etEmail, "taken@example.com");
        click(signup, R.id.txtSignUp);
        assertEquals(signup.getString(R.string.label_enter_password), message(signup));
        type(signup, R.id.etPassword, "pw1234");
        click(signup, R.id.txtSignUp);
        assertEquals(signup.getString(R.string.accept_terms), message(signup));
        click(signup, R.id.cbTerms);
        // With no active network the check fails before any request is sent.
        offline(true);
        click(signup, R.id.txtSignUp);
        assertEquals(signup.getString(R.string.no_internet_message), message(signup));
        offline(false);
        click(signup, R.id.txtSignUp);
        // The server's refusal is shown as it was sent, and it is polled because it arrives off
        // the main thread.
        waitFor(() -> "An account with this email already exists".equals(message(signup)));
        // Nothing was started at any step, so the user stays on sign-up.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyCheckboxTicksTheTermsAndHinglishInfoOpens() throws Exception {
        AppCompatActivity signup = (AppCompatActivity) fromIntro(R.id.txtSignUp);
        CheckBox terms = signup.findViewById(R.id.cbTerms);
        assertFalse(terms.isChecked());
        click(signup, R.id.txtPrivacyPolicy);
        // The policy dialog is found by its fragment tag; null here would fail the next line with
        // an exception.
        DialogFragment policy = (DialogFragment) signup.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
        assertTrue(policy.getDialog().isShowing());
        assertEquals(signup.getString(R.string.menu_privacy_policy), ((TextView) policy.getView().findViewById(R.id.lblTitle)).getText().toString());
        assertTrue(((TextView) policy.getView().findViewById(R.id.txtTnc)).getText().toString().contains("Privacy Policy"));
        // Ticking inside the dialog ticks the screen's terms box; once 600 ms of main-looper time
        // has passed, the box is ticked and the dialog is gone.
        policy.getView().findViewById(R.id.checkb).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(terms.isChecked());
        // getDialog is null once the DialogFragment has been dismissed and its dialog released.
        assertNull(policy.getDialog());

        // The question mark opens the language dialog under the tag Language Info.
        click(signup, R.id.ivQuestionMark);
        DialogFragment info = (DialogFragment) signup.getSupportFragmentManager().findFragmentByTag("Language Info");
        assertEquals(signup.getString(R.string.hinglish), ((TextView) info.getView().findViewById(R.id.lblTitle)).getText().toString());
    }

    // ----------------------------------------------------------------

    @Test
    public void logInWithCompleteProfileOpensHomeAndRemembersTheLogIn() throws Exception {
        String id = backend.addUser("ravi@example.com", "pass123", "Ravi");
        Activity login = fromIntro(R.id.txtLogin);
        type(login, R.id.etEmail, "ravi@example.com");
        type(login, R.id.etPassword, "pass123");
        // The remember-me box; ticking it should fill the log-in screen on its next opening.
        click(login, R.id.checkb);
        click(login, R.id.txtLogin);
        // waitForStart returns the intent without opening Home, so the checks below run against
        // preferences only.
        Intent home = waitForStart(HomeActivity.class);
        assertNotNull(home);
        assertEquals(id, pref("LOGIN_USER_DATA").getAsJsonObject("userdata").get("_id").getAsString());
        // LOGIN_WITH records NORMAL for an e-mail and password log-in.
        assertEquals("NORMAL", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_WITH", ""));
        assertTrue(PinkyPromiseApp.Companion.preferenceGetBoolean("REMEMBER_USER_NAME_AND_PASSWORD", false));
        assertTrue(login.isFinishing());

        // the next time the log-in screen opens, it is filled in
        Activity again = Launcher.open(new Intent(app, LoginScreenActivity.class)).get();
        // A fresh log-in screen reads the remembered e-mail, password and tick from preferences.
        assertEquals("ravi@example.com", text(again, R.id.etEmail));
        assertEquals("pass123", text(again, R.id.etPassword));
        assertTrue(((CheckBox) again.findViewById(R.id.checkb)).isChecked());
    }

    @Test
    public void logInRoutesByProgressAndShowsTheServersRefusal() throws Exception {
        // Both accounts exist: the one created with true routes to CompletedProfileActivity, the
        // one created with false to LanguageSelectionActivity.
        onboarding.addSignedUpUser("verified@example.com", "pw1111", true);
        onboarding.addSignedUpUser("fresh@example.com", "pw2222", false);
        Activity login = fromIntro(R.id.txtLogin);
        click(login, R.id.txtLogin);
        assertEquals(login.getString(R.string.label_enter_email_id), message(login));
        type(login, R.id.etEmail, "verified@");
        click(login, R.id.txtLogin);
        assertEquals(login.getString(R.string.validation_please_enter_valid_email_id), message(login));
        type(login, R.id.etEmail, "verified@example.com");
        click(login, R.id.txtLogin);
        assertEquals(login.getString(R.string.label_enter_password), message(login));
        type(login, R.id.etPassword, "wrong");
        click(login, R.id.txtLogin);
        // A well-formed wrong password passes the local checks and is refused by the server.
        waitFor(() -> "Invalid email or password".equals(message(login)));
        // Going offline after a server round trip shows that connectivity is checked again on
        // every submit.
        offline(true);
        click(login, R.id.txtLogin);
        assertEquals(login.getString(R.string.no_internet_message), message(login));
        offline(false);

        type(login, R.id.etPassword, "pw1111");
        click(login, R.id.txtLogin);
        waitForStart(CompletedProfileActivity.class);
        assertEquals("verified@example.com", pref("LOGIN_USER_DATA_TEMP").getAsJsonObject("userdata").get("email").getAsString());
        // Only the temporary key is written on this route; the full login stays empty until
        // onboarding completes.
        assertEquals("", PinkyPromiseApp.Companion.preferenceGetString("LOGIN_USER_DATA", ""));

        // A second log-in screen is opened directly, since the first one already started another
        // screen.
        Activity second = Launcher.open(new Intent(app, LoginScreenActivity.class)).get();
        type(second, R.id.etEmail, "fresh@example.com");
        type(second, R.id.etPassword, "pw2222");
        click(second, R.id.txtLogin);
        waitForStart(LanguageSelectionActivity.class);
        assertEquals("fresh@example.com", pref("LOGIN_USER_DATA_TEMP").getAsJsonObject("userdata").get("email").getAsString());
    }

    // ----------------------------------------------------------------

    @Test
    public void forgottenPasswordIsMailedAndResetThenLogsIn() throws Exception {
        backend.addUser("meena@example.com", "oldpass1", "Meena");
        Activity login = fromIntro(R.id.txtLogin);
        click(login, R.id.txtForgotPassword);
        Activity forgot = Launcher.openNext().get();
        assertEquals(ForgotPassword.class, forgot.getClass());
        // The padded address is accepted, so the forgot-password screen also trims.
        type(forgot, R.id.etEmail, " meena@example.com ");
        click(forgot, R.id.txtSubmit);
        Activity reset = next(ResetPassword.class).get();
        // The reset screen arrives with the e-mail filled in and disabled.
        assertEquals("meena@example.com", text(reset, R.id.etEmail));
        assertFalse(reset.findViewById(R.id.etEmail).isEnabled());
        // Exactly one mail was sent, and its text contains the code that goes in the temporary
        // password field.
        List<Onboarding.Message> mail = onboarding.mail("meena@example.com");
        assertEquals(1, mail.size());
        assertTrue(mail.get(0).text.contains(mail.get(0).code));

        // The mailed code is entered in the old-password field.
        type(reset, R.id.etOldPassword, mail.get(0).code);
        type(reset, R.id.etNewPassword, "newpass9");
        type(reset, R.id.etConfirmPassword, "newpass9");
        click(reset, R.id.txtSubmit);
        Intent back = waitForStart(LoginScreenActivity.class);
        // The success message is read from the reset screen after it has started the log-in
        // screen.
        assertEquals("Password reset successfully, please login again", message(reset));
        // The log-in intent clears the task, so back cannot return to the reset screens.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Opens the exact intent the reset screen started, flags included.
        Activity relogin = Launcher.open(back).get();
        type(relogin, R.id.etEmail, "meena@example.com");
        type(relogin, R.id.etPassword, "newpass9");
        click(relogin, R.id.txtLogin);
        waitForStart(HomeActivity.class);
    }

    @Test
    public void passwordScreensCheckTheirInputAndShowTheServersRefusal() throws Exception {
        backend.addUser("kiran@example.com", "oldpass2", "Kiran");
        Activity login = fromIntro(R.id.txtLogin);
        click(login, R.id.txtForgotPassword);
        Activity forgot = Launcher.openNext().get();
        type(forgot, R.id.etEmail, "kiran@");
        click(forgot, R.id.txtSubmit);
        // A malformed e-mail is rejected locally with no request sent.
        assertEquals(forgot.getString(R.string.validation_please_enter_valid_email_id), message(forgot));
        type(forgot, R.id.etEmail, "nobody@example.com");
        click(forgot, R.id.txtSubmit);
        // An unknown address is refused by the server, and no mail is recorded for it.
        waitFor(() -> "No account is registered with this email".equals(message(forgot)));
        assertTrue(onboarding.mail("nobody@example.com").isEmpty());

        // straight to the reset screen: the e-mail stays editable
        click(forgot, R.id.txtResetPassword);
        // Opened through the reset link rather than after a submit, so the e-mail field stays
        // enabled.
        Activity reset = Launcher.openNext().get();
        assertTrue(reset.findViewById(R.id.etEmail).isEnabled());
        type(reset, R.id.etEmail, "kiran@example.com");
        click(reset, R.id.txtSubmit);
        // The checks run in order: temporary password blank, new password blank, passwords not
        // matching, then the server.
        assertEquals("Temporary password cannot be blank", message(reset));
        type(reset, R.id.etOldPassword, "guess");
        // Three spaces count as blank, so the new password is trimmed before the check.
        type(reset, R.id.etNewPassword, "   ");
        click(reset, R.id.txtSubmit);
        assertEquals("New password cannot be blank", message(reset));
        type(reset, R.id.etNewPassword, "newpass3");
        type(reset, R.id.etConfirmPassword, "newpass4");
        click(reset, R.id.txtSubmit);
        assertEquals(reset.getString(R.string.validation_passwords_do_not_match), message(reset));
        type(reset, R.id.etConfirmPassword, "newpass3");
        click(reset, R.id.txtSubmit);
        waitFor(() -> "The temporary password is incorrect or has expired".equals(message(reset)));
        // waitForStartOrNull allows half a second; null means no screen was started after the
        // server refused.
        assertNull(waitForStartOrNull(LoginScreenActivity.class));
    }

    // ----------------------------------------------------------------

    @Test
    public void languageChosenAfterLogInIsSavedThenReferral() throws Exception {
        String id = onboarding.addSignedUpUser("lang@example.com", "pw3333", false);
        // An account created with false routes to LanguageSelectionActivity after log-in.
        AppCompatActivity language = (AppCompatActivity) logInAs("lang@example.com", "pw3333", LanguageSelectionActivity.class);
        RecyclerView list = language.findViewById(R.id.rcylLanguage);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its rows; without
        // it getChildAt returns null.
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is Hindi and starts unchecked.
        View hindi = list.getChildAt(1);
        assertEquals("Hindi", ((TextView) hindi.findViewById(R.id.txtLanguage)).getText().toString());
        assertEquals(View.GONE, hindi.findViewById(R.id.imgChecked).getVisibility());
        hindi.findViewById(R.id.txtQuestionMark).performClick();
        DialogFragment info = (DialogFragment) language.getSupportFragmentManager().findFragmentByTag("Language Info");
        assertTrue(((TextView) info.getView().findViewById(R.id.lblSubTitle)).getText().toString().contains("Hinglish"));
        // Cancelling and idling closes the info dialog before the row is tapped.
        info.getView().findViewById(R.id.imgCancel).performClick();
        ShadowLooper.idleMainLooper();

        // Tapping the name selects the row; layout runs again so the rows rebind and show the new
        // checks.
        hindi.findViewById(R.id.txtLanguage).performClick();
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgChecked).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgChecked).getVisibility());
        // The offline submit leaves the backend record at en.
        offline(true);
        click(language, R.id.txtSubmit);
        assertEquals(language.getString(R.string.no_internet_message), message(language));
        assertEquals("en", onboarding.userdata(id).get("defaultLanguage").getAsString());
        offline(false);
        click(language, R.id.txtSubmit);
        next(RefferalCodeActivity.class);
        // After a successful submit both the backend record and the temporary login hold hi.
        assertEquals("hi", onboarding.userdata(id).get("defaultLanguage").getAsString());
        assertEquals("hi", pref("LOGIN_USER_DATA_TEMP").getAsJsonObject("userdata").get("defaultLanguage").getAsString());
    }

    @Test
    public void referralCodeIsCheckedAndCreditsTheReferrer() throws Exception {
        String referrer = backend.addUser("referrer@example.com", "pw4444", "Nisha");
        String code = onboarding.referralCode(referrer);
        // The referrer's balance before the invited user's attempts, for comparing at each step.
        int before = backend.coins(referrer);
        onboarding.addSignedUpUser("invited@example.com", "pw5555", false);
        Activity referral = toReferral("invited@example.com", "pw5555");

        click(referral, R.id.txtConfirm);
        assertEquals(referral.getString(R.string.referral_code_validation), message(referral));
        // The first five characters are rejected locally with the same message as an empty field.
        type(referral, R.id.etReferrralCode, code.substring(0, 5));
        click(referral, R.id.txtConfirm);
        assertEquals(referral.getString(R.string.referral_code_validation), message(referral));
        offline(true);
        // The full, correct code is entered while offline, so only the network check stops it.
        type(referral, R.id.etReferrralCode, code);
        click(referral, R.id.txtConfirm);
        assertEquals(referral.getString(R.string.no_internet_message), message(referral));
        offline(false);
        // A well-formed but unknown code is refused by the server, and the referrer's coins do not
        // change.
        type(referral, R.id.etReferrralCode, "ZZZZZ1");
        click(referral, R.id.txtConfirm);
        waitFor(() -> "Invalid referral code".equals(message(referral)));
        assertEquals(before, backend.coins(referrer));

        type(referral, R.id.etReferrralCode, code);
        click(referral, R.id.txtConfirm);
        next(PhoneNumberActivity.class);
        // REFERRAL_COINS is credited only when a valid code is accepted.
        assertEquals(before + Onboarding.REFERRAL_COINS, backend.coins(referrer));
    }

    // ----------------------------------------------------------------

    @Test
    public void skippedReferralThenPhoneAndOtpVerifyTheNumber() throws Exception {
        String id = onboarding.addSignedUpUser("phone@example.com", "pw6666", false);
        Activity referral = toReferral("phone@example.com", "pw6666");
        // Skipping leads straight to the phone screen without touching the referrer.
        click(referral, R.id.txtSkip);
        Activity phone = next(PhoneNumberActivity.class).get();
        click(phone, R.id.txtSubmit);
        assertEquals("Please enter your phone number", message(phone));
        type(phone, R.id.etPhoneNumber, "98765");
        click(phone, R.id.txtSubmit);
        // Polled, because this refusal may arrive only after a request.
        waitFor(() -> "Please enter a valid phone number".equals(message(phone)));
        type(phone, R.id.etPhoneNumber, "9876501234");
        click(phone, R.id.txtSubmit);
        Activity otp = next(OTPScreenActivity.class).get();
        // The record holds the number, the country code chosen in the picker, and the number still
        // unverified.
        JsonObject stored = onboarding.userdata(id);
        assertEquals("9876501234", stored.get("mobilenumber").getAsString());
        assertEquals(((com.hbb20.CountryCodePicker) phone.findViewById(R.id.ccp)).getSelectedCountryCodeWithPlus(), stored.get("countrycode").getAsString());
        assertFalse(stored.get("mobilenumberverified").getAsBoolean());
        // One SMS was recorded for the number, and its code is used below.
        List<Onboarding.Message> sms = onboarding.sms("9876501234");
        assertEquals(1, sms.size());
        String code = sms.get(0).code;

        // With only two boxes filled the OTP is rejected locally.
        type(otp, R.id.etOne, code.substring(0, 1));
        type(otp, R.id.etTwo, code.substring(1, 2));
        click(otp, R.id.txtSubmit);
        assertEquals(otp.getString(R.string.please_input_valid_otp), message(otp));
        // The wrong code is made to differ from the real one: if the code is 0000 the test uses
        // 1111, otherwise 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        enterOtp(otp, wrong);
        click(otp, R.id.txtSubmit);
        waitFor(() -> "Invalid OTP".equals(message(otp)));
        enterOtp(otp, code);
        // With all four digits correct, only the network check stops the submit.
        offline(true);
        click(otp, R.id.txtSubmit);
        assertEquals(otp.getString(R.string.no_internet_message), message(otp));
        offline(false);
        click(otp, R.id.txtSubmit);
        next(CompletedProfileActivity.class);
        assertTrue(onboarding.userdata(id).get("mobilenumberverified").getAsBoolean());
        JsonObject temp = pref("LOGIN_USER_DATA_TEMP");
        assertTrue(temp.getAsJsonObject("userdata").get("mobilenumberverified").getAsBoolean());
        // The temporary login carries the same access token that the backend's login JSON holds
        // for the user.
        assertEquals(backend.loginJson(id).get("accesstoken").getAsString(), temp.get("accesstoken").getAsString());
    }

    @Test
    public void otpBoxesMoveFocusForwardAndBack() throws Exception {
        onboarding.addSignedUpUser("focus@example.com", "pw7777", false);
        // The referral screen is skipped, since only the OTP boxes are under test.
        click(toReferral("focus@example.com", "pw7777"), R.id.txtSkip);
        Activity phone = next(PhoneNumberActivity.class).get();
        type(phone, R.id.etPhoneNumber, "9876509999");
        click(phone, R.id.txtSubmit);
        Activity otp = next(OTPScreenActivity.class).get();
        // Typing a digit moves focus to the next box.
        type(otp, R.id.etOne, "1");
        assertTrue(otp.findViewById(R.id.etTwo).hasFocus());
        type(otp, R.id.etTwo, "2");
        assertTrue(otp.findViewById(R.id.etThree).hasFocus());
        // Clearing a box moves focus back to the box before it.
        type(otp, R.id.etTwo, ""); // a deleted digit steps back to the box before
        assertTrue(otp.findViewById(R.id.etOne).hasFocus());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app (no login stored), then taps Log in or Sign up on the intro. */
    Activity fromIntro(int button) throws Exception {
        // setUp cleared preferences, so no login is stored and the splash routes to the intro.
        Activity intro = Launcher.launch().get();
        click(intro, button);
        return Launcher.openNext().get();
    }

    /** From the app's start, logs in on the log-in screen and opens the screen that follows. */
    Activity logInAs(String email, String password, Class<? extends Activity> expected) throws Exception {
        // expected must be the first screen the log-in starts, or next fails its class assertion.
        Activity login = fromIntro(R.id.txtLogin);
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        click(login, R.id.txtLogin);
        return next(expected).get();
    }

    /** A signed-up user logs in, keeps English and reaches the referral screen. */
    Activity toReferral(String email, String password) throws Exception {
        // Submitting without choosing keeps the default language and leads to the referral screen.
        Activity language = logInAs(email, password, LanguageSelectionActivity.class);
        click(language, R.id.txtSubmit);
        return next(RefferalCodeActivity.class).get();
    }

    /** Waits until the app starts a screen of the class (skipping nothing else) and opens it. */
    ActivityController<? extends Activity> next(Class<? extends Activity> screen) throws Exception {
        // Opens the started intent through Launcher, with the same create, start and resume
        // sequence used everywhere else.
        return Launcher.open(waitForStart(screen));
    }

    Intent waitForStart(Class<? extends Activity> screen) throws Exception {
        Intent[] found = new Intent[1];
        // The first intent popped is cached in found[0], so later polls pop no more; if a
        // different screen was started first, the class assertion fails.
        waitFor(() -> found[0] != null || (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    Intent waitForStartOrNull(Class<? extends Activity> screen) throws Exception {
        // Half a second of sleeps and looper drains, then pops whatever was started, or null when
        // nothing was.
        for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        return shadowOf(app).getNextStartedActivity();
    }

    void enterOtp(Activity otp, String code) {
        int[] boxes = {R.id.etOne, R.id.etTwo, R.id.etThree, R.id.etFour};
        // The code needs at least four characters; each digit goes in its own box, and every type
        // call drains the looper so focus moves run.
        for (int i = 0; i < 4; i++) type(otp, boxes[i], code.substring(i, i + 1));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Draining the looper lets work posted by the click, such as a snackbar or a started
        // screen, run before the next check.
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Drained so text watchers' posted work, such as the check mark or a focus move, has run.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static void layout(View v) {
        // Exact specs force a fixed size, so the view lays out without being attached to a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** The message the screen shows last (the app shows its messages and errors in a snackbar). */
    static String message(Activity a) {
        // Drained first, so a snackbar shown by posted work is already attached when the tree is
        // searched.
        ShadowLooper.idleMainLooper();
        String[] last = {null};
        // Searches under the content view, depth first; returns null when no snackbar is showing.
        find(a.findViewById(android.R.id.content), last);
        return last[0];
    }

    private static void find(View v, String[] last) {
        // Each match overwrites the last, so the snackbar text found latest in the traversal wins.
        if (v.getId() == R.id.snackbar_text && v instanceof TextView) last[0] = ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), last);
    }

    void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app's connectivity check sees as offline.
        if (off) shadowOf(cm).setActiveNetworkInfo(null);
        else shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    static JsonObject pref(String key) {
        String json = PinkyPromiseApp.Companion.preferenceGetString(key, "");
        // Fails with the key as its message when the preference is missing or empty, so a broken
        // routing step shows which key it skipped.
        assertFalse(key, json.isEmpty());
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
