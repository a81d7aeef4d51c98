/*
 * Drives a notes screen by keeping a from/to date range, fetching the notes in that range from the
 * API, sorting them by date and handing them to the view. Date pickers and the spinner change the
 * range, and every accepted change reloads the list through updateNotes. Both delete paths also
 * reload on success, using the stored range. Sharing first asks for storage permission and then
 * queues a PDF report download for the same range with the system DownloadManager. Each network
 * call turns the progress indicator on before it starts and off in both its success and error
 * paths.
 */
package com.telrivel.common.ui.notespart

import android.Manifest
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Note
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.SortUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

class NotesPartPresenter @Inject constructor(
        private val api: CommonApi,
        private val dialogManager: DialogManager,
        private val rxPermissions: RxPermissions,
        private val permissionRequestUtils: PermissionRequestUtils,
        private val downloadManager: DownloadManager,
        private val prefs: SharedPrefersUtils
) : BaseRxPresenter<NotesPartView>() {
    /**
     * The range starts empty, with both ends at the moment the presenter is created; pickers and
     * the spinner move the ends independently afterwards.
     */
    var mDateFrom: DateTime = DateTime.now()
    /**
     * Joda DateTime is immutable, so later reassigning mDateFrom leaves mDateTo unchanged.
     */
    var mDateTo: DateTime = mDateFrom
    /**
     * Must be assigned before onShareClicked grants permission, otherwise reading it in
     * downloadWithManager throws UninitializedPropertyAccessException.
     */
    lateinit var PDF_URL : String

    internal fun updateNotes(dateFrom: DateTime, dateTo: DateTime) {
        view?.showProgress(true)
        val from = BaseUtils.getStringDateResponse(dateFrom)
        val to = BaseUtils.getStringDateResponse(dateTo)
        // The API receives the range as strings produced by BaseUtils.getStringDateResponse, the
        // same formatting used for the view labels and the download URL.
        val disposable = api.getNotes(from, to)
                .map(object: Function<List<Note>, List<Note>> {
                    override fun apply(t: List<Note>): List<Note> {
                        // Runs before observeOn, so the sort happens on the io thread rather than
                        // the main thread.
                        return SortUtils.sortNotesByDate(t)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Note>>() {
                    override fun onNext(protocols: List<Note>) {
                        view?.showProgress(false)
                        view?.showNotes(protocols)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                })
        // If mDisposable is null the request still runs, but it is not tracked for disposal.
        mDisposable?.add(disposable)
    }

    fun deleteNote(id: Long) {
        view?.showProgress(true)
        val disposable = api.deleteNote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(answer: Response<Void>) {
                        view?.showProgress(false)
                        view?.toast(R.string.success)
                        // Reloads with the stored range, so the refreshed list matches what the
                        // pickers and spinner last set.
                        updateNotes(mDateFrom, mDateTo)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                })
        mDisposable?.add(disposable)
    }

    fun deleteNoteByUrl(note : Note,url: String) {
        // Unlike the other calls, this method reaches the view through ifViewAttached.
        ifViewAttached { it.showProgress(true) }
        val disposable = api.deleteNoteByUrl(note,url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(result: Response<Void>) {
                        super.onNext(result)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.success)
                            // The reload sits inside ifViewAttached, so it is skipped when no view
                            // is attached at success time.
                            updateNotes(mDateFrom, mDateTo)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                })
        mDisposable?.add(disposable)
    }

    fun onStartDateClicked() {
        // The picker opens on the current start; DateTime.parse of toString yields an equal
        // DateTime.
        dialogManager.showDatePicker(DateTime.parse(mDateFrom.toString()), object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // Rejects a start more than one day past the end: a start exactly one day after
                // mDateTo is still accepted. Future starts and starts more than a year before the
                // end are rejected next, and only the first failing check shows its dialog.
                if (dateTime.minusDays(1).isAfter(mDateTo)) {
                    dialogManager.showInfoDialog(R.string.invalid_start_time)
                } else if (dateTime.isAfter(DateTime.now())) {
                    dialogManager.showInfoDialog(R.string.invalid_end_time_after_now)
                } else if (mDateTo.minusYears(1).isAfter(dateTime)) {
                    dialogManager.showInfoDialog(R.string.invalid_range_reports)
                } else {
                    mDateFrom = dateTime
                    val start = BaseUtils.getStringDateResponse(mDateFrom)
                    view?.setStartDate(start)
                    updateNotes(mDateFrom, mDateTo)
                }
            }
        })
    }

    fun onEndDateClicked() {
        // Unlike the start picker, this one always opens on today rather than on the current end.
        dialogManager.showDatePicker(DateTime.now(), object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                // Mirrors the start checks: an end exactly one day before mDateFrom passes,
                // anything earlier is rejected, as are future ends and ends more than a year after
                // the start.
                if (dateTime.plusDays(1).isBefore(mDateFrom)) {
                    dialogManager.showInfoDialog(R.string.invalid_end_time)
                } else if (dateTime.isAfter(DateTime.now())) {
                    dialogManager.showInfoDialog(R.string.invalid_end_time_after_now)
                } else if (mDateFrom.plusYears(1).isBefore(dateTime)) {
                    dialogManager.showInfoDialog(R.string.invalid_range_reports)
                } else {
                    mDateTo = dateTime
                    val end = BaseUtils.getStringDateResponse(mDateTo)
                    view?.setEndDate(end)
                    updateNotes(mDateFrom, mDateTo)
                }
            }
        })
    }

    /**
     * Only the start moves, always relative to now; mDateTo keeps its value. Position 1, for
     * example, sets the start to seven days before now. Positions outside 0..4 leave the start
     * unchanged but still trigger a reload.
     */
    fun spinnerItemSelected(position: Int) {
        when (position) {
            0 -> {
                mDateFrom = DateTime.now()
            }
            1 -> {
                mDateFrom = DateTime.now().minusDays(7)
            }
            2 -> {
                mDateFrom = DateTime.now().minusDays(29)
            }
            3 -> {
                mDateFrom = DateTime.now().minusDays(59)
            }
            4 -> {
                mDateFrom = DateTime.now().minusDays(89)
            }
        }
        updateNotes(mDateFrom,mDateTo)
    }

    fun onShareClicked() {
        // The consumer receives true only when the permission is granted; a denial shows an
        // explanatory dialog instead of downloading.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object: Consumer<Boolean> {
            override fun accept(b: Boolean) {
                if (b) {
                    downloadWithManager()
                } else {
                    dialogManager.showPermissionsDialog(R.string.permissions_storage_message)
                }
            }
        })
    }

    private fun downloadWithManager() {
        // The access token is appended to PDF_URL with no separator, so whatever query text
        // precedes it must already be part of PDF_URL.
        val URL = PDF_URL + prefs.accessToken + "&from=" + BaseUtils.getStringDateResponse(mDateFrom) + "&to=" + BaseUtils.getStringDateResponse(mDateTo)
        val uriDownload = Uri.parse(URL)
        view?.showReportsProgressDialog(true)
        // the access token is masked so it never reaches the log
        Timber.d("Download url: " + PDF_URL + "***&from=" + BaseUtils.getStringDateResponse(mDateFrom) + "&to=" + BaseUtils.getStringDateResponse(mDateTo))
        // The file name carries only today's date, so every share on the same day requests the
        // same file name in the public Downloads folder.
        val filenameBase = "NOTES_REPORT" + DateTime.now().toString("yyyy-MM-dd")
        val sharePdf = "$filenameBase.pdf"
        val request = DownloadManager.Request(uriDownload)
        // Downloads may use Wi-Fi or mobile data but not roaming, and completion shows a
        // notification.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setAllowedOverRoaming(false)
        request.setTitle(sharePdf)
        request.setVisibleInDownloadsUi(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, sharePdf)
        // The request runs in the system download service independently of this presenter; its id
        // is stored in prefs so it can be looked up after enqueueing.
        val downloadId = downloadManager.enqueue(request)
        prefs.setDownloadedFileRef(downloadId)
    }
}
