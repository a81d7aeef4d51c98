/*
 * Drives a survey screen. It loads the current user's profile from the API, saves it locally and
 * shows the linked doctor, then parses the survey's questions and asks the view to render each
 * one. Boolean streams passed to addObservable are combined so that submitting is allowed only
 * when all of them are true. Answers are kept per question in a map, then serialised to JSON and
 * sent with the patient and survey identifiers. configureQuestionsView must run before
 * onSubmitClicked, because it fills the request and builds the combined stream.
 */
package com.telrivel.common.ui.survey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.QuickSurveyQuestion
import com.telrivel.common.model.TopPickData
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.SurveyResultRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class SurveyPresenter @Inject constructor(private val dao: UserDao,
                                          private val dialogManager: DialogManager,
                                          private val api: CommonApi) : BaseRxPresenter<SurveyView>() {

    /**
     * Written only by the combined stream, so it stays false until every added observable has
     * emitted and all latest values are true.
     */
    private var mIsValidAnswers = false
    private var mUser = dao.getCurrentUser()
    private var mMapQuestionsAnswer: MutableMap<String, String>? = mutableMapOf()
    private var mRequest = SurveyResultRequest()
    /**
     * Holds -1 when the user has no doctor id.
     */
    private var mDoctorId = -1L

    private var mObservables = mutableListOf<Observable<Boolean>>()

    private fun initObservables() {
        // Answers are valid only when every registered observable emits true
        Observable.combineLatest(mObservables) {
            // combineLatest hands over the latest value of each source as an array, and all()
            // reduces it, so [true, false] gives false. Nothing is emitted until every source has
            // emitted once. An empty list never emits, which leaves answers invalid.
            Observable.fromArray(*it).cast(Boolean::class.javaObjectType).all { t -> t }.blockingGet()
        }.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        mIsValidAnswers = aBoolean
                        Timber.i("Is valid %s", aBoolean)
                        Timber.i("Map %s", mMapQuestionsAnswer?.entries)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Timber.e(e)
                    }
                })
    }

    /**
     * Must be called before configureQuestionsView, because observables added later are not part
     * of the combined stream.
     */
    fun addObservable(observable: Observable<Boolean>) {
        mObservables.add(observable)
    }

    /**
     * A second call for the same question replaces the earlier answer, so only the latest one is
     * sent.
     */
    fun putQuestion(question: String, answer: String) {
        mMapQuestionsAnswer?.put(question, answer)
    }

    fun loadUserProfile() {
        // Without a cached current user, nothing is fetched and the doctor view is never set up.
        val user = mUser ?: return

        view?.showProgress(true)
        val d = api.getUserProfile(user.id, "user,tags,pendingDoctor,doctor")
                .map { it.toUserProfile() }
                .doOnNext { profile ->
                    val box: Box<UserProfile>? = dao.boxStore.boxFor(UserProfile::class.java)
                    // Runs on the io thread before delivery, so the profile is saved even if the
                    // view has detached.
                    box?.put(profile)
                    Timber.d("Saving entity $profile")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(userProfile: UserProfile) {
                        super.onNext(userProfile)
                        view?.showProgress(false)
                        mUser = userProfile
                        initDoctorView()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                        // On failure the doctor view is still built, using the user that was
                        // cached at construction.
                        initDoctorView()
                    }
                })
        mDisposable?.add(d)
    }

    fun initDoctorView() {
        val pendingDoctor = mUser?.pendingDoctor?.target
        val doctor = mUser?.doctorProfile?.target

        // A pending doctor takes precedence over a confirmed one. When neither is set, the view is
        // left untouched.
        if (pendingDoctor != null) {
            view?.initPendingDoctorView(pendingDoctor)
        } else if (doctor != null) {
            view?.initDoctorProfileView(doctor)
        }
    }

    fun configureQuestionsView(topPickData: TopPickData?) {
        if (topPickData == null) {
            view?.toast(R.string.something_wrong)
            return
        }

        mUser?.let {
            mRequest.patientId = it.id
            // When there is no user, patientId keeps the request's default value, which the submit
            // check tests against -1.
            mDoctorId = it.doctorId ?: -1L
        }
        mRequest.surveyId = topPickData.id
        mRequest.name = topPickData.name

        val questions = if (topPickData.questions == null) {
            mutableListOf<QuickSurveyQuestion>()
        } else {
            val questionsType = object : TypeToken<ArrayList<QuickSurveyQuestion>>() {
            }.type
            // The questions field is a JSON array string. Items whose type is neither "text" nor
            // "rate" are skipped.
            Gson().fromJson<ArrayList<QuickSurveyQuestion>>(topPickData.questions, questionsType)
        }
        for (item in questions) {
            if (item.type == "text") {
                view?.addQuestion(item)
            } else if (item.type == "rate") {
                view?.addRate(item)
            }
        }
        // The combined stream is built once every question has added its observable.
        initObservables()
    }

    fun onSubmitClicked() {
        if (mIsValidAnswers.not()) {
            dialogManager.showInfoDialog(R.string.survey_empty_answer)
        } else if (mRequest.surveyId == -1L || mRequest.patientId == -1L || mRequest.name == null) {
            view?.toast(R.string.something_wrong)
            view?.returnToHomeScreen()
        } else {
            // Produces a JSON object keyed by question, for example {"Q1":"5"}.
            mRequest.answers = Gson().toJson(mMapQuestionsAnswer)
            view?.showProgress(true)
            val d = api.sendSurveyResults(mRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<Response<Void>>() {

                        override fun onNext(response: Response<Void>) {
                            view?.showProgress(false)
                            if (response.isSuccessful) {
                                view?.toast(R.string.success)
                                view?.returnToHomeScreen()
                            } else {
                                // A non-2xx response shows the HTTP message and keeps the user on
                                // the screen to retry.
                                view?.toast(response.message())
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            ifViewAttached {
                                it.showProgress(false)
                                it.toast(R.string.check_internet_connection)
                            }
                        }
                    })
            mDisposable?.add(d)
        }
    }
}
