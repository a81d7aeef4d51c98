/*
 * Robolectric tests that drive the app's MainActivity through the notes diary and report screens
 * against the backend the app's own REST client reaches. Each test logs in, seeds server data
 * synchronously with blockingFirst, clicks views, polls the UI with waitUntil, and then checks
 * both the shown text and what the server now holds. Downloads are checked through
 * ShadowDownloadManager: the request the app queued is read back, and its URL is fetched directly
 * so the PDF bytes can be inspected. Helpers keep no fields, so each test depends only on the
 * application and the main looper.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.model.Medication;
import com.telrivel.common.model.Mood;
import com.telrivel.common.model.Note;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.entity.CreateNoteRequest;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.model.RheumatoidTrackers;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.noteedit.NoteEditFragment;
import com.telrivel.ramonitor.ui.notespart.NotesPartFragment;
import com.telrivel.ramonitor.ui.reports.AbilityReportsFragment;
import com.telrivel.ramonitor.ui.reports.FootReportsFragment;
import com.telrivel.ramonitor.ui.reports.HandReportsFragment;
import com.telrivel.ramonitor.ui.reports.JointReportsFragment;
import com.telrivel.ramonitor.ui.reports.MoodReportsFragment;
import com.telrivel.ramonitor.ui.reports.ReportsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

/**
 * Extends AppTest, which supplies the unqualified helpers used here: loggedIn, screen, waitUntil,
 * texts, tap, drain, settle and started.
 */
public class NotesReportsTest extends AppTest {

