package com.telrivel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.telrivel.common.R;
import com.telrivel.common.model.Medication;
import com.telrivel.common.model.Tag;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.ocpsoft.prettytime.PrettyTime;

import timber.log.Timber;

/**
 * The class containing auxiliary methods.
 */
public abstract class BaseUtils {

    /**
     * Returns null for null, empty or unparsable input, parsed at local midnight.
     */
    public static DateTime getDateFromDeletionAccountString(String deletionDate) {
        if (deletionDate == null || deletionDate.isEmpty())
            return null;
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        try {
            Date date = dateFormatParse.parse(deletionDate);
            return new DateTime(date);
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", deletionDate);
            return null;
        }
    }

    public static String formatDateForDeletionAccountInfo(DateTime deletionDate) {
        return deletionDate != null ? deletionDate.toString("MM.dd.yyyy") : "";
    }

    @SuppressWarnings("WeakerAccess")
    public static String getBirthFromDate(DateTime birthDate) {
        // Full month name in the app locale, e.g. "May 25, 2020". A null date throws inside the
        // try and gives an empty string.
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("MMMM dd, yyyy", AppLocale.getAppLocale());
        dateFormatParse.setTimeZone(TimeZone.getDefault());
        String birthAccount = "";
        try {
            birthAccount = dateFormatParse.format(new Date(birthDate.getMillis()));
        } catch (Exception e) {
            Timber.e("Date %s don't parse", birthDate);
        }
        return birthAccount;
    }

    public static String getBirthFromString(String birthDate) {
        if (birthDate == null || birthDate.isEmpty())
            return "";
        String birthAccount;
        try {
            // DateTime.parse expects ISO 8601 text, e.g. "2020-05-25" or "2020-05-25T10:00:00Z";
            // other layouts fall to the catch and give an empty string.
            DateTime dateTime = DateTime.parse(birthDate);
            birthAccount = getBirthFromDate(dateTime);

        } catch (Exception e) {
            Timber.e("Date %s don't parse", birthDate);
            return "";
        }
        return birthAccount;
    }

    public static String getHomeTitleFromDate(DateTime dateTime) {
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("EEEE, MMMM dd", AppLocale.getAppLocale());
        dateFormatParse.setTimeZone(TimeZone.getDefault());
        return dateFormatParse.format(new Date(dateTime.getMillis()));
    }

    public static String getHomeTitleFromDate(String birthDate) {
        // No null or parse guard here, unlike the DateTime overload caller paths: invalid input
        // throws.
        DateTime dateTime = DateTime.parse(birthDate);
        return getHomeTitleFromDate(dateTime);
    }

    /**
     * Formatting object {@link DateTime} in date format MM/dd/yyyy
     */
    @SuppressWarnings("WeakerAccess")
    public static String getAppointmentFromDate(DateTime birthDate) {
        @SuppressWarnings("SpellCheckingInspection")
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("MM/dd/yyyy", AppLocale.getAppLocale());
        dateFormatParse.setTimeZone(TimeZone.getDefault());
        return dateFormatParse.format(new Date(birthDate.getMillis()));
    }

    /**
     * Formatting date from string in date format MM/dd/yyyy
     */
    public static String getAppointmentFromString(String birthDate) {
        if (birthDate == null || birthDate.isEmpty())
            return "";
        String birthAccount;
        try {
           // ISO 8601 input is required; failure or null input gives an empty string, not an
           // exception.
           DateTime dateTime  = DateTime.parse(birthDate);
           birthAccount = getAppointmentFromDate(dateTime);
        } catch (Exception e) {
            Timber.e("Date %s don't parse", birthDate);
            return "";
        }
        return birthAccount;
    }

    /**
     * Formatting object {@link DateTime} for request in date format yyyy-MM-dd
     */
    public static String getStringDateResponse(DateTime dateTime){
        return dateTime!=null? dateTime.toString("yyyy-MM-dd"):"";
    }

