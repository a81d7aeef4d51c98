/*
 * Drives a doctor-search screen in which text typed into a search field triggers debounced API
 * searches, and the result the user picks decides what the Done button sends. Streams on the name
 * TextView and the search EditText toggle view visibility and call searchDoctors once a query has
 * at least three characters and differs from the name. Clicking a result either records a used
 * doctor's userId in mDoctorId or builds an InviteDoctorRequest. onDoneClicked then invites a new
 * doctor or removes an existing pending doctor, and on success both paths finish in updateUser,
 * which saves the profile and closes the screen. Network calls run on the io scheduler, results
 * are delivered on the main thread, and each subscription is added to mDisposable.
 */
package com.telrivel.common.ui.searchdoctor

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.DoctorSearchResponse
import com.telrivel.common.network.entity.InviteDoctorRequest
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

class SearchDoctorPresenter @Inject constructor(
        private val dao: UserDao,
        private val api: CommonApi) :
        BaseRxPresenter<SearchDoctorView>() {

    private var mUser: UserProfile? = null
    private var mPendingDoctor: PendingDoctorProfile? = null
    private var mInviteDoctorRequest: InviteDoctorRequest? = null
    /**
     * -1 marks "invite a new doctor"; any other value is the userId of an already used doctor,
     * chosen in onDoctorItemClicked.
     */
    private var mDoctorId: Long = -1

    init {
        // The user is read once, at construction; initInviteDoctorRequest, updateUser and
        // onDoneClicked each check it again before use.
        mUser = dao.getCurrentUser()
    }

    @SuppressLint("CheckResult")
    fun initObservable(tvDoctorName: TextView, editSearch: EditText) {
        // Written by the name stream so the search filters can skip a query equal to the current
        // name; until the name stream emits, the filters compare against this initial value.
        var firstName = ""
        //Validate doctor name
        RxTextView.textChanges(tvDoctorName)
                .map { charSequence -> charSequence.toString() }
                .doOnNext { s -> firstName = s }
                .map<Boolean> { name -> name.isNotEmpty() }
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {

                        // A non-empty name hides the "can't find" layout, shows the name and
                        // enables Done; clearing the name reverses all three.
                        if (aBoolean) {
                            getView()?.setCantFindDoctorLayoutVisibility(View.GONE)
                            getView()?.setNameVisibility(View.VISIBLE)
                        } else {
                            getView()?.setCantFindDoctorLayoutVisibility(View.VISIBLE)
                            getView()?.setNameVisibility(View.GONE)
                        }
                        getView()?.setButtonDoneEnabled(aBoolean)
                    }
                })

        //Search doctor
        val observable = RxTextView.textChanges(editSearch)
                .map { charSequence -> charSequence.toString() }
        // Each of the three subscriptions below subscribes to textChanges separately, so every
        // text change reaches all three.
        observable.subscribe(object : BaseObserver<String>() {
            override fun onNext(keywords: String) {
                if (keywords.isNotEmpty()) {
                    getView()?.setClearEditButtonVisibility(View.VISIBLE)
                } else {
                    getView()?.setClearEditButtonVisibility(View.GONE)
                }
            }
        })
        // This is the exact complement of the search filter below and is not debounced, so the
        // list hides at once. For example, "ab" hides it, and so does "abc" when firstName is
        // "abc".
        observable
                .filter { s -> s.length < 3 || s == firstName }
                .subscribe(object : BaseObserver<String>() {
                    override fun onNext(s: String) {
                        getView()?.setMoreResultLabelVisibility(View.GONE)
                        getView()?.setDoctorsVisibility(View.GONE)
                    }
                })

        // Typing "card" quickly yields a single search for "card", 300 ms after the last
        // keystroke. RxJava's debounce emits on its computation scheduler, so searchDoctors is
        // entered off the main thread.
        observable
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter { s -> s.length >= 3 && s != firstName }
                .subscribe(object : BaseObserver<String>() {
                    override fun onNext(keywords: String) {
                        Timber.d("Search...$keywords")
                        searchDoctors(keywords)
                    }
                })
    }

    fun onDoctorItemClicked(doctor: DoctorSearchResponse) {
        Timber.i("Doctor:%s", doctor)
        // A used doctor keeps only its userId, and any invite request built by an earlier click
        // stays in place unused. Otherwise mDoctorId is reset to -1 so Done takes the invite path.
        if (doctor.isUsed == 1) {//Used by somebody
            mDoctorId = doctor.userId
        } else {
            mDoctorId = -1
            //Init invite doctor request
            initInviteDoctorRequest(doctor)
        }
    }

    private fun initInviteDoctorRequest(doctor: DoctorSearchResponse) {
        // Without a user id no request is built, so mInviteDoctorRequest keeps its previous value,
        // which may be null.
        if (mUser?.id != null) {
            mInviteDoctorRequest = InviteDoctorRequest()
            mInviteDoctorRequest?.doctorCodeId = doctor.id
            mInviteDoctorRequest?.patientId = mUser?.id
            // A first name of "Ann" and a last name of "Lee" give "Ann Lee"; a first name alone
            // gives "Ann " with a trailing space; a last name alone gives "Lee"; neither gives "".
            val nameBuilder = StringBuilder()
            if (doctor.firstName != null) {
                nameBuilder.append(doctor.firstName)
                nameBuilder.append(" ")
            }
            if (doctor.lastName != null) {
                nameBuilder.append(doctor.lastName)
            }
            mInviteDoctorRequest?.name = nameBuilder.toString()
            mInviteDoctorRequest?.phone = doctor.phone
            mInviteDoctorRequest?.address = doctor.address
            mInviteDoctorRequest?.city = doctor.city
        } else {
            getView()?.toast(R.string.not_found_current_provider)
        }
    }

    private fun searchDoctors(keywords: String) {
        val disposable = api.searchDoctors(keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<DoctorSearchResponse>>() {
                    override fun onNext(list: List<DoctorSearchResponse>) {
                        // Null entries are dropped only from what is shown. The empty check and
                        // the count below use the raw list, so 10 or more entries show the "more
                        // results" label and 9 hide it.
                        getView()?.setDoctors(list.filterNotNull())
                        if (list.isEmpty()) {
                            getView()?.setDoctorsVisibility(View.GONE)
                            getView()?.setMoreResultLabelVisibility(View.GONE)
                        } else {
                            getView()?.setDoctorsVisibility(View.VISIBLE)
                            if (list.size >= 10) {
                                getView()?.setMoreResultLabelVisibility(View.VISIBLE)
                            } else {
                                getView()?.setMoreResultLabelVisibility(View.GONE)
                            }
                        }
                    }

                    // The doctor list keeps whatever visibility it already had; only the label is
                    // hidden.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.setMoreResultLabelVisibility(View.GONE)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(disposable)
    }

    private fun updateUser() {
        // A non-null id also shows that mUser is non-null, which the !! on the next line relies
        // on.
        if (mUser?.id == null) {
            getView()?.toast(R.string.something_wrong)
            return
        }
        val request = UserProfileResponse.toResponse(mUser!!)

        // The converted request can still carry an id of 0, which is rejected before any network
        // call.
        if (request.id == 0L) {
            getView()?.toast(R.string.not_found_current_user)
            return
        }
        getView()?.showProgress(true)
        // The server's reply is converted and saved through doOnNext on the io thread before
        // onNext runs on the main thread.
        val disposable = api.updateUser(request.id, request)
                .map<UserProfile> { it.toUserProfile() }
                .doOnNext { entity -> dao.save(entity) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(userProfile: UserProfile) {
                        getView()?.showProgress(false)
                        //Update current user
                        mUser = userProfile
                        // After an invite this links the returned pending doctor; after a delete
                        // mPendingDoctor is null, so the link is cleared. The second save stores
                        // that link.
                        mUser?.pendingDoctor?.target = mPendingDoctor
                        //Save user
                        dao.save(mUser)
                        getView()?.returnToPreviousScreen()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(disposable)
    }

    private fun inviteDoctor() {
        // The request is null when no unused doctor was clicked or when the user had no id.
        // Resetting to -1 makes the next Done tap try the invite path again.
        if (mInviteDoctorRequest == null) {
            mDoctorId = -1
            getView()?.toast(R.string.not_found_current_provider)
            return
        }
        getView()?.showProgress(true)
        val disposable = api.inviteDoctor(mInviteDoctorRequest!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<PendingDoctorProfile?>() {
                    // On a non-null reply the progress indicator stays visible while updateUser
                    // runs. A null reply resets the path and hides progress without a message.
                    override fun onNext(pendingDoctorProfile: PendingDoctorProfile?) {
                        if (pendingDoctorProfile != null) {
                            mPendingDoctor = pendingDoctorProfile
                            mUser?.doctorId = 4L
                            updateUser()
                        } else {
                            mDoctorId = -1
                            getView()?.showProgress(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mDoctorId = -1
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(disposable)

    }

    private fun deletePendingDoctor(doctorId: Long) {
        getView()?.showProgress(true)
        val disposable = api.deleteInvitedDoctor(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    // Clearing mPendingDoctor before updateUser makes its onNext drop the user's
                    // pending-doctor link.
                    override fun onNext(voidResponse: Response<Void>) {
                        super.onNext(voidResponse)
                        mPendingDoctor = null
                        updateUser()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(disposable)

    }

    fun onDoneClicked() {
        if (mUser == null) {
            getView()?.toast(R.string.not_found_current_user)
            return
        }

        // Every failure branch in inviteDoctor resets mDoctorId to -1, so a failed invite is
        // retried on the next tap.
        if (mDoctorId == (-1).toLong()) {//New doctor
            mDoctorId = 4L
            inviteDoctor()
        } else {// Exist doctor
            // If the user already has a pending doctor, it is deleted first and updateUser runs
            // from the delete's onNext; otherwise the update runs directly.
            mUser?.doctorId = mDoctorId
            val id = mUser?.pendingDoctor?.targetId
            if (id != null) {
                deletePendingDoctor(id)
            } else {
                updateUser()
            }
        }
    }
}
