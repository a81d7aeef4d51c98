/*
 * Drives the account flows end to end under Robolectric against the stub server: the splash
 * version check, log-in with a password or Facebook, registration with provider choice and
 * onboarding questions, password reset and restore, terms, tutorials and log-out. Each test works
 * the real views by typing and clicking, runs posted main-thread work with idle(), and polls with
 * waitUntil for answers that arrive from background threads. Accounts are made and checked through
 * the app's own CommonApi from api(), the stub server's records and the local box store.
 * StubServer.minVersion and the RxJava io scheduler handler are global, so each is put back after
 * use to keep later tests unaffected.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.telrivel.common.model.UserProfile;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.entity.RegistrationRequest;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.app.RmApplication;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.auth.AuthActivity;
import com.telrivel.ramonitor.ui.choosetutorial.ChooseTutorialFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.invitedoctor.InviteDoctorFragment;
import com.telrivel.ramonitor.ui.login.LoginFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.questions.QuestionsFragment;
import com.telrivel.ramonitor.ui.registration.RegistrationFragment;
import com.telrivel.ramonitor.ui.resetpassword.ResetPasswordFragment;
import com.telrivel.ramonitor.ui.restorepassword.RestorePasswordFragment;
import com.telrivel.ramonitor.ui.searchdoctor.SearchDoctorFragment;
import com.telrivel.ramonitor.ui.splash.SplashActivity;
import com.telrivel.ramonitor.ui.terms.TermsFragment;
import com.telrivel.ramonitor.ui.tutorial.TutorialFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

/** Start, log-in, registration with onboarding, password reset, terms, tutorials and log-out. */
public class AccountTest extends AppTest {

