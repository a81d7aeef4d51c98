/*
 * Enables the create button once a trimmed name is typed and the preventive or as-needed box is
 * checked. createNewMedication first rejects a name already in mMedications, ignoring case. It
 * then sends the name and the preventive flag as 1 or 0 to the API, appends the returned
 * medication to that same list and returns to the previous screen. initObservable must run first,
 * because its subscriptions write mName and mPreventive, which createNewMedication reads.
 */
package com.telrivel.common.ui.createmedication

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Creates a custom medication; mMedications holds the medications already listed, so a name that
 * is already there is not created twice.
 */
class CreateMedicationPresenter @Inject constructor(
    private val dialogManager: DialogManager,
    private val api: CommonApi,
    var mMedications: MutableList<Medication> = ArrayList()
) : BaseRxPresenter<CreateMedicationView>() {

    /**
     * The last trimmed name, written by the name observable, so the name checked and sent never
     * has surrounding spaces.
     */
    private var mName: String = ""
    /**
     * Only the preventive box is kept; the as-needed box only gates the button, and the request
     * carries the preventive flag alone.
     */
    private var mPreventive: Boolean = false

    fun initObservable(editName: EditText, preventiveCb: CheckBox, asNeededCb: CheckBox) {
        // One subscription per check box: a second one would take over the box's only listener.
        val preventiveObservable = RxCompoundButton.checkedChanges(preventiveCb)
            .doOnNext { mPreventive = it }

        // Create is enabled once a name is typed and a kind (preventive or as needed) is chosen.
        val nameObservable = RxTextView.textChanges(editName)
            .map { it.toString().trim() }
            .doOnNext { mName = it }
        // combineLatest emits only after all three sources have emitted once; RxBinding's
        // textChanges and checkedChanges emit their current value on subscribe, so the button gets
        // its state at once.
        Observable
            .combineLatest(nameObservable, preventiveObservable,
                RxCompoundButton.checkedChanges(asNeededCb),
                Function3 { name: String, preventive: Boolean, asNeeded: Boolean ->
                    !TextUtils.isEmpty(name) && (preventive || asNeeded)
                })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>() {
                override fun onNext(isValid: Boolean) {
                    view?.setButtonCreateEnabled(isValid)
                }
            })
    }

    fun createNewMedication() {
        // Example: with "Aspirin" listed, typing " aspirin " is trimmed to "aspirin" and matches
        // ignoring case, so the info dialog shows and no request is made.
        if (mMedications.any { it.name.equals(mName, ignoreCase = true) }) {
            dialogManager.showInfoDialog(null, R.string.medication_already_exists)
            return
        }
        view?.showProgress(true)
        val disposable = api.createMedication(mName, "", "", if (mPreventive) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<Medication>() {
                override fun onNext(medication: Medication) {
                    view?.showProgress(false)
                    // The list is the object the presenter was given, so whoever holds that list
                    // also sees the new medication.
                    mMedications.add(medication)
                    view?.returnToPreviousScreen()
                }

                // Progress and the toast are touched only while a view is still attached.
                override fun onError(error: Throwable) {
                    super.onError(error)
                    ifViewAttached {
                        it.showProgress(false)
                        it.toast(R.string.check_internet_connection)
                    }
                }
            })
        mDisposable?.add(disposable)
    }
}
