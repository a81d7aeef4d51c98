/*
 * Drives the main screen from a user record read from the local store on attach: it fills the
 * local medication box from the API when that box is empty, shows the count of new community
 * replies, and sends profile changes to the server. updateFcmToken and logout both edit the
 * in-memory user and send it through quietlyUpdateProfile, whose completion callback carries the
 * logout cleanup.
 */
package com.telrivel.common.ui.main

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.BaseDao
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Medication
import com.telrivel.common.model.NewRepliesResponse
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.SharedPrefersUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class MainPresenter @Inject
constructor(private val dao: UserDao,
            private val prefs: SharedPrefersUtils, private val api: CommonApi) : BaseRxPresenter<MainView>() {

    // In-memory copy of the stored profile; an edit to it reaches the local store only where a
    // method puts it back into the box.
    private var mUser: UserProfile? = null

    override fun attachView(view: MainView) {
        super.attachView(view)
        // Read once per attach; logout and token updates act on this copy, so they send nothing
        // while no user is stored.
        mUser = dao.getCurrentUser()
    }

    private fun fillCalendar() {
        view?.showProgress(true)
    }

    fun cacheMedications() {
        val collection = dao.boxStore.boxFor(Medication::class.java)?.all
        Timber.d("Getting collection $collection")

        Observable.just(collection)
        // Medications already stored locally, no need to fetch them
        if(!collection.isNullOrEmpty()){
            return
        }
        mDisposable?.add(api.getMedications("mine")
                .map { it.filterNotNull() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Medication>?>() {
                    override fun onNext(entity: List<Medication>?) {
                        if(entity != null) {
                            dao.boxStore.boxFor(Medication::class.java)?.put(entity)
                            Timber.d("Saving list $entity")
                            Timber.d("Medications cached")

                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        Timber.e("Medications doesn't cached")
                    }
                }))
    }

    fun checkNewReplies() {
        val observer = api.getNewReplies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<NewRepliesResponse?>() {
                    override fun onNext(entity: NewRepliesResponse?) {
                        // A missing response or a missing count is shown as "0".
                        this@MainPresenter.view?.showCommunityRepliesCount(entity?.newReplies ?: "0")
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        ifViewAttached { view -> view.toast(R.string.check_internet_connection) }
                    }
                })

        mDisposable?.add(observer)
    }

    fun logout() {
        mUser?.fcmToken = ""
        // The local data goes once the update has finished (its request reads the access token
        // when sent), and the request is not the screen's, which closes before it is done.
        quietlyUpdateProfile(mUser, false) {
            prefs.invalidateUserLocalData()
            dao.boxStore.boxFor(UserProfile::class.java).removeAll()
        }
    }

    fun updateFcmToken() {
        val token = prefs.fcmToken
        // The token and push type are put into the local box before the request is sent, so the
        // stored profile keeps them even when the update fails.
        mUser?.fcmToken = token
        mUser?.pushType = "fcm"
        val entity = mUser
        if(entity != null) {
            dao.boxStore.boxFor(UserProfile::class.java)?.put(entity)
            Timber.d("Saving entity $entity")
        }

        quietlyUpdateProfile(mUser)
    }

    // With no user, or a user whose request id is 0, done runs at once on the calling thread and
    // nothing is sent. Otherwise done runs from doFinally after the request completes, fails or is
    // disposed, so the logout cleanup happens in each of these cases.
    private fun quietlyUpdateProfile(userProfile: UserProfile?, ofScreen: Boolean = true, done: () -> Unit = {}) {
        if (userProfile == null) return done()

        val request = UserProfileResponse.toResponse(userProfile)
        if (request.id == 0L) return done()

        val update = api.updateUser(request.id, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { done() }
                .subscribeWith(object : BaseObserver<UserProfileResponse>() {
                    override fun onNext(entity: UserProfileResponse) {
                        Timber.d("User is updated $entity")
                    }
                })
        // When ofScreen is false, nothing here holds the subscription and it runs to its end.
        if (ofScreen) mDisposable?.add(update)
    }
}
