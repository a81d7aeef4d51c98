/*
 * Wraps two SharedPreferences stores behind typed getters and setters for session, onboarding,
 * rating, location, photo and insights state. Nearly every member reads or writes the default
 * preferences file; the objectionable-content flag alone lives in a separate private file reached
 * through pref. Each accessor opens its store anew and uses its own key from the companion object,
 * with a default that marks the value as unset, such as -1, 0 or true. Most setters write with
 * apply, which returns before the disk write, while the photo setters use commit and block until
 * it finishes. invalidateUserLocalData clears the signed-in user's state across both stores.
 */
package com.telrivel.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri
import android.preference.PreferenceManager
import android.text.TextUtils
import com.telrivel.common.model.Coordinates
import com.telrivel.common.model.NewsSorting

class SharedPrefersUtils(val context: Context) {

    /**
     * Opened on each access rather than cached; mode 0 is Context.MODE_PRIVATE, so the file is
     * private to the app. It holds only the objectionable-content flag, apart from the default
     * store that the other accessors use.
     */
    private val pref: SharedPreferences
        get() = context.getSharedPreferences(PREF_APP, 0)

    /**
     * Signed in means a non-empty stored token; once resetAccessToken removes the key, the getter
     * falls back to its empty default and this returns false.
     */
    fun isAuthorazied(): Boolean = accessToken.isNotEmpty()

