/*
 * Drives the doctor screen: it fetches the current user's full profile through CommonApi, caches
 * it in UserDao and tells DoctorView to show either the assigned doctor or a pending invitation.
 * Requests run on the io scheduler, deliver on the main thread and are added to mDisposable.
 * returnToNavigator either deletes the pending invitation or sends doctorId 4 for the user, and
 * both paths end by calling loadUserProfile again.
 */
package com.telrivel.common.ui.doctor

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import javax.inject.Inject

class DoctorPresenter
@Inject
constructor(
        private val dao: UserDao,
        private val api: CommonApi
) : BaseRxPresenter<DoctorView>() {

    // Read from the local database once, at construction, then replaced by each profile the server
    // returns.
    private var mUser: UserProfile? = dao.getCurrentUser()
    // Set only from a loaded profile, so it stays null until loadUserProfile succeeds; null means
    // no pending invitation.
    private var mPendingDoctor: PendingDoctorProfile? = null

    // Does nothing until a loaded profile has a pending doctor.
    fun onEditDoctorClicked() {
        if (mPendingDoctor != null)
            view?.editDoctor(mPendingDoctor!!)
    }

    fun loadUserProfile() {
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }

        view?.showProgress(true)

        // The include list makes the server return the related objects read below; subscribeOn
        // covers the whole chain, so map and the DAO save run on the io thread.
        val disposable = api.getUserProfile(mUser?.id!!, "user,tags,pendingDoctor,doctor")
                .map { it.toUserProfile() }
                .doOnNext { dao.save(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(userProfile: UserProfile) {
                        view?.showProgress(false)
                        mUser = userProfile
                        mPendingDoctor = mUser?.pendingDoctor?.target

                        val doctor = mUser?.doctorProfile?.target
                        // For example, with no doctor but a pending invitation, the pending view
                        // is shown; with neither, no view is initialised.
                        if (doctor == null || doctor.userId == 4L) {
                            if (mPendingDoctor != null)
                                view?.initPendingDoctorView(mPendingDoctor, mUser?.id)
                            else if (doctor != null)
                                view?.initDoctorView(doctor)
                        } else
                            view?.initDoctorView(doctor)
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

    fun returnToNavigator() {
        if (mPendingDoctor != null)
            deletePendingDoctor()
        else
            setNavigator()
    }

    private fun deletePendingDoctor() {
        if (mPendingDoctor?.id == null) {
            view?.toast(R.string.not_found_current_provider)
            return
        }
        // doctorId is changed locally before the request is sent.
        mUser?.doctorId = 4L
        view?.showProgress(true)

        val disposable = api.deleteInvitedDoctor(mPendingDoctor?.id!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {

                    override fun onNext(voidResponse: Response<Void>) {
                        if (voidResponse.isSuccessful) {
                            // Clearing and saving the pending link means the reload starts from a
                            // user without the invitation.
                            mUser?.pendingDoctor?.target = null
                            dao.save(mUser)
                            loadUserProfile()
                            view?.resetDoctorImage()
                            view?.showPendingInvitationMessage(false)
                        } else {
                            // Only the failure branch hides progress here, because on success the
                            // reload shows and hides it itself.
                            view?.showProgress(false)
                            view?.toast(R.string.something_wrong)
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

        mDisposable?.add(disposable)
    }

    private fun setNavigator() {
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }

        // Kept so the local change can be undone if the converted user has no usable id.
        val oldDoctorId = mUser?.doctorId
        mUser?.doctorId = 4L

        val user = UserProfileResponse.toResponse(mUser!!)
        // An id of 0 after conversion counts as a missing user.
        if (user.id == 0L) {
            view?.toast(R.string.not_found_current_user)
            mUser?.doctorId = oldDoctorId
            return
        }

        view?.showProgress(true)
        val disposable = api.updateUser(user.id, user)
                .map { it.toUserProfile() }
                .doOnNext { dao.save(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {

                    override fun onNext(userProfile: UserProfile) {
                        mUser = userProfile
                        // Progress stays on here; loadUserProfile's onNext turns it off after the
                        // reload.
                        loadUserProfile()
                        view?.resetDoctorImage()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        // Saves mUser as it stands, including the doctorId set before the request.
                        dao.save(mUser)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(disposable)
    }
}
