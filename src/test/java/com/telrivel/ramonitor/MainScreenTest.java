/*
 * Exercises the signed-in main screen against the test server: the bottom menu and drawer, the
 * share and resources intents, the rate prompt on repeated starts, push-token upload and
 * medication caching, pushes that raise the community badge, and notification taps routed through
 * the splash screen. API clients are built over the application's own preferences, so requests go
 * out with the app's stored settings. anotherPhone builds a client over separate preferences, so a
 * second account can act beside the app's user. restart and tapNotification relaunch through
 * SplashActivity and hand back the MainActivity it leads to.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.telrivel.common.model.CommunityPost;
import com.telrivel.common.model.Medication;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.entity.PostConversationRequest;
import com.telrivel.common.network.entity.RegistrationRequest;
import com.telrivel.common.network.entity.ReplyRequest;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.app.RmApplication;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.service.RMFirebaseMessagingService;
import com.telrivel.ramonitor.ui.choosetutorial.ChooseTutorialFragment;
import com.telrivel.ramonitor.ui.community.CommunityFragment;
import com.telrivel.ramonitor.ui.doctor.DoctorFragment;
import com.telrivel.ramonitor.ui.doctormessage.DoctorMessageFragment;
import com.telrivel.ramonitor.ui.editprofile.EditProfileFragment;
import com.telrivel.ramonitor.ui.feedback.FeedbackFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.insights.InsightsFragment;
import com.telrivel.ramonitor.ui.inspiration.InspirationFragment;
import com.telrivel.ramonitor.ui.inspiration.InspirationMessagesFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.profile.ProfileFragment;
import com.telrivel.ramonitor.ui.reports.ReportsFragment;
import com.telrivel.ramonitor.ui.splash.SplashActivity;
import com.telrivel.ramonitor.ui.terms.TermsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.subjects.Subject;

public class MainScreenTest extends AppTest {

    /**
     * A new client is built on every call over the application context's preferences. anotherPhone
     * builds the same kind of client over a different context to get separate settings.
     */
    private static CommonApi api() {
        return new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication())).createService(CommonApi.class);
    }

    private static SharedPrefersUtils prefs() {
        return new SharedPrefersUtils(RuntimeEnvironment.getApplication());
    }

    /** Another phone: its own settings (so its own sign-in), signed up as a new user. */
    private static CommonApi anotherPhone(String email) {
        // This context differs from the application only in the package name it reports. The
        // second SharedPrefersUtils is built over that difference.
        Context other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "another.phone";
            }
        };
        SharedPrefersUtils otherPrefs = new SharedPrefersUtils(other);
        CommonApi otherApi = new RmRestClient(otherPrefs).createService(CommonApi.class);
        RegistrationRequest account = new RegistrationRequest();
        account.setEmail(email);
        account.setPassword("secret12");
        account.setFirstName("Bob");
        account.setLastName("Ray");
        // The new account's access token goes into otherPrefs, not the app's preferences, and
        // otherApi is built over otherPrefs. Later calls through it act as this second user while
        // the app stays signed in as its own.
        otherPrefs.setAccessToken(otherApi.signUp(account).blockingFirst().getAccessToken());
        return otherApi;
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
    }

    /** Starts the app again from its launcher, as the user does after leaving it. */
    private static MainActivity restart() {
        // drain is called before relaunching, as tapNotification also does. A fresh SplashActivity
        // is then built and set up, and follow returns the MainActivity it ends on.
        drain();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(MainActivity.class);
    }


    @Test
    public void bottomMenuOpensEachTab() {
        MainActivity main = loggedIn("tabs@example.org", "secret12");
        screen(main, HomeFragment.class);
        tap(main, R.id.base_menu_profile);
        screen(main, ProfileFragment.class);
        tap(main, R.id.base_menu_report);
        screen(main, ReportsFragment.class);
        tap(main, R.id.base_menu_community);
        screen(main, CommunityFragment.class);
        tap(main, R.id.base_menu_provider);
        screen(main, DoctorFragment.class);
        tap(main, R.id.base_menu_home);
        screen(main, HomeFragment.class);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = loggedIn("drawer@example.org", "secret12");
        screen(main, HomeFragment.class);
        // Each row pairs a drawer entry's view id with the fragment class its tap must show. The
        // rows are tapped in this order, each from whatever screen the row before it left open.
        Object[][] entries = {
                {R.id.ll_drawer_profile, ProfileFragment.class},
                {R.id.ll_drawer_doctor, DoctorFragment.class},
                {R.id.ll_drawer_reports, ReportsFragment.class},
                {R.id.ll_drawer_my_activity, CommunityFragment.class},
                {R.id.ll_drawer_help, FeedbackFragment.class},
                {R.id.ll_drawer_insights, InsightsFragment.class},
                {R.id.ll_drawer_settings, EditProfileFragment.class},
                {R.id.ll_drawer_terms, TermsFragment.class},
                {R.id.ll_drawer_inspiration, InspirationMessagesFragment.class},
                {R.id.ll_drawer_tutorial, ChooseTutorialFragment.class},
        };
        for (Object[] entry : entries) {
            tap(main, (Integer) entry[0]);
            // The row is an Object array, so the class needs an unchecked cast before screen can
            // take it as a fragment type.
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> type = (Class<? extends Fragment>) entry[1];
            screen(main, type);
        }
    }

    @Test
    public void shareAndResourcesStartTheirIntents() {
        MainActivity main = loggedIn("share@example.org", "secret12");
        screen(main, HomeFragment.class);
        drain();
        tap(main, R.id.ll_drawer_share);
        // Sharing goes through a chooser. The actual ACTION_SEND intent sits inside it as
        // EXTRA_INTENT, and its text must equal the activity's share link.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getMShareLink(), send.getStringExtra(Intent.EXTRA_TEXT));

        // Resources opens a plain view intent whose data is the activity's resources link.
        tap(main, R.id.ll_drawer_resources);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(main.getMResourcesLink(), view.getDataString());
    }

    @Test
    public void rateAppPromptShowsOnTheFifthStart() {
        loggedIn("rate@example.org", "secret12");
        // The sign-in counts as start 1, so starts 2 to 4 are checked here. On each, either no
        // dialog was ever shown or the latest one has no rate button, so an unrelated dialog does
        // not fail the check.
        for (int start = 2; start <= 4; start++) {
            restart();
            assertTrue("no prompt on start " + start, ShadowDialog.getLatestDialog() == null
                    || ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate) == null);
        }
        // The fifth start must show the prompt. Tapping rate opens the market details page for
        // this package and turns the stored getShowRate flag off.
        restart();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        drain();
        prompt.findViewById(R.id.btn_rate).performClick();
        Intent store = started();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
        assertTrue(!prefs().getShowRate());
    }

    @Test
    public void mainScreenSendsPushTokenAndCachesMedications() {
        MainActivity main = loggedIn("token@example.org", "secret12");
        screen(main, HomeFragment.class);
        // The server's count for "mine" is the target that the local medication box must reach
        // exactly. It must also be above zero, so an empty box cannot pass by matching an empty
        // list.
        long onServer = api().getMedications("mine").blockingFirst().size();
        assertTrue(onServer > 0);
        waitUntil("medications cached", () ->
                RmApplication.Companion.getAppComponent().boxStore().boxFor(Medication.class).count() == onServer);

        // The messaging service is set up outside any activity. onNewToken must store the token in
        // preferences at once; the app is then restarted before the server profile is polled for
        // the same token.
        RMFirebaseMessagingService service = Robolectric.setupService(RMFirebaseMessagingService.class);
        service.onNewToken("token-of-this-phone");
        assertEquals("token-of-this-phone", prefs().getFcmToken());
        restart();
        long id = prefs().getUserId();
        waitUntil("token on the server", () ->
                "token-of-this-phone".equals(api().getUserProfile(id, "").blockingFirst().getFcmToken()));
    }

    @Test
    public void pushReachesOpenMainScreenAndShowsNewReplies() {
        MainActivity main = loggedIn("badge@example.org", "secret12");
        screen(main, HomeFragment.class);
        // A post by this user plus a reply from a second account set up what a post_likes push
        // would announce. The reply comes from anotherPhone, so it is not the user's own.
        PostConversationRequest post = new PostConversationRequest();
        post.patientId = prefs().getUserId();
        post.name = "Ann L.";
        post.body = "Mornings are stiff";
        CommunityPost mine = api().postConversation(post).blockingFirst();
        ReplyRequest reply = new ReplyRequest();
        reply.postId = mine.getId();
        reply.name = "Bob R.";
        reply.body = "Warm water helps me";
        anotherPhone("badge-reply@example.org").sendReply(reply).blockingFirst();

        // The bus is cast to Subject only to ask hasObservers. The push is sent after the main
        // screen has subscribed, so the toast and badge checks test a screen that is listening.
        Subject<?> bus = (Subject<?>) RmApplication.Companion.getAppComponent().rxBus().toObservable();
        waitUntil("the main screen listening", bus::hasObservers);
        RMFirebaseMessagingService service = Robolectric.setupService(RMFirebaseMessagingService.class);
        // A post_likes message must show its text as a toast and raise the community badge counter
        // to "1". Opening the community tab hides the badge again.
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm.example")
                .addData("category", "post_likes").addData("text", "Bob replied to you").build());
        waitUntil("the push shown", () -> "Bob replied to you".equals(ShadowToast.getTextOfLatestToast()));
        TextView badge = main.findViewById(R.id.community_budge_counter);
        waitUntil("the badge", () -> "1".equals(badge.getText().toString()));
        assertTrue(main.findViewById(R.id.community_budge).isShown());

        tap(main, R.id.base_menu_community);
        screen(main, CommunityFragment.class);
        assertTrue(!main.findViewById(R.id.community_budge).isShown());
    }

    @Test
    public void messageWithoutCategoryIsIgnored() {
        MainActivity main = loggedIn("nocat@example.org", "secret12");
        screen(main, HomeFragment.class);
        Subject<?> bus = (Subject<?>) RmApplication.Companion.getAppComponent().rxBus().toObservable();
        waitUntil("the main screen listening", bus::hasObservers);
        RMFirebaseMessagingService service = Robolectric.setupService(RMFirebaseMessagingService.class);
        // This message carries text but no category. After the main looper runs idle, no toast may
        // have appeared.
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm.example").addData("text", "no category").build());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast() == null);
    }

    /**
     * Builds the intent a tapped notification would hand the splash screen. Category and a fixed
     * text are always set; payloadData is added only when payload is not null.
     */
    private static MainActivity tapNotification(String category, String payload) {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("category", category).putExtra("text", "You have news");
        if (payload != null) {
            tap.putExtra("payloadData", payload);
        }
        drain();
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        return follow(MainActivity.class);
    }

    @Test
    public void notificationTapOpensWhatItNames() {
        loggedIn("tap@example.org", "secret12");
        screen(tapNotification("doctor_message", null), DoctorMessageFragment.class);
        // An inspiration push whose JSON payload holds an id opens that inspiration. Its
        // background image must then load.
        InspirationFragment inspiration = screen(tapNotification("inspiration", "{\"inspiration_id\":101}"), InspirationFragment.class);
        android.widget.ImageView image = inspiration.requireView().findViewById(R.id.iv_background);
        waitUntil("the inspiration's image", () -> image.getDrawable() != null);
        screen(tapNotification("post_likes", null), CommunityFragment.class);
        // Categories the app does not act on, and an inspiration push without an id, stay on home.
        screen(tapNotification("appointment_week", null), HomeFragment.class);
        screen(tapNotification("inspiration", "{}"), HomeFragment.class);
    }
}
