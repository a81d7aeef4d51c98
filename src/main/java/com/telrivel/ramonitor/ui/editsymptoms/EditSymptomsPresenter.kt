/*
 * Drives the screen that shows and edits one day's rheumatoid tracker. getSymptoms loads the
 * tracker for a date, and prepareSymptomResult stores it in mSymptoms and hands it to the view.
 * The edit actions (menstruation, stress level, date, medications, delete) then read or change
 * that same stored tracker. Each request runs on the io scheduler, answers on the main thread and
 * is added to mDisposable, and view updates go through ifViewAttached so they are dropped while no
 * view is attached. When the tracker lacks weather, the presenter finds a location and asks the
 * weather API for the tracker's date, writing the result back into mSymptoms.
 */
package com.telrivel.ramonitor.ui.editsymptoms

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Coordinates
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.Medication
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.entity.StressLevelRequest
import com.telrivel.common.network.entity.weather.Forecast
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.model.WeatherRM
import com.telrivel.ramonitor.network.RmApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import retrofit2.Response
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/**
 * Built by the injector; the current user is read from the DAO once in init, so a later change of
 * user is not seen by this instance.
 */
class EditSymptomsPresenter @Inject
constructor(
        private val context: Context,
        private val dao: UserDao,
        private val rmApi: RmApi,
        private val commonApi: CommonApi,
        private val darkSkyApi: DarkSkyApi,
        private val locationProvider: FusedLocationProviderClient,
        private val dialogManager: DialogManager,
        private val permissionUtils: PermissionRequestUtils,
        private val prefs: SharedPrefersUtils) : BaseRxPresenter<EditSymptomsView>() {

    // Set only in init; used for the gender check in attachView and as the userId on fetched
    // weather.
    private var mUser: UserProfile?

    private var mSymptoms: RheumatoidTrackers? = null

    init {
        mUser = dao.getCurrentUser()
    }

    override fun attachView(view: EditSymptomsView) {
        super.attachView(view)
        // The menstruation control is shown only when the stored gender equals "2"; a null user or
        // any other value hides it.
        if (mUser?.gender == "2") {
            view.setMenstruationVisibility(true)
        } else {
            view.setMenstruationVisibility(false)
        }
    }

    fun getSymptoms(date: String?) {
        // A null date falls back to now, formatted by BaseUtils.getStringDateResponse; a given
        // string is sent unchanged.
        val dateRequest = if (date == null) BaseUtils.getStringDateResponse(DateTime.now()) else date
        ifViewAttached { it.showProgress(true) }
        mDisposable?.add(rmApi.getRheumatoidTrackers(dateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(result: RheumatoidTrackers?) {
                        // The tracker's top-level image fields are copied into its image object
                        // before the view sees it; with no image, the safe calls skip both
                        // assignments.
                        result?.image?.baseUrl = result?.imageBaseUrl
                        result?.image?.path = result?.imagePath
                        ifViewAttached { it.showProgress(false) }
                        prepareSymptomResult(result)
                    }

                    override fun onError(error: Throwable) {
                        ifViewAttached {
                            // mSymptoms keeps whatever it held before, so actions that need an id
                            // still use the earlier tracker, or do nothing if there was none.
                            it.updateSymptomsFromResponse(null)
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                }))
    }

    private fun prepareSymptomResult(rt: RheumatoidTrackers?) {
        // This becomes the tracker every later action reads and changes; a null result clears it,
        // so id-based actions stop until another load succeeds.
        mSymptoms = rt
        // Reset to 0 here and again before each quiet save, so later updates send 0 unless
        // something changes it in between.
        mSymptoms?.isDefaultPreventive = 0
        ifViewAttached { it.updateSymptomsFromResponse(rt) }
        // A temperature of exactly 0.0 is handled like missing weather, so a stored reading of
        // zero also triggers a fresh fetch.
        if (mSymptoms?.weather == null || mSymptoms?.weather?.temperature == 0.0) {
            getWeather()
        } else {
            ifViewAttached { it.initWeatherView(mSymptoms?.weather) }
        }
    }

    fun deleteSymptoms() {
        // A tracker with no id has nothing on the server to delete, so the screen is left without
        // asking.
        if (mSymptoms?.id == null) {
            ifViewAttached { it.returnToPreviousScreen() }
            return
        }
        dialogManager.showAcceptDialog(null,
                R.string.would_you_like_to_clear_you_tracker,
                listener = object : DialogManager.OnAcceptClickListener {
                    override fun onOkClick() {
                        ifViewAttached { it.showProgress(true) }
                        // The id is read again when OK is pressed; the non-null assertion relies
                        // on mSymptoms still holding an id at that moment.
                        mDisposable?.add(rmApi.deleteRheumatoidTrackers(mSymptoms?.id!!)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : BaseObserver<Response<Void>>() {
                                    // onNext does not look at the status code, so any HTTP
                                    // response leads back to the previous screen; only a thrown
                                    // error shows the toast.
                                    override fun onNext(result: Response<Void>) {
                                        ifViewAttached {
                                            it.showProgress(false)
                                            it.returnToPreviousScreen()
                                        }
                                    }

                                    override fun onError(error: Throwable) {
                                        ifViewAttached {
                                            it.showProgress(false)
                                            it.toast(R.string.something_wrong)
                                        }
                                    }
                                }))
                    }

                    override fun onCancel() {
                        //do nothing
                    }

                })
    }

    // The lint suppression rests on the permission wrapper: lastLocation is read only inside
    // onGranted.
    @SuppressLint("MissingPermission")
    private fun getWeather() {
        permissionUtils.locationPermissionsGranted(object : PermissionRequestUtils.OnPermissionsGranted {
            override fun onGranted() {
                // A fresh location is saved to prefs so later calls can fall back to it. When the
                // provider has no last location or fails, the saved coordinates are used; with
                // neither, nothing is fetched and the view gets no weather.
                locationProvider.lastLocation
                        .addOnSuccessListener {
                            if (it != null) {
                                prefs.setCoordinates(it)
                                getWeather(it)
                            } else {
                                val coordinates = prefs.coordinates
                                if (coordinates != null) {
                                    getWeather(coordinates)
                                }
                            }
                        }.addOnFailureListener {
                            val coordinates = prefs.coordinates
                            if (coordinates != null) {
                                getWeather(coordinates)
                            }
                        }
            }

            override fun onDenied() {
                ifViewAttached { it.weatherPermissionsDenied() }
            }
        })
    }

    private fun getWeather(location: Location?) {
        if (location == null) return
        // Builds "latitude,longitude"; for example 52.1 and 21.0 become "52.1,21.0".
        val coordinate = location.latitude.toString() + "," + location.longitude.toString()
        getWeather(coordinate)
    }

    private fun getWeather(coordinates: Coordinates?) {
        if (coordinates == null) return
        // Delegates with the string form given by coordinates().
        getWeather(coordinates.coordinates())
    }

    private fun getWeather(coordinates: String?) {
        var coordinate = coordinates
        if (coordinate.isNullOrEmpty()) return

        // When the tracker's date has positive epoch millis, whole seconds are appended as a third
        // field: millis 1500000000000 give "52.1,21.0,1500000000". With no date, or one at or
        // before the epoch, only the two coordinates are sent.
        val date = mSymptoms?.date?.let { BaseUtils.getDateFromStringDateResponse(it) }
        if ((date?.millis ?: 0) > 0) {
            coordinate += "," + (date?.millis ?: 0) / 1000
        }
        // The API key is read from a string resource on each request.
        mDisposable?.add(darkSkyApi.getWeatherByDate(context.getString(R.string.dark_sky_api_key), coordinate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Forecast?>() {
                    // A null forecast is ignored. Otherwise it becomes the common model, is tagged
                    // with the current user id, converted to the app's weather type and stored on
                    // mSymptoms before the view is refreshed.
                    override fun onNext(forecast: Forecast?) {
                        forecast?.let {
                            val weather = CommonWeather.fromForecast(it)
                            weather.userId = mUser?.id
                            mSymptoms?.weather = WeatherRM.fromCommon(weather)
                            ifViewAttached { it.initWeatherView(mSymptoms?.weather) }
                        }
                    }
                }))
    }

    private fun sendStressLevel(value: Int) {
        // Joda's DateTime treats null as the current time, so with no tracker or no date the
        // stress level is dated now.
        val date = DateTime(mSymptoms?.date)
        val request = StressLevelRequest(value, BaseUtils.getStringDateResponse(date))
        mDisposable?.add(commonApi.sendStressLevel(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<StressLevel?>() {
                    override fun onNext(stressLevel: StressLevel?) {
                        // The value and the current time are cached in prefs only when the reply
                        // carries countStress.
                        if (stressLevel?.countStress != null) {
                            prefs.lastStressLevel = value
                            prefs.setLastStressLevelMillis(Date().time)
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        ifViewAttached { it.toast(R.string.check_internet_connection) }
                    }
                }))

    }

    fun onChangeStressLevelClicked() {
        dialogManager.showStressLevelDialog(object : DialogManager.OnSeverityClickListener {
            override fun onSeverityClick(severity: Int) {
                sendStressLevel(severity)
                // The view shows the new level at once, before the request answers, and keeps it
                // even if the request fails.
                ifViewAttached { it.setStressLevel(severity) }
            }
        })
    }

    fun onEditMedicationsClicked() {
        // Without a loaded tracker the click is ignored.
        if (mSymptoms != null) {
            // filterNotNull is typed as List, so the safe cast gives null if the runtime list is
            // not an ArrayList. The id and date are asserted non-null and throw if the tracker
            // lacks either.
            val medications = mSymptoms?.medications
                    ?.filterNotNull() as? ArrayList<Medication>
            ifViewAttached {
                it.editMedications(mSymptoms?.id!!, medications, mSymptoms?.date!!)
            }
        }
    }

    // Only medications that completeMedications keeps are formatted, and a null from the formatter
    // becomes "", so this never returns null despite its declared type.
    fun formatMedications(rt: RheumatoidTrackers?): String? {
        return BaseUtils.formatMedications(completeMedications(rt?.medications))
                ?: ""
    }

    // Keeps medications with a positive count and fills in id and name from the local database
    private fun completeMedications(medications: List<Medication>?): List<Medication> {
        if (medications == null) return ArrayList()
        val result = ArrayList<Medication>()
        // All stored Medication entities are loaded from the ObjectBox store on each call; a
        // missing or empty box yields an empty result.
        val dbCollection = dao.boxStore.boxFor(Medication::class.java)?.all
        Timber.d("Getting collection $dbCollection")
        Observable.just(dbCollection)
        if (!dbCollection.isNullOrEmpty()) {
            // Each tracker medication is matched to the stored one whose id equals its
            // medicationId. The id and name are written into the tracker's own object, so a
            // tracker passed from mSymptoms is changed too. A null count counts as 0 and is
            // dropped: count 2 is kept, count 0 is not.
            for (rmMedication in medications) {
                for (dbMedication in dbCollection) {
                    if (rmMedication.medicationId == dbMedication.id && rmMedication.count ?: 0 > 0) {
                        rmMedication.id = dbMedication.id
                        rmMedication.name = dbMedication.name
                        result.add(rmMedication)
                    }
                }
            }
        }
        return result
    }

    fun onEditTimeClicked() {
        // The picker opens on the tracker's day at midnight, or on today when the date is missing
        // or parses to null.
        val dateTime = BaseUtils.getDateFromStringDateResponse(mSymptoms?.date)?.withTimeAtStartOfDay()
                ?: DateTime.now().withTimeAtStartOfDay()

        dialogManager.showDatePicker(dateTime, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // Dates after the current moment are silently ignored.
                if (!dateTime.isAfterNow) {
                    val newDate = BaseUtils.getStringDateResponse(dateTime)
                    updateSymptomsDate(newDate)
                }
            }

        })
    }

    private fun updateSymptomsDate(date: String) {
        // Without an id there is no server tracker to move, so the call does nothing.
        if (mSymptoms?.id == null) return
        ifViewAttached { it.showProgress(true) }
        // The new date is written into the local tracker first because that object is the request
        // body; the old value is kept for the rollback below.
        val oldDate = mSymptoms?.date
        mSymptoms?.date = date

        mDisposable?.add(rmApi.updateRheumatoidTrackersDate(mSymptoms?.id!!, mSymptoms!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<RheumatoidTrackers>>() {
                    override fun onNext(result: Response<RheumatoidTrackers>) {
                        ifViewAttached { it.showProgress(false) }
                        // Status 422 means a tracker already exists for the chosen date; the local
                        // copy, set to the new date before the request, gets its old date back.
                        if (!result.isSuccessful && result.code() == 422) {
                            mSymptoms?.date = oldDate
                            ifViewAttached { it.toast(R.string.symptom_exist) }
                        } else if (result.body() != null) {
                            // prepareSymptomResult may already start a weather fetch, but
                            // getWeather is then called anyway so the weather follows the new date
                            // even when the returned tracker had weather.
                            prepareSymptomResult(result.body())
                            getWeather()
                        } else {
                            // Any other response, such as a non-422 error or an empty body, shows
                            // its HTTP reason message as a toast.
                            ifViewAttached { it.toast(result.message()) }
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.something_wrong)
                        }
                    }
                }))
    }

    fun onMoodsClicked() {
        // Hands over the current tracker as is, which may be null before a successful load.
        ifViewAttached { it.onMoodsClicked(mSymptoms) }
    }

    // Saves the tracker with no progress or success feedback; nothing is saved for a tracker
    // without an id. With leave, the screen is left once the save has answered.
    fun updateSymptomsQuietly(leave: Boolean = false) {
        if (mSymptoms?.id == null) {
            if (leave) ifViewAttached { it.returnToPreviousScreen() }
            return
        }
        mSymptoms?.isDefaultPreventive = 0
        // doFinally runs after completion, error or disposal, so with leave the screen is left
        // whether or not the save succeeded.
        mDisposable?.add(rmApi.updateRheumatoidTrackers(mSymptoms?.id!!, mSymptoms!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { if (leave) ifViewAttached { it.returnToPreviousScreen() } }
                .subscribeWith(object : BaseObserver<RheumatoidTrackers>() {
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        // A failed save inverts menstruation between 0 and 1, undoing the change
                        // onChangeMenstruation made just before; any value other than 0 becomes 0.
                        if (mSymptoms?.menstruation == 0) {
                            mSymptoms?.menstruation = 1
                        } else {
                            mSymptoms?.menstruation = 0
                        }
                    }
                }))

    }

    fun onChangeMenstruation(isChecked: Boolean) {
        // With no tracker loaded the assignment is skipped, and updateSymptomsQuietly returns
        // without saving.
        mSymptoms?.menstruation = if (isChecked) 1 else 0
        updateSymptomsQuietly()
    }
}
