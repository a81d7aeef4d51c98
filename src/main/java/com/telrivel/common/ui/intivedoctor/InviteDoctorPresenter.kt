/*
 * Fills one InviteDoctorRequest from the form fields and enables Done once a name is typed.
 * onDoneClicked stamps the current user's id on it. Without a pending doctor id it sends a new
 * invitation, then updates the user profile with doctor id 4, saves the profile with the returned
 * pending doctor and may show mPendingProviderMessage. With an id it updates that invitation and
 * saves the user with the result. initEditObservable must run before Done so the request holds the
 * form's values.
 */
package com.telrivel.common.ui.intivedoctor

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.InviteDoctorRequest
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Invites a provider who is not in the search list, or edits the pending invitation in mDoctor.
 */
class InviteDoctorPresenter @Inject constructor(
    private val dao: UserDao,
    private val api: CommonApi,
    var mDoctor: PendingDoctorProfile? = null,
    private val dialogManager: DialogManager
) : BaseRxPresenter<InviteDoctorView>() {

    /**
     * The type sent while the neurologist box is checked. The lambda reads it on each emission,
     * and the box emits its current state on subscribe, so set it before initEditObservable.
     */
    var mDoctorType: String? = null
    /**
     * Shown only after a new invitation succeeds, not after editing one; null shows no dialog.
     */
    var mPendingProviderMessage: String? = null

    /**
     * Read once when the presenter is built; onDoneClicked refuses with a toast while it is null.
     */
    private var mUser: UserProfile? = dao.getCurrentUser()
    /**
     * One request object is reused, so it always mirrors the latest form values; patientId is
     * filled only when Done is pressed.
     */
    private val mRequest = InviteDoctorRequest()

    fun initEditObservable(
        editName: EditText, editPhone: EditText, editCity: EditText, editAddress: EditText,
        editEmail: EditText, chbPrimaryCare: CheckBox, chbNeurologist: CheckBox
    ) {
        RxTextView.textChanges(editPhone).map { it.toString().trim() }
            .subscribe { mRequest.phone = it }
        RxTextView.textChanges(editCity).map { it.toString().trim() }
            .subscribe { mRequest.city = it }
        RxTextView.textChanges(editAddress).map { it.toString().trim() }
            .subscribe { mRequest.address = it }
        RxTextView.textChanges(editEmail).map { it.toString().trim() }
            .subscribe { mRequest.email = it }
        // Unchecking neurologist resets the type to Primary Care, and unchecking primary care
        // changes nothing. Both boxes emit their current state on subscribe, neurologist first, so
        // two initially unchecked boxes leave the type as Primary Care.
        RxCompoundButton.checkedChanges(chbNeurologist)
            .subscribe { isNeurologist -> mRequest.type = if (isNeurologist) mDoctorType else PRIMARY_CARE }
        RxCompoundButton.checkedChanges(chbPrimaryCare)
            .subscribe { isPrimaryCare -> if (isPrimaryCare) mRequest.type = PRIMARY_CARE }

        // Done is enabled once a name is typed.
        RxTextView.textChanges(editName)
            .map { it.toString().trim() }
            .doOnNext { mRequest.name = it }
            .map { !TextUtils.isEmpty(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onNext(isValid: Boolean) {
                    view?.setButtonDoneEnabled(isValid)
                }
            })
    }

    fun onDoneClicked() {
        val userId = mUser?.id
        if (userId == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }
        mRequest.patientId = userId
        val doctorId = mDoctor?.id
        // A pending doctor with an id means the invitation is being edited, so it is updated
        // rather than sent again.
        if (doctorId == null) inviteDoctor() else updateInvitedDoctor(doctorId)
    }

    private fun inviteDoctor() {
        view?.showProgress(true)
        val disposable = api.inviteDoctor(mRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<PendingDoctorProfile>() {
                override fun onNext(pendingDoctorProfile: PendingDoctorProfile) {
                    // The invited provider stands in as doctor 4 until the invitation is accepted,
                    // as in the search screen.
                    mUser?.doctorId = 4L
                    updateUser(pendingDoctorProfile)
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

    private fun updateUser(pendingDoctor: PendingDoctorProfile) {
        // onDoneClicked returned early when mUser was null, and mUser is only ever replaced by a
        // non-null profile, so it is present here. The request is built after doctorId was set to
        // 4, so the server receives that value.
        val request = UserProfileResponse.toResponse(mUser!!)
        val disposable = api.updateUser(request.id, request)
            .map<UserProfile> { it.toUserProfile() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<UserProfile>() {
                override fun onNext(userProfile: UserProfile) {
                    view?.showProgress(false)
                    // The server's profile replaces the local one before the pending doctor is
                    // attached and saved, so the stored user has both; a null pendingDoctor
                    // relation attaches nothing.
                    mUser = userProfile
                    mUser?.pendingDoctor?.target = pendingDoctor
                    dao.save(mUser)
                    mPendingProviderMessage?.let { dialogManager.showInfoDialog(null, it, null) }
                    view?.returnToPreviousScreen()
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

    private fun updateInvitedDoctor(doctorId: Long) {
        view?.showProgress(true)
        val disposable = api.updateInvitedDoctor(doctorId, mRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<PendingDoctorProfile>() {
                override fun onNext(pendingDoctorProfile: PendingDoctorProfile) {
                    view?.showProgress(false)
                    // Keeping the returned profile means a later Done updates the same invitation
                    // id again.
                    mDoctor = pendingDoctorProfile
                    mUser?.pendingDoctor?.target = pendingDoctorProfile
                    dao.save(mUser)
                    view?.returnToPreviousScreen()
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

    companion object {
        private const val PRIMARY_CARE = "Primary Care"
    }
}