    /**
     * The getter's default of -1 is the same value resetUserId writes, so an id that was never set
     * and one that was reset read the same.
     */
    var userId: Long
        get() = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_USER_ID, -1)
        set(userId) =
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREF_USER_ID, userId).apply()

    fun resetUserId() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREF_USER_ID, -1).apply()
    }

    var accessToken: String
        get() = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_ACCESS_TOKEN, "") ?: ""
        set(token) = PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_ACCESS_TOKEN, token).apply()

    fun resetAccessToken() {
        // Passing null to putString removes the key, so accessToken then returns its empty
        // default.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_ACCESS_TOKEN, null).apply()
    }

    var showPersonalize: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SHOW_PERSONALIZE, false)
        set(showPersonalize) = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_SHOW_PERSONALIZE, showPersonalize).apply()

    /**
     * The nullable argument is unwrapped with !!, so passing null throws NullPointerException
     * before anything is written.
     */
    fun setIsFirstCommunityShowing(isFirst: Boolean?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_IS_FIRST_COMMUNITY_SHOWING, isFirst!!).apply()
    }

    /**
     * Defaults to true, so a fresh install reads as the first showing until false is stored.
     */
    fun isFirstCommunityShowing(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_IS_FIRST_COMMUNITY_SHOWING, true)

    /**
     * Returns null until setFcmToken stores a value; unlike the other string getters it has no
     * non-null fallback.
     */
    val fcmToken: String?
        get() = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_FCM_TOKEN, null)

    fun setFcmToken(token: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_FCM_TOKEN, token).apply()
    }

    /**
     * When the key is unset or cleared, the empty default is parsed, so this yields a non-null,
     * empty Uri rather than null.
     */
    val photoUri: Uri?
        get() = Uri.parse(PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_PHOTO_URI, ""))

    fun setPhotoUri(uri: Uri) {
        // commit writes synchronously on the calling thread, so the value is on disk when this
        // returns; its boolean result is ignored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PHOTO_URI, uri.toString()).commit()
    }

    fun setPhotoPath(path: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PHOTO_PATH, path).commit()
    }

    fun getPhotoPath(): String {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_PHOTO_PATH, "") ?: ""
    }

    fun clearPhotoUri() {
        // Stores an empty string instead of removing the key; photoUri then parses it into an
        // empty Uri.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PHOTO_URI, "").commit()
    }

    fun clearPhotoPath() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_PHOTO_PATH, "").commit()
    }

    /**
     * -1 marks that no end date has been stored.
     */
    val endRateDate: Long
        get() = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_END_RATE_DATE, -1)

    fun setEndRateDate(millis: Long) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREF_END_RATE_DATE, millis).apply()
    }

    /**
     * Overwrites the whole count, so any incrementing is up to the caller reading
     * countLoginForRate first.
     */
    fun setCountLoginForRate(count: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_COUNT_LOGIN, count).apply()
    }

    /**
     * -1 means no count has been stored yet.
     */
    val countLoginForRate: Int
        get() = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_COUNT_LOGIN, -1)

    val showRate: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SHOW_RATE, true)

    fun setShowRate(showRate: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_SHOW_RATE, showRate).apply()
    }

    /**
     * Falls back to NewsSorting.DATES.value both when the key is missing and when getString
     * returns null, so the result is never null.
     */
    fun getCurrentNewsSorting(): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_CURRENT_NEWS_SORTING, NewsSorting.DATES.value)
                ?: NewsSorting.DATES.value

    fun setCurrentNewsSorting(sorting: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_CURRENT_NEWS_SORTING, sorting)
                .apply()
    }

    fun getInsightsShowingCount(): Int {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_INSIGHTS_SHOWING_COUNT, 0)
    }

    fun setInsightsShowingCount(count: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_INSIGHTS_SHOWING_COUNT, count)
                .apply()
    }

    /**
     * Reads 4 until a value has been stored.
     */
    var insightsBannerFrequency: Int
        get() = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_INSIGHTS_BANNER_FREQUENCY, 4)
        set(count) = PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_INSIGHTS_BANNER_FREQUENCY, count)
                .apply()

    fun getIsFirstRateStart(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_FIRST_RATE_START, true)
    }

    fun setIsFirstRateStart(isFirstStart: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_FIRST_RATE_START, isFirstStart)
                .apply()
    }

    /**
     * Latitude and longitude are stored as strings produced by Double.toString in setCoordinates.
     * A Coordinates is built only when both are present and non-empty; for example, a stored
     * latitude with no longitude gives null.
     */
    val coordinates: Coordinates?
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val lat = preferences.getString(PREF_LOCATION_LAT, null)
            val lng = preferences.getString(PREF_LOCATION_LNG, null)

            return if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                Coordinates(lat, lng)
            } else null
        }

    /**
     * Both keys go through one editor and one apply, so they are written together.
     */
    fun setCoordinates(location: Location) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_LOCATION_LAT, location.latitude.toString())
                .putString(PREF_LOCATION_LNG, location.longitude.toString()).apply()
    }

    /**
     * -1 when no time has been stored.
     */
    var lastNotificationTime: Long
        get() = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_LAST_NOTIFICATION_TIME, -1)
        set(millis) = PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREF_LAST_NOTIFICATION_TIME, millis)
                .apply()

    var lastStressLevel: Int
        get() = PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_LAST_STRESS_LEVEL, 0)
        set(stress) = PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREF_LAST_STRESS_LEVEL, stress).apply()

    /**
     * Goes through the lastStressLevel setter; 0 is also the getter's default, so a reset reads
     * the same as never set. The millis key is left unchanged.
     */
    fun resetLastStressLevel() {
        lastStressLevel = 0
    }

    fun setLastStressLevelMillis(millis: Long) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREF_LAST_STRESS_LEVEL_MILLIS, millis)
                .apply()
    }

    fun getLastStressLevelMillis(): Long {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_LAST_STRESS_LEVEL_MILLIS, 0)
    }

    fun setDownloadedFileRef(reference: Long) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREF_DOWNLOADED_FILE_REF, reference)
                .apply()
    }

    /**
     * 0 when no reference has been stored.
     */
    val downloadedFileRef: Long
        get() = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_DOWNLOADED_FILE_REF, 0)

    /**
     * As with setIsFirstCommunityShowing, a null argument throws at !! and nothing is written.
     */
    fun setIsTutorialShowing(isShowing: Boolean?) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().run {
            putBoolean(PREF_IS_TUTORIAL_SHOWING, isShowing!!)
            apply()
        }
    }

    /**
     * Defaults to true until false is stored.
     */
    val isTutorialShowing: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_IS_TUTORIAL_SHOWING, true)

    fun setIsShowLocationDeniedAlert(isShowLocationDeniedAlert: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_IS_SHOW_LOCATION_DENIED_ALERT, isShowLocationDeniedAlert).apply()
    }

    /**
     * Defaults to true until false is stored.
     */
    fun getIsShowLocationDeniedAlert(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_IS_SHOW_LOCATION_DENIED_ALERT, true)
    }

    /**
     * Unlike the rest, this flag is kept in the private pref file and defaults to false.
     */
    var canShowObjectionableContent: Boolean
        get() = pref.getBoolean(PREF_CAN_SHOW_OBJECTIONABLE_CONTENT, false)
        set(canShow) = pref.edit().putBoolean(PREF_CAN_SHOW_OBJECTIONABLE_CONTENT, canShow).apply()

    /**
     * Clears the signed-in user's data in both stores: the content flag in pref, then the user id,
     * token and stress level in the default store. Other keys, such as the FCM token, photo, rate
     * state and coordinates, are kept.
     */
    fun invalidateUserLocalData() {
        resetObjectionableFilterState()

        resetUserId()
        resetAccessToken()
        resetLastStressLevel()
    }

    /**
     * Writes false, the same value the getter falls back to.
     */
    private fun resetObjectionableFilterState() {
        pref.edit().putBoolean(PREF_CAN_SHOW_OBJECTIONABLE_CONTENT, false).apply()
    }

    companion object {

        private const val PREF_APP = "m_prefaces"

        private const val PREF_IS_FIRST_COMMUNITY_SHOWING = "pref_is_first_community_showing"

        private const val PREF_IS_TUTORIAL_SHOWING = "pref_is_showing"

        private const val PREF_IS_SHOW_LOCATION_DENIED_ALERT = "pref_is_location_denied_alert"

        private const val PREF_SHOW_PERSONALIZE = "pref_show_personalize"

        private const val PREF_USER_ID = "pref_user_id"

        private const val PREF_ACCESS_TOKEN = "pref_access_token"

        private const val PREF_FCM_TOKEN = "pref_fcm_token"

        private const val PREF_PHOTO_URI = "pref_photo_uri"

        private const val PREF_PHOTO_PATH = "pref_photo_path"

        private const val PREF_END_RATE_DATE = "pref_end_rate_date"

        private const val PREF_COUNT_LOGIN = "pref_count_login"

        private const val PREF_SHOW_RATE = "pref_show_rate"

        private const val PREF_FIRST_RATE_START = "pref_first_rate_start"

        private const val PREF_CURRENT_NEWS_SORTING = "pref_current_news_sorting"

        private const val PREF_INSIGHTS_SHOWING_COUNT = "pref_insights_showing_count"

        private const val PREF_INSIGHTS_BANNER_FREQUENCY = "pref_insights_banner_frequency"

        private const val PREF_LOCATION_LAT = "pref_location_lat"

        private const val PREF_LOCATION_LNG = "pref_location_lng"

        private const val PREF_LAST_NOTIFICATION_TIME = "pref_last_notification_time"

        private const val PREF_LAST_STRESS_LEVEL = "pref_last_stress_level"

        private const val PREF_LAST_STRESS_LEVEL_MILLIS = "pref_last_stress_millis"

        private const val PREF_DOWNLOADED_FILE_REF = "pref_downloaded_file_ref"

        private const val PREF_CAN_SHOW_OBJECTIONABLE_CONTENT = "can_show_objectionable_content"
    }
}
