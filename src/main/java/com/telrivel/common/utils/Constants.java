/*
 * Gathers app-wide constants as the implicitly public static final fields of an interface. They
 * cover push payload keys, server expand and sort parameters, question and message types, bottom
 * menu positions, period indices, permission groups, HTTP status codes and weather bounds. With no
 * methods, the interface serves only as a shared vocabulary, and since several groups reuse the
 * same small integers, a value has meaning only within its own group.
 */
package com.telrivel.common.utils;

import android.Manifest;

public interface Constants {
    String QUESTION_TYPE_RATE = "rate";
    String QUESTION_TYPE_TEXT = "text";

    String EXPAND_IMAGE = "image";
    String TOP_PICK_INSPIRATION = "inspiration";
    String TOP_PICK_APPOINTMENT = "appointment";
    String TOP_PICK_SURVEY = "survey";
    String TOP_PICK_UPDATE_HEADACHE_TRACKER = "update_headache";
    String TOP_PICK_CUSTOM = "custom_top_pick";
    /**
     * Two separate index series follow: the _NOTES ones run 0 to 4 (one day, one week, 30, 60, 90
     * days) and the plain ones run 0 to 2 (30, 60, 90 days); _30DAYS and _1DAY_NOTES are both 0,
     * so an index must be read within its own series.
     */
    int _1DAY_NOTES = 0;
    int _1WEEK_NOTES = 1;
    int _30DAYS = 0;
    int _30DAYS_NOTES = 2;
    int _60DAYS = 1;
    int _60DAYS_NOTES = 3;
    int _90DAYS = 2;
    int _90DAYS_NOTES = 4;
    /**
     * Bottom menu positions run from 0 to 4, one per item, with no gaps.
     */
    int BOTTOM_MENU_HOME_ITEM = 0;
    int BOTTOM_MENU_PROFILE_ITEM = 1;
    int BOTTOM_MENU_REPORT_ITEM = 2;
    int BOTTOM_MENU_COMMUNITY_ITEM = 3;

    int BOTTOM_MENU_PROVIDER_ITEM = 4;
    int DEFAULT_BANNER_FREQUENCY = 4;
    int IMAGE_SIZE = 1000;
    int IMAGE_FB_SIZE = 2000;
    @Hardcode
    long HEADACHE_NAVIGATOR_ID = 4L;

    /**
     * Push extras
     */
    String PUSH_TYPE = "fcm";
    String PUSH_EXTRAS = "payloadData";
    String PUSH_CATEGORY = "category";
    String PUSH_TEXT = "text";
    String PUSH_INSPIRATION = "inspiration";
    String PUSH_CONDITION_TRACKER = "condition_tracker";

    String PUSH_LOGIN = "login";
    String PUSH_DOCTOR_MESSAGE = "doctor_message";
    String PUSH_POST_LIKES = "post_likes";
    String PUSH_APPOINTMENT_TOMORROW = "appointment_tomorrow";
    String PUSH_APPOINTMENT_WEEK = "appointment_week";
    String PUSH_APPOINTMENT_EXPIRED = "appointment_expired";

    /**
     * The message names status 422, the same value as ERROR_CODE_422 below.
     */
    String DATA_VALIDATION_FAILED = "HTTP 422 Data Validation Failed.";

    String EXPAND_MEDICATIONS = "isMine";
    String EXPAND_USER = "user,tags,pendingDoctor,doctor";

    String EXPAND_TRIGGERS = "triggers";

    /**
     * Facebook gender values are words, while the app's own values are the digit strings "1" for
     * male and "2" for female, so the two pairs are different encodings of the same choice.
     */
    String GENDER_FEMALE_FACEBOOK = "female";
    String GENDER_MALE_FACEBOOK = "male";
    String GENDER_FEMALE = "2";
    String GENDER_MALE = "1";
    String IS_LIKED = "1";
    String IS_UNLIKED = "0";

    int HAPPENED_YES = 1;
    int HAPPENED_NO = 0;
    // constants for AS_NEEDED trigger
    int AS_NEEDED = 0;

    int NEXT_APPOINTMENT_DAY = 1;
    String DR_MESSAGE_INITIAL = "initial";
    String DR_MESSAGE_NO_DOCTOR = "no_doctor";
    String DR_MESSAGE_INSPIRATION = "inspiration";
    String DR_MESSAGE_QUESTION = "question";
    String DR_MESSAGE_REMINDER = "reminder";
    String DR_MESSAGE_ARTICLE = "article";

    /**
     * Permissions are grouped by feature; for example, the camera group holds both CAMERA and
     * WRITE_EXTERNAL_STORAGE.
     */
    String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String[] PERMISSIONS_GALLERY = {Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] PERMISSIONS_PHONE = {Manifest.permission.CALL_PHONE};
    String[] PERMISSIONS_SCREENSHOT = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    int MINUTES_IN_HOUR = 60;
    /**
     * Low and high bounds come in pairs, each low below its high: pressure 1000 and 1020, humidity
     * 40 and 70.
     */
    int PRESSURE_LOW = 1000;
    int PRESSURE_HIGH = 1020;
    int HUMIDITY_LOW = 40;
    int HUMIDITY_HIGH = 70;


    /**
     * Facebook auth
     */

    String OAUTH_CLIENT_FACEBOOK = "facebook";

    /**
     * expand string
     */

    String MESSAGE_EXPAND = "myAnswer,isRead";
    String COMMUNITY_EXPAND = "patient,isLiked";
    String NEWS_EXPAND = "isLiked, isRead";
    String COMMUNITY_SORT = "-updated_at";
    String COMMUNITY_TAGS_EXPAND = "posts, posts.tags";
    String COMMUNITY_MY_CONVERSATIONS_EXPAND = "patient";


    String CHANGE_STRESS_FROM_SUBMIT_HEADACHE_SCREEN = "Change_stress_lvl_Submit_headache_screen";

    // ERROR CODE
    int ERROR_CODE_200 = 200;
    int ERROR_CODE_400 = 400;
    int ERROR_CODE_404 = 404;
    int ERROR_CODE_413 = 413;
    int ERROR_CODE_422 = 422;
    int ERROR_CODE_500 = 500;

    /**
     * operations with account
     */

    String OPERATION_DELETE_ACCOUNT = "delete";
    String OPERATION_RESTORE_ACCOUNT = "cancel";
    String JOINTS_OF_LEFT_HAND = "Joints of left hand";
    String JOINTS_OF_RIGHT_HAND = "Joints of right hand";
    int DEFAULT_CONDITION_ID = 1;
    int PREVENTIVE = 1;

    /**
     * READ AND UNREAD
     */

    String IS_UNREAD = "0";
    String IS_NOT_READ = "0";
    String IS_READ = "1";

}
