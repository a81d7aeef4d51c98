/*
 * Loads mood statistics for a date range from RmApi, flattens them into parallel per-mood lists
 * and passes the response to the attached ReportsView. It also captures the root view as a bitmap,
 * writes it as a JPEG into the public DCIM directory and asks the view to share it. A share click
 * first requests storage permission and only then hands a PDF report download to DownloadManager.
 * Rx subscriptions are added to the inherited mDisposable container.
 */
package com.telrivel.ramonitor.ui.reports

import android.Manifest
import android.app.DownloadManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View

import com.telrivel.common.db.UserDao
import com.telrivel.common.model.MoodStatistics
import com.telrivel.common.network.Endpoint
import com.telrivel.common.network.entity.ReportsResponse
import com.telrivel.common.ui.reports.ReportPresenterAbs
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.view.chart.utils.DateUtility
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.network.RmApi
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

class ReportsPresenter
@Inject constructor(dao: UserDao,
                    private val rmApi: RmApi,
                    dialogManager: DialogManager,
                    private val permissions: RxPermissions,
                    private val prefs: SharedPrefersUtils,
                    private val downloadManager: DownloadManager?)
    : ReportPresenterAbs<ReportsView>(dialogManager, dao) {

    //Store mood dates and 7 types of moods
    val mDateOfMoods = mutableListOf<Long>()
    // Each list runs parallel to mDateOfMoods, so index i in every list belongs to the same
    // response entry.
    val mSadMood = mutableListOf<Int>()
    val mAfraidMood = mutableListOf<Int>()
    val mTiredMood = mutableListOf<Int>()
    val mAngryMood = mutableListOf<Int>()
    val mConfusedMood = mutableListOf<Int>()
    val mHappyMood = mutableListOf<Int>()
    val mEnergeticMood = mutableListOf<Int>()

    override fun getAllStats(dateFrom: String, dateTo: String) {
        ifViewAttached { it.showProgress(true) }
        // doOnNext sits before observeOn, so the mood lists are rebuilt on the io thread before
        // onNext reaches the main thread.
        val o = rmApi.getAllStats(dateFrom, dateTo)
                .doOnNext { response ->
                    response?.moods?.let {
                        convertMoodLevels(it)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        object : BaseObserver<ReportsResponse>() {

                            override fun onNext(result: ReportsResponse) {

                                ifViewAttached {
                                    // A null mCountOfDays falls back to 30 days.
                                    it.updateSymptomsFromResponse(result, mCountOfDays ?: 30)
                                }

                            }

                            // On failure the view gets a null response and a connectivity hint,
                            // and the progress indicator is turned off.
                            override fun onError(error: Throwable) {
                                ifViewAttached {
                                    it.updateSymptomsFromResponse(null)
                                    it.showProgress(false)
                                    it.toast(R.string.check_internet_connection)
                                }
                            }
                        }
                )
        mDisposable?.add(o)
    }

    fun getScreenshot(view: View): Bitmap {
        val scv = view.rootView
        scv.isDrawingCacheEnabled = true
        // The bitmap is built from the drawing cache before the cache is switched off again.
        val b = Bitmap.createBitmap(scv.drawingCache)
        scv.isDrawingCacheEnabled = false
        return b
    }

    fun storeScreenshot(bm: Bitmap) {
        // The file name is fixed, so each new screenshot overwrites the previous one.
        val dirPath = "${getImageDir()}RMonitor.jpg"
        Timber.d("storeScreenshot bitmap:%s dirPath:%s", bm, dirPath)
        val pictureFile = File(dirPath)
        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(pictureFile)
            bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
        } catch (e: Exception) {
            Timber.e(e, "storeScreenshot()")
        } finally {
            // The bitmap is recycled whether or not the write succeeded, so callers must not use
            // it after this call.
            if (!bm.isRecycled) bm.recycle()
            try {
                fOut?.close()
            } catch (e: IOException) {
                Timber.e(e, "storeScreenshot() fOut.close")
            }
        }
        // Sharing happens only when more than 1024 bytes were written; a failed or missing write
        // gives a length of 0 and is not shared.
        if (pictureFile.length() > 1024) {
            ifViewAttached {
                it.shareImage(pictureFile)
            }
        }
    }

    // The trailing separator lets a bare file name be appended directly.
    private fun getImageDir(): String =
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}${File.separator}"

    // The download needs WRITE_EXTERNAL_STORAGE; a refusal shows the storage permissions dialog
    // instead.
    override fun onShareClicked() {
        val disposable = permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->

                    if (granted)
                        downloadWithManager()
                    else
                        dialogManager.showPermissionsDialog(R.string.permissions_storage_message)
                }
        mDisposable?.add(disposable)
    }

    private fun convertMoodLevels(moods: List<MoodStatistics>) {
        moods.let {
            // The lists are cleared first, so a new response replaces the old data instead of
            // appending to it.
            clearMoods()

            for (mood in it) {
                mDateOfMoods += DateUtility.stringToDateInMilliseconds(mood.date)
                // Missing counts become 0 to keep the lists aligned; for example, an entry with
                // sad null and happy 3 adds 0 to mSadMood and 3 to mHappyMood.
                mSadMood += mood.sad ?: 0
                mAfraidMood += mood.afraid ?: 0
                mTiredMood += mood.tired ?: 0
                mAngryMood += mood.angry ?: 0
                mConfusedMood += mood.confused ?: 0
                mHappyMood += mood.happy ?: 0
                mEnergeticMood += mood.energetic ?: 0
            }
        }
    }

    private fun clearMoods() {
        mDateOfMoods.clear()
        mSadMood.clear()
        mAfraidMood.clear()
        mTiredMood.clear()
        mAngryMood.clear()
        mConfusedMood.clear()
        mHappyMood.clear()
        mEnergeticMood.clear()
    }

    private fun downloadWithManager() {
        // fromDateStr and toDateStr are inherited state and fix the range of the requested report.
        val dateQuery = "&from=$fromDateStr&to=$toDateStr"
        val urlStr = Endpoint.of("https://pdf.reports.example/get?access-token=${prefs.accessToken}$dateQuery")
        val uri = Uri.parse(urlStr)
        ifViewAttached { it.showReportsProgressDialog(true) }
        // The access token is kept out of the log
        Timber.d("Download url: https://pdf.reports.example/get?access-token=<hidden>$dateQuery")

        // Gives names such as RA_REPORTyyyy-MM-dd.pdf, so two downloads on the same day share one
        // name.
        var fileName = "RA_REPORT" + DateTime.now().toString("yyyy-MM-dd")
        fileName += ".pdf"
        val request = DownloadManager.Request(uri)
        // Wi-Fi or mobile data is allowed, but roaming is excluded by the next line.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setAllowedOverRoaming(false)
        request.setTitle(fileName)
        request.setVisibleInDownloadsUi(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // Nothing is enqueued when no DownloadManager was injected.
        downloadManager?.enqueue(request)
    }
}
