/*
 * Drives the medication screens of a logged-in MainActivity by clicking real views, then checks
 * the outcome on the server through blocking API calls and, in one case, in the local ObjectBox
 * store. Each test first prepares server state with direct API calls so that the screens load it.
 * It then opens the medications-taken screen from home and may move on to the add and create
 * screens before coming back. The static helpers build fresh services from the activity's
 * preferences, look up catalogue or own medications, find the row of a tab by name, and turn the
 * number picker as a user would.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telrivel.common.model.Medication;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.BaseUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.app.RmApplication;
import com.telrivel.ramonitor.model.RheumatoidTrackers;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.addmedications.AddMedicationsFragment;
import com.telrivel.ramonitor.ui.createmedication.CreateMedicationFragment;
import com.telrivel.ramonitor.ui.entermedications.EnterMedicationsFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

public class MedicationsTest extends AppTest {

    /**
     * A new client is built on every call from the activity's current preferences, so it reflects
     * them as they stand after login rather than at class load.
     */
    private static CommonApi api(FragmentActivity activity) {
        return new RmRestClient(new SharedPrefersUtils(activity)).createService(CommonApi.class);
    }

    /**
     * The date comes from BaseUtils.getStringDate on the current clock, so the query always
     * targets the day the test runs; only the medications and dailyStress parts are requested, and
     * the call blocks for the first emission.
     */
    private static RheumatoidTrackers todayOnServer(FragmentActivity activity) {
        return new RmRestClient(new SharedPrefersUtils(activity)).createService(RmApi.class)
                .getRheumatoidTrackers(BaseUtils.getStringDate(System.currentTimeMillis()), "medications,dailyStress")
                .blockingFirst();
    }

    /**
     * Picks the first catalogue entry, meaning one with no creator, whose preventive flag equals
     * the argument (the tests pass 1 and 0); a null flag is rejected before unboxing so the
     * comparison cannot throw, and get() fails the test when nothing matches.
     */
    private static Medication catalogue(CommonApi api, int preventive) {
        return api.getMedications("isMine").blockingFirst().stream()
                .filter(m -> m.getCreated_by() == null && m.getPreventive() != null && m.getPreventive() == preventive)
                .findFirst().get();
    }

    /**
     * Returns null rather than throwing when the id is absent, which lets a deletion be awaited as
     * "mine(...) == null".
     */
    private static Medication mine(CommonApi api, long id) {
        return api.getMedications("isMine").blockingFirst().stream().filter(m -> m.getId() == id).findFirst().orElse(null);
    }

    /**
     * Reads straight from the app component's box store, so it shows what the app itself saved
     * locally, independent of the server.
     */
    private static Medication stored(long id) {
        return RmApplication.Companion.getAppComponent().boxStore().boxFor(Medication.class).get(id);
    }

    /** The user turns the number wheel of the picker dialog to the value and presses OK. */
    private static void pickNumber(int value) throws Exception {
        // Assumes the picker is the newest dialog and an AlertDialog; anything else fails the
        // cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The private setValueInternal is called with notify set to true, so the picker's
        // value-change listener fires just as it does on a real turn; the public setValue does not
        // notify.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, value, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK click posted before the caller reads the counter text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first: the root is checked first, then each child subtree in order, and the
     * first match wins; null means no view of the type exists below root.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the shown medication tab whose check box reads the name (its full name starts with it). */
    private static View row(AddMedicationsFragment add, String name) {
        // The one-element array lets the lambda hand the found row out, since a lambda may capture
        // only effectively final locals.
        View[] found = new View[1];
        waitUntil("row " + name, () -> {
            // The shown tab is a child fragment in R.id.child_fragment; until it is attached and
            // has a view, the condition answers false so it is asked again.
            Fragment tab = add.getChildFragmentManager().findFragmentById(R.id.child_fragment);
            if (tab == null || tab.getView() == null) {
                return false;
            }
            ListView list = tab.requireView().findViewById(R.id.med_list);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are built through the adapter with no recycled view instead of being read
                // from the list's children, so a match does not depend on what the list has laid
                // out.
                View v = list.getAdapter().getView(i, null, list);
                // Rows are scanned in adapter order and the first prefix match wins.
                if (((CheckBox) v.findViewById(R.id.medication_checkBox)).getText().toString().startsWith(name)) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Home's third button leads to the medications-taken screen; settle() is called before
     * returning, so callers read its lists only after that.
     */
    private static EnterMedicationsFragment openMedicationsTaken(MainActivity main) {
        HomeFragment home = screen(main, HomeFragment.class);
        home.requireView().findViewById(R.id.buttonThird).performClick();
        EnterMedicationsFragment meds = screen(main, EnterMedicationsFragment.class);
        settle();
        return meds;
    }

    @Test
    public void logPreventiveAndAsNeededMedicationsTakenToday() throws Exception {
        // Both catalogue medications are checked on the server before the screen opens, so each of
        // the two lists starts with exactly one row.
        MainActivity main = loggedIn("meds-log@example.org", "secret12");
        CommonApi api = api(main);
        Medication preventive = catalogue(api, 1);
        Medication asNeeded = catalogue(api, 0);
        api.checkMedicationItem(preventive.getId()).blockingFirst();
        api.checkMedicationItem(asNeeded.getId()).blockingFirst();

        EnterMedicationsFragment meds = openMedicationsTaken(main);
        LinearLayout preventiveList = meds.requireView().findViewById(R.id.preventive_list);
        LinearLayout neededList = meds.requireView().findViewById(R.id.needed_list);
        waitUntil("both lists", () -> preventiveList.getChildCount() == 1 && neededList.getChildCount() == 1);
        // The preventive row comes already ticked, so it is sent with a count of 1 without being
        // touched.
        assertTrue(((CheckBox) preventiveList.getChildAt(0).findViewById(R.id.medication_checkBox)).isChecked());
        // Tapping the as-needed counter opens the number picker; choosing 2 must show "2" on the
        // counter.
        neededList.getChildAt(0).findViewById(R.id.medication_counter).performClick();
        pickNumber(2);
        assertEquals("2", ((TextView) neededList.getChildAt(0).findViewById(R.id.medication_counter)).getText().toString());
        // opened from home, the screen returns there once the batch is sent
        meds.requireView().findViewById(R.id.btn_done).performClick();
        screen(main, HomeFragment.class);

        // Exactly two entries are logged for today: the preventive one with count 1 and the
        // as-needed one with count 2.
        List<Medication> taken = todayOnServer(main).medications;
        assertEquals(2, taken.size());
        for (Medication m : taken) {
            // A logged entry may carry the catalogue id in medicationId; when that is null, its
            // own id is compared instead.
            long id = m.getMedicationId() != null ? m.getMedicationId() : m.getId();
            assertEquals(id == preventive.getId() ? 1 : 2, (int) m.getCount());
        }
    }

    @Test
    public void manageMyListCheckUncheckAndDelete() {
        MainActivity main = loggedIn("meds-list@example.org", "secret12");
        CommonApi api = api(main);
        Medication preventive = catalogue(api, 1);
        // A medication created by this account through the API before the screens open, so the add
        // screen lists it as deletable.
        Medication custom = api.createMedication("Turmeric", "", "", 1).blockingFirst();

        EnterMedicationsFragment meds = openMedicationsTaken(main);
        meds.requireView().findViewById(R.id.btn_add_new_medication).performClick();
        AddMedicationsFragment add = screen(main, AddMedicationsFragment.class);

        // check a medication of the preventive tab
        CheckBox box = row(add, preventive.getName()).findViewById(R.id.medication_checkBox);
        // The catalogue medication starts unchecked because this account has chosen none yet.
        assertFalse(box.isChecked());
        box.setChecked(true);
        // Checking the box must mark it as mine on the server; the condition asks the server again
        // on each poll.
        waitUntil("checked on the server", () -> mine(api, preventive.getId()).getMine());
        View progress = main.findViewById(R.id.frame_progress);
        // Waiting for the progress frame to hide ensures the server's answer has been applied
        // before the next tap.
        waitUntil("the answer shown", () -> progress.getVisibility() == View.GONE);

        // delete the user's own medication, once the question is accepted
        row(add, "Turmeric").findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted on the server", () -> mine(api, custom.getId()) == null);

        // uncheck the first one again
        box = row(add, preventive.getName()).findViewById(R.id.medication_checkBox);
        // The earlier check survives the deletion of the other row.
        assertTrue(box.isChecked());
        box.setChecked(false);
        waitUntil("unchecked on the server", () -> !mine(api, preventive.getId()).getMine());
        waitUntil("the answer shown", () -> progress.getVisibility() == View.GONE);

        // back on the medications taken, the list and the local store follow the server
        add.requireView().findViewById(R.id.btn_done).performClick();
        meds = screen(main, EnterMedicationsFragment.class);
        settle();
        // With the only chosen preventive medication unchecked, the preventive list is empty.
        assertEquals(0, ((LinearLayout) meds.requireView().findViewById(R.id.preventive_list)).getChildCount());
        // The local store copy must also show it as not mine, so the store follows the server.
        assertFalse(stored(preventive.getId()).getMine());
    }

    @Test
    public void createCustomMedicationThenLogIt() throws Exception {
        MainActivity main = loggedIn("meds-create@example.org", "secret12");
        EnterMedicationsFragment meds = openMedicationsTaken(main);
        meds.requireView().findViewById(R.id.btn_add_new_medication).performClick();
        AddMedicationsFragment add = screen(main, AddMedicationsFragment.class);
        add.requireView().findViewById(R.id.btn_add_another_medication).performClick();
        CreateMedicationFragment create = screen(main, CreateMedicationFragment.class);

        // the button waits for a name; the kind chosen is "as needed", which unticks "preventive"
        View createButton = create.requireView().findViewById(R.id.btn_create);
        // Idling lets posted view updates run, so isEnabled reflects the empty name field.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(createButton.isEnabled());
        ((TextView) create.requireView().findViewById(R.id.medication_name)).setText("Ginger tea");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(createButton.isEnabled());
        // Choosing "as needed" must clear "preventive", so the two kinds cannot both stay ticked.
        create.requireView().findViewById(R.id.as_needed_cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) create.requireView().findViewById(R.id.preventive_cb)).isChecked());
        createButton.performClick();

        add = screen(main, AddMedicationsFragment.class);
        ((TabHost) add.requireView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // A medication created here comes back already ticked on the add screen.
        assertTrue(((CheckBox) row(add, "Ginger tea").findViewById(R.id.medication_checkBox)).isChecked());
        Medication created = api(main).getMedications("isMine").blockingFirst().stream()
                .filter(m -> m.getName().equals("Ginger tea")).findFirst().get();
        assertTrue(created.getMine());
        // On the server the "as needed" choice is stored as preventive 0.
        assertEquals(0, (int) created.getPreventive());

        // back on the medications taken, the new one can be logged
        add.requireView().findViewById(R.id.btn_done).performClick();
        meds = screen(main, EnterMedicationsFragment.class);
        LinearLayout neededList = meds.requireView().findViewById(R.id.needed_list);
        // The new account has no other chosen medication, so the as-needed list holds only the new
        // one.
        waitUntil("the new medication listed", () -> neededList.getChildCount() == 1);
        neededList.getChildAt(0).findViewById(R.id.medication_counter).performClick();
        // Picking 1 and pressing done must log exactly this one medication for today.
        pickNumber(1);
        meds.requireView().findViewById(R.id.btn_done).performClick();
        screen(main, HomeFragment.class);
        List<Medication> taken = todayOnServer(main).medications;
        assertEquals(1, taken.size());
        assertEquals("Ginger tea", taken.get(0).getName());
    }

    @Test
    public void aNameAlreadyListedIsNotCreatedAgain() {
        MainActivity main = loggedIn("meds-twice@example.org", "secret12");
        // This medication is created through the API, so the add screen already lists it before
        // the duplicate is tried.
        api(main).createMedication("Fish oil", "", "", 1).blockingFirst();
        EnterMedicationsFragment meds = openMedicationsTaken(main);
        meds.requireView().findViewById(R.id.btn_add_new_medication).performClick();
        AddMedicationsFragment add = screen(main, AddMedicationsFragment.class);
        // The row is waited for so that the list is loaded before the create screen opens.
        row(add, "Fish oil");
        add.requireView().findViewById(R.id.btn_add_another_medication).performClick();
        CreateMedicationFragment create = screen(main, CreateMedicationFragment.class);
        ((TextView) create.requireView().findViewById(R.id.medication_name)).setText("fish OIL");
        // Ticking a kind means the attempt fails only on the name, not on a missing kind.
        create.requireView().findViewById(R.id.preventive_cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        create.requireView().findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal is shown as the latest dialog, and its text is searched for
        // medication_already_exists.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(texts(shown.getWindow().getDecorView()).contains(main.getString(R.string.medication_already_exists)));
        // The server still holds exactly one medication with that name in any case, so nothing was
        // created.
        assertEquals(1, api(main).getMedications("isMine").blockingFirst().stream()
                .filter(m -> m.getName().equalsIgnoreCase("fish oil")).count());
    }
}