    /**
     * Builds a new RmRestClient on every call from the application's SharedPrefersUtils and
     * returns its CommonApi service, used to seed and read notes outside the UI.
     */
    private static CommonApi api() {
        return new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication())).createService(CommonApi.class);
    }

    /**
     * Opens the notes diary through the action_notes menu item, then returns the fragment once
     * screen resolves it.
     */
    private static NotesPartFragment openNotes(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_notes);
        return screen(main, NotesPartFragment.class);
    }

    /** What a URL answers: [content type, body as Latin-1]. */
    private static String[] fetch(String url) throws Exception {
        // Content type is read after the stream opens; Latin-1 maps each byte to one char, so
        // binary PDF bytes survive and the "%PDF-" prefix and plain-text checks work byte for
        // byte.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String[] {c.getContentType(), new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)};
        }
    }

    /** The own-range date fields as shown before a date is picked. */
    private static String dateHints(MainActivity main) {
        // Both fields are bracketed and on their own line, matching how texts renders the unpicked
        // start and end dates.
        return "[" + main.getString(R.string.start_date) + "]\n[" + main.getString(R.string.end_date) + "]\n";
    }

    @Test
    public void notesDiaryListsRangeDeletesAndAsksForPdf() throws Exception {
        // Notes are seeded 3 and 20 days back, so the default range shows neither, spinner
        // position 1 shows only the first and position 2 shows both.
        MainActivity main = loggedIn("notes30@example.org", "secret12");
        String today = LocalDate.now().toString();
        api().createNote(new CreateNoteRequest(0, "Knees stiff after the walk", LocalDate.now().minusDays(3).toString())).blockingFirst();
        api().createNote(new CreateNoteRequest(0, "Old flare in the wrists", LocalDate.now().minusDays(20).toString())).blockingFirst();

        NotesPartFragment notes = openNotes(main);
        View view = notes.requireView();
        // Neither seeded note is dated today, so the default range shows the empty label.
        waitUntil("today's empty list", () -> view.findViewById(R.id.tv_list_empty).getVisibility() == View.VISIBLE);
        assertTrue(texts(view), texts(view).contains(dateHints(main)));

        ((Spinner) view.findViewById(R.id.days_spinner)).setSelection(1);
        waitUntil("the week's note", () -> texts(view).contains("Knees stiff after the walk"));
        assertFalse(texts(view).contains("Old flare in the wrists"));

        ((Spinner) view.findViewById(R.id.days_spinner)).setSelection(2);
        waitUntil("the month's notes", () -> texts(view).contains("Old flare in the wrists"));

        // findViewById returns the first note_delete found in the panel, so which note goes is not
        // fixed; the wait below uses != as exclusive-or, meaning exactly one text remains.
        view.findViewById(R.id.notes_list_panel).findViewById(R.id.note_delete).performClick();
        // Runs the posted work so the confirmation dialog exists before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("one note left", () -> texts(view).contains("Knees stiff") != texts(view).contains("Old flare"));
        // Querying from 29 days back to today covers both seed dates (3 and 20), so a size of 1
        // proves the delete reached the server.
        List<Note> left = api().getNotes(LocalDate.now().minusDays(29).toString(), today).blockingFirst();
        assertEquals(1, left.size());

        // Granted before the tap so the share action runs with storage-write permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.findViewById(R.id.btn_share_notes).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        waitUntil("a download request", () -> dm.getRequestCount() == 1);
        // Looks up the request by the id the app stored with getDownloadedFileRef, so the URL
        // checked is the one the app itself tracks.
        String url = shadowOf(dm.getRequest(new SharedPrefersUtils(main).getDownloadedFileRef())).getUri().toString();
        assertTrue(url, url.contains("/notes-pdf?access-token=") && url.contains("&to=" + today));
        String[] pdf = fetch(url);
        assertEquals("application/pdf", pdf[0]);
        // The remaining note's body must appear in the raw PDF bytes, tying the file to the server
        // state read above.
        assertTrue(pdf[1], pdf[1].startsWith("%PDF-") && pdf[1].contains(left.get(0).body));
    }
    @Test
    public void writeNoteThenEditIt() {
        // A fresh account is used so that today holds only the note written here.
        MainActivity main = loggedIn("notes31@example.org", "secret12");
        String today = LocalDate.now().toString();
        openNotes(main).requireView().findViewById(R.id.btn_add_note).performClick();
        NoteEditFragment edit = screen(main, NoteEditFragment.class);
        View form = edit.requireView();
        ((TextView) form.findViewById(R.id.notes_message)).setText("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        ((TextView) form.findViewById(R.id.notes_message)).setText("Slept badly, hands swollen");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_submit).performClick();

        NotesPartFragment notes = screen(main, NotesPartFragment.class);
        waitUntil("the new note", () -> texts(notes.requireView()).contains("Slept badly, hands swollen"));
        // The form stamps the new note with today's date.
        assertEquals(today, api().getNotes(today, today).blockingFirst().get(0).date);

        // The note's edit button reopens the form, which must come prefilled with the saved body.
        notes.requireView().findViewById(R.id.notes_list_panel).findViewById(R.id.note_edit).performClick();
        View again = screen(main, NoteEditFragment.class).requireView();
        assertEquals("Slept badly, hands swollen", ((TextView) again.findViewById(R.id.notes_message)).getText().toString());
        ((TextView) again.findViewById(R.id.notes_message)).setText("Slept badly, hands less swollen by noon");
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.btn_submit).performClick();
        NotesPartFragment back = screen(main, NotesPartFragment.class);
        waitUntil("the edited note", () -> texts(back.requireView()).contains("less swollen by noon"));
        List<Note> saved = api().getNotes(today, today).blockingFirst();
        // Still one note for today shows the edit replaced the note instead of adding a second.
        assertEquals(1, saved.size());
        assertEquals("Slept badly, hands less swollen by noon", saved.get(0).body);

        // back from the form, one finished PDF opens the share chooser once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        back.requireView().findViewById(R.id.btn_share_notes).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        waitUntil("a download request", () -> dm.getRequestCount() == 1);
        // Marks the stored download as finished; drain then lets pending work settle before the
        // completion broadcast is sent.
        shadowOf(dm.getRequest(new SharedPrefersUtils(main).getDownloadedFileRef())).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        drain();
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        settle();
        // After settling, nothing else has started, so the finished download opened the chooser
        // exactly once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reportScreenshotShared() throws Exception {
        MainActivity main = loggedIn("screenshot32@example.org", "secret12");
        main.findViewById(R.id.base_menu_report).performClick();
        tab(screen(main, ReportsFragment.class), JointReportsFragment.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the device's storage: its public directories lie inside external storage
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Pointing external storage at the parent of DCIM keeps the screenshot path inside it,
        // which the fileprovider URI below relies on.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent[] chooser = new Intent[1];
        // The one-slot array lets the lambda keep the intent; each poll takes the next started
        // activity, so the loop continues until a chooser appears.
        waitUntil("the share chooser", () -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The stream URI must point into the fileprovider's dcim path for the file name the app
        // writes.
        assertEquals(Uri.parse("content://com.telrivel.ramonitor.fileprovider/dcim/RMonitor.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Over 1024 bytes shows real image data was written, not an empty file.
        assertTrue(new File(dcim, "RMonitor.jpg").length() > 1024);
    }

    /** Precondition: a day of symptoms logged through the app's own API, as the symptom wizard sends it. */
    private static void logTracker(LocalDate day, int kneePain, Medication taken) {
        // Each logged day touches three joints (left knee, one left-hand finger point, left big
        // toe), plus walking function, moods and one medication.
        RheumatoidTrackers t = new RheumatoidTrackers();
        t.date = day.toString();
        t.jointKneeLeft.pain = kneePain;
        t.jointKneeLeft.swelling = 1;
        t.jointHandLeftFinger1Point1.stiffness = 1;
        t.jointLeftBigToePoint1.pain = 1;
        t.functionWalking = 2;
        t.moods = new Mood(3, 1, 0, 0, 2, 0, 1);
        t.medications = List.of(taken);
        // Sent through RmApi with a fresh client, the same way the app's symptom wizard submits a
        // day.
        new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication())).createService(RmApi.class)
                .sendRheumatoidTrackers(t).blockingFirst();
    }

    private static Medication asNeeded(int count, int efficiency) {
        // Only name, count and efficiency are set; count 0 marks a day the medicine was not taken.
        Medication m = new Medication();
        m.setName("Ibuprofen");
        m.setCount(count);
        m.setEfficiency(efficiency);
        return m;
    }

    private static <T extends Fragment> T tab(ReportsFragment reports, Class<T> type) {
        // Waits until the report container holds a fragment of the wanted type; the lookup is
        // repeated below because the lambda keeps no result.
        waitUntil(type.getSimpleName() + " shown", () -> type.isInstance(reports.getChildFragmentManager().findFragmentById(R.id.fContainer)));
        return type.cast(reports.getChildFragmentManager().findFragmentById(R.id.fContainer));
    }

    /** The day columns a report draws: the total each shows. */
    private static int[] columns(Fragment report) {
        // Private dataPanel and totalValue are read by reflection; the wait holds until every
        // adapter item has a laid-out child, so the array length equals the item count.
        waitUntil("columns", () -> {
            RecyclerView p = ReflectionHelpers.getField(report, "dataPanel");
            return p != null && p.getAdapter() != null && p.getChildCount() == p.getAdapter().getItemCount();
        });
        RecyclerView panel = ReflectionHelpers.getField(report, "dataPanel");
        int[] totals = new int[panel.getChildCount()];
        for (int i = 0; i < totals.length; i++) {
            totals[i] = ReflectionHelpers.getField(panel.getChildAt(i), "totalValue");
        }
        return totals;
    }

    @Test
    public void reportsTabsForRangeAndPdf() throws Exception {
        MainActivity main = loggedIn("reports32@example.org", "secret12");
        // an as-needed medicine taken once (efficiency 2), and a day it was not taken whose efficiency 3 is left over
        logTracker(LocalDate.now().minusDays(2), 1, asNeeded(1, 2));
        // Day 45 falls outside the default range but inside the 60-day range chosen later.
        logTracker(LocalDate.now().minusDays(45), 1, asNeeded(0, 3));
        main.findViewById(R.id.base_menu_report).performClick();
        ReportsFragment reports = screen(main, ReportsFragment.class);
        View view = reports.requireView();
        assertTrue(texts(view), texts(view).contains(dateHints(main)));

        // Under the default range the first joint column must total 2.
        assertEquals(2, columns(tab(reports, JointReportsFragment.class))[0]);
        tap(view.findViewById(R.id.handsTab));
        assertEquals(1, columns(tab(reports, HandReportsFragment.class)).length);
        tap(view.findViewById(R.id.footsTab));
        assertEquals(1, columns(tab(reports, FootReportsFragment.class)).length);
        tap(view.findViewById(R.id.functionsTab));
        tab(reports, AbilityReportsFragment.class);
        tap(view.findViewById(R.id.moodsTab));
        tab(reports, MoodReportsFragment.class);

        ((Spinner) view.findViewById(R.id.days_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(view.findViewById(R.id.bodyTab));
        // Two columns show the new range holds both logged days, 2 and 45 days back.
        waitUntil("two days in 60", () -> columns(tab(reports, JointReportsFragment.class)).length == 2);
        // "2.0" and not 2.5 shows the count-0 day's efficiency 3 is left out of the average.
        assertEquals("2.0", ((TextView) view.findViewById(R.id.medication_quantity_average)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.findViewById(R.id.btn_generate_pdf_report).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        waitUntil("a download request", () -> dm.getRequestCount() == 1);
        // Index 0 is the first request queued, as this test queues only one download.
        String url = shadowOf(dm.getRequest(0)).getUri().toString();
        // From 59 days back through today is 60 days inclusive, the range just chosen.
        assertTrue(url, url.contains("/get?access-token=") && url.contains("&from=" + LocalDate.now().minusDays(59)));
        String[] pdf = fetch(url);
        assertEquals("application/pdf", pdf[0]);
        assertTrue(pdf[1], pdf[1].contains("Period: " + LocalDate.now().minusDays(59) + " to " + LocalDate.now()));
        // "joints: 3" on both days matches the three joints logTracker fills each time.
        assertTrue(pdf[1], pdf[1].contains(LocalDate.now().minusDays(2) + "  joints: 3")
                && pdf[1].contains(LocalDate.now().minusDays(45) + "  joints: 3"));
    }
}