    /**
     * With a minimum of 6.2 the splash warns about an old version; the negative answer carries on
     * to the first-start tutorial choice, while the positive answer opens a market: link and
     * finishes the splash.
     */
    @Test
    public void oldVersionAsksForUpdateAndDecliningGoesOn() {
        // Set before the splash is built so its check sees the value; the finally block clears it
        // even when an assertion fails, so no later test meets the warning.
        StubServer.minVersion = "6.2";
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            button(dialogSaying(R.string.old_version_warning), DialogInterface.BUTTON_NEGATIVE).performClick();
            AuthActivity auth = follow(AuthActivity.class);
            screen(auth, ChooseTutorialFragment.class);

            // A second, fresh splash for the positive answer, since the first one has already
            // handed over to AuthActivity.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            button(dialogSaying(R.string.old_version_warning), DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the click's posted work before the started activity is read.
            idle();
            // Pops the next intent the application was asked to start; its data must use the
            // market scheme.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("market", store.getData().getScheme());
            assertTrue(splash.isFinishing());

            // The app (4.87) is new enough for 4.5: no dialog, straight on to the login side.
            StubServer.minVersion = "4.5";
            startApp(AuthActivity.class);
        } finally {
            StubServer.minVersion = null;
        }
    }

    /**
     * Three refusals on one form: an empty form sends nothing, a wrong password toasts
     * invalid_credentials, and an address the server holds as a provider account brings the
     * login_doctor_error dialog; the form stays on screen after each.
     */
    @Test
    public void logInRefusesEmptyFieldsWrongPasswordAndProviders() {
        signUp("rules@example.org", "secret12", null);
        AuthActivity auth = startApp(AuthActivity.class);
        View form = loginScreen(auth).requireView();
        View send = form.findViewById(R.id.btn_login);
        // Waits for the presenter to bind before clicking, so the click tests the bound form
        // rather than one still starting up.
        bound(form, R.id.btn_login);
        send.performClick();
        idle();
        // Robolectric clears toasts between tests, so null here means the empty form's click
        // showed none.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(form, R.id.edit_email, "rules@example.org");
        type(form, R.id.edit_password, "wrong123");
        assertTrue(send.isEnabled());
        send.performClick();
        waitForToast(R.string.invalid_credentials);
        screen(auth, LoginFragment.class);

        // Only the e-mail changes; the password field still holds the previous value.
        type(form, R.id.edit_email, "maria.lopez@clinic.example");
        send.performClick();
        dialogSaying(R.string.login_doctor_error);
        screen(auth, LoginFragment.class);
    }

    /**
     * An unknown Facebook user id gets the not-registered dialog and stays on log-in; the id given
     * at sign-up opens the main screen and stores that account's profile locally.
     */
    @Test
    public void logInWithFacebook() throws Exception {
        signUp("fb@example.org", null, "fb-1001");
        AuthActivity auth = startApp(AuthActivity.class);
        LoginFragment login = loginScreen(auth);

        facebookAnswers(auth, login, "fb-2002");
        button(dialogSaying(R.string.facebook_account_not_registered), DialogInterface.BUTTON_POSITIVE).performClick();
        screen(auth, LoginFragment.class);

        facebookAnswers(auth, login, "fb-1001");
        MainActivity main = follow(MainActivity.class);
        screen(main, HomeFragment.class);
        assertEquals("fb@example.org", savedUser().getEmail());
        // A logged-in user's next start opens the main screen.
        restartApp(MainActivity.class);
    }

    /**
     * Registers, picks a provider found by name, answers one question with one choice and the next
     * with two, and checks what the server recorded.
     */
    @Test
    public void registerChooseProviderAnswerQuestionsAndOpenMain() {
        AuthActivity auth = registered("new@example.org", "secret12");
        View search = screen(auth, SearchDoctorFragment.class).requireView();
        type(search, R.id.edit_search, "Maria");
        // The click goes to the item's ll_doctor_item view, not the row itself; idle() lets the
        // selection apply before done is pressed.
        row(search.findViewById(R.id.rv_doctors), "Maria Lopez").findViewById(R.id.ll_doctor_item).performClick();
        idle();
        search.findViewById(R.id.btn_done).performClick();

        View questions = screen(auth, QuestionsFragment.class).requireView();
        waitUntil("the first question", () -> texts(questions).contains("How long have you lived"));
        row(questions.findViewById(R.id.rv_answers), "One to five years").performClick();
        questions.findViewById(R.id.btn_next).performClick();
        waitUntil("the second question", () -> texts(questions).contains("Which joints trouble you most?"));
        row(questions.findViewById(R.id.rv_answers), "Hands").performClick();
        row(questions.findViewById(R.id.rv_answers), "Feet").performClick();
        questions.findViewById(R.id.btn_next).performClick();

        follow(MainActivity.class);
        // One entry per chosen answer, in the order given: one for the first question, two for the
        // second.
        assertEquals(List.of("1:12", "2:21", "2:23"), server.answers("new@example.org"));
        // After the pick, the server's profile must carry provider id 11.
        assertEquals(Long.valueOf(11), api().getUserProfile(savedUser().getId(), "doctor").blockingFirst().getDoctorId());
    }

    /**
     * Invites a provider by name, phone and city, acknowledges the pending-provider dialog, passes
     * both questions without answers and lands on main with the invitation stored.
     */
    @Test
    public void registerAndInviteAProviderNotInTheList() {
        AuthActivity auth = registered("invite@example.org", "secret12");
        screen(auth, SearchDoctorFragment.class).requireView().findViewById(R.id.iv_invite_doctor).performClick();
        View invite = screen(auth, InviteDoctorFragment.class).requireView();
        View done = invite.findViewById(R.id.btn_done);
        // idle() first so the form's initial state is applied before the button is checked off.
        idle();
        assertFalse(done.isEnabled());
        type(invite, R.id.edit_name, "Jane Roe");
        type(invite, R.id.edit_phone, "555-0199");
        type(invite, R.id.edit_city, "Fairview");
        assertTrue(done.isEnabled());
        done.performClick();

        button(dialogSaying(R.string.pending_provider_message), DialogInterface.BUTTON_POSITIVE).performClick();
        View questions = screen(auth, QuestionsFragment.class).requireView();
        waitUntil("the first question", () -> texts(questions).contains("How long have you lived"));
        // Next with nothing chosen skips to the next question
        questions.findViewById(R.id.btn_next).performClick();
        waitUntil("the second question", () -> texts(questions).contains("Which joints trouble you most?"));
        questions.findViewById(R.id.btn_cancel).performClick();
        follow(MainActivity.class);
        assertEquals("Jane Roe", api().getPendingDoctorProfile().blockingFirst().getName());
        assertEquals(Long.valueOf(4), api().getUserProfile(savedUser().getId(), "doctor").blockingFirst().getDoctorId());
    }

    /**
     * "short1" fills the form, so the button is on, yet it fails the password rule with a dialog;
     * a mismatched repeat and then a taken address show the other two refusals.
     */
    @Test
    public void registrationRefusesWeakOrUnmatchedPasswordAndATakenEmail() {
        signUp("taken@example.org", "secret12", null);
        AuthActivity auth = startApp(AuthActivity.class);
        View form = registrationForm(auth, "taken@example.org", "short1");
        View send = form.findViewById(R.id.btn_register);
        assertTrue(send.isEnabled());
        send.performClick();
        button(dialogSaying(R.string.password_invalid), DialogInterface.BUTTON_POSITIVE).performClick();

        type(form, R.id.edit_password, "secret12");
        type(form, R.id.edit_password_repeat, "secret13");
        // The mismatch turns the button off.
        assertFalse(send.isEnabled());
        // performClick runs the click listener even on a disabled view, so this reaches the form's
        // own match check and its password_match toast.
        send.performClick();
        waitForToast(R.string.password_match);

        type(form, R.id.edit_password_repeat, "secret12");
        send.performClick();
        dialogSaying(R.string.email_has_already_taken);
        screen(auth, RegistrationFragment.class);
    }

    /**
     * Requests the reset mail, opens the link with the token the server issued, sets a new
     * password, and logs in with it from the same activity.
     */
    @Test
    public void resetPasswordByMailThenSetANewOneFromTheLinkAndLogIn() {
        signUp("reset@example.org", "secret12", null);
        AuthActivity auth = startApp(AuthActivity.class);
        loginScreen(auth).requireView().findViewById(R.id.tv_forgot_password).performClick();
        View reset = bound(screen(auth, ResetPasswordFragment.class).requireView(), R.id.btn_reset_password);
        type(reset, R.id.edit_email, "reset@example.org");
        reset.findViewById(R.id.btn_reset_password).performClick();
        waitForToast(R.string.reset_password_success);
        screen(auth, LoginFragment.class);

        // server.resetToken reads the token the server made for the address, as the e-mail's link
        // would carry it.
        AuthActivity fromLink = openLink("reset-password?token=" + server.resetToken("reset@example.org"));
        View restore = bound(screen(fromLink, RestorePasswordFragment.class).requireView(), R.id.btn_confirm);
        type(restore, R.id.edit_password, "newpass34");
        type(restore, R.id.edit_password_repeat, "newpass34");
        restore.findViewById(R.id.btn_confirm).performClick();
        waitForToast(R.string.your_password_changed);

        View login = bound(screen(fromLink, LoginFragment.class).requireView(), R.id.btn_login);
        type(login, R.id.edit_email, "reset@example.org");
        type(login, R.id.edit_password, "newpass34");
        login.findViewById(R.id.btn_login).performClick();
        screen(follow(MainActivity.class), HomeFragment.class);
    }

    /**
     * An unknown address is refused on the reset screen; on the restore screen every refusal shows
     * in turn until a well-formed pair meets the unknown token.
     */
    @Test
    public void resetRefusesUnknownEmailAndRestoreRefusesBadPasswordsAndTokens() {
        AuthActivity auth = startApp(AuthActivity.class);
        loginScreen(auth).requireView().findViewById(R.id.tv_forgot_password).performClick();
        View reset = bound(screen(auth, ResetPasswordFragment.class).requireView(), R.id.btn_reset_password);
        type(reset, R.id.edit_email, "nobody@example.org");
        reset.findViewById(R.id.btn_reset_password).performClick();
        waitForToast(R.string.reset_password_error);
        screen(auth, ResetPasswordFragment.class);

        // A link with an empty token skips the restore screen and shows log-in.
        screen(openLink("reset-password?token="), LoginFragment.class);

        View restore = bound(screen(openLink("reset-password?token=unknown"), RestorePasswordFragment.class).requireView(), R.id.btn_confirm);
        type(restore, R.id.edit_password, "newpass34");
        type(restore, R.id.edit_password_repeat, "newpass35");
        restore.findViewById(R.id.btn_confirm).performClick();
        // Mismatch is reported before strength: this pair differs only in its last character.
        waitForToast(R.string.password_match);
        type(restore, R.id.edit_password, "short");
        type(restore, R.id.edit_password_repeat, "short");
        restore.findViewById(R.id.btn_confirm).performClick();
        waitForToast(R.string.password_invalid);
        type(restore, R.id.edit_password, "newpass34");
        type(restore, R.id.edit_password_repeat, "newpass34");
        restore.findViewById(R.id.btn_confirm).performClick();
        // Both checks pass now, so only the server's answer to the unknown token is left to
        // refuse.
        waitForToast(R.string.something_wrong);
    }

    @Test
    public void readTheTermsFromRegistration() {
        AuthActivity auth = startApp(AuthActivity.class);
        loginScreen(auth).requireView().findViewById(R.id.btn_registration).performClick();
        screen(auth, RegistrationFragment.class).requireView().findViewById(R.id.tv_terms).performClick();
        View terms = screen(auth, TermsFragment.class).requireView();
        // Polled because the terms text appears after the screen opens.
        waitUntil("the terms", () -> texts(terms).contains("It does not give medical advice"));
    }

    /**
     * The full tutorial has 14 pages; the web button stays hidden on pages 0 to 12 and shows on
     * the last, 13. Closing the tutorial returns to the choice, and closing that shows log-in.
     */
    @Test
    public void chooseATutorialAndPageItsSlides() {
        AuthActivity auth = startApp(AuthActivity.class);
        screen(auth, ChooseTutorialFragment.class).requireView().findViewById(R.id.btn_full_tutorial).performClick();
        View tutorial = screen(auth, TutorialFragment.class).requireView();
        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        assertEquals(14, pager.getAdapter().getCount());
        View web = tutorial.findViewById(R.id.btn_web);
        // Each pass asserts on the page currently shown, then moves on: the loop checks pages 0 to
        // 12 and leaves the pager on 13.
        for (int page = 1; page < 14; page++) {
            assertEquals(View.GONE, web.getVisibility());
            pager.setCurrentItem(page);
            idle();
        }
        assertEquals(View.VISIBLE, web.getVisibility());
        tutorial.findViewById(R.id.iv_close).performClick();
        screen(auth, ChooseTutorialFragment.class).requireView().findViewById(R.id.iv_close).performClick();
        screen(auth, LoginFragment.class);
    }

    /**
     * The push token is stored before log-in so the app sends it to the server; log-out must then
     * clear it there as well as the local session and user.
     */
    @Test
    public void logOutClearsTokenAndLocalUser() {
        SharedPrefersUtils prefs = new SharedPrefersUtils(RuntimeEnvironment.getApplication());
        prefs.setFcmToken("token-of-this-phone");
        MainActivity main = loggedIn("logout@example.org", "secret12");
        long id = savedUser().getId();
        waitUntil("the push token on the server", () ->
                "token-of-this-phone".equals(api().getUserProfile(id, "").blockingFirst().getFcmToken()));
        main.findViewById(R.id.navigation_drawer).findViewById(R.id.ll_drawer_logout).performClick();
        // The update leaves only after logout() has returned, as on a phone whose network is slow.
        RxJavaPlugins.setIoSchedulerHandler(io -> AndroidSchedulers.mainThread());
        button(dialogSaying(R.string.dialog_logout_message), DialogInterface.BUTTON_POSITIVE).performClick();
        follow(AuthActivity.class);
        // Cleared right after, so later work and later tests use the real io scheduler again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        waitUntil("the local user gone", () -> !prefs.isAuthorazied()
                && RmApplication.Companion.getAppComponent().boxStore().boxFor(UserProfile.class).count() == 0);
        // A fresh log-in returns the stored profile, whose push token must now be empty, showing
        // the delayed update did reach the server.
        assertEquals("", api().login("logout@example.org", "secret12").blockingFirst().body().getProfile().getFcmToken());
        restartApp(AuthActivity.class);
    }

    // ---- the steps the tests share ----

    /** An account made on the server as another phone would, with a password or a Facebook user. */
    private static void signUp(String email, String password, String facebookUserId) {
        // Password accounts pass a null Facebook id and Facebook accounts a null password;
        // blockingFirst waits for the server to answer before the test goes on.
        RegistrationRequest account = account(email, password);
        account.setOauthUserId(facebookUserId);
        api().signUp(account).blockingFirst();
    }

    /**
     * The app started again from its launcher: what the app asked the host to start before (such
     * as the main screen's permission request) is left behind first.
     */
    private static <T extends Activity> T restartApp(Class<T> next) {
        forgetStartedActivities();
        return startApp(next);
    }

    private static void forgetStartedActivities() {
        // Each call pops one intent, so the loop ends when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The app's own API, with the access token the app saved. */
    private static CommonApi api() {
        // A new client on each call, so it uses whatever token the preferences hold at that
        // moment.
        return new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication())).createService(CommonApi.class);
    }

    private static UserProfile savedUser() {
        List<UserProfile> users = RmApplication.Companion.getAppComponent().boxStore().boxFor(UserProfile.class).getAll();
        // Exactly one stored user is required, so no profile or more than one fails here instead
        // of a wrong one being returned.
        assertEquals(1, users.size());
        return users.get(0);
    }

    /** The login form after the tutorial choice of the first start is closed with back. */
    private static LoginFragment loginScreen(AuthActivity auth) {
        // Confirms the tutorial choice is on top before back is pressed, since back closes
        // whatever screen is shown.
        screen(auth, ChooseTutorialFragment.class);
        auth.onBackPressed();
        return screen(auth, LoginFragment.class);
    }

    /** The registration form filled in, the date of birth picked in its dialog. */
    private static View registrationForm(AuthActivity auth, String email, String password) {
        loginScreen(auth).requireView().findViewById(R.id.btn_registration).performClick();
        View form = screen(auth, RegistrationFragment.class).requireView();
        type(form, R.id.edit_email, email);
        type(form, R.id.edit_first_name, "Ann");
        type(form, R.id.edit_last_name, "Lee");
        type(form, R.id.edit_password, password);
        type(form, R.id.edit_password_repeat, password);
        form.findViewById(R.id.btn_birth_date_cover).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 4 is May: 12 May 1980.
        picker.updateDate(1980, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button turns on only after the form has been checked, which may take a moment.
        waitUntil("the form accepted", () -> form.findViewById(R.id.btn_register).isEnabled());
        return form;
    }

    /** A new account registered through the app, on the provider search that follows. */
    private static AuthActivity registered(String email, String password) {
        AuthActivity auth = startApp(AuthActivity.class);
        registrationForm(auth, email, password).findViewById(R.id.btn_register).performClick();
        screen(auth, SearchDoctorFragment.class);
        return auth;
    }

    /** AuthActivity opened by the reset link of the e-mail. */
    private static AuthActivity openLink(String path) {
        // For example, rootUrl + "reset-password?token=abc" gives a VIEW intent for that address,
        // delivered to a newly built AuthActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.rootUrl() + path));
        return Robolectric.buildActivity(AuthActivity.class, link).setup().get();
    }

    /**
     * The Facebook button pressed; the device's Facebook sign-in answers the activity it was asked
     * to start with a token for that Facebook user, as the SDK's own activity returns it.
     */
    private static void facebookAnswers(Activity auth, LoginFragment login, String facebookUserId) throws Exception {
        login.requireView().findViewById(R.id.btn_facebook_login).performClick();
        idle();
        // The Facebook SDK asks for its own activity's result; Robolectric only records the
        // request, and the test answers it below.
        ShadowActivity.IntentForResult asked = shadowOf(auth).getNextStartedActivityForResult();
        assertNotNull(asked);
        // Drops plain started intents too, so this sign-in leaves nothing behind for later intent
        // checks.
        forgetStartedActivities();
        assertEquals(FacebookActivity.class.getName(), asked.intent.getComponent().getClassName());
        Parcelable request = asked.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // A token for the given Facebook user, with email and public_profile granted and nothing
        // declined or expired.
        AccessToken token = new AccessToken("token-" + facebookUserId, FacebookSdk.getApplicationId(), facebookUserId,
                List.of("email", "public_profile"), List.of(), List.of(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null, null, null);
        // The SDK's factory for a successful result is not public, so reflection reaches it with
        // the exact request type taken from the intent.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // Delivered as RESULT_OK under the SDK's result key, the way the SDK's own activity would
        // reply.
        shadowOf(auth).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    /**
     * The form once its presenter watches the fields (it binds them from a background thread and
     * then turns the empty form's button off).
     */
    private static View bound(View form, int buttonId) {
        waitUntil("the empty form's button off", () -> !form.findViewById(buttonId).isEnabled());
        return form;
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        // Runs the text-change work on the main looper before the next step reads the form.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows the text, once the list shows it. */
    private static View row(RecyclerView list, String text) {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        View[] found = new View[1];
        waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // isShown keeps rows of a list that is not on screen from matching.
                if (list.isShown() && texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void waitForToast(int message) {
        String text = RuntimeEnvironment.getApplication().getString(message);
        try {
            waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Adds the last toast seen, e.g. password_invalid when password_match was expected, so
            // the failure says what went wrong.
            throw new AssertionError(e.getMessage() + ", last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** The dialog on screen whose message starts as the string resource does (up to any %s). */
    private static Dialog dialogSaying(int message) {
        // Only the text before the first % is matched, so a message with a placeholder still
        // matches; a message without % is matched whole.
        String text = RuntimeEnvironment.getApplication().getString(message).split("%")[0];
        Dialog[] shown = new Dialog[1];
        waitUntil("a dialog saying " + text, () -> {
            shown[0] = ShadowDialog.getLatestDialog();
            // The latest dialog is read again on each poll, since a newer dialog may appear while
            // waiting.
            return shown[0] != null && shown[0].isShowing() && texts(shown[0].getWindow().getDecorView()).contains(text);
        });
        return shown[0];
    }

    private static View button(Dialog dialog, int which) {
        // Casts to the androidx AlertDialog, so only dialogs of that type can be passed.
        return ((AlertDialog) dialog).getButton(which);
    }
}
