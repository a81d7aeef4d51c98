/*
 * Presenter logic for a mood and stress screen: it sends the user's stress level to the backend
 * and keeps an editable copy of mood values that seek bars change. copyMoods builds mTempMood from
 * mMood, and the seven mood seek bars write straight into mTempMood, so copyMoods must run before
 * initObservable for those writes to land. Subclasses decide in onDoneClicked what to do with the
 * edited values. Stress calls run on the io scheduler, deliver on the main thread, are tracked in
 * mDisposable, and on success update prefs and the view.
 */
package com.telrivel.common.ui.mood

import android.annotation.SuppressLint
import android.widget.SeekBar
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Mood
import com.telrivel.common.model.StressLevel
import com.telrivel.common.model.Tracker
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.StressLevelRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.dateToStringFormat
import com.jakewharton.rxbinding2.widget.RxSeekBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import java.util.Date
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
abstract class MoodPresenterCommon constructor(val api: CommonApi,
                                               val prefs: SharedPrefersUtils,
                                               val dialogManager: DialogManager) : BaseRxPresenter<MoodView>() {

    /**
     * Source values for the working copy; the seek bar handlers write only to mTempMood, never to
     * this field.
     */
    var mMood: Mood? = null
    var mTempMood: Mood? = null
    var mTracker: Tracker? = null

    /**
     * After this call mTempMood is never null: it is a copy of mMood, or a default Mood when mMood
     * is null.
     */
    fun copyMoods() {
        mTempMood = mMood?.copy() ?: Mood()
    }

    abstract fun onDoneClicked()

    /**
     * Loads today's average stress and pushes it, converted with toInt, into both the text and the
     * seek bar.
     */
    fun checkStress() {
        mDisposable?.add(api.getAverageStressByDate(DateTime().dateToStringFormat())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<StressLevel>() {
                    override fun onNext(result: StressLevel) {
                        ifViewAttached { view -> view.updateStressTextViewAndSeekProgress(result.avgStress.toInt()) }
                    }

                    // Only the base handling runs here; unlike the other calls, no toast is shown.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                    }
                }))
    }

    /**
     * The symptoms view is set up only when a working copy exists and at least one mood value is
     * above zero; with all values at 0 nothing happens.
     */
    fun initSymptomView() {
        if (mTempMood != null) {
            if (hasMood()) {
                ifViewAttached { view -> view.initSymptomsView(mTempMood) }
            }
        }
    }

    fun clearStress() {
        // The reset request goes out only after the user confirms in the dialog.
        dialogManager.showAcceptDialog(null, R.string.are_you_sure_you_want_to_reset_todays_stress_level, listener = object : DialogManager.OnAcceptClickListener {
            override fun onOkClick() {
                mDisposable?.add(api.clearStressLevel()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : BaseObserver<StressLevel?>() {
                            override fun onNext(stressLevel: StressLevel?) {
                                // A null result leaves prefs and the view as they were; a non-null
                                // one stores 0 with the current time and resets the view to 0.
                                if (stressLevel != null) {
                                    prefs.lastStressLevel = 0
                                    prefs.setLastStressLevelMillis(Date().time)
                                    ifViewAttached { view -> view.updateStressTextViewAndSeekProgress(0) }
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                ifViewAttached { view -> view.toast(R.string.check_internet_connection) }
                            }
                        }))
            }

            // Cancelling the dialog sends nothing and changes nothing.
            override fun onCancel() {

            }
        })


    }

    /**
     * The Disposables returned by subscribe below are not kept or added to mDisposable, which is
     * why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun initObservable(seekStress: SeekBar,
                       happySeekBar: SeekBar,
                       sadSeekBar: SeekBar,
                       angrySeekBar: SeekBar,
                       afraidSeekBar: SeekBar,
                       tiredSeekBar: SeekBar,
                       confusedSeekBar: SeekBar,
                       energeticSeekBar: SeekBar) {

        // userChanges emits only for user-made changes, and skipInitialValue drops the value
        // emitted on subscription. The debounce sends only the last value once the bar rests for
        // 300 ms, so dragging 2, 5, then 7 within 200 ms sends just 7.
        RxSeekBar.userChanges(seekStress)
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .doOnNext { sendStressLevel(it) }
                .subscribe()


        // Mood bars are not debounced and make no network call: each change is written to
        // mTempMood at once and the matching icon is updated. If mTempMood is null, the write is
        // skipped but the icon still changes.
        RxSeekBar.userChanges(happySeekBar)
                .skipInitialValue()
                .doOnNext { progress ->
                    mTempMood?.happy = progress
                    ifViewAttached { view -> view.changeHappyIcon(progress) }
                }
                .subscribe()

        RxSeekBar.userChanges(sadSeekBar)
                .skipInitialValue()
                .doOnNext { progress ->
                    mTempMood?.sad = progress
                    ifViewAttached { view -> view.changeSadIcon(progress) }
                }
                .subscribe()

        RxSeekBar.userChanges(angrySeekBar)
                .skipInitialValue()
                .doOnNext { progress ->
                    mTempMood?.angry = progress
                    ifViewAttached { view -> view.changeAngryIcon(progress) }
                }
                .subscribe()

        RxSeekBar.userChanges(afraidSeekBar)
                .skipInitialValue()
                .doOnNext { progress ->
                    mTempMood?.afraid = progress
                    ifViewAttached { view -> view.changeAfraidIcon(progress) }
                }
                .subscribe()

        RxSeekBar.userChanges(tiredSeekBar)
                .skipInitialValue()
                .doOnNext { progress ->
                    mTempMood?.tired = progress
                    ifViewAttached { view -> view.changeTiredIcon(progress) }
                }
                .subscribe()

        RxSeekBar.userChanges(confusedSeekBar)
                .skipInitialValue()
                .doOnNext { progress ->
                    mTempMood?.confused = progress
                    ifViewAttached { view -> view.changeConfusedIcon(progress) }
                }
                .subscribe()

        RxSeekBar.userChanges(energeticSeekBar)
                .skipInitialValue()
                .doOnNext { progress ->
                    mTempMood?.energetic = progress
                    ifViewAttached { view -> view.changeEnergeticIcon(progress) }
                }
                .subscribe()
    }

    /**
     * Returns true if any of the seven values is above zero; a null working copy counts as all
     * zeros.
     */
    private fun hasMood(): Boolean {
        return ((mTempMood?.happy ?: 0) > 0 ||
                (mTempMood?.sad ?: 0) > 0 ||
                (mTempMood?.angry ?: 0) > 0 ||
                (mTempMood?.afraid ?: 0) > 0 ||
                (mTempMood?.tired ?: 0) > 0 ||
                (mTempMood?.confused ?: 0) > 0 ||
                (mTempMood?.energetic ?: 0) > 0)
    }

    /**
     * Sends the value with the current date formatted by BaseUtils.getStringDateResponse.
     */
    private fun sendStressLevel(value: Int) {
        val date = BaseUtils.getStringDateResponse(DateTime.now())
        val request = StressLevelRequest(value, date)
        mDisposable?.add(api.sendStressLevel(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<StressLevel?>() {
                    override fun onNext(stressLevel: StressLevel?) {
                        if (stressLevel != null) {
                            // Prefs keep the value that was sent, while the view shows the
                            // server's average, so they can differ: sending 8 with an average of 5
                            // stores 8 but displays 5.
                            prefs.lastStressLevel = value
                            prefs.setLastStressLevelMillis(Date().time)
                            ifViewAttached { view -> view.displayStressLevel(stressLevel.avgStress.toInt()) }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Any failure, not only a network one, shows the connection toast.
                        ifViewAttached { view -> view.toast(R.string.check_internet_connection) }
                    }
                }))
    }

}
