/*
 * Robolectric tests of the community screens, each driving the real app against the shared stub
 * server. A test first makes other members and their posts through the API with member, then logs
 * in through the app with loggedIn, and works the screens by clicks, typed text and handed-back
 * activity results. Each check reads both the views and the server's own answers through feed and
 * onServer. Network answers come back off the main thread, so every expectation is polled with
 * waitUntil, row or screen rather than read at once. member swaps the access token the app holds,
 * so it has to run before the test's own login.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.model.CommunityPost;
import com.telrivel.common.model.CommunityPostReply;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.entity.PostConversationRequest;
import com.telrivel.common.network.entity.RegistrationRequest;
import com.telrivel.common.network.entity.ReplyRequest;
import com.telrivel.common.ui.showimage.ShowImageFragment;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.community.CommunityFragment;
import com.telrivel.ramonitor.ui.conversation.ConversationFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.postconversation.PostConversationFragment;
import com.telrivel.ramonitor.ui.profileconversaiton.ProfileConversationFragment;
import com.telrivel.ramonitor.ui.reply.ReplyFragment;
import com.telrivel.ramonitor.ui.reportpost.ReportPostFragment;

import com.telrivel.common.model.File;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class CommunityTest extends AppTest {

    /**
     * Builds a new wrapper over the application on each call; member and api() depend on it
     * reaching the same stored token each time.
     */
    private static SharedPrefersUtils prefs() {
        return new SharedPrefersUtils(RuntimeEnvironment.getApplication());
    }

    /** The app's own API with the token the app holds. */
    private static CommonApi api() {
        // Built anew on each call, so a token set just before through prefs() is the one these
        // requests carry.
        return new RmRestClient(prefs()).createService(CommonApi.class);
    }

    /** Another member, made and acting as another phone would, before this phone logs in. */
    private static long member(String email, Consumer<CommonApi> acts) {
        // Every member is named Bob Ray, which the app shows as "Bob R." in rows and profiles; the
        // email must differ per test because all tests share one server.
        RegistrationRequest account = new RegistrationRequest();
        account.setEmail(email);
        account.setPassword("secret12");
        account.setFirstName("Bob");
        account.setLastName("Ray");
        // Sign-up answers with the new member's token and profile; blockingFirst waits for that
        // answer on this thread.
        var auth = api().signUp(account).blockingFirst();
        // The token is set before acts runs, so the api() handed to it posts, uploads and replies
        // as this member.
        prefs().setAccessToken(auth.getAccessToken());
        acts.accept(api());
        // Replaced after the member's actions, so the test's later login through the app is the
        // only session.
        prefs().setAccessToken("");
        return auth.getProfile().getId();
    }

    /**
     * tags may be empty, as in replyToAPost, which sends an empty list rather than none.
     */
    private static CommunityPost post(CommonApi api, String title, String body, String... tags) {
        PostConversationRequest request = new PostConversationRequest();
        request.name = title;
        request.body = body;
        request.tags = Arrays.asList(tags);
        return api.postConversation(request).blockingFirst();
    }

    private static List<CommunityPost> feed() {
        // The include list makes each post carry its author, the viewer's like state and its tags,
        // which onServer's callers read.
        return api().getCommunityPosts("patient,isLiked,tags", "-updated_at").blockingFirst();
    }

    private static CommunityPost onServer(String title) {
        // Returns null when no post has that exact title, so a missing post shows up as a
        // NullPointerException at the caller's getter. Titles differ between tests because the
        // server is shared.
        return feed().stream().filter(p -> title.equals(p.getName())).findFirst().orElse(null);
    }

    /** A picture uploaded by the given member, as the app uploads one. */
    private static File picture(CommonApi api) {
        // The picture goes up as a form part named "avatar" with the file name knee.png; the first
        // file of the upload answer is what a post request takes.
        RequestBody data = RequestBody.create(MediaType.parse("image/png"), png());
        return api.uploadPhoto(RequestBody.create(MultipartBody.FORM, "conversation photo"),
                MultipartBody.Part.createFormData("avatar", "knee.png", data)).blockingFirst().files.get(0);
    }

    private static byte[] png() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // Encoded with the JVM's desktop ImageIO rather than Android's Bitmap; a blank 40 by
            // 30 image is enough to pass as a PNG for both the upload and the crop screen.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MenuItem menuItem(MainActivity main, int id) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's menu may not have the item yet right after the screen shows, so this waits
        // for it.
        waitUntil("menu item", () -> toolbar.getMenu().findItem(id) != null);
        return toolbar.getMenu().findItem(id);
    }

    /**
     * Reads only the rows the RecyclerView has laid out right now, without waiting; null means
     * none shows the text, which the tests poll for when a row should disappear.
     */
    private static View shownRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The next activity the app asked a result from (of the given action, if any). */
    private static Intent startedForResult(MainActivity main, String action) {
        // Each poll takes the next intent started for a result and drops it when its action
        // differs, so earlier unrelated requests are passed over. A null action takes the first
        // one.
        Intent[] found = new Intent[1];
        waitUntil("a started activity", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && (action == null || action.equals(next.intent.getAction()))) {
                found[0] = next.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static DialogFragment filterDialog(MainActivity main) {
        // Null until the filter dialog has been added under this tag; its view is null until it
        // has been created.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommunityFilterDialog");
    }

    /** Opens the Community tab, closing the welcome note shown on its first opening. */
    private static CommunityFragment community(MainActivity main) {
        // Clicks the bottom menu's Community entry, as a finger would, then waits for the fragment
        // on top before closing the note.
        main.findViewById(R.id.base_menu_community).performClick();
        CommunityFragment community = screen(main, CommunityFragment.class);
        closeDialog();
        return community;
    }

    private static void closeDialog() {
        // Polls because the dialog appears only after the screen has settled; it presses the
        // positive button of whichever dialog shows last.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The list row that shows the given text, once it is shown. */
    private static View row(RecyclerView list, String text) {
        // Unlike shownRow this waits, and it returns the view found in the same poll that matched;
        // rows can be rebound later, so callers look a row up again after a change.
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Looked up afresh from the fragment's view, so a test can use it for any CommunityFragment,
     * including one opened by tag or by My Activity.
     */
    private static RecyclerView posts(CommunityFragment community) {
        return community.requireView().findViewById(R.id.rv_community_posts);
    }

    /**
     * Setting text runs the field's watchers as typing would, which is how the forms' buttons
     * become enabled.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void feedShowsMembersPostsAndLikesReachTheServer() {
        // Bob's post is made before Ann logs in, so it is already on the server when the feed
        // first loads.
        member("bob.feed@example.org", api -> post(api, "Morning stiffness", "How long does yours last?", "mornings"));
        MainActivity main = loggedIn("ann.feed@example.org", "secret12");
        CommunityFragment community = community(main);
        View row = row(posts(community), "Morning stiffness");
        // The author is shown as first name plus last initial.
        assertTrue(texts(row), texts(row).contains("Bob R."));

        // Each wait looks the row up again, because the list may rebind it after the like answer
        // arrives.
        row.findViewById(R.id.iv_likes).performClick();
        waitUntil("the like shown", () -> "1".equals(((TextView) row(posts(community), "Morning stiffness")
                .findViewById(R.id.tv_likes)).getText().toString()));
        // isLiked comes back as a string, hence the compare with "1" rather than true.
        assertEquals("1", onServer("Morning stiffness").isLiked());
        assertEquals(1, onServer("Morning stiffness").getLikes());

        row(posts(community), "Morning stiffness").findViewById(R.id.iv_likes).performClick();
        // After unliking, the count field shows no text at all rather than "0".
        waitUntil("the like gone", () -> ((TextView) row(posts(community), "Morning stiffness")
                .findViewById(R.id.tv_likes)).getText().length() == 0);
        assertEquals(0, onServer("Morning stiffness").getLikes());
    }

    @Test
    public void searchAndTagNarrowTheFeed() {
        // Each post needs a different tag so the tag click later can single one out.
        member("bob.search@example.org", api -> {
            post(api, "Knee brace", "Which one helps?", "knees", "braces");
            post(api, "Hot baths", "Warm water eases the pain", "heat");
        });
        MainActivity main = loggedIn("ann.search@example.org", "secret12");
        CommunityFragment community = community(main);
        // Waiting for a row first means the feed has loaded, so the later absence checks cannot
        // pass on an empty list.
        row(posts(community), "Hot baths");

        MenuItem search = menuItem(main, R.id.action_search);
        // Expanding before setting the query mirrors a tap on the search icon; the query "warm"
        // matches only the body of Hot baths.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("warm", false);
        waitUntil("the search applied", () -> shownRow(posts(community), "Knee brace") == null);
        row(posts(community), "Hot baths");
        // Collapsing the search brings the full feed back, shown by Knee brace returning.
        search.collapseActionView();
        row(posts(community), "Knee brace");

        // The first child of the tags container is the first tag, shown with a trailing comma and
        // space.
        View tag = ((android.view.ViewGroup) row(posts(community), "Knee brace").findViewById(R.id.ll_tags_container)).getChildAt(0);
        assertEquals("knees, ", ((TextView) tag).getText().toString());
        tag.performClick();
        // The tag opens another CommunityFragment, so screen alone could return the old one; this
        // waits until the top differs first.
        waitUntil("a tag screen", () -> ((com.telrivel.common.base.AppActivity) main).getMBackstack().getTopFragment() != community);
        CommunityFragment byTag = screen(main, CommunityFragment.class);
        row(posts(byTag), "Knee brace");
        waitUntil("other posts gone", () -> shownRow(posts(byTag), "Hot baths") == null);
    }

    @Test
    public void startConversationWithTagsShowsInFeedAndMyActivity() {
        // Ann has no posts yet; her own post made here must appear in both the feed and My
        // Activity.
        MainActivity main = loggedIn("ann.start@example.org", "secret12");
        CommunityFragment community = community(main);
        community.requireView().findViewById(R.id.btn_start_conversation).performClick();
        PostConversationFragment compose = screen(main, PostConversationFragment.class);
        View form = compose.requireView();
        // The button starts disabled only once the presenter watches the fields, so waiting on
        // that ensures later typing is seen.
        waitUntil("the form watched", () -> !form.findViewById(R.id.btn_post_conversation).isEnabled());
        type(form, R.id.edit_conversation_body, "Any tips for cold mornings?");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A body alone does not enable posting.
        assertFalse(form.findViewById(R.id.btn_post_conversation).isEnabled());
        type(form, R.id.edit_conversation_title, "Cold mornings");
        type(form, R.id.edit_tag, "winter");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The typed tag goes into the flow container only on the add icon's click, not as it is
        // typed.
        form.findViewById(R.id.iv_add_tag).performClick();
        assertTrue(texts(form.findViewById(R.id.flow_tags_container)).contains("winter"));
        waitUntil("post enabled", () -> form.findViewById(R.id.btn_post_conversation).isEnabled());
        form.findViewById(R.id.btn_post_conversation).performClick();

        CommunityFragment back = screen(main, CommunityFragment.class);
        // The author's own post shows its like button disabled.
        assertFalse("own post likeable", row(posts(back), "Cold mornings").findViewById(R.id.iv_likes).isEnabled());
        CommunityPost made = onServer("Cold mornings");
        assertEquals("Any tips for cold mornings?", made.getBody());
        assertEquals("winter", made.getTags().get(0).getName());

        main.findViewById(R.id.ll_drawer_my_activity).performClick();
        // My Activity opens another CommunityFragment, so this waits for the top to change before
        // screen picks it.
        waitUntil("my activity", () -> main.getMBackstack().getTopFragment() != back);
        row(posts(screen(main, CommunityFragment.class)), "Cold mornings");
    }

    @Test
    public void conversationImageComesFromTheGallery() throws Exception {
        // The read permission is granted up front so the gallery flow can go ahead without the app
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = loggedIn("ann.image@example.org", "secret12");
        community(main).requireView().findViewById(R.id.btn_start_conversation).performClick();
        PostConversationFragment compose = screen(main, PostConversationFragment.class);
        View form = compose.requireView();
        type(form, R.id.edit_conversation_title, "Swollen knee");
        type(form, R.id.edit_conversation_body, "Is this normal?");
        form.findViewById(R.id.frame_conversation_image).performClick();
        // The first image comes from the empty frame's dialog and its library-photo button.
        pickAndCrop(main, R.id.button_library_photo);
        waitUntil("image shown", () -> form.findViewById(R.id.iv_conversation_image).getVisibility() == View.VISIBLE);

        // the picture's own dialog changes it
        form.findViewById(R.id.iv_conversation_image).performClick();
        // The second pick goes through the dialog opened from the shown image, with a different
        // button id; the posted path must end with this second crop's name.
        String second = pickAndCrop(main, R.id.button_library);
        form.findViewById(R.id.btn_post_conversation).performClick();
        screen(main, CommunityFragment.class);
        CommunityPost made = onServer("Swollen knee");
        assertTrue(made.getPhotoPath(), made.getPhotoPath().endsWith(second));
    }

    /** The dialog's button, a picture picked in the gallery, cropped and uploaded; the cropped file's name. */
    private static String pickAndCrop(MainActivity main, int button) throws Exception {
        // The host plays both the gallery and the crop screen here, since neither runs on its own
        // under Robolectric.
        waitUntil("photo dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent pick = startedForResult(main, Intent.ACTION_PICK);
        java.io.File picked = new java.io.File(main.getCacheDir(), "picked.png");
        // A real PNG file is written so the crop screen has an image to decode from the returned
        // URI.
        java.nio.file.Files.write(picked.toPath(), png());
        // Handing back RESULT_OK with the file URI is what the gallery would return to the app's
        // pick request.
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));

        // Any action is accepted here, the crop request being checked by its component on the next
        // line.
        Intent cropIntent = startedForResult(main, null);
        assertEquals(new android.content.ComponentName(main, CropImageActivity.class), cropIntent.getComponent());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // The crop screen finishes itself once it has written its output; its result code and
        // intent are then forwarded to main.
        waitUntil("crop done", crop::isFinishing);
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The progress frame is hidden again once the upload answers, so the post sent next
        // carries the uploaded picture.
        waitUntil("the picture uploaded", () -> main.findViewById(R.id.frame_progress).getVisibility() == View.GONE);
        return CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getUri().getLastPathSegment();
    }

    @Test
    public void threadLikesAndFullScreenImage() {
        // The thread needs a picture and a reply made by another member, so Ann's likes and the
        // full-screen image have something to act on.
        member("bob.thread@example.org", api -> {
            PostConversationRequest request = new PostConversationRequest();
            request.name = "My hands today";
            request.body = "Look at the swelling";
            request.tags = Arrays.asList();
            request.picture = picture(api);
            CommunityPost p = api.postConversation(request).blockingFirst();
            ReplyRequest reply = new ReplyRequest();
            reply.postId = p.getId();
            reply.name = "Bob R.";
            reply.body = "It got better by noon";
            reply.tags = Arrays.asList();
            api.sendReply(reply).blockingFirst();
        });
        MainActivity main = loggedIn("ann.thread@example.org", "secret12");
        row(posts(community(main)), "My hands today").performClick();
        ConversationFragment thread = screen(main, ConversationFragment.class);
        View view = thread.requireView();
        assertTrue(texts(view), texts(view).contains("Look at the swelling"));
        RecyclerView replies = view.findViewById(R.id.rv_replies);
        View reply = row(replies, "It got better by noon");

        view.findViewById(R.id.iv_likes).performClick();
        // The post's own like count is in the thread header, outside the reply list.
        waitUntil("post like shown", () -> "1".equals(((TextView) view.findViewById(R.id.tv_likes)).getText().toString()));
        assertEquals(1, onServer("My hands today").getLikes());
        reply.findViewById(R.id.iv_likes).performClick();
        long postId = onServer("My hands today").getId();
        // The reply's like is checked only on the server; get(0) is the one reply this post has.
        waitUntil("reply like on the server", () -> "1".equals(api().getPostReplies(postId, "patient,isLiked").blockingFirst().get(0).isLiked()));

        view.findViewById(R.id.iv_post_image).performClick();
        ShowImageFragment image = screen(main, ShowImageFragment.class);
        image.requireView().findViewById(R.id.share_button).performClick();
        // The share button starts a chooser; the share intent itself rides inside it as
        // EXTRA_INTENT, and its text is the picture's link.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        CommunityPost p = onServer("My hands today");
        // The link is the photo's base URL and path joined with a single slash.
        assertEquals(p.getPhotoBaseUrl() + "/" + p.getPhotoPath(), link);
    }

    @Test
    public void replyToAPost() {
        member("bob.reply@example.org", api -> post(api, "Fatigue", "Always tired in the afternoon"));
        MainActivity main = loggedIn("ann.reply@example.org", "secret12");
        row(posts(community(main)), "Fatigue").performClick();
        screen(main, ConversationFragment.class).requireView().findViewById(R.id.btn_reply).performClick();
        ReplyFragment reply = screen(main, ReplyFragment.class);
        View form = reply.requireView();
        // Idling first lets the form's watchers run, so the disabled state is read after they have
        // set it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(form.findViewById(R.id.btn_post_message).isEnabled());
        type(form, R.id.edit_reply_body, "A short nap helps me");
        waitUntil("post enabled", () -> form.findViewById(R.id.btn_post_message).isEnabled());
        form.findViewById(R.id.btn_post_message).performClick();

        screen(main, ConversationFragment.class);
        long postId = onServer("Fatigue").getId();
        List<CommunityPostReply> replies = api().getPostReplies(postId, "patient,isLiked").blockingFirst();
        // The new reply is the first one the server lists for the post, which had no replies
        // before.
        assertEquals("A short nap helps me", replies.get(0).getBody());
        row(screen(main, ConversationFragment.class).requireView().findViewById(R.id.rv_replies), "A short nap helps me");
    }

    @Test
    public void reportedPostIsHiddenUntilObjectionableContentIsShown() {
        member("bob.report@example.org", api -> {
            post(api, "Miracle cure", "Buy my pills");
            // A second post proves the feed has loaded when the reported post is checked for
            // absence.
            post(api, "Gentle yoga", "It helps my back");
        });
        MainActivity main = loggedIn("ann.report@example.org", "secret12");
        row(posts(community(main)), "Miracle cure").performClick();
        View thread = screen(main, ConversationFragment.class).requireView();
        thread.findViewById(R.id.iv_report_post).performClick();
        waitUntil("report question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReportPostFragment report = screen(main, ReportPostFragment.class);
        View form = report.requireView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(form.findViewById(R.id.btnSendReport).isEnabled());
        type(form, R.id.etReportMessage, "Selling pills");
        waitUntil("send enabled", () -> form.findViewById(R.id.btnSendReport).isEnabled());
        form.findViewById(R.id.btnSendReport).performClick();

        CommunityFragment community = screen(main, CommunityFragment.class);
        // After the report is sent the community screen shows a note that must be closed before
        // the list is checked.
        closeDialog();
        assertTrue(onServer("Miracle cure").isReported());

        row(posts(community), "Gentle yoga");
        waitUntil("reported post hidden", () -> shownRow(posts(community), "Miracle cure") == null);

        // Called only to wait until the filter item exists; the action is then fired through the
        // menu directly.
        menuItem(main, R.id.action_filter);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        waitUntil("filter dialog", () -> filterDialog(main) != null && filterDialog(main).getView() != null);
        TextView show = filterDialog(main).getView().findViewById(R.id.btn_objectionable_content);
        // The button offers to show objectionable content while reported posts are hidden.
        assertEquals(main.getString(R.string.show_objective_content), show.getText().toString());
        show.performClick();
        row(posts(community), "Miracle cure");
    }

    @Test
    public void membersProfileShowsTheirPostsAndBlocksThem() {
        member("bob.profile@example.org", api -> post(api, "Diet questions", "Does sugar matter?"));
        MainActivity main = loggedIn("ann.profile@example.org", "secret12");
        CommunityFragment community = community(main);
        // Tapping the author's avatar in the row, not the row itself, opens the member's profile.
        row(posts(community), "Diet questions").findViewById(R.id.iv_user_avatar).performClick();
        ProfileConversationFragment profile = screen(main, ProfileConversationFragment.class);
        View view = profile.requireView();
        row(view.findViewById(R.id.rv_profile_conversations), "Diet questions");
        waitUntil("the member's name", () -> "Bob R.".equals(((TextView) view.findViewById(R.id.tv_username)).getText().toString()));

        // The block icon appears only after the profile has loaded.
        waitUntil("block shown", () -> view.findViewById(R.id.ivBlockUser).getVisibility() == View.VISIBLE);
        view.findViewById(R.id.ivBlockUser).performClick();
        waitUntil("block question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen(main, CommunityFragment.class);
        // Blocking is checked through the post's author, whom the server then marks as reported.
        assertTrue(onServer("Diet questions").getPatient().isReported());
    }
}
