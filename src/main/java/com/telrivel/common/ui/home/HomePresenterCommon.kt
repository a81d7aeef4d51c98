/*
 * Drives a home screen. On attach it loads the current user, restores today's stress value,
 * fetches the day's summary and starts locating the device to fetch a weather forecast. Network
 * calls subscribe on the IO scheduler, deliver on the main thread, are collected in mDisposable
 * and report to the attached HomeViewCommon. Location comes from the fused provider's last fix,
 * then saved preference coordinates, then a one-shot live update or a request to turn on GPS; a
 * found fix becomes a forecast kept in mWeather. Stress slider changes are debounced by a sleeping
 * thread that hands the final value to a Handler, which posts it.
 */
package com.telrivel.common.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.BaseDao
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.Coordinates
import com.telrivel.common.model.Medication
import com.telrivel.common.model.Note
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Today
import com.telrivel.common.model.UserCoordinates
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.WeatherTab
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.network.entity.StressLevelRequest
import com.telrivel.common.network.entity.weather.Forecast
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.LocationHelper
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.dateToStringFormat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.joda.time.DateTime
import retrofit2.Response
import timber.log.Timber

abstract class HomePresenterCommon(
    private val context: Context,
    private val dao: UserDao,
    private val api: CommonApi,
    private val darkSkyApi: DarkSkyApi,
    internal val locationProvider: FusedLocationProviderClient,
    private val permissionUtils: PermissionRequestUtils,
    private val prefs: SharedPrefersUtils
) :
    BaseRxPresenter<HomeViewCommon>() {

    /**
     * Created on the first onStressChanged call; the no-argument Handler constructor binds it to
     * the looper of that calling thread.
     */
    private var mHandlerStress: Handler? = null
    /**
     * The pending debounce thread, replaced on every stress change and cleared by
     * stopStressThread.
     */
    private var mThreadStress: ThreadStress? = null

    protected var mUser: UserProfile? = null
    /**
     * Set only when a forecast arrives in getCurrentWeather, so initWeather and the details screen
     * can see null before then.
     */
    protected var mWeather: CommonWeather? = null

    /**
     * mUser is read before getWeather starts, so the forecast built later can carry the user's id.
     */
    override fun attachView(view: HomeViewCommon) {
        super.attachView(view)
        mUser = dao.getCurrentUser()
        checkStress()
        initToday()
        getWeather()
    }

    /**
     * Re-pushes the cached forecast to a newly attached view; before the first forecast it does
     * nothing.
     */
    fun initWeather() {
        if (mWeather != null)
            ifViewAttached { it.initWeatherView(mWeather) }
    }

    private fun initToday() {
        ifViewAttached { it.showProgress(true) }

        val observable =
            api.getToday().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Today?>() {
                    override fun onNext(t: Today?) {
                        view?.showProgress(false)
                        view?.initTodayView(t)

                        // Falls back to 4 when either the response or its banner frequency is
                        // null.
                        prefs.insightsBannerFrequency =
                            (t?.bannerLargeFrequency ?: 4)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(com.telrivel.common.R.string.check_internet_connection)
                    }
                })

        mDisposable?.add(observable)
    }

    /**
     * Keeps only new entries whose medicationId matches a stored medication's id and whose count
     * is above zero, copying id, name and preventive from the stored one. Example: new
     * [{medicationId=3,count=2},{medicationId=5,count=0}] against stored ids 3 and 5 returns one
     * entry with id 3. Matched entries are changed in place; null input gives an empty list.
     */
    fun completeMedications(medicationsNew: List<Medication>?): List<Medication> {
        medicationsNew ?: return arrayListOf()
        val list = ArrayList<Medication>()

        // The cast throws ClassCastException if the injected UserDao is not a BaseDao.
        val medications =
            (dao as BaseDao).boxStore.boxFor(Medication::class.java)?.all
        Timber.d("Getting collection $medications")

        Observable.just(medications)?.let {
            medications
                ?.let { nonNullMedications ->
                    for (medicationNew in medicationsNew) {
                        // Compares every new entry with every stored medication, so an entry is
                        // added once per stored match.
                        for (med in nonNullMedications) {
                            if (medicationNew.medicationId == med.id) {
                                if ((medicationNew.count ?: 0) > 0) {
                                    medicationNew.id = med.id
                                    medicationNew.name = med.name
                                    medicationNew.preventive = med.preventive
                                    list.add(medicationNew)
                                }
                            }
                        }
                    }
                }
        }
        return list
    }

    fun getNotesForToday() {
        // Start and end are both today, so only today's notes are fetched; the view just learns
        // whether any exist.
        api.getNotes(DateTime().dateToStringFormat(), DateTime().dateToStringFormat())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<List<Note>>() {
                override fun onNext(result: List<Note>) {
                    super.onNext(result)
                    ifViewAttached { it.initNotesIndicate(result.isNotEmpty()) }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    ifViewAttached { it.toast(com.telrivel.common.R.string.check_internet_connection) }
                }
            }).apply { mDisposable?.add(this) }
    }

    private fun checkStress() {
        // Only the day-of-year of the saved timestamp is compared with today's before the saved
        // level is shown.
        val stressDay = DateTime(prefs.getLastStressLevelMillis()).dayOfYear
        if (stressDay == DateTime.now().dayOfYear)
            view?.updateStressSeekProgress(prefs.lastStressLevel)
    }

    fun sendStressLevel(stressLevel: Int) {
        val date = BaseUtils.getStringDateResponse(DateTime.now())
        val stressRequest = StressLevelRequest(stressLevel, date)
        // The subclass hook runs before the request, whether or not the request later succeeds.
        sendStressEvent()
        val observable =
            api.sendStressLevel(stressRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<StressLevel?>() {
                    override fun onNext(t: StressLevel?) {
                        // Preferences are updated only when the response carries a countStress
                        // value, yet the view is updated even for a null response.
                        t?.countStress?.let {
                            prefs.lastStressLevel = stressLevel
                            prefs.setLastStressLevelMillis(Date().time)
                        }
                        view?.initStressLevelView(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(com.telrivel.common.R.string.check_internet_connection)
                    }
                })
        mDisposable?.add(observable)
    }

    /**
     * On a non-null response the saved level becomes 0 with the current time, so checkStress later
     * that day restores 0.
     */
    fun clearStress() {
        val observable =
            api.clearStressLevel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<StressLevel?>() {
                    override fun onNext(t: StressLevel?) {
                        t?.let {
                            prefs.lastStressLevel = 0
                            prefs.setLastStressLevelMillis(Date().time)
                            view?.clearStressView()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(com.telrivel.common.R.string.check_internet_connection)
                    }
                })
        mDisposable?.add(observable)
    }

    fun onOpenWeatherDetailsScreen(tab: WeatherTab) = ifViewAttached {
        it.onWeatherDetailsClicked(mWeather, tab)
    }

    /**
     * Drops queued messages and interrupts the previous thread, so only the last value within two
     * seconds is sent. Example: 3 then 5 one second apart; the first thread is interrupted while
     * sleeping and only 5 is posted, two seconds after it was chosen.
     */
    fun onStressChanged(stress: Int) {
        if (mHandlerStress == null)
            mHandlerStress = HandlerStress()
        else mHandlerStress?.removeCallbacksAndMessages(null)

        stopStressThread()
        mThreadStress = ThreadStress(stress)
        mThreadStress?.start()

    }

    /**
     * Only LOCATION_GPS_TURN_ON_REQUEST_CODE is handled here; other results are ignored.
     */
    fun handleGpsTurnOnRequestIntentResult(resultCode: Int, requestCode: Int) {
        // On success this path saves the fix and fetches weather but does not send coordinates to
        // the server; a null last fix falls back to a live update.
        if (requestCode == LocationHelper.LOCATION_GPS_TURN_ON_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                with(locationProvider) {
                    this.lastLocation.addOnSuccessListener { location: Location? ->
                        Timber.d("Location income\t%s", location)
                        if (location != null) {
                            prefs.setCoordinates(location)
                            getCurrentWeather(location)
                        } else handleUpdateLocation()
                    }
                }
            } else {
                // A cancelled GPS dialog only shows a toast; no saved coordinates are tried here.
                ifViewAttached { it.showToast("Cant show weather for current location") }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun handleUpdateLocation() {
        Timber.d("Start to update location")
        with(locationProvider) {
            this.requestLocationUpdates(
                LocationHelper.locationRequest,
                object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        locationProvider.removeLocationUpdates(this)
                        Timber.d(
                            "Request update location\t%s",
                            locationResult.lastLocation
                        )
                        // first() throws NoSuchElementException if the result holds no locations.
                        locationResult.locations.first()
                            .let { location -> updateCurrentUserCoordinatesAndRequestWeather(location) }
                        super.onLocationResult(locationResult)
                    }

                    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                        Timber.d("Request update location failure, cause now available")
                        ifViewAttached { it.showToast("Cant find weather for current location") }
                        super.onLocationAvailability(locationAvailability)
                    }
                }, Looper.myLooper()
            )
        }
    }

    /**
     * Saves the fix, sends it to the server for the current user and fetches its forecast, in that
     * order.
     */
    private fun updateCurrentUserCoordinatesAndRequestWeather(location: Location) {
        prefs.setCoordinates(location)
        sendUserCoordinates(location)
        getCurrentWeather(location)
    }

    /**
     * A non-null location triggers a forecast for it and then another for whatever
     * prefs.coordinates returns. Only when both are null does it fall back: a live update if
     * location services are on, otherwise the view is asked to turn on GPS.
     */
    internal fun handleSuccessLocationListener(location: Location?) {
        location?.let { updateCurrentUserCoordinatesAndRequestWeather(it) }
        val coordinates = prefs.coordinates
        coordinates?.let { getCurrentWeather(it) }
        if (location == null && coordinates == null) {
            if (LocationHelper.isLocationEnabled(context))
                handleUpdateLocation()
            else
                ifViewAttached { it.requestTurnOnGps() }
        }
    }

    fun requestTurnOnGps(activity: Activity) {
        LocationHelper.requestTurnOnGps(activity)
    }

    /**
     * Without saved coordinates a failed lookup shows nothing to the user.
     */
    internal fun handleFailureLocationListener(e: Throwable) {
        Timber.d("addOnFailureListener: cause\t%s", e.localizedMessage)
        val coordinates = prefs.coordinates
        coordinates?.let { getCurrentWeather(it) }
    }

    private fun getWeather() {
        // The weather chain starts only after location permission is granted; denial is reported
        // to the view.
        permissionUtils.locationPermissionsGranted(object :
            PermissionRequestUtils.OnPermissionsGranted {
            override fun onGranted() {
                locationProvider.lastLocation
                    .addOnSuccessListener { handleSuccessLocationListener(it) }
                    .addOnFailureListener { handleFailureLocationListener(it) }
            }

            override fun onDenied() {
                view?.weatherPermissionsDenied()
            }
        })
    }

    private fun sendUserCoordinates(coordinate: Location) {
        // Reads the user from the dao again rather than mUser; no request is made without a user
        // id.
        val userId = dao.getCurrentUser()?.id?.toLong()

        userId?.let { id ->
            val updateLocation = UserCoordinates(coordinate.latitude, coordinate.longitude)

            val observable = api.updateUser(id, updateLocation)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {})

            mDisposable?.add(observable)
        }
    }

    /**
     * Example: latitude 52.5 and longitude 13.4 become the string "52.5,13.4".
     */
    private fun getCurrentWeather(location: Location?) {
        location ?: return
        getCurrentWeather("${location.latitude},${location.longitude}")
    }

    /**
     * Both overloads end in the string version, which skips null or empty input.
     */
    private fun getCurrentWeather(coordinates: Coordinates?) {
        coordinates ?: return
        getCurrentWeather(coordinates.coordinates())
    }

    private fun getCurrentWeather(coordinates: String?) {
        coordinates ?: return
        if (coordinates.isEmpty()) return

        val observable = darkSkyApi
            .getWeather(context.getString(R.string.dark_sky_api_key), coordinates)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Forecast?>() {
                override fun onNext(forecast: Forecast?) {
                    if (forecast != null) {
                        // The forecast's userId comes from mUser and stays null when no user was
                        // loaded.
                        mWeather = CommonWeather.fromForecast(forecast) as CommonWeather
                        mWeather?.userId = mUser?.id
                        view?.initWeatherView(mWeather)
                    }
                }
            })
        mDisposable?.add(observable)
    }

    /**
     * Handles messages on the looper it was created on and forwards only Int payloads to
     * sendStressLevel.
     */
    private inner class HandlerStress : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            Timber.d("Stress: ${msg.obj}")

            when (msg.what) {
                HANDLER_WHAT_SEND_STRESS -> {
                    msg.obj?.let {
                        if (it is Int) sendStressLevel(it)
                    }
                }
            }
        }
    }

    // Posts the stress value after a 2 s delay; a newer value interrupts the pending one
    private inner class ThreadStress(val stress: Int) : Thread() {
        /**
         * An interrupt during sleep throws InterruptedException, which the catch logs, so a
         * superseded value is never posted.
         */
        override fun run() {
            super.run()
            try {
                if (!interrupted()) {
                    sleep(2000)
                    // mHandlerStress is read when the sleep ends; if it is null nothing is sent.
                    val msg = mHandlerStress?.obtainMessage(HANDLER_WHAT_SEND_STRESS, stress)
                    if (msg != null) mHandlerStress?.sendMessage(msg)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The field is cleared before interrupting, so onStressChanged can store the new thread right
     * away.
     */
    private fun stopStressThread() {
        mThreadStress?.apply {
            mThreadStress = null
            interrupt()
        }
    }

    /**
     * Called by sendStressLevel before each request.
     */
    abstract fun sendStressEvent()

    companion object {
        // Message code that ThreadStress sends and HandlerStress checks.
        const val HANDLER_WHAT_SEND_STRESS = 200200
    }
}