    /**
     * Formatting object {@link DateTime} for request in date format yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDateTimeResponse(DateTime dateTime){
        return dateTime!=null? dateTime.toString("yyyy-MM-dd HH:mm:ss"):"";
    }

    /**
     * Formatting object {@link DateTime} in date format "h:mm a"
     */
    public static String getStringDateForPhotoResponse(DateTime dateTime){
        // Uses the value's own zone and the app locale, e.g. "3:05 PM".
        return dateTime!=null? dateTime.toString("h:mm a", AppLocale.getAppLocale()):"";
    }

    /**
     * Parsing string in date format "yyyy-MM-dd HH:mm:ss" to {@link DateTime}
     */
    public static DateTime getDateFromDateTimeResponse(String strDateTime){
        if (strDateTime == null)
            return null;
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", AppLocale.getAppLocale());
        try {
            Date date = df.parse(strDateTime);
            return new DateTime(date);
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", strDateTime);
        }
        return null;
    }

    /**
     * Parsing string in date format "yyyy-MM-dd hh:mm a" to {@link DateTime}
     */
    public static DateTime getDateFromDateTimeResponsePhotoRibbon(String strDateTime){
        if (strDateTime == null)
            return null;
        // hh with a marker: the hour is read as 1 to 12 and the AM/PM marker decides whether it
        // is morning or afternoon.
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd hh:mm a", AppLocale.getAppLocale());
        try {
            Date date = df.parse(strDateTime);
            return new DateTime(date);
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", strDateTime);
        }
        return null;
    }

    public static String getDateForPhotoRibbon(DateTime dateTime){
        return dateTime!=null? dateTime.toString("d MMMM yyyy, h:mm a", AppLocale.getAppLocale()):"";
    }

    /**
     * Formatting date from string in date format yyyy-MM-dd for {@link DateTime}
     */
    @SuppressWarnings("WeakerAccess")
    public static DateTime getDateFromStringDateResponse(String strDate){
        if (strDate == null)
            return null;
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        try {
            Date date = df.parse(strDate);
            return new DateTime(date);
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", strDate);
        }
        return null;
    }

    public static DateTime getDateTimeStampFromStringDateResponse(String strDate){
        if (strDate == null)
            return null;
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", AppLocale.getAppLocale());
        try {
            Date date = df.parse(strDate);
            return new DateTime(date);
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", strDate);
        }
        return null;
    }

    /**
     * Formatting milliseconds and receives string in date format yyyy-MM-dd
     */
    public static String getStringDate(long milliseconds){
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        return df.format(new Date(milliseconds));
    }

