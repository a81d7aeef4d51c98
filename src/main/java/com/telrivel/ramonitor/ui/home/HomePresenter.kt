/*
 * Loads the current day's rheumatoid tracker record from RmApi and keeps it in one HealthDTO that
 * every handler here reads and changes. The home view is then given the joint-symptom total, the
 * ability-to-function and medication counts, and the strongest mood. Call getSymptoms first: until
 * its request finishes, rheumatoidTrackers stays null and the navigation handlers fall back to
 * fresh values. Before opening a screen, each symptom handler fills the DTO's weather from the
 * inherited mWeather and sets its measurement date. The request's subscription is added to the
 * inherited mDisposable.
 */
package com.telrivel.ramonitor.ui.home

import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.BaseJoint
import com.telrivel.common.model.Medication
import com.telrivel.common.model.Mood
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.DarkSkyApi
import com.telrivel.common.ui.home.HomePresenterCommon
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.Hardcode
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.dateToStringFormat
import com.telrivel.common.utils.toBoolean
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.model.WeatherRM
import com.telrivel.ramonitor.network.RmApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Adds only RmApi to the common home presenter; every other dependency is passed straight to the
 * parent constructor.
 */
class HomePresenter
@Inject constructor(context: Context,
                    dao: UserDao,
                    api: CommonApi,
                    private val rmApi: RmApi,
                    darkSkyApi: DarkSkyApi,
                    locationProvider: FusedLocationProviderClient,
                    permissionUtils: PermissionRequestUtils,
                    prefs: SharedPrefersUtils) : HomePresenterCommon(context, dao, api,
        darkSkyApi,
        locationProvider,
        permissionUtils, prefs) {

    // Computed on each read, so the trackers requested are always those of the current day.
    private val mDate get() = BaseUtils.getStringDate(DateTime.now().millis)
    // One instance per presenter. The view receives this same object rather than a copy, so later
    // handler calls see any changes it made.
    internal val mHealthDto = HealthDTO()

    // Runs the request on the io scheduler and delivers results on the main thread, so the view
    // calls in onNext happen on the main thread.
    fun getSymptoms() {
        val wrapper = rmApi.getRheumatoidTrackers(mDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
                    override fun onNext(result: RheumatoidTrackers?) {
                        super.onNext(result)
                        // Moves the top-level image URL and path into the nested image object; if
                        // result or its image is null, nothing is set.
                        result?.image?.baseUrl = result?.imageBaseUrl
                        result?.image?.path = result?.imagePath
                        // Stored even when null, in which case the handlers below take their
                        // no-record branch.
                        mHealthDto.rheumatoidTrackers = result
                        ifViewAttached {
                            if (it is HomeView) with(it) {
                                // A null result gives a symptom count of 0, and the two missing
                                // counts default to 0.
                                initCounterView(getSymptomsCount(result), result?.countOfAbilityTuFunctions
                                        ?: 0,
                                        result?.countOfMedications ?: 0)
                                // A null moods object makes every mood value null, so the view
                                // gets mark 0.
                                calculateGreatestMood(result?.moods)
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        // On failure an empty record is stored instead of null, so the handlers
                        // take the record-exists branch and compare against that empty record's id
                        // and flag.
                        mHealthDto.rheumatoidTrackers = RheumatoidTrackers()
                        Timber.d("Not found rheumatoid tracker $error")
                    }
                })
        // With a null mDisposable the request still runs but is not tracked.
        mDisposable?.add(wrapper)
    }

    // Chooses whether to overwrite the DTO's weather, stamps today's date and opens the symptom
    // screen with the shared DTO.
    fun onStartSymptom() {
        ifViewAttached {
            if (it is HomeView) with(it) {
                if (mHealthDto.rheumatoidTrackers != null) {
                    // A null flag converts to false here, so weather is copied only when the
                    // stored record is flagged as default preventive, is not saved yet (id 0), or
                    // no record exists at all.
                    if ((mHealthDto.rheumatoidTrackers?.isDefaultPreventive).toBoolean() || mHealthDto.rheumatoidTrackers?.id == 0L) {
                        mHealthDto.mWeatherRM = WeatherRM.fromCommon(mWeather)
                    }
                } else {
                    mHealthDto.mWeatherRM = WeatherRM.fromCommon(mWeather)
                }
                // Clearing the flag after the check means a later call copies weather again only
                // while id is 0. Example: flag 1 and id 5 copy weather on the first call; a second
                // call keeps that weather.
                mHealthDto.rheumatoidTrackers?.isDefaultPreventive = 0
                mHealthDto.measurementDate = DateTime.now().dateToStringFormat()
                onStartSymptomClicked(mHealthDto)
            }
        }
    }

    // Applies the same weather rule as onStartSymptom; setting the date before clearing the flag
    // changes nothing, since neither step reads the other.
    fun onOpenAbilityToFunctions() {
        ifViewAttached {
            if (it is HomeView) with(it) {
                if (mHealthDto.rheumatoidTrackers != null) {
                    if ((mHealthDto.rheumatoidTrackers?.isDefaultPreventive).toBoolean() || mHealthDto.rheumatoidTrackers?.id == 0L) {
                        mHealthDto.mWeatherRM = WeatherRM.fromCommon(mWeather)
                    }
                } else {
                    mHealthDto.mWeatherRM = WeatherRM.fromCommon(mWeather)
                }
                // Today each time: the screens write their day into this same DTO.
                mHealthDto.measurementDate = DateTime.now().dateToStringFormat()
                mHealthDto.rheumatoidTrackers?.isDefaultPreventive = 0
                onAbilityToFunctionsClicked(mHealthDto)
            }
        }
    }

    // With no record, id 0 and an empty list are sent; otherwise the record's id (0 when null) and
    // its own medications list are sent, always with today's date.
    fun onOpenRecordMedications() {
        ifViewAttached {
            if (it is HomeView) with(it) {
                if (mHealthDto.rheumatoidTrackers == null) {
                    it.onRecordMedicationsClicked(0, DateTime.now().dateToStringFormat(), arrayListOf())
                } else {
                    it.onRecordMedicationsClicked(mHealthDto.rheumatoidTrackers?.id ?: 0,
                            DateTime.now().dateToStringFormat(),
                            mHealthDto.rheumatoidTrackers?.medications as ArrayList<Medication>)
                }
            }
        }
    }

    // Falls back to a new empty record, so the view never receives null.
    fun onOpenMoods() {
        ifViewAttached {
            if (it is HomeView) with(it) {
                it.onMoodClicked(mHealthDto.rheumatoidTrackers
                        ?: RheumatoidTrackers())
            }
        }
    }

    // Sums pain, stiffness, swelling and warmth over every joint field listed; a null record gives
    // 0. Example: one joint with pain 2 and swelling 1 and another with stiffness 3 give 6, and
    // null joints add nothing.
    internal fun getSymptomsCount(symptoms: RheumatoidTrackers?): Int {
        symptoms?.let {
            var count = 0
            count += calculateSymptoms(it.jointCervical)
            count += calculateSymptoms(it.jointShoulderLeft)
            count += calculateSymptoms(it.jointShoulderRight)
            count += calculateSymptoms(it.jointElbowLeft)
            count += calculateSymptoms(it.jointElbowRight)
            count += calculateSymptoms(it.jointHipLeft)
            count += calculateSymptoms(it.jointHipRight)
            count += calculateSymptoms(it.jointKneeLeft)
            count += calculateSymptoms(it.jointKneeRight)
            count += calculateSymptoms(it.jointAnkleLeft)
            count += calculateSymptoms(it.jointAnkleRight)
            count += calculateSymptoms(it.jointHandLeft)
            count += calculateSymptoms(it.jointHandLeftFinger1Point1)
            count += calculateSymptoms(it.jointHandLeftFinger1Point2)
            count += calculateSymptoms(it.jointHandLeftFinger1Point3)
            count += calculateSymptoms(it.jointHandLeftFinger2Point1)
            count += calculateSymptoms(it.jointHandLeftFinger2Point2)
            count += calculateSymptoms(it.jointHandLeftFinger2Point3)
            count += calculateSymptoms(it.jointHandLeftFinger3Point1)
            count += calculateSymptoms(it.jointHandLeftFinger3Point2)
            count += calculateSymptoms(it.jointHandLeftFinger3Point3)
            count += calculateSymptoms(it.jointHandLeftFinger4Point1)
            count += calculateSymptoms(it.jointHandLeftFinger4Point2)
            count += calculateSymptoms(it.jointHandLeftFinger4Point3)
            count += calculateSymptoms(it.jointHandLeftFinger5Point1)
            count += calculateSymptoms(it.jointHandLeftFinger5Point2)
            count += calculateSymptoms(it.jointHandLeftFinger5Point3)
            count += calculateSymptoms(it.jointHandRight)
            count += calculateSymptoms(it.jointHandRightFinger1Point1)
            count += calculateSymptoms(it.jointHandRightFinger1Point2)
            count += calculateSymptoms(it.jointHandRightFinger1Point3)
            count += calculateSymptoms(it.jointHandRightFinger2Point1)
            count += calculateSymptoms(it.jointHandRightFinger2Point2)
            count += calculateSymptoms(it.jointHandRightFinger2Point3)
            count += calculateSymptoms(it.jointHandRightFinger3Point1)
            count += calculateSymptoms(it.jointHandRightFinger3Point2)
            count += calculateSymptoms(it.jointHandRightFinger3Point3)
            count += calculateSymptoms(it.jointHandRightFinger4Point1)
            count += calculateSymptoms(it.jointHandRightFinger4Point2)
            count += calculateSymptoms(it.jointHandRightFinger4Point3)
            count += calculateSymptoms(it.jointHandRightFinger5Point1)
            count += calculateSymptoms(it.jointHandRightFinger5Point2)
            count += calculateSymptoms(it.jointHandRightFinger5Point3)
            count += calculateSymptoms(it.jointLeftLittleToePoint1)
            count += calculateSymptoms(it.jointLeftLittleToePoint2)
            count += calculateSymptoms(it.jointLeftFourthToePoint1)
            count += calculateSymptoms(it.jointLeftFourthToePoint2)
            count += calculateSymptoms(it.jointLeftMiddleToePoint1)
            count += calculateSymptoms(it.jointLeftMiddleToePoint2)
            count += calculateSymptoms(it.jointLeftPointerToePoint1)
            count += calculateSymptoms(it.jointLeftPointerToePoint2)
            count += calculateSymptoms(it.jointLeftBigToePoint1)
            count += calculateSymptoms(it.jointLeftBigToePoint2)
            count += calculateSymptoms(it.jointRightLittleToePoint1)
            count += calculateSymptoms(it.jointRightLittleToePoint2)
            count += calculateSymptoms(it.jointRightFourthToePoint1)
            count += calculateSymptoms(it.jointRightFourthToePoint2)
            count += calculateSymptoms(it.jointRightMiddleToePoint1)
            count += calculateSymptoms(it.jointRightMiddleToePoint2)
            count += calculateSymptoms(it.jointRightPointerToePoint1)
            count += calculateSymptoms(it.jointRightPointerToePoint2)
            count += calculateSymptoms(it.jointRightBigToePoint1)
            count += calculateSymptoms(it.jointRightBigToePoint2)
            count += calculateSymptoms(it.jointLumbar)
            return count
        }
        return 0
    }

    // A null joint counts 0; otherwise its four scores are added with no cap.
    private fun calculateSymptoms(joint: BaseJoint?): Int {
        joint?.let {
            return it.pain + it.stiffness + it.swelling + it.warmth
        }
        return 0
    }

    @Hardcode("It's ok for such methods")
    internal fun calculateGreatestMood(mood: Mood?) {
        // Keys are string resource ids. mapOf keeps this insertion order, and the loop below
        // depends on that order to break ties.
        val moods = mapOf(
                R.string.sad to mood?.sad,
                R.string.afraid to mood?.afraid,
                R.string.tired to mood?.tired,
                R.string.angry to mood?.angry,
                R.string.confused to mood?.confused,
                R.string.happy to mood?.happy,
                R.string.energetic to mood?.energetic)

        var moodName = R.string.none
        var moodMark = 0
        for (entry in moods) {
            // Elvis binds tighter than >, so a null value compares as 0. Because the test is
            // strict, ties keep the earlier mood. Example: sad 3, happy 3, tired 5 picks tired
            // with 5; sad 3 and happy 3 pick sad. If every value is 0 or null, the result stays
            // none with mark 0.
            if (entry.value ?: 0 > moodMark) {
                moodName = entry.key
                moodMark = entry.value ?: 0
            }
        }
        // The anxious icon remains when no mood won, because none matches no branch below.
        var moodIco = R.drawable.anxious

        when (moodName) {
            R.string.sad -> moodIco = R.drawable.sad
            R.string.afraid -> moodIco = R.drawable.face_afraid_3
            R.string.tired -> moodIco = R.drawable.face_tired_3
            R.string.angry -> moodIco = R.drawable.angry
            R.string.confused -> moodIco = R.drawable.face_confused_3
            R.string.happy -> moodIco = R.drawable.happy
            R.string.energetic -> moodIco = R.drawable.face_energetic_3
        }

        // The background stays 0 for any mark outside 1 to 10, including the 0 left when no mood
        // won.
        var moodBg = 0
        when (moodMark) {
            1 -> moodBg = R.drawable.face_bg_1
            2 -> moodBg = R.drawable.face_bg_2
            3 -> moodBg = R.drawable.face_bg_3
            4 -> moodBg = R.drawable.face_bg_4
            5 -> moodBg = R.drawable.face_bg_5
            6 -> moodBg = R.drawable.face_bg_6
            7 -> moodBg = R.drawable.face_bg_7
            8 -> moodBg = R.drawable.face_bg_8
            9 -> moodBg = R.drawable.face_bg_9
            10 -> moodBg = R.drawable.face_bg_10
        }
        ifViewAttached {
            if (it is HomeView) with(it) {
                // The view receives the winning mark together with the icon and background chosen
                // for it.
                initializeMoodLevel(moodMark, moodIco, moodBg)
            }
        }
    }


    // Logs a fixed event name with no parameters through the application's analytics object.
    override fun sendStressEvent() {
        RmApplication.analitics.logEvent("Change_stress_lvl_Home_screen", null)
    }
}
