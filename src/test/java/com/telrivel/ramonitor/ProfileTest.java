/*
 * Works through the profile, edit-profile, avatar, change-password, and photo screens of a
 * logged-in MainActivity, then reads the result back from the server. serverProfile logs in again
 * on every call to learn the account id and fetch the profile. Because of that, checks keep
 * working after the e-mail or password changes, as long as the current credentials are passed.
 * Dialog helpers idle the main looper first, so they act on the dialog the last click opened. They
 * then set a date, a password, or press the positive button. The photo test plays the gallery and
 * the crop screen itself, feeding each one's result back to the activity.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.entity.UserProfileResponse;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.avatar.AvatarsFragment;
import com.telrivel.ramonitor.ui.changepassword.ChangePasswordFragment;
import com.telrivel.ramonitor.ui.editprofile.EditProfileFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.profile.ProfileFragment;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

public class ProfileTest extends AppTest {

    /**
     * Built from the application's preferences at each call, so the service holds whatever those
     * preferences contain at that moment.
     */
    private static CommonApi api() {
        return new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication())).createService(CommonApi.class);
    }

    /** The profile as the server holds it. */
    private static UserProfileResponse serverProfile(String email, String password) {
        // A fresh login per call supplies the id; a wrong password or an unknown e-mail fails
        // here, before the profile is read.
        long id = api().login(email, password).blockingFirst().body().getProfile().getId();
        return api().getUserProfile(id, "user").blockingFirst();
    }

    private static ProfileFragment openProfile(MainActivity main) {
        main.findViewById(R.id.base_menu_profile).performClick();
        return screen(main, ProfileFragment.class);
    }

    private static Dialog latestDialog() {
        // Idling first runs work posted by the last click, so a dialog it opens is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pickDate(LocalDate date) {
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // LocalDate months run 1 to 12 but the picker's run 0 to 11; for example 4 May 1980
        // becomes updateDate(1980, 4, 4).
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void typePassword(String password) {
        // The password dialog is expected to hold et_password and btn_ok.
        Dialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private static void clickPositive() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileShowsDetailsAndSetsDatesReminderAndMedications() {
        MainActivity main = loggedIn("profile40@example.org", "secret12");
        // A medication is checked and a doctor is set on the server before the profile opens, so
        // the screen has a medication and a provider to show.
        api().checkMedicationItem(201L).blockingFirst();
        UserProfileResponse account = serverProfile("profile40@example.org", "secret12");
        account.setDoctorId(12L);
        // The whole profile read from the server is sent back with only the doctor id changed.
        api().updateUser(account.getId(), account).blockingFirst();
        ProfileFragment profile = openProfile(main);
        View view = profile.requireView();
        waitUntil("name, medication and provider", () -> texts(view).contains("Ann Lee") && texts(view).contains("Methotrexate")
                && texts(view).contains("James Chen"));

        LocalDate appointment = LocalDate.now().plusDays(10);
        view.findViewById(R.id.ll_appointment).performClick();
        // A past appointment date is refused with an alert, which is closed before a valid date is
        // picked.
        pickDate(LocalDate.now().minusDays(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();
        view.findViewById(R.id.ll_appointment).performClick();
        pickDate(appointment);
        view.findViewById(R.id.ll_date_birth).performClick();
        pickDate(LocalDate.of(1980, 5, 4));
        // Both dates are checked on the server as ISO strings; the birth date is awaited, and the
        // appointment is read after it.
        waitUntil("the dates saved", () -> "1980-05-04".equals(serverProfile("profile40@example.org", "secret12").getDateOfBirth()));
        assertEquals(appointment.toString(), serverProfile("profile40@example.org", "secret12").getNextAppointment());

        view.findViewById(R.id.ll_daily_notification).performClick();
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the reminder time saved", () -> String.valueOf(serverProfile("profile40@example.org", "secret12")
                .getNotificationTime()).startsWith("08:30"));
        assertTrue(texts(view), texts(view).contains("8:30"));
    }
    private static EditProfileFragment openEditProfile(MainActivity main) {
        ProfileFragment profile = openProfile(main);
        waitUntil("the profile", () -> texts(profile.requireView()).contains("Ann Lee"));
        profile.requireView().findViewById(R.id.btn_edit_details).performClick();
        EditProfileFragment edit = screen(main, EditProfileFragment.class);
        // The form counts as filled once the first-name field reads "Ann".
        waitUntil("the form filled", () -> "Ann".equals(((TextView) edit.requireView().findViewById(R.id.edit_first_name)).getText().toString()));
        return edit;
    }

    @Test
    public void editProfileSavesNameEmailGenderAndDates() {
        MainActivity main = loggedIn("edit41@example.org", "secret12");
        EditProfileFragment edit = openEditProfile(main);
        View view = edit.requireView();
        ((TextView) view.findViewById(R.id.edit_first_name)).setText("");
        // The second tap on the chosen gender must keep it checked, not clear it.
        view.findViewById(R.id.toggle_male).performClick();
        // a second tap on the chosen gender keeps it chosen
        view.findViewById(R.id.toggle_male).performClick();
        assertTrue(((Checkable) view.findViewById(R.id.toggle_male)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        // An empty first name keeps done disabled even with a gender chosen.
        assertFalse(view.findViewById(R.id.btn_done).isEnabled());

        ((TextView) view.findViewById(R.id.edit_first_name)).setText("Anna");
        ((TextView) view.findViewById(R.id.edit_email)).setText("edit41b@example.org");
        view.findViewById(R.id.btn_birth_date).performClick();
        pickDate(LocalDate.of(1975, 3, 9));
        view.findViewById(R.id.btn_next_appointment).performClick();
        pickDate(LocalDate.now().plusDays(5));
        shadowOf(Looper.getMainLooper()).idle();
        // With a name, an e-mail, and both dates filled, done becomes enabled.
        assertTrue(view.findViewById(R.id.btn_done).isEnabled());
        view.findViewById(R.id.btn_done).performClick();

        ProfileFragment profile = screen(main, ProfileFragment.class);
        waitUntil("the new name", () -> texts(profile.requireView()).contains("Anna Lee"));
        // The new e-mail is used to log in, which shows that the e-mail change was saved.
        UserProfileResponse saved = serverProfile("edit41b@example.org", "secret12");
        assertEquals("Anna", saved.getFirstName());
        // The male toggle is saved as gender "1".
        assertEquals("1", saved.getGender());
        assertEquals("1975-03-09", saved.getDateOfBirth());
        assertEquals(LocalDate.now().plusDays(5).toString(), saved.getNextAppointment());
    }

    @Test
    public void deleteAccountAndCancelDeletionConfirmedByPassword() {
        MainActivity main = loggedIn("delete42@example.org", "secret12");
        EditProfileFragment edit = openEditProfile(main);
        View view = edit.requireView();

        view.findViewById(R.id.btn_delete_account).performClick();
        typePassword("wrong-password");
        // A wrong password must bring up an alert with a non-empty message.
        waitUntil("the wrong password told", () -> latestDialog().isShowing()
                && ((AlertDialog) latestDialog()).findViewById(android.R.id.message) != null
                && texts(((AlertDialog) latestDialog()).findViewById(android.R.id.message)).length() > 0);
        // The wrong password must leave no deletion date on the server.
        assertNull(serverProfile("delete42@example.org", "secret12").getDeletionDate());
        latestDialog().dismiss();

        view.findViewById(R.id.btn_delete_account).performClick();
        typePassword("secret12");
        waitUntil("the confirmation", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing()
                && ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        clickPositive();
        waitUntil("the restore button", () -> view.findViewById(R.id.btn_restore_account).getVisibility() == View.VISIBLE);
        // Confirming sets the deletion date thirty days ahead and reveals the restore button.
        assertEquals(LocalDate.now().plusDays(30).toString(), serverProfile("delete42@example.org", "secret12").getDeletionDate());

        // The dialog left over from the deletion is closed before restoring.
        latestDialog().dismiss();
        view.findViewById(R.id.btn_restore_account).performClick();
        typePassword("secret12");
        waitUntil("the confirmation", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing()
                && ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        clickPositive();
        waitUntil("the delete button back", () -> view.findViewById(R.id.btn_delete_account).getVisibility() == View.VISIBLE);
        // Restoring clears the deletion date on the server and brings back the delete button.
        assertNull(serverProfile("delete42@example.org", "secret12").getDeletionDate());
    }

    @Test
    public void choosePresetAvatar() {
        MainActivity main = loggedIn("avatar43@example.org", "secret12");
        EditProfileFragment edit = openEditProfile(main);
        // Female is chosen first; of the three avatars offered, the second must save as
        // "avatars/woman2.png".
        edit.requireView().findViewById(R.id.toggle_female).performClick();
        edit.requireView().findViewById(R.id.btn_select_avatar).performClick();
        latestDialog().findViewById(R.id.button_select_avatar).performClick();
        AvatarsFragment avatars = screen(main, AvatarsFragment.class);
        RecyclerView list = avatars.requireView().findViewById(R.id.rv_avatars);
        waitUntil("the avatars", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        list.getChildAt(1).performClick();
        screen(main, EditProfileFragment.class);
        waitUntil("the avatar saved", () -> "avatars/woman2.png".equals(
                serverProfile("avatar43@example.org", "secret12").getDefaultImagePath()));
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        MainActivity main = loggedIn("password44@example.org", "secret12");
        ProfileFragment profile = openProfile(main);
        waitUntil("the profile", () -> texts(profile.requireView()).contains("Ann Lee"));
        profile.requireView().findViewById(R.id.btn_change_password).performClick();
        ChangePasswordFragment change = screen(main, ChangePasswordFragment.class);
        View view = change.requireView();
        ((TextView) view.findViewById(R.id.edit_password)).setText("newsecret34");
        ((TextView) view.findViewById(R.id.edit_password_repeat)).setText("newsecret35");
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Different passwords are refused with the password_match toast.
        assertEquals(main.getString(R.string.password_match), ShadowToast.getTextOfLatestToast());

        ((TextView) view.findViewById(R.id.edit_password_repeat)).setText("newsecret34");
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btn_done).performClick();
        // After a matching pair is sent, the app returns to the profile with the
        // your_password_changed toast.
        screen(main, ProfileFragment.class);
        assertEquals(main.getString(R.string.your_password_changed), ShadowToast.getTextOfLatestToast());
        // The old password must now get a 400 from login, and the new one must succeed.
        assertEquals(400, api().login("password44@example.org", "secret12").blockingFirst().code());
        assertTrue(api().login("password44@example.org", "newsecret34").blockingFirst().isSuccessful());
    }

    @Test
    public void profilePhotoFromGalleryIsCroppedAndUploaded() throws Exception {
        MainActivity main = loggedIn("photo40@example.org", "secret12");
        ProfileFragment profile = openProfile(main);
        waitUntil("the profile", () -> texts(profile.requireView()).contains("Ann Lee"));
        // The read permission is granted beforehand, so choosing the library opens the gallery
        // without a question.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.requireView().findViewById(R.id.iv_user_avatar).performClick();
        latestDialog().findViewById(R.id.button_library_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the device's gallery picks a picture
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(main.getCacheDir(), "picked.png");
        // A 40 by 30 PNG written to the cache serves as the picked picture, returned with
        // RESULT_OK.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the app's crop screen
        Intent cropIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The crop activity is built from the intent the app started; it must finish during setup,
        // and its result code and intent are passed back to the main activity.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        assertTrue(crop.isFinishing());
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload counts as done once the server profile has an avatar path.
        waitUntil("the photo saved", () -> serverProfile("photo40@example.org", "secret12").getAvatarPath() != null);
    }
}