    /**
     * Formatting date from string in date format yyyy-MM-dd to date format MM/dd/yyyy
     */
    public static String getDateFromResponse(String dateString){
        @SuppressWarnings("SpellCheckingInspection")
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        try {
            // A null argument throws from parse rather than returning empty, since only
            // ParseException is caught.
            Date date = df.parse(dateString);
            return getAppointmentFromDate(new DateTime(date));
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateString);
        }
        return "";
    }

    /**
     * Parsing date from string in date format yyyy-MM-dd, current date if it can't be parsed
     */
    public static DateTime getDateFromUserField(String dateString){
        // Falls back to the current moment for null or bad input, so callers always get a non-null
        // value.
        if (dateString == null)
            return DateTime.now();
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        try {
            Date date = df.parse(dateString);
            return new DateTime(date);
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateString);
        }
        return DateTime.now();
    }

    /**
     * Formatting date for message in chat
     */
    public static String formatDateForDoctorMessages(long unixTime){
        // The argument is in seconds and is scaled to milliseconds. The multiply is done in long,
        // so large values do not overflow.
        return getBirthFromDate(new DateTime(unixTime*1000));
    }

    /**
     * Formatting date for news
     */
    public static String formatDateForNews(String dateTime){
        if (dateTime == null)
            return "";
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", AppLocale.getAppLocale());
        try {
            Date date = df.parse(dateTime);
            DateTime pressureDate = new DateTime(date);
            SimpleDateFormat dateFormatParse = new SimpleDateFormat("dd MMMM yyyy", AppLocale.getAppLocale());
            // Output is always rendered in the America/New_York zone, while parsing used the
            // device zone, so the shown day can differ from the input day near midnight.
            dateFormatParse.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            return dateFormatParse.format(new Date(pressureDate.getMillis()));
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateTime);
        }
        return "";
    }

    /**
     * Formatting time for insights
     */
    public static String formatDateForInsights(String dateTime){
        if (dateTime == null)
            return "";
        // Only a time of day is parsed, so the date part is the epoch day; only hours and minutes
        // of the result are meaningful.
        SimpleDateFormat df= new SimpleDateFormat("HH:mm:ss", AppLocale.getAppLocale());
        try {
            Date date = df.parse(dateTime);
            DateTime pressureDate = new DateTime(date);
            SimpleDateFormat dateFormatParse = new SimpleDateFormat("hh:mm a", AppLocale.getAppLocale());
            return dateFormatParse.format(new Date(pressureDate.getMillis()));
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateTime);
        }
        return "";
    }

    /**
     * Formatting date for note
     */
    public static String formatDateForNote(String dateTime){
        if (dateTime == null)
            return "";
        // The input holds only a date, so the formatted time is always midnight of the parsed day.
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        try {
            Date date = df.parse(dateTime);
            DateTime pressureDate = new DateTime(date);
            SimpleDateFormat dateFormatParse = new SimpleDateFormat("hh:mm a", AppLocale.getAppLocale());
            return dateFormatParse.format(new Date(pressureDate.getMillis()));
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateTime);
        }
        return "";
    }

    /**
     * Formatting short date for note
     */
    public static String formatShortDateForNote(String dateTime){
        String result = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        DateFormat myFormat = new SimpleDateFormat("MMMM dd", AppLocale.getAppLocale());
        try {
            // Catches every exception, so null input also yields an empty string.
            result = myFormat.format(format.parse(dateTime));
        }catch (Exception e){
            // Unparsable date gives an empty string
        }
        return result;
    }

    /**
     * Formatting unix time for note
     */
    public static String formatDateForNote(int unixDate){
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a MM.dd.yyyy", AppLocale.getAppLocale());
        // The 1000L literal forces long arithmetic; with an int 1000 any date after early 1970
        // would overflow before formatting.
        return formatter.format(unixDate*1000L );
    }

    /**
     * Formatting date from {@link DateTime} object for show in notification setting screen
     */
    public static String getNotificationDate(DateTime birthDate) {
        @SuppressWarnings("SpellCheckingInspection")
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("hh:mm a", AppLocale.getAppLocale());
        dateFormatParse.setTimeZone(TimeZone.getDefault());
        String birthAccount = "";
        try {
            // Renders in 12-hour form with leading zero, e.g. "08:30 PM"; null input gives an
            // empty string.
            birthAccount = dateFormatParse.format(new Date(birthDate.getMillis()));
        } catch (Exception e) {
            Timber.e("Date %s don't parse", birthDate);
        }
        return birthAccount;
    }

    /**
     * Formatting date from {@link DateTime} object for notification setting request
     */
    public static String formatNotificationDate(DateTime birthDate) {
        @SuppressWarnings("SpellCheckingInspection")
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("HH:mm", AppLocale.getAppLocale());
        dateFormatParse.setTimeZone(TimeZone.getDefault());
        String birthAccount = "";
        try {
            birthAccount = dateFormatParse.format(new Date(birthDate.getMillis()));
        } catch (Exception e) {
            Timber.e("Date %s don't parse", birthDate);
        }
        return birthAccount;
    }

    public static String getNotificationRequest(DateTime birthDate) {
        String shortTime = formatNotificationDate(birthDate);
        // The device zone ID is appended so the receiver can read the wall-clock time, e.g. "08:30
        // America/Chicago".
        TimeZone tz = TimeZone.getDefault();
        return shortTime + " " + tz.getID();
    }

    /**
     * Parsing time in format HH:mm to {@link DateTime}, current date if it can't be parsed
     */
    public static DateTime dateFromNotificationResponse(String shortTime){
        if (shortTime == null)
            return DateTime.now();
        // The parsed value falls on the epoch day; callers should read only hour and minute. A
        // null or unparsable input yields the current moment, not a time at midnight.
        SimpleDateFormat df= new SimpleDateFormat("HH:mm", AppLocale.getAppLocale());
        try {
            Date date = df.parse(shortTime);
            return new DateTime(date);
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", shortTime);
        }
        return DateTime.now();
    }


    public static String formatWeekNote(DateTime start, DateTime end) {
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("MMMM dd", AppLocale.getAppLocale());
        String startDate = dateFormatParse.format(new Date(start.getMillis()));
        String endDate = dateFormatParse.format(new Date(end.getMillis()));
        return startDate + " - " + endDate;
    }

    /**
     * Formatting date for note header
     */
    public static String formatHeaderNote(String date){
        try {
            // Null or unparsable input turns into null here, and then an empty string.
            DateTime dateTime = BaseUtils.getDateFromStringDateResponse(date);
            SimpleDateFormat dateFormatParse = new SimpleDateFormat("MMMM dd", AppLocale.getAppLocale());
            return dateTime != null ? dateFormatParse.format(dateTime.getMillis()) : "";
        }catch (Exception e){
            Timber.e("Date %s don't parse", date);
            return "";
        }
    }


    /**
     * Formatting month and year for notes
     */
    public static String formatMonthNote(DateTime dateTime){
        SimpleDateFormat dateFormatParse = new SimpleDateFormat("MMMM yyyy", AppLocale.getAppLocale());
        return dateFormatParse.format(dateTime.getMillis());
    }

    /**
     * Formatting number with one decimal digit
     */
    public static String formatDecimal(double value){
        // Always one fractional digit with at least one integer digit, e.g. 5 gives "5.0", 0.25
        // gives "0.2" under half-even rounding.
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(value);
    }

    /**
     * Gets seconds since January 1, 1970 for noon of the given date, -1 for an empty date
     */
    public static long getCreateReportMilliseconds(String dateForFilters) {
        // Joda parses the string as a date-time in the default zone, sets the hour to 12 keeping
        // minutes and seconds, and only then switches to GMT, so the instant stays local noon. The
        // result is seconds, not millis, despite the name: "2020-05-25" in a UTC zone gives
        // 1590408000.
        long millis = -1;
        if(dateForFilters != null && !dateForFilters.isEmpty()){
            millis = DateTime.parse(dateForFilters)
                    .withHourOfDay(12)
                    .withZone(DateTimeZone.forID("GMT"))
                    .getMillis()/1000;

        }
        return millis;
    }

    /**
     * Gets seconds since January 1, 1970 for noon of the given date
     */
    public static long getCreateAtMilliseconds(DateTime dateForFilters) {
        // Hour is set in the value's own zone before converting to GMT; withZone keeps the
        // instant, so the order does not change the number but keeps noon local. A null argument
        // throws.
        return dateForFilters.withHourOfDay(12)
                .withZone(DateTimeZone.forID("GMT"))
                .getMillis()/1000;
    }

    /**
     * Gets seconds since January 1, 1970 for noon of the current date
     */
    public static long getCreateAtMilliseconds() {
        // Noon is applied to the current local time, so minutes, seconds and millis of "now" carry
        // over; two calls on the same day can differ.
        return DateTime.now().withHourOfDay(12)
                .withZone(DateTimeZone.forID("GMT"))
                .getMillis()/1000;
    }

    /**
     * Formatting seconds for timer as HH:mm:ss
     */
    public static String formatDateForTimer(long seconds){
        // Hours are not wrapped at 24, e.g. 90061 seconds gives "25:01:01". Negative input gives
        // negative fields.
        long hour = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format("%02d:%02d:%02d", hour, minutes, second);
    }

    /**
     * Formatting seconds as HH:mm
     */
    public static String formatDateForPickerEarly(long seconds){
        long hour = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return String.format("%02d:%02d", hour, minutes);
    }

    /**
     * Formatting seconds as duration in hours and minutes
     */
    public static String formatDateForDuration(long seconds){
        long hour = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        // Fields are space-padded to width two, not zero-padded, e.g. 3900 gives " 1h: 5min".
        return String.format("%2dh:%2dmin", hour, minutes);
    }

    public static String formatTimeInterval(String timeAwake, String timeAsleep){
        StringBuilder stringBuilder = new StringBuilder();
        // Either bound missing or unparsable yields an empty string rather than a half-filled
        // range.
        if (TextUtils.isEmpty(timeAwake) || TextUtils.isEmpty(timeAsleep))
            return stringBuilder.toString();


        DateTime awakeTime = getDateFromDateTimeResponse(timeAwake);
        DateTime asleepTime = getDateFromDateTimeResponse(timeAsleep);

        if (awakeTime == null || asleepTime == null)
            return stringBuilder.toString();

        stringBuilder.append("(")
                .append(getNotificationDate(awakeTime)).append(" - ")
                .append(getNotificationDate(asleepTime)).append(")");
        return stringBuilder.toString();
    }

    /**
     * Formatting date as relative time
     */
    public static String getPrettyTime(long milliseconds){
        String prettyTime = "";
        try {
            PrettyTime p = new PrettyTime();
            prettyTime = p.format(new Date(milliseconds));
        }catch (Exception e){
            Timber.e("Bad date format %s", milliseconds);
        }
        return prettyTime;
    }

    /**
     * Formatting date for Graphs screen
     * @return "25\nMay"
     */
    public static String formatDateForReports(String dateForFilters) {
        if (dateForFilters == null)
            return "";
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd", AppLocale.getAppLocale());
        try {
            Date date = df.parse(dateForFilters);
            DateTime dateTime = new DateTime(date);
            // Day, a newline, then short month, e.g. "25\nMay", for two-line graph labels.
            return dateTime.toString("dd\nMMM", AppLocale.getAppLocale());
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateForFilters);
        }
        return "";
    }

    /**
     * Validate password
     * @param target Password
     * @return Validation result
     */
    public static boolean isValidPassword(CharSequence target) {
        if (target == null)
            return false;
        // At least eight characters with no whitespace, containing at least one digit and one
        // ASCII letter.
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(?=\\S+$).{8,}$");
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Checks the email address for validity
     * @param target {@link CharSequence}
     * @return Result check
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        // Local part 2 to 256 of the listed characters; domain needs at least one dot-separated
        // label of two or more characters after the first.
        final Pattern emailPattern =
                Pattern.compile("[a-zA-Z0-9\\'\\+\\-\\_\\%\\.]{2,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25})+");
        return emailPattern.matcher(target).matches();
    }

    /**
     * Checks the phone number for validity
     * @param target {@link String}
     * @return Result check
     */
    public static boolean isValidPhoneNumber(String target) {
       return !(target == null) && Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Convert gender from facebook format to api format
     * @param facebookGender {@link String} gender from facebook format
     * @return {@link String} gender from api format
     */
    @SuppressWarnings("WeakerAccess")
    public static String getGenderFromFacebook(String facebookGender){
        if (facebookGender == null || facebookGender.isEmpty())
            return "";

        //Facebook gender:female -> api:2; male -> 1
        final String male = "1";
        if (TextUtils.equals(facebookGender, "male"))
            return male;
        final String female = "2";
        if (TextUtils.equals(facebookGender, "female"))
            return female;

        return "";
    }

    /**
     * Convert birthday from facebook format to api format
     * @param dateOfBirth {@link String} birthday string from facebook format
     * @return {@link String} birthday string from api format
     */
    public static String getDateOfBirthFromFacebook(String dateOfBirth){
        @SuppressWarnings("all")
        SimpleDateFormat df= new SimpleDateFormat("MM/dd/yyyy", AppLocale.getAppLocale());
        try {
            Date date = df.parse(dateOfBirth);
            return getStringDateResponse(new DateTime(date));
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateOfBirth);
        }
        return "";
    }

    /**
     * Convert birthday from facebook format to api format, alternative format
     * @param dateOfBirth {@link String} birthday string from facebook format
     * @return {@link String} birthday string from api format
     */
    public static String getDateOfBirthFromFacebookAlternative(String dateOfBirth){
        @SuppressWarnings("all")
        SimpleDateFormat df= new SimpleDateFormat("dd/MM/yyyy", AppLocale.getAppLocale());
        try {
            Date date = df.parse(dateOfBirth);
            return getStringDateResponse(new DateTime(date));
        } catch (ParseException e) {
            Timber.e("Date %s don't parse", dateOfBirth);
        }
        return "";
    }

    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Saves the image to the shared gallery under the title "avatar". The PNG buffer above is
        // filled but never read. A null path from insertImage makes Uri.parse throw.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "avatar", null);
        return Uri.parse(path);
    }

    /**
     * Create file image and it path.
     *
     * @return The file image path
     */
    public static File createImageFile(Context context) throws IOException, SecurityException {
        String imageFileName = context.getString(R.string.app_name) + "_avatar_";
        return createImageFile(imageFileName);
    }

    public static File createImageFile(String imageFileName) throws IOException, SecurityException {
        // Writes go to the public DCIM directory. An existing file with the same name is removed
        // so the caller starts from an empty path. The name carries no extension or uniqueness, so
        // calls share one file.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        //noinspection ResultOfMethodCallIgnored
        storageDir.mkdirs();
        File image = new File(storageDir, imageFileName);
        if (image.exists()){
            //noinspection ResultOfMethodCallIgnored
            image.delete();
        }
        return image;
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read. An empty result makes getString throw, which the
                // catch turns into null.
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } else {
               Timber.e("Bad image path, cursor=null");
                return null;
            }
        }catch (Exception e){
            Timber.e(e);
            return null;
        }finally {
            // Closed on every path, including the early returns inside try.
            if(cursor!=null) cursor.close();
        }

    }
    public static String getCropPathFromUri(Uri contentUri) {
        File file = null;
        URI uri;
        try {
            // Only a file: URI yields a path; other schemes fail in the File constructor and give
            // null.
            uri = new URI(contentUri.toString());
            file = new File(uri);
        } catch (Exception e) {
           Timber.e(e, "getCropPathFromUri()");
        }

        if(file != null){
            return file.getPath();
        }
        return null;
    }

    /**
     * Creating a full {@link Medication} for show in a text field
     */
    public static String getFullMedicationName(Medication medication) {
        // getSynonyms and getActive_component must be non-null or this throws, e.g. "Name \"Syn\"
        // (Comp)".
        return medication.getName() +
                (!medication.getSynonyms().isEmpty() ? (" \""+ medication.getSynonyms() + "\"")  : "") +
                (!medication.getActive_component().isEmpty() ? (" ("+ medication.getActive_component() + ")")  : "");
    }

    /**
     * This method is for hiding the virtual keyboard
     * @param controlView View for which we have to hide keyboard.
     *                    If it will no longer be in focus, then the keyboard will hide.
     */
    public static void hideSoftKeyboard(Context context, View controlView){
        // Passing a view that has no window gives a null token, and the call then does nothing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(controlView.getWindowToken(), 0);
    }

    /**
     * This method is for converting dp to px
     */
    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * This method for show simple dialog
     * @param context {@link Context}
     * @param title The title for dialog
     * @param message The message for dialog
     * @param isCancelable If {@code true}, the dialog will be cancelable by tapping outside the
     *                     dialog's
     *                     window's bounds or by pressing the back button.
     * @param buttonId String resource Id of the button text.
     * @param dialogInterface The listener that will be called when a button is clicked.
     * @return {@link AlertDialog}
     */
    public static AlertDialog showMessageAlert(Context context, String title, String message, boolean isCancelable,
                                               int buttonId, DialogInterface.OnClickListener dialogInterface) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonId, dialogInterface)
                .setCancelable(isCancelable)
                .show();
    }

    /**
     * This method for show simple dialog
     * @param context {@link Context}
     * @param message The message for dialog {@link R.string}
     * @param btnPositiveId String resource Id of the positive button text.
     * @param btnNegativeId String resource Id of the negative button text.
     * @param isCancelable If {@code true}, the dialog will be cancelable by tapping outside the
     *                     dialog's
     *                     window's bounds or by pressing the back button.
     * @param btnPositiveListener The listener that will be called when a btnPositive is clicked.
     * @param btnNegativeListener The listener that will be called when a btnNegative is clicked.
     * @return {@link AlertDialog}
     */
    public static AlertDialog showMessageAlertYesNo(Context context, int message, int btnPositiveId,
                                                    int btnNegativeId, boolean isCancelable,
                                                    DialogInterface.OnClickListener btnPositiveListener,
                                                    DialogInterface.OnClickListener btnNegativeListener) {
        return new AlertDialog.Builder(context)
                .setMessage(context.getString(message))
                .setPositiveButton(btnPositiveId, btnPositiveListener)
                .setNegativeButton(btnNegativeId, btnNegativeListener)
                .setCancelable(isCancelable)
                .show();
    }

    /**
     * Formatting medications from list to string for show.
     */
    public static String formatMedications(List<Medication> medications){
        if (medications == null || medications.isEmpty())
            return "";
        StringBuilder paramBuilder = new StringBuilder();
        Iterator<Medication> listIterator = medications.iterator();
        while (listIterator.hasNext()){
            Medication medication= listIterator.next();
            if (medication != null && !TextUtils.isEmpty(medication.getName())) {
                paramBuilder.append(medication.getName());
                // The separator depends on whether any element follows, not on whether it has a
                // name, so a trailing null or unnamed entry leaves a dangling ", ".
                if (listIterator.hasNext()) {
                    paramBuilder.append(", ");
                }
            }
        }
        return paramBuilder.toString();
    }

    /**
     * Formatting tags from list to string for show.
     */
    public static String formatTags(List<Tag> medications){
        if (medications == null || medications.isEmpty())
            return "";
        StringBuilder paramBuilder = new StringBuilder();
        Iterator<Tag> listIterator = medications.iterator();
        while (listIterator.hasNext()){
            Tag tag = listIterator.next();
            if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                paramBuilder.append(tag.getName());
                // Same separator rule as formatMedications: a skipped last tag leaves a trailing
                // ", ".
                if (listIterator.hasNext()) {
                    paramBuilder.append(", ");
                }
            }
        }
        return paramBuilder.toString();
    }

    public static int getWeatherIcon(String icon){
        if (TextUtils.isEmpty(icon))
            return R.drawable.weather_default;
        switch (icon){
            case "clear-day":
                return R.drawable.weather_clear_day;
            case "clear-night":
                return R.drawable.weather_clear_night;
            case "rain":
                return R.drawable.weather_rain;
            case "snow":
                return R.drawable.weather_snow;
            case "wind":
                return R.drawable.weather_wind;
            case "fog":
                return R.drawable.weather_fog;
            case "sleet":
                return R.drawable.weather_sleet;
            // Partly cloudy icons reuse the clear drawables.
            case "partly-cloudy-day":
                return R.drawable.weather_clear_day;
            case "partly-cloudy-night":
                return R.drawable.weather_clear_night;
            case "cloudy":
                return R.drawable.weather_cloudy;
            default:
                return R.drawable.weather_default;
        }
    }


    public static Uri getFileUri(File mFile){
       return null;
    }


    public static void goCropping(Uri resultUri, Context context, Fragment fragment) {
        goCropping(resultUri, context, fragment, 1000, 1000);
    }

    public static void goCropping(Uri resultUri, Context context, Fragment fragment, int width, int height) {
        CropImage.activity(resultUri)
                .setRequestedSize(width,height,CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                .setCropMenuCropButtonTitle(context.getString(R.string.submit))
                .start(context, fragment);
    }

    /**
     * Scaling picture file to fit into a square box, keeping the aspect ratio
     */
    public static File scaleFile(String path, int resultBoxSize) {
        if (path == null)
            return null;

        File scaledFile = null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();

            // Scale factor is chosen so both sides fit in the box, e.g. 4000x3000 into 1000 gives
            // ratio 0.25 and 1000x750. Smaller images are enlarged.
            float wScale = resultBoxSize / width;
            float hScale = resultBoxSize / height;
            float ratio = Math.min(wScale, hScale);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(ratio * width), Math.round(ratio * height), false);

            // The source file is overwritten in place with PNG data regardless of its original
            // format.
            scaledFile = new File(path);
            try {
                FileOutputStream out = new FileOutputStream(scaledFile);
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                // Bitmaps are recycled only on success; on a write error they are left to the
                // garbage collector.
                bitmap.recycle();
                scaledBitmap.recycle();

            } catch (Exception e) {
                Timber.d("Bad image scaling %s", path);
            }
        }
        return scaledFile;
    }

    public static float pxToDp(Context context, int pixels){
        // Argument is a dimension resource ID, not a pixel count; its pixel size is divided by
        // density.
        return context.getResources().getDimension(pixels)/context.getResources().getDisplayMetrics().density;
    }

    public static String getHumidityStatus(Context context, float humidity){
        // Below 40 is low, 40 to 70 inclusive normal, above 70 high.
        if (humidity < 40)
            return context.getString(R.string.low);
        if (humidity >= 40 && humidity <= 70)
            return context.getString(R.string.normal);
        return context.getString(R.string.high);
    }

    public static Drawable getHumidityColorRes(Context context, float humidity){
        if (humidity < 40)
            return context.getResources().getDrawable(R.drawable.shape_weather_green_rectangle);
        if (humidity >= 40 && humidity <= 70)
            return context.getResources().getDrawable(R.drawable.shape_weather_yellow_rectangle);
        return context.getResources().getDrawable(R.drawable.shape_weather_red_rectangle);
    }

    public static String getPressureStatus(Context context, float pressure){
        if (pressure < 1000)
            return context.getString(R.string.l);
        if (pressure >= 1000 && pressure <= 1020)
            return context.getString(R.string.n);
        return context.getString(R.string.h);
    }

    public static String getPressureFullStatus(Context context, float pressure){
        // Truncation makes 1020.9 count as normal, while getPressureStatus treats it as high.
        int level = (int) pressure;
        if (level < 1000)
            return context.getString(R.string.low);
        if (level >= 1000 && level <= 1020)
            return context.getString(R.string.normal);
        return context.getString(R.string.high);
    }

    public static Drawable getPressureColorRes(Context context, float humidity){
        int level = (int) humidity;
        if (level < 1000)
            return context.getResources().getDrawable(R.drawable.shape_weather_red_rectangle);
        if (level >= 1000 && level <= 1020)
            return context.getResources().getDrawable(R.drawable.shape_weather_yellow_rectangle);
        return context.getResources().getDrawable(R.drawable.shape_weather_blue_rectangle);
    }

    public static Drawable getPressureDrawable(Context context, float pressure){
        int level = (int) pressure;
        if (level < 1000)
            return context.getResources().getDrawable(R.drawable.shape_weather_red_rectangle);
        if (level >= 1000 && level <= 1020)
            return context.getResources().getDrawable(R.drawable.shape_weather_yellow_rectangle);
        return context.getResources().getDrawable(R.drawable.shape_weather_blue_rectangle);
    }

    public static Point getScreenSize(Context context){
        // The context must be an Activity, otherwise the cast throws.
        Activity activity = ((Activity) context);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

}
