/*
 * Covers the provider screens against the test server: viewing, calling and removing a chosen
 * provider, changing it through search, a pending invitation that is shown, edited and deleted,
 * provider messages that are read, liked and answered, and the quick survey about the provider.
 * Setup uses the same API the app uses; chooseProvider writes the doctor id into the user's server
 * profile before the screen opens. Results are checked by reading the server back, not only the
 * views. latestDialog and nextStarted read the newest dialog and the next activity intent that
 * Robolectric recorded.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.model.DoctorMessage;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.entity.InviteDoctorRequest;
import com.telrivel.common.network.entity.UserProfileResponse;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.doctor.DoctorFragment;
import com.telrivel.ramonitor.ui.doctormessage.DoctorMessageFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.invitedoctor.InviteDoctorFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.searchdoctor.SearchDoctorFragment;
import com.telrivel.ramonitor.ui.survey.SurveyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ProviderTest extends AppTest {

    /**
     * A new client is built on every call over the application context's preferences, the same
     * settings the app under test uses.
     */
    private static CommonApi api() {
        return new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication())).createService(CommonApi.class);
    }

    private static UserProfileResponse serverProfile(String email) {
        // Each call logs in again with the fixed password "secret12", so it works only for
        // accounts made with that password. The profile id from the login body is then used to
        // fetch the full profile with the "user" argument.
        long id = api().login(email, "secret12").blockingFirst().body().getProfile().getId();
        return api().getUserProfile(id, "user").blockingFirst();
    }

    /** Precondition: the provider with this user id is the user's, set through the app's own API. */
    private static void chooseProvider(String email, long doctorUserId) {
        UserProfileResponse p = serverProfile(email);
        // The fetched profile is sent back whole with only the doctor id replaced.
        p.setDoctorId(doctorUserId);
        api().updateUser(p.getId(), p).blockingFirst();
    }

    private static DoctorFragment openProvider(MainActivity main) {
        main.findViewById(R.id.base_menu_provider).performClick();
        return screen(main, DoctorFragment.class);
    }

    private static Dialog latestDialog() {
        // The main looper is run idle first, so a dialog that a click posted has been shown before
        // the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Intent nextStarted() {
        // getNextStartedActivity takes intents off the application's queue one at a time. Each
        // call must therefore follow its own click, in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void providerViewCallPortalAndRemove() {
        MainActivity main = loggedIn("provider45@example.org", "secret12");
        chooseProvider("provider45@example.org", 12);
        View view = openProvider(main).requireView();
        // The provider's details arrive from the server after the screen opens, so the texts are
        // polled rather than read once.
        waitUntil("the provider", () -> texts(view).contains("James Chen") && texts(view).contains("james.chen@clinic.example"));
        assertTrue(texts(view), texts(view).contains("40 Oak Avenue Riverton"));

        view.findViewById(R.id.btn_call).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:555-0101", call.getDataString());
        view.findViewById(R.id.btn_patient_portal).performClick();
        Intent portal = nextStarted();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        // The portal link is the test server's root URL followed by static/chart.html.
        assertEquals(server.rootUrl() + "static/chart.html", portal.getDataString());

        // Removing needs the confirmation's positive button. Afterwards the screen falls back to
        // the care navigator, the server's doctor id becomes 4, and the delete button is gone.
        view.findViewById(R.id.btn_delete_doctor).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the care navigator", () -> texts(view).contains("Care Navigator"));
        assertEquals(4L, (long) serverProfile("provider45@example.org").getDoctorId());
        assertEquals(View.GONE, view.findViewById(R.id.btn_delete_doctor).getVisibility());
    }

    @Test
    public void changeProvider() {
        MainActivity main = loggedIn("change45@example.org", "secret12");
        chooseProvider("change45@example.org", 12);
        View view = openProvider(main).requireView();
        waitUntil("the provider", () -> texts(view).contains("James Chen"));
        view.findViewById(R.id.btn_change_doctor).performClick();
        // The search field is filled with a surname. Exactly one row, holding the matching first
        // name, must show before it is tapped and Done confirms it.
        SearchDoctorFragment search = screen(main, SearchDoctorFragment.class);
        ((TextView) search.requireView().findViewById(R.id.edit_search)).setText("Patel");
        RecyclerView list = search.requireView().findViewById(R.id.rv_doctors);
        waitUntil("the found provider", () -> list.getChildCount() == 1 && texts(list).contains("Aisha"));
        list.getChildAt(0).performClick();
        search.requireView().findViewById(R.id.btn_done).performClick();
        DoctorFragment back = screen(main, DoctorFragment.class);
        waitUntil("the new provider", () -> texts(back.requireView()).contains("Aisha Patel"));
        // The server's doctor id moves from 12, set by chooseProvider, to 13, the provider picked
        // from search.
        assertEquals(13L, (long) serverProfile("change45@example.org").getDoctorId());
    }

    @Test
    public void pendingInvitationShownAndRemoved() {
        MainActivity main = loggedIn("pending45@example.org", "secret12");
        View none = openProvider(main).requireView();
        // With no provider chosen, all four provider actions must be hidden once things settle.
        settle();
        for (int button : new int[] {R.id.btn_call, R.id.btn_patient_portal, R.id.btn_edit_doctor, R.id.btn_delete_doctor}) {
            assertEquals(View.GONE, none.findViewById(button).getVisibility());
        }
        // Home is opened first, so the next tap on the provider tab builds a new provider screen
        // after the invitation exists.
        main.findViewById(R.id.base_menu_home).performClick();
        InviteDoctorRequest invite = new InviteDoctorRequest();
        invite.name = "Dr. Ruth Gale";
        invite.phone = "555-0199";
        invite.city = "Lakeside";
        // The invitation is made straight through the API, not the app's invite form. Its name,
        // phone and city are the values the later checks expect.
        api().inviteDoctor(invite).blockingFirst();
        View pending = openProvider(main).requireView();
        waitUntil("the invitation", () -> pending.findViewById(R.id.ll_pending_invitation).getVisibility() == View.VISIBLE
                && texts(pending).contains("Dr. Ruth Gale"));
        pending.findViewById(R.id.ll_pending_invitation).performClick();
        assertTrue(latestDialog().isShowing());
        latestDialog().dismiss();

        pending.findViewById(R.id.btn_edit_doctor).performClick();
        View edit = screen(main, InviteDoctorFragment.class).requireView();
        assertEquals("Dr. Ruth Gale", ((TextView) edit.findViewById(R.id.edit_name)).getText().toString());
        ((TextView) edit.findViewById(R.id.edit_name)).setText("Dr. Ruth Gale-Hart");
        // Done is clicked only once it is enabled after the name change.
        waitUntil("the edit form ready", () -> edit.findViewById(R.id.btn_done).isEnabled());
        edit.findViewById(R.id.btn_done).performClick();
        View view = screen(main, DoctorFragment.class).requireView();
        waitUntil("the edited invitation", () -> texts(view).contains("Dr. Ruth Gale-Hart"));
        // The edited name must also reach the server's pending doctor profile.
        assertEquals("Dr. Ruth Gale-Hart", api().getPendingDoctorProfile().blockingFirst().getName());

        view.findViewById(R.id.btn_delete_doctor).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the invitation gone", () -> view.findViewById(R.id.ll_pending_invitation).getVisibility() == View.GONE);
        // After deletion the pending profile request must fail. map turns any answer into false
        // and onErrorReturnItem turns an error into true, so true means no pending invitation is
        // left.
        assertTrue(api().getPendingDoctorProfile().map(p -> false).onErrorReturnItem(true).blockingFirst());
    }

    @Test
    public void providerMessagesReadLikeAnswer() {
        MainActivity main = loggedIn("messages46@example.org", "secret12");
        // With provider 11 chosen, home's doctor-message entry leads to three messages. Viewing
        // them clears today's has-doctor-message flag on the server.
        chooseProvider("messages46@example.org", 11);
        HomeFragment home = screen(main, HomeFragment.class);
        home.requireView().findViewById(R.id.ll_doctor_message).performClick();
        DoctorMessageFragment messages = screen(main, DoctorMessageFragment.class);
        RecyclerView list = messages.requireView().findViewById(R.id.rv_messages);
        waitUntil("three messages", () -> list.getChildCount() == 3 && texts(messages.requireView()).contains("Maria Lopez"));
        waitUntil("all read", () -> !api().getToday().blockingFirst().isHasDoctorMessage());

        View tip = rowWith(list, "Remember to log");
        tip.findViewById(R.id.ll_thanks).performClick();
        // A thanks tap on the tip is stored on the server with liked as the string "1".
        waitUntil("liked", () -> "1".equals(message("message").getLiked()));

        rowWith(list, "How have your joints").performClick();
        Dialog question = latestDialog();
        RecyclerView answers = question.findViewById(R.id.rv_answers);
        waitUntil("the answers", () -> answers.getChildCount() == 3);
        // Tapping the first of the three answers stores it as the question's answer, whose body is
        // "Better".
        answers.getChildAt(0).performClick();
        waitUntil("answered", () -> message("question").getAnswer() != null);
        assertEquals("Better", message("question").getAnswer().getBody());
    }

    /**
     * Returns the first message of the given type among those fetched with "myAnswer", or null
     * when none matches.
     */
    private static DoctorMessage message(String type) {
        List<DoctorMessage> all = api().getDoctorMessages("myAnswer").blockingFirst();
        return all.stream().filter(m -> type.equals(m.getType())).findFirst().orElse(null);
    }

    /**
     * Only rows currently laid out as the list's children are searched. A missing row fails with
     * every text of the list in the message.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    @Test
    public void quickSurveyAboutProvider() {
        MainActivity main = loggedIn("survey47@example.org", "secret12");
        chooseProvider("survey47@example.org", 13);
        // unread inspirations take the home pick first: they are read, and home is opened again
        api().readAllInspirations().blockingFirst();
        screen(main, HomeFragment.class);
        // Leaving home for profile and coming back makes home choose its pick again, now with the
        // inspirations read.
        main.findViewById(R.id.base_menu_profile).performClick();
        main.findViewById(R.id.base_menu_home).performClick();
        HomeFragment home = screen(main, HomeFragment.class);
        waitUntil("the survey pick", () -> texts(home.requireView()).contains(main.getString(R.string.quick_survey)));
        home.requireView().findViewById(R.id.ll_custom_pick).performClick();
        SurveyFragment survey = screen(main, SurveyFragment.class);
        View view = survey.requireView();
        waitUntil("the provider", () -> texts(view).contains("Aisha Patel") && texts(view).contains("What helped you most this week?"));

        // Submitting with no answer shows a dialog with the empty-answer text. A rating of 4 and a
        // text answer are then given; after submit the app returns home and the server's top picks
        // become empty.
        view.findViewById(R.id.btn_submit).performClick();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(main.getString(R.string.survey_empty_answer)));
        latestDialog().dismiss();

        ((RatingBar) view.findViewById(R.id.rating_answer)).setRating(4);
        ((TextView) view.findViewById(R.id.edit_answer)).setText("Morning stretches");
        // The main looper is run idle, so the rating and text are handled before submit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btn_submit).performClick();
        screen(main, HomeFragment.class);
        waitUntil("the survey done", () -> api().getToday().blockingFirst().getTopPicks().isEmpty());
    }
}
