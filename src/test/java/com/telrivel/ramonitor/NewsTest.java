/*
 * Exercises the news feed, the favourite news list, the inspiration messages, and help feedback
 * through the views of a logged-in MainActivity. Results are checked on the server with blocking
 * CommonApi calls. Server helpers read only the first page, newest first, with the liked and read
 * fields requested. Row helpers wait until a RecyclerView position is bound to a real news row,
 * and confirm() accepts the newest showing alert. A content provider registered under the "media"
 * authority hands every inserted image the same uri, whose written bytes land in a test stream.
 * Permission requests are answered as cancelled, so the share test can see the app's note before
 * permissions are granted.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.model.InspirationMessage;
import com.telrivel.common.model.News;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.favoritenews.FavoriteNewsFragment;
import com.telrivel.ramonitor.ui.feedback.FeedbackFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.inspiration.InspirationFragment;
import com.telrivel.ramonitor.ui.inspiration.InspirationMessagesFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.news.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class NewsTest extends AppTest {

    /**
     * Built from the application rather than an activity, so the static helpers need no reference
     * to the screen; the preferences are read at each call.
     */
    private static CommonApi api() {
        return new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication())).createService(CommonApi.class);
    }

    /**
     * Only page 1 sorted by "-published" is fetched, so the counts of favourites and the lookups
     * by title cover the first page alone; body() is the Retrofit response body.
     */
    private static List<News> newsOnServer(boolean favourites) {
        return (favourites ? api().getFavoriteNews("isLiked, isRead", 1, "-published")
                : api().getNews("isLiked, isRead", 1, "-published")).blockingFirst().body();
    }

    /**
     * Returns null when no news on the first page has the title, which is how a hidden news is
     * detected.
     */
    private static News newsOnServer(String title) {
        return newsOnServer(false).stream().filter(n -> n.getTitle().equals(title)).findFirst().orElse(null);
    }

    private static List<InspirationMessage> inspirationsOnServer() {
        return api().getInspirations(1).blockingFirst().body();
    }

    /** The row the list shows at this position, once it shows it. */
    private static View row(RecyclerView list, int position) {
        // A position counts only once it is bound and shows a tv_title, so the loading footer row
        // or an unbound position keeps the wait going.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }


    private static void confirm() {
        // The latest dialog may be an older one already closed, so it must be an AlertDialog that
        // is still showing before its positive button is pressed.
        waitUntil("a question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static NewsFragment openNews(MainActivity main) {
        // Home's ll_news entry opens the feed.
        screen(main, HomeFragment.class).requireView().findViewById(R.id.ll_news).performClick();
        return screen(main, NewsFragment.class);
    }

    @Test
    public void newsFeedFavouriteReadShareHide() {
        MainActivity main = loggedIn("news@example.org", "secret12");
        RecyclerView list = openNews(main).requireView().findViewById(R.id.rv_news);
        View first = row(list, 0);
        // with more pages to load, the tenth news of the first page is a news row, not the spinner
        assertEquals(list.getAdapter().getItemViewType(0), list.getAdapter().getItemViewType(9));
        String firstTitle = title(first);
        News onServer = newsOnServer(firstTitle);
        assertNotNull(onServer);

        // The like is awaited on the server's favourites list before the same row is tapped again.
        first.findViewById(R.id.iv_like).performClick();
        waitUntil("favourite on the server", () ->
                newsOnServer(true).stream().anyMatch(n -> n.getTitle().equals(firstTitle)));

        drain();
        first.performClick();
        // Tapping the row must open the news url for viewing.
        Intent read = started();
        assertEquals(Intent.ACTION_VIEW, read.getAction());
        assertEquals(onServer.getUrl(), read.getDataString());
        // The server keeps the read flag as the string "1".
        waitUntil("read on the server", () -> "1".equals(newsOnServer(firstTitle).getIsRead()));

        first.findViewById(R.id.iv_share).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real send intent, which carries the news url as text.
        assertEquals(onServer.getUrl(), share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        first.findViewById(R.id.iv_delete).performClick();
        confirm();
        // After hiding, row 0 shows some other news, and the hidden one is gone from the server's
        // first page.
        waitUntil("hidden on screen", () -> !title(row(list, 0)).equals(firstTitle));
        assertTrue(newsOnServer(firstTitle) == null);
    }

    @Test
    public void newsSortedByLikesStaysChosen() {
        MainActivity main = loggedIn("sort@example.org", "secret12");
        RecyclerView list = openNews(main).requireView().findViewById(R.id.rv_news);
        View third = row(list, 2);
        String liked = title(third);
        third.findViewById(R.id.iv_like).performClick();
        // Liking the third news raises its like count on the server above zero, so sorting by
        // likes must bring it to the top.
        waitUntil("favourite on the server", () -> newsOnServer(liked).getLikesCount() > 0);

        shadowOf(main).clickMenuItem(R.id.action_sort);
        // The sort choices are shown in a DialogFragment found by the "sort_news_dialog" tag.
        waitUntil("the sorting dialog", () -> main.getSupportFragmentManager().findFragmentByTag("sort_news_dialog") != null);
        DialogFragment sorting = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sort_news_dialog");
        RecyclerView choices = sorting.requireDialog().findViewById(R.id.recycler);
        waitUntil("the choices", () -> choices.findViewHolderForAdapterPosition(1) != null);
        // The second choice is the one that sorts by likes, as the saved value "-likes_count"
        // proves.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        sorting.requireDialog().findViewById(R.id.btn_ok).performClick();

        waitUntil("the most liked first", () -> {
            View top = list.findViewHolderForAdapterPosition(0) == null ? null : list.findViewHolderForAdapterPosition(0).itemView;
            // while the sorted list loads, the only row is the loading footer
            return top != null && top.findViewById(R.id.tv_likes_count) != null
                    && !"0".equals(((TextView) top.findViewById(R.id.tv_likes_count)).getText().toString());
        });
        // The choice is saved in shared preferences, which is what keeps it chosen.
        assertEquals("-likes_count", new SharedPrefersUtils(RuntimeEnvironment.getApplication()).getCurrentNewsSorting());
    }

    @Test
    public void favouriteNewsListedAndSearched() {
        MainActivity main = loggedIn("favs@example.org", "secret12");
        RecyclerView list = openNews(main).requireView().findViewById(R.id.rv_news);
        String a = title(row(list, 0));
        String b = title(row(list, 1));
        row(list, 0).findViewById(R.id.iv_like).performClick();
        row(list, 1).findViewById(R.id.iv_like).performClick();
        // The account is new, so exactly two favourites means these two.
        waitUntil("both favourites on the server", () -> newsOnServer(true).size() == 2);

        // The action_close menu item leads to the favourites screen.
        shadowOf(main).clickMenuItem(R.id.action_close);
        FavoriteNewsFragment favourites = screen(main, FavoriteNewsFragment.class);
        RecyclerView favList = favourites.requireView().findViewById(R.id.rv_news);
        waitUntil("both favourites shown", () -> favList.getAdapter() != null && texts(favList).contains(a) && texts(favList).contains(b));

        TextView search = favourites.requireView().findViewById(R.id.edit_search);
        // The search text is the title up to its first colon, in upper case, so the filter must
        // ignore case; for example "Diet: tips" gives "DIET". A title without a colon would make
        // substring throw.
        search.setText(b.substring(0, b.indexOf(':')).toUpperCase());
        waitUntil("only the match shown", () -> texts(favList).contains(b) && !texts(favList).contains(a));
        // Clearing the search must bring back both favourites.
        favourites.requireView().findViewById(R.id.iv_edit_clear).performClick();
        waitUntil("both shown again", () -> texts(favList).contains(a) && texts(favList).contains(b));

        // Taking one out of favourites there takes it out on the server.
        row(favList, 0).findViewById(R.id.iv_like).performClick();
        waitUntil("one favourite left on the server", () -> newsOnServer(true).size() == 1);
    }

    @Test
    public void inspirationMessagesLikeHideOpen() {
        MainActivity main = loggedIn("insp@example.org", "secret12");
        screen(main, HomeFragment.class);
        main.findViewById(R.id.ll_drawer_inspiration).performClick();
        InspirationMessagesFragment messages = screen(main, InspirationMessagesFragment.class);
        RecyclerView list = messages.requireView().findViewById(R.id.rv_messages);
        View first = row(list, 0);
        String firstTitle = title(first);
        // The message on the server is matched by the name the row shows, to get its id for the
        // later checks.
        long firstId = inspirationsOnServer().stream().filter(m -> m.getName().equals(firstTitle)).findFirst().get().getId();

        first.findViewById(R.id.iv_like).performClick();
        waitUntil("liked on the server", () ->
                inspirationsOnServer().stream().anyMatch(m -> m.getId() == firstId && m.isLiked()));
        // The row is fetched again because the like rebinds the list.
        row(list, 0).findViewById(R.id.iv_like).performClick();
        waitUntil("unliked on the server", () ->
                inspirationsOnServer().stream().anyMatch(m -> m.getId() == firstId && !m.isLiked()));

        View second = row(list, 1);
        String secondTitle = title(second);
        second.findViewById(R.id.iv_delete).performClick();
        confirm();
        // The hidden message must leave the screen and also vanish from the server's list.
        waitUntil("hidden on screen", () -> !texts(list).contains(secondTitle));
        assertFalse(inspirationsOnServer().stream().anyMatch(m -> m.getName().equals(secondTitle)));

        // Tapping a message opens it alone; its background image counts as shown once the
        // ImageView has a drawable.
        row(list, 0).performClick();
        InspirationFragment one = screen(main, InspirationFragment.class);
        ImageView image = one.requireView().findViewById(R.id.iv_background);
        waitUntil("the image shown", () -> image.getDrawable() != null);
    }

    /**
     * Every image the app saves is given this one uri.
     */
    private static final Uri SAVED_IMAGE = Uri.parse("content://media/saved/1");

    /**
     * Stand-in for the device's media store (the gallery): every image saved gets SAVED_IMAGE, whose
     * bytes the test's content resolver takes.
     */
    public static class DeviceMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Whatever is inserted, the same uri comes back, so the share test knows where the bytes
         * go.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return SAVED_IMAGE;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Every update reports one changed row.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries return no cursor at all.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the PNG type, matching the type the shared intent must carry.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** The system's answer to the app's next permission question when it is interrupted: no data, read as cancelled. */
    private static void interruptPermissionQuestion(MainActivity main) {
        // The one-element array lets the lambda hand out the permission request it found.
        Intent[] asked = new Intent[1];
        waitUntil("a permission question", () -> {
            // Each call takes the next started-for-result intent off the shadow's queue, so
            // intents that are not permission requests are skipped and lost.
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                asked[0] = next.intent;
            }
            return asked[0] != null;
        });
        // The result is given the very intent that was started, so the shadow routes it to the
        // request that asked.
        shadowOf(main).receiveResult(asked[0], Activity.RESULT_CANCELED, null);
    }

    @Test
    public void inspirationShareAsksForStorageThenSharesTheImage() {
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Output streams opened on SAVED_IMAGE through the resolver write into saved.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(SAVED_IMAGE, saved);
        MainActivity main = loggedIn("inspshare@example.org", "secret12");
        screen(main, HomeFragment.class);
        // Home's question has to be used up first, so the next one found is the storage question.
        interruptPermissionQuestion(main); // home's location question
        main.findViewById(R.id.ll_drawer_inspiration).performClick();
        RecyclerView list = screen(main, InspirationMessagesFragment.class).requireView().findViewById(R.id.rv_messages);
        row(list, 0).findViewById(R.id.iv_share).performClick();
        // The first share asks for storage; cancelling it must bring up the note with
        // permissions_storage_message.
        interruptPermissionQuestion(main);
        waitUntil("the permissions note", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.permissions_storage_message)));
        // With both storage permissions granted, the second tap shares without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        drain();
        row(list, 0).findViewById(R.id.iv_share).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        // The shared stream is the uri the media store handed out, and bytes were actually written
        // to it.
        assertEquals(SAVED_IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.size() > 0);
    }

    @Test
    public void feedbackFromHelpReachesTheTeam() {
        MainActivity main = loggedIn("help@example.org", "secret12");
        screen(main, HomeFragment.class);
        main.findViewById(R.id.ll_drawer_help).performClick();
        FeedbackFragment feedback = screen(main, FeedbackFragment.class);
        View send = feedback.requireView().findViewById(R.id.btn_send);
        TextView body = feedback.requireView().findViewById(R.id.edit_body);
        // Send stays disabled while the body is empty or only spaces.
        waitUntil("send off while empty", () -> !send.isEnabled());
        body.setText("   ");
        waitUntil("send off while blank", () -> !send.isEnabled());
        body.setText("  Please add a reminder for my injections ");
        waitUntil("send on", send::isEnabled);
        send.performClick();
        confirm();
        screen(main, HomeFragment.class);
        // The team receives the text with its surrounding spaces trimmed, exactly once.
        assertEquals(List.of("Please add a reminder for my injections"), server.feedbacks("help@example.org"));
    }
}
