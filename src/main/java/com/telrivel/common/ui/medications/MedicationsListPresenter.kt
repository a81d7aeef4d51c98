/*
 * Drives a medications screen: it loads the user's medications from the API, caches them in the
 * local box store and splits them into preventive and as-needed lists for the view. It also
 * deletes entries after a confirmation dialog and toggles each entry's mine flag through the check
 * and uncheck calls. Each request shows progress, runs on the io scheduler, delivers on the main
 * thread and is added to mDisposable.
 */
package com.telrivel.common.ui.medications

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.BaseDao
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.CheckMedicationResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

class MedicationsListPresenter @Inject constructor(
        private val dao: BaseDao,
        var api: CommonApi,
        private val dialogManager: DialogManager) : BaseRxPresenter<MedicationsListView>() {


    /**
     * Holds the last non-empty list received; an empty response leaves it untouched.
     */
    private var mMedications: MutableList<Medication> = mutableListOf()

    /**
     * Both lists are reused: they are cleared and refilled in place, and the same instances go to
     * the view on every load.
     */
    private val preventiveList = mutableListOf<Medication>()
    private val asNeededList = mutableListOf<Medication>()

    fun initMedications() {

        view?.showProgress(true)
        // Null elements are dropped before caching. The put runs before observeOn, so it happens
        // on the io thread, and only after it does the result reach onNext.
        mDisposable?.add(api.getMedications("isMine")
                .map { it.filterNotNull() }
                .doOnNext { list -> list?.let { dao.boxStore.boxFor(Medication::class.java)?.put(it); Timber.d("Saving list $it") } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Medication>>() {
                    override fun onNext(medications: List<Medication>) {
                        Timber.i("Medications $medications")
                        // An empty result skips the split, so the view is handed whatever the two
                        // lists held from the previous load.
                        if (medications.isNotEmpty()) {
                            mMedications = medications as ArrayList<Medication>
                            preventiveList.clear()
                            asNeededList.clear()
                            for (medication in mMedications) {
                                // Only preventive == 1 counts as preventive; for example, values
                                // 1, 0 and 2 give one preventive and two as-needed entries.
                                when (medication.preventive) {
                                    1 -> preventiveList.add(medication)
                                    else -> asNeededList.add(medication)
                                }
                            }
                        }

                        view?.updateMedicationList(preventiveList, asNeededList)
                        view?.showProgress(false)
                    }

                    // A failed load leaves both lists as they were.
                    override fun onError(e: Throwable) {
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }

                }))
    }

    fun deleteMedication(medication: Medication, text: String) {
        // text must be a format string whose first placeholder takes the medication name; for
        // example, "Delete %s?" with Aspirin gives "Delete Aspirin?".
        val message = String.format(text, medication.name)
        dialogManager.showAcceptDialog(message = message, listener =
        object : DialogManager.OnAcceptClickListener {

            // The delete request is sent only after the user accepts the dialog.
            override fun onOkClick() {
                view?.showProgress(true)
                mDisposable?.add(api.deleteMedication(medication.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : BaseObserver<Response<Void>>() {

                            override fun onNext(result: Response<Void>) {
                                view?.showProgress(false)
                                // A non-2xx reply keeps the entry on screen and shows the same
                                // connection toast as a network failure.
                                if (result.isSuccessful) {
                                    view?.toast(R.string.success)
                                    view?.removeMedication(medication)
                                } else {
                                    view?.toast(R.string.check_internet_connection)
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                view?.showProgress(false)
                                view?.toast(R.string.check_internet_connection)
                            }
                        }))
            }

            // Dismissing the dialog sends nothing and leaves the list unchanged.
            override fun onCancel() {

            }

        })
    }

    fun checkMedication(medication: Medication) {

        view?.showProgress(true)
        mDisposable?.add(api.checkMedicationItem(medication.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CheckMedicationResponse?>() {
                    override fun onNext(checkMedicationResponse: CheckMedicationResponse?) {
                        view?.showProgress(false)
                        // A null body leaves mine unchanged and only hides progress; on error,
                        // mine is forced to false so the row shows unchecked.
                        if (checkMedicationResponse != null) {
                            medication.mine = true
                            view?.notifyAdapterHasChanges()
                        }
                    }

                    override fun onError(error: Throwable) {
                        medication.mine = false
                        view?.notifyAdapterHasChanges()
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                }))
    }

    fun uncheckMedication(medication: Medication) {
        view?.showProgress(true)
        mDisposable?.add(api.uncheckMedicationItem(medication.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: Response<Void>) {
                        view?.showProgress(false)
                        // mine follows the outcome: false only on a successful reply, and true on
                        // an HTTP failure or an error, so the row goes back to checked.
                        if (response.isSuccessful) {
                            medication.mine = false
                            view?.notifyAdapterHasChanges()
                        } else {
                            medication.mine = true
                            view?.notifyAdapterHasChanges()
                            view?.toast(R.string.check_internet_connection)
                        }
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        view?.showProgress(false)
                        medication.mine = true
                        view?.notifyAdapterHasChanges()
                        view?.toast(R.string.check_internet_connection)
                    }
                }))
    }
}
