/*
 * Walks the symptom-logging flows against the test server: the wizard from body map through
 * function, other symptoms, a note and medications to insights; the insights banner on every
 * fourth visit; mood and stress; the calendar's day summary, and editing, moving and deleting a
 * day; hand and foot joints; and photos from gallery or camera. Each check reads the day back
 * through RmApi or CommonApi clients built over the activity's preferences. otherSymptoms and
 * insightsAfterLogging replay the wizard's steps in their fixed order, since each screen is
 * reached from the one before.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.os.Environment;
import java.io.OutputStream;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.roomorama.caldroid.CaldroidFragment;
import com.telrivel.common.model.Mood;
import com.telrivel.ramonitor.model.Note;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.BaseUtils;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.model.RheumatoidTrackers;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment;
import com.telrivel.ramonitor.ui.entermedications.EnterMedicationsFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.insights.InsightsFragment;
import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment;
import com.telrivel.ramonitor.ui.editsymptoms.EditSymptomsFragment;
import com.telrivel.ramonitor.ui.footjoints.FootJointsFragment;
import com.telrivel.ramonitor.ui.handjoints.HandJointsFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.mood.MoodFragment;
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayFragment;
import com.telrivel.ramonitor.ui.othersymptoms.OtherSymptomsFragment;
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNoteFragment;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xw.repo.BubbleSeekBar;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

public class SymptomLogTest extends AppTest {

    /**
     * Built over the activity's preferences, so requests go out with the settings of the app under
     * test.
     */
    private static RmApi rmApi(FragmentActivity activity) {
        return new RmRestClient(new SharedPrefersUtils(activity)).createService(RmApi.class);
    }

    /** Today's tracker as the server holds it, or null when there is none. */
    private static RheumatoidTrackers todayOnServer(RmApi api) {
        // Today's date is formatted with BaseUtils.getStringDate. Other days in these tests are
        // built with LocalDate.toString, which gives yyyy-MM-dd.
        return dayOnServer(api, BaseUtils.getStringDate(System.currentTimeMillis()));
    }

    /**
     * The tracker is requested with medications and dailyStress included. Any RuntimeException
     * from the blocking call gives null, so null stands both for a day with no entry and for any
     * failed request.
     */
    private static RheumatoidTrackers dayOnServer(RmApi api, String date) {
        try {
            return api.getRheumatoidTrackers(date, "medications,dailyStress").blockingFirst();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static DialogFragment shownDialog(FragmentActivity activity, String tag) {
        // The one-element array lets the lambda hand the found fragment out. The wait ends only
        // once a fragment with the tag exists and its view has been created, so requireView on the
        // result has a view.
        DialogFragment[] found = new DialogFragment[1];
        waitUntil("dialog " + tag, () -> (found[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0];
    }

    /** Taps the row of the triggers list that shows the given text. */
    private static void tapRow(DialogFragment dialog, String text) {
        RecyclerView list = dialog.requireView().findViewById(R.id.recycler_triggers);
        waitUntil("row " + text, () -> {
            // On each try the list is measured 800 wide and at most 2000 high and laid out by
            // hand, so the RecyclerView makes its child rows before they are searched. Only rows
            // that fit in that height can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 800, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.textView);
                // The label must equal the text exactly. The first matching row is clicked, and
                // returning true ends the wait.
                if (text.contentEquals(label.getText())) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void loggingWizardSavesEachStepAndEndsOnInsights() {
        MainActivity main = loggedIn("wizard@example.org", "secret12");
        RmApi rm = rmApi(main);
        HomeFragment home = screen(main, HomeFragment.class);
        // Home's first button starts the wizard at the body map.
        home.requireView().findViewById(R.id.buttonFirst).performClick();

        // joint symptoms on the body map, chosen in the triggers dialog
        JointTroubleFragment joints = screen(main, JointTroubleFragment.class);
        settle();
        // The cervical joint opens the triggers dialog. Pain and stiffness are chosen and applied,
        // so the joint is saved with pain 1, stiffness 1 and swelling 0, and the map's label reads
        // 2, matching the two symptoms chosen.
        joints.requireView().findViewById(R.id.cervicalIcon).performClick();
        DialogFragment triggers = shownDialog(main, "triggers_dialog");
        tapRow(triggers, main.getString(R.string.pain));
        tapRow(triggers, main.getString(R.string.stiffness));
        triggers.requireView().findViewById(R.id.btn_apply).performClick();
        waitUntil("the joint saved", () -> todayOnServer(rm) != null);
        RheumatoidTrackers saved = todayOnServer(rm);
        assertEquals(1, saved.jointCervical.pain);
        assertEquals(1, saved.jointCervical.stiffness);
        assertEquals(0, saved.jointCervical.swelling);
        assertEquals("2", ((TextView) joints.requireView().findViewById(R.id.cervicalText)).getText().toString());
        joints.requireView().findViewById(R.id.nextButton).performClick();

        // ability to function
        AbilityToFunctionsFragment ability = screen(main, AbilityToFunctionsFragment.class);
        // Dressing is set to 3 and next is pressed. The joint saved before is still on the same
        // day's record, so each step adds to that day rather than replacing it.
        settle();
        ((BubbleSeekBar) ability.requireView().findViewById(R.id.dressingSeekBar)).setProgress(3f);
        ability.requireView().findViewById(R.id.nextButton).performClick();
        OtherSymptomsFragment other = screen(main, OtherSymptomsFragment.class);
        assertEquals(3, todayOnServer(rm).functionDressing);
        assertEquals(1, todayOnServer(rm).jointCervical.pain);

        // other symptoms, then a note on the day
        settle();
        ((BubbleSeekBar) other.requireView().findViewById(R.id.fatigueSeekBar)).setProgress(2f);
        // The note editor opens from the other-symptoms step and returns to it after saving. The
        // server then holds the note together with fatigue 2 and dressing 3.
        other.requireView().findViewById(R.id.editNoteButton).performClick();
        SymptomsEditNoteFragment note = screen(main, SymptomsEditNoteFragment.class);
        ((TextView) note.requireView().findViewById(R.id.noteBody)).setText("Stiff neck after a cold night");
        note.requireView().findViewById(R.id.saveButton).performClick();
        other = screen(main, OtherSymptomsFragment.class);
        waitUntil("the note saved", () -> todayOnServer(rm).note != null);
        RheumatoidTrackers withNote = todayOnServer(rm);
        assertEquals("Stiff neck after a cold night", withNote.note.body);
        assertEquals(2, withNote.symptomFatigue);
        assertEquals(3, withNote.functionDressing);
        settle();
        other.requireView().findViewById(R.id.nextButton).performClick();

        // medications taken (none on the list yet), then the insights
        EnterMedicationsFragment meds = screen(main, EnterMedicationsFragment.class);
        settle();
        // With no medications on the list, Done leads straight to insights, which show the
        // empty-stats text. Fatigue is still 2 on the server afterwards.
        meds.requireView().findViewById(R.id.btn_done).performClick();
        InsightsFragment insights = screen(main, InsightsFragment.class);
        TextView studying = insights.requireView().findViewById(R.id.tvAppIsStudy);
        waitUntil("the insights", () -> main.getString(R.string.insights_empty_stats_recorded).contentEquals(studying.getText()));
        assertEquals(2, todayOnServer(rm).symptomFatigue);
    }

    /** Through the wizard from home, with nothing more logged, to its other symptoms step. */
    private static OtherSymptomsFragment otherSymptoms(MainActivity main) {
        // Each next tap comes only after screen has returned that step's fragment and settle has
        // been called, in the order home, body map, function, other symptoms.
        screen(main, HomeFragment.class).requireView().findViewById(R.id.buttonFirst).performClick();
        settle();
        screen(main, JointTroubleFragment.class).requireView().findViewById(R.id.nextButton).performClick();
        settle();
        screen(main, AbilityToFunctionsFragment.class).requireView().findViewById(R.id.nextButton).performClick();
        OtherSymptomsFragment other = screen(main, OtherSymptomsFragment.class);
        settle();
        return other;
    }

    /** The app's cropping screen runs on the picture it was handed and answers; the upload ends. */
    private static void cropAndUpload(MainActivity main) {
        // The cropper was started for a result. CropImageActivity is run on that same intent, and
        // its result code and intent are fed back to the main activity. The upload counts as ended
        // once the progress frame is gone.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        CropImageActivity cropping = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(main).receiveResult(crop, shadowOf(cropping).getResultCode(), shadowOf(cropping).getResultIntent());
        View progress = main.findViewById(R.id.frame_progress);
        waitUntil("the photo uploaded", () -> progress.getVisibility() == View.GONE);
    }

    /** Through the wizard from home, with nothing more logged, to the insights it ends on. */
    private static InsightsFragment insightsAfterLogging(MainActivity main) {
        // Continues from other symptoms through medications' Done. The insights screen counts as
        // ready once the study text is visible.
        otherSymptoms(main).requireView().findViewById(R.id.nextButton).performClick();
        settle();
        screen(main, EnterMedicationsFragment.class).requireView().findViewById(R.id.btn_done).performClick();
        InsightsFragment insights = screen(main, InsightsFragment.class);
        TextView studying = insights.requireView().findViewById(R.id.tvAppIsStudy);
        waitUntil("the insights", () -> studying.getVisibility() == View.VISIBLE);
        return insights;
    }

    @Test
    public void insightsShowTheServersBannerOnEveryFourthVisitFromLogging() {
        MainActivity main = loggedIn("banner@example.org", "secret12");
        screen(main, HomeFragment.class);
        settle();
        // With the count set to 2, the next visit from logging is the third, which shows no
        // banner, and the one after is the fourth, which shows it.
        new SharedPrefersUtils(main).setInsightsShowingCount(2);

        // the third visit: no banner
        InsightsFragment insights = insightsAfterLogging(main);
        settle();
        assertNull(main.getFragmentManager().findFragmentByTag("AdBannerDialog"));
        insights.requireView().findViewById(R.id.btnDone).performClick();

        // the fourth: the banner, whose tap opens its link
        insightsAfterLogging(main);
        waitUntil("the banner dialog", () -> main.getFragmentManager().findFragmentByTag("AdBannerDialog") != null);
        // The banner sits in the platform fragment manager, not the support one, so it is cast to
        // the platform DialogFragment.
        android.app.DialogFragment banner = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("AdBannerDialog");
        ImageView image = banner.getView().findViewById(R.id.iv_ad_banner);
        waitUntil("the banner image", () -> image.getDrawable() != null);
        drain();
        // Tapping the image opens a view intent for the server's banner page. After the looper
        // runs idle, no fragment with the banner's tag is left.
        image.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/static/banner.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentByTag("AdBannerDialog"));
    }

    private static CommonApi commonApi(FragmentActivity activity) {
        return new RmRestClient(new SharedPrefersUtils(activity)).createService(CommonApi.class);
    }

    /** The user presses the right arrow key on the seek bar as many times as given. */
    private static void stepRight(SeekBar bar, int steps) {
        // Each press is a separate right-arrow key-down sent to the bar. In the mood test, 7
        // presses on stress give one stress entry averaging 7.0.
        for (int i = 0; i < steps; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    /** A day logged on the server as another phone would, with a function score and a note. */
    private static RheumatoidTrackers logged(RmApi api, String date, String noteBody) {
        // Only dressing 2 and a note are set; the note gets an empty first argument and the given
        // body. The post blocks until the server answers and returns the day the server sent back.
        RheumatoidTrackers day = new RheumatoidTrackers();
        day.date = date;
        day.functionDressing = 2;
        day.note = new Note("", noteBody);
        return api.sendRheumatoidTrackers(day).blockingFirst();
    }

    private static SymptomForDayFragment openCalendar(MainActivity main) {
        screen(main, HomeFragment.class);
        // The calendar is opened from home's options menu, clicked through the activity's shadow.
        shadowOf(main).clickMenuItem(R.id.action_calendar);
        return screen(main, SymptomForDayFragment.class);
    }

    /** Taps the calendar cell of the given day of the month shown. */
    private static void tapDay(SymptomForDayFragment calendar, LocalDate day) throws Exception {
        // Caldroid keeps its month's dates in a private field, read here by reflection to find the
        // day's index; if a date appears more than once, the last match wins. The cell view is
        // built by the grid's adapter, and the item-click listener is called directly with that
        // index as both position and id.
        CaldroidFragment caldroid = (CaldroidFragment) calendar.getChildFragmentManager().findFragmentById(R.id.fl_calendar);
        // Waits until the calendar has a view and at least one page fragment, since the grid is
        // taken from the first page.
        waitUntil("the calendar grid", () -> caldroid.getView() != null && !caldroid.getFragments().isEmpty());
        Field shown = CaldroidFragment.class.getDeclaredField("dateInMonthsList");
        shown.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<hirondelle.date4j.DateTime> cells = (List<hirondelle.date4j.DateTime>) shown.get(caldroid);
        int position = -1;
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).isSameDayAs(hirondelle.date4j.DateTime.forDateOnly(day.getYear(), day.getMonthValue(), day.getDayOfMonth()))) {
                position = i;
            }
        }
        GridView grid = caldroid.getFragments().get(0).getGridView();
        View cell = grid.getAdapter().getView(position, null, grid);
        caldroid.getDateItemClickListener().onItemClick(grid, cell, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moodAndStressAreSavedForToday() {
        MainActivity main = loggedIn("mood@example.org", "secret12");
        HomeFragment home = screen(main, HomeFragment.class);
        home.requireView().findViewById(R.id.buttonFourth).performClick();
        MoodFragment mood = screen(main, MoodFragment.class);
        settle();
        // Stress gets 7 presses, happy 4 and tired 2; sad is never touched and stays 0. Stress
        // reaches the server before Done is pressed, while the moods are read only after Done
        // returns home.
        stepRight(mood.requireView().findViewById(R.id.seek_stress), 7);
        stepRight(mood.requireView().findViewById(R.id.seek_happy), 4);
        stepRight(mood.requireView().findViewById(R.id.seek_tired), 2);
        String today = BaseUtils.getStringDate(System.currentTimeMillis());
        waitUntil("the stress on the server",
                () -> commonApi(main).getAverageStressByDate(today).blockingFirst().getCountStress() == 1);
        assertEquals(7.0, commonApi(main).getAverageStressByDate(today).blockingFirst().getAvgStress(), 0.001);
        mood.requireView().findViewById(R.id.btn_done).performClick();
        screen(main, HomeFragment.class);
        Mood saved = todayOnServer(rmApi(main)).moods;
        assertEquals(4, (int) saved.getHappy());
        assertEquals(2, (int) saved.getTired());
        assertEquals(0, (int) saved.getSad());
    }

    @Test
    public void calendarShowsADaySummaryAndOpensADay() throws Exception {
        MainActivity main = loggedIn("calendar@example.org", "secret12");
        // Today is logged straight through the API. The calendar opens with today's summary
        // showing that note and the edit button shown.
        logged(rmApi(main), BaseUtils.getStringDate(System.currentTimeMillis()), "Slept badly");
        SymptomForDayFragment calendar = openCalendar(main);
        TextView summary = calendar.requireView().findViewById(R.id.tv_day_summary);
        waitUntil("today's summary", () -> summary.getText().toString().contains("Slept badly"));
        assertEquals(View.VISIBLE, calendar.requireView().findViewById(R.id.btn_edit_symptoms).getVisibility());

        // a day with nothing logged offers to record it
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Yesterday has no entry, so the summary shows the empty-day text. The add button then
        // opens the body map titled with yesterday's date, as BaseUtils.getHomeTitleFromDate
        // formats it.
        tapDay(calendar, yesterday);
        waitUntil("the empty day", () -> summary.getText().toString().equals(main.getString(R.string.symptom_for_day_empty)));
        calendar.requireView().findViewById(R.id.btn_add_symptoms).performClick();
        JointTroubleFragment joints = screen(main, JointTroubleFragment.class);
        settle();
        assertEquals(BaseUtils.getHomeTitleFromDate(new DateTime(yesterday.toString())),
                ((TextView) joints.requireView().findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void editALoggedDayStressTimeThenDelete() {
        MainActivity main = loggedIn("edit-day@example.org", "secret12", "2");
        RmApi rm = rmApi(main);
        String today = BaseUtils.getStringDate(System.currentTimeMillis());
        // LocalDate.toString gives yyyy-MM-dd, the form passed to dayOnServer for yesterday.
        String yesterday = LocalDate.now().minusDays(1).toString();
        logged(rm, today, "Hands ache");
        SymptomForDayFragment calendar = openCalendar(main);
        TextView summary = calendar.requireView().findViewById(R.id.tv_day_summary);
        waitUntil("today's summary", () -> summary.getText().toString().contains("Hands ache"));
        calendar.requireView().findViewById(R.id.btn_edit_symptoms).performClick();
        EditSymptomsFragment edit = screen(main, EditSymptomsFragment.class);
        settle();

        // stress of the day, from the stress dialog
        edit.requireView().findViewById(R.id.cl_stress_level).performClick();
        // The picker is set to 6 and done is pressed. Today's stress must then show one entry
        // averaging 6.0.
        Dialog stress = ShadowDialog.getLatestDialog();
        ((NumberPicker) stress.findViewById(R.id.picker)).setValue(6);
        stress.findViewById(R.id.btn_done).performClick();
        waitUntil("the stress on the server",
                () -> commonApi(main).getAverageStressByDate(today).blockingFirst().getCountStress() == 1);
        assertEquals(6.0, commonApi(main).getAverageStressByDate(today).blockingFirst().getAvgStress(), 0.001);

        // menstruation on that day, a switch shown to women only, turned on by the user's touch
        View menstruation = edit.requireView().findViewById(R.id.switch_menstruation);
        assertEquals(View.VISIBLE, edit.requireView().findViewById(R.id.ll_menstrual_period).getVisibility());
        tap(menstruation);
        shadowOf(Looper.getMainLooper()).idle();
        // and saved with Update, which leaves once the save has answered
        edit.requireView().findViewById(R.id.updateButton).performClick();
        // This is asserted straight after the click, before anything else runs. The calendar comes
        // back only after that, and the server then holds menstruation 1 for today.
        assertTrue(main.getMBackstack().getTopFragment() == edit);
        calendar = screen(main, SymptomForDayFragment.class);
        assertEquals(Integer.valueOf(1), dayOnServer(rm, today).menstruation);
        settle();
        calendar.requireView().findViewById(R.id.btn_edit_symptoms).performClick();
        edit = screen(main, EditSymptomsFragment.class);
        settle();

        // the day moved to yesterday
        shadowOf(main).clickMenuItem(R.id.edit_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.parse(yesterday);
        // DatePickerDialog counts months from zero, while getMonthValue counts from 1, so one is
        // taken off; March 5 is set as month 2, day 5.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once moved, the entry is found under yesterday, today has none, and the note came with
        // it.
        waitUntil("the day moved", () -> dayOnServer(rm, yesterday) != null);
        assertNull(dayOnServer(rm, today));
        assertEquals("Hands ache", dayOnServer(rm, yesterday).note.body);

        // and deleted, once the question is accepted
        shadowOf(main).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation the calendar is shown again and yesterday's entry is gone from
        // the server.
        screen(main, SymptomForDayFragment.class);
        assertNull(dayOnServer(rm, yesterday));
    }

    @Test
    public void handAndFootJointsAreSavedWithTheDay() {
        MainActivity main = loggedIn("hands-feet@example.org", "secret12");
        RmApi rm = rmApi(main);
        String yesterday = LocalDate.now().minusDays(1).toString();
        screen(main, HomeFragment.class).requireView().findViewById(R.id.buttonFirst).performClick();
        JointTroubleFragment joints = screen(main, JointTroubleFragment.class);
        settle();
        // The previous-day arrow moves the body map to yesterday. The hand and foot joints are
        // therefore saved under yesterday, and today stays empty, as the last check requires.
        joints.requireView().findViewById(R.id.iv_previous).performClick();
        settle();

        // a finger joint of the left hand, on the day the body map shows
        joints.requireView().findViewById(R.id.handLIcon).performClick();
        HandJointsFragment hand = screen(main, HandJointsFragment.class);
        settle();
        // The first left-hand finger joint gets swelling. After next, the body map's hand label
        // counts 1.
        hand.requireView().findViewById(R.id._1LF1Icon).performClick();
        DialogFragment triggers = shownDialog(main, "triggers_dialog");
        tapRow(triggers, main.getString(R.string.swelling));
        triggers.requireView().findViewById(R.id.btn_apply).performClick();
        hand.requireView().findViewById(R.id.nextButton).performClick();
        joints = screen(main, JointTroubleFragment.class);
        waitUntil("the finger saved", () -> dayOnServer(rm, yesterday) != null);
        assertEquals(1, dayOnServer(rm, yesterday).jointHandLeftFinger1Point1.swelling);
        TextView handDot = joints.requireView().findViewById(R.id.handLText);
        waitUntil("the hand's count on the body map", () -> "1".contentEquals(handDot.getText()));

        // a toe joint of the left foot, the same day
        settle();
        joints.requireView().findViewById(R.id.footLIcon).performClick();
        FootJointsFragment foot = screen(main, FootJointsFragment.class);
        settle();
        // The toe's pain is added to the same day, and the finger's swelling from before is still
        // there.
        foot.requireView().findViewById(R.id._1LBIGF1Icon).performClick();
        triggers = shownDialog(main, "triggers_dialog");
        tapRow(triggers, main.getString(R.string.pain));
        triggers.requireView().findViewById(R.id.btn_apply).performClick();
        foot.requireView().findViewById(R.id.nextButton).performClick();
        screen(main, JointTroubleFragment.class);
        waitUntil("the toe saved", () -> dayOnServer(rm, yesterday).jointLeftBigToePoint1.pain == 1);
        assertEquals(1, dayOnServer(rm, yesterday).jointHandLeftFinger1Point1.swelling);
        assertNull(todayOnServer(rm));
    }

    @Test
    public void homeButtonsStartOnTodayAfterTheWizardShowedYesterday() {
        MainActivity main = loggedIn("home-today@example.org", "secret12");
        // twice: home's Record symptoms opens on today, and the wizard goes on from yesterday
        for (int i = 0; i < 2; i++) {
            screen(main, HomeFragment.class).requireView().findViewById(R.id.buttonFirst).performClick();
            JointTroubleFragment joints = screen(main, JointTroubleFragment.class);
            settle();
            assertEquals(BaseUtils.getHomeTitleFromDate(DateTime.now()),
                    ((TextView) joints.requireView().findViewById(R.id.tv_date)).getText().toString());
            // Stepping back to yesterday before leaving is what the second pass tests: home's
            // button must still open on today.
            joints.requireView().findViewById(R.id.iv_previous).performClick();
            settle();
            pastBodyMapAndBack(main);
        }

        // home's Ability to function saves today
        screen(main, HomeFragment.class).requireView().findViewById(R.id.buttonSecond).performClick();
        // Home's second button opens ability to function directly. Next from there returns home,
        // and dressing 3 is stored for today.
        AbilityToFunctionsFragment ability = screen(main, AbilityToFunctionsFragment.class);
        settle();
        ((BubbleSeekBar) ability.requireView().findViewById(R.id.dressingSeekBar)).setProgress(3f);
        ability.requireView().findViewById(R.id.nextButton).performClick();
        screen(main, HomeFragment.class);
        assertEquals(3, todayOnServer(rmApi(main)).functionDressing);
    }

    @Test
    public void otherSymptomsTakeAPhotoFromTheGallery() throws Exception {
        // The read permission is granted on the application before sign-in, so the library button
        // can go on to the pick intent the test expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = loggedIn("photo@example.org", "secret12");
        RmApi rm = rmApi(main);
        // Today is logged first, so the photo is added to an existing day whose note must survive.
        logged(rm, BaseUtils.getStringDate(System.currentTimeMillis()), "Swollen knee");
        OtherSymptomsFragment other = otherSymptoms(main);
        other.requireView().findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_library_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the device's gallery hands back a picture
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 by 30 PNG is written to the cache directory, and its file Uri is returned as the
        // gallery's result.
        File picture = new File(main.getCacheDir(), "knee.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        cropAndUpload(main);
        other.requireView().findViewById(R.id.nextButton).performClick();
        screen(main, EnterMedicationsFragment.class);
        // After the upload and next, today's entry holds an image path and still has its original
        // note.
        RheumatoidTrackers saved = todayOnServer(rm);
        assertNotNull(saved.imagePath);
        assertEquals("Swollen knee", saved.note.body);
    }

    @Test
    public void otherSymptomsTakeAPhotoWithTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's layout, where the public DCIM folder lies in external storage, and a camera app
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // A ResolveInfo registered for ACTION_IMAGE_CAPTURE makes the package manager report a
        // camera app, under made-up package and class names.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainActivity main = loggedIn("camera@example.org", "secret12");
        OtherSymptomsFragment other = otherSymptoms(main);
        other.requireView().findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_camera_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the camera writes its picture where the app tells it to
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app passes an output Uri in EXTRA_OUTPUT. The test writes a PNG there through the
        // content resolver and answers RESULT_OK with no data.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        cropAndUpload(main);
        other.requireView().findViewById(R.id.nextButton).performClick();
        screen(main, EnterMedicationsFragment.class);
        assertNotNull(todayOnServer(rmApi(main)).imagePath);
    }

    @Test
    public void aDayCannotBeMovedOntoAnotherLoggedDay() {
        MainActivity main = loggedIn("edit-taken@example.org", "secret12");
        RmApi rm = rmApi(main);
        String today = BaseUtils.getStringDate(System.currentTimeMillis());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        logged(rm, today, "Today's note");
        // Both days hold entries, so moving today onto yesterday must be refused with the
        // symptom_exist toast. Both notes stay on their own days.
        logged(rm, yesterday.toString(), "Yesterday's note");
        SymptomForDayFragment calendar = openCalendar(main);
        TextView summary = calendar.requireView().findViewById(R.id.tv_day_summary);
        waitUntil("today's summary", () -> summary.getText().toString().contains("Today's note"));
        calendar.requireView().findViewById(R.id.btn_edit_symptoms).performClick();
        EditSymptomsFragment edit = screen(main, EditSymptomsFragment.class);
        settle();
        // no gender given: the menstruation switch stays hidden
        assertEquals(View.GONE, edit.requireView().findViewById(R.id.ll_menstrual_period).getVisibility());

        shadowOf(main).clickMenuItem(R.id.edit_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the refusal", () -> main.getString(R.string.symptom_exist).equals(ShadowToast.getTextOfLatestToast()));

        // the stress that follows is still today's
        edit.requireView().findViewById(R.id.cl_stress_level).performClick();
        Dialog stress = ShadowDialog.getLatestDialog();
        ((NumberPicker) stress.findViewById(R.id.picker)).setValue(4);
        stress.findViewById(R.id.btn_done).performClick();
        waitUntil("the stress on the server",
                () -> commonApi(main).getAverageStressByDate(today).blockingFirst().getCountStress() == 1);
        // Stress set after the refusal still counts for today: today has one entry and yesterday
        // has none.
        assertEquals(0, commonApi(main).getAverageStressByDate(yesterday.toString()).blockingFirst().getCountStress());
        assertEquals("Today's note", dayOnServer(rm, today).note.body);
        assertEquals("Yesterday's note", dayOnServer(rm, yesterday.toString()).note.body);
    }
}
