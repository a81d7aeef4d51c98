/*
 * Drives a note editing screen: it tracks the trimmed text of an edit field, keeps the report date
 * the note belongs to, and sends the note to CommonApi when submit is pressed. initEditObservable
 * must run first, because it fills mNoteString, which every save path reads, and it draws the
 * first date title. The date buttons and the calendar replace mDateOfReport and redraw the title.
 * Each request runs on the io scheduler, reports on the main thread and is added to mDisposable;
 * on success the view shows a toast and returns to the previous screen.
 */
package com.telrivel.common.ui.noteedit

import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Note
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.CreateNoteRequest
import com.telrivel.common.network.entity.UpdateNoteRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime
import retrofit2.Response

class NoteEditPresenter @Inject constructor(
        private val dao: UserDao,
        private val api: CommonApi,
        private val dialogManager: DialogManager,
        var mNote: Note? = null,
        var mDateOfReport: DateTime = DateTime.now()
) : BaseRxPresenter<NoteEditView>() {

    /**
     * Holds the latest trimmed edit text; it stays null until the first text event, and the save
     * paths do nothing while it is null or empty.
     */
    private var mNoteString: String? = null
    /**
     * Holds the current user's id, read once at construction; createNote and updateNote return
     * early while it is null.
     */
    private var mUserId: Long? = null

    init {
        mUserId = dao.getCurrentUser()?.id
    }

    fun initEditObservable(editNote: EditText) {
        // Each text change is trimmed, stored and turned into the submit button's enabled state,
        // so a field holding only "  " keeps submit disabled.
        RxTextView.textChanges(editNote)
                .map { it.toString() }
                .map { it.trim() }
                .doOnNext { mNoteString = it }
                .map { it.isNotEmpty() }
                .subscribe { view?.setButtonSubmitEnabled(it) }
        prepareNoteView()
    }

    private fun prepareNoteView() {
        val dateStr = BaseUtils.getHomeTitleFromDate(mDateOfReport)
        view?.initDateView(mNote, dateStr)
    }

    fun onSubmitClicked(url: String?) {
        // Picks the save path: with no point, a note without an id is created and one with an id
        // is updated by id; with a point, it is saved through the given url. A null mNote has no
        // point and no id, so it is created.
        if (mNote?.point.isNullOrEmpty()) {
            if (mNote?.id == null) {
                createNote()
            } else {
                updateNote()
            }
        } else {
            updateNoteByUrl(url)
        }
    }

    fun onNextClicked() {
        mDateOfReport = DateTime(mDateOfReport)
                .plusDays(1)
        prepareNoteView()
    }

    fun onPreviousClicked() {
        mDateOfReport = mDateOfReport.minusDays(1)
        prepareNoteView()
    }

    fun onCalendarOpen() {
        // The current date is re-parsed from its ISO string before the picker gets it; the picked
        // date replaces mDateOfReport and the title is redrawn.
        val currentDate = DateTime.parse(mDateOfReport.toString())
        dialogManager.showDatePicker(currentDate, object : DialogManager.OnDateSelectedListener {
            override fun onDateSelected(dateTime: DateTime) {
                mDateOfReport = dateTime
                prepareNoteView()
            }
        })
    }

    private fun createNote() {
        if (mNoteString == null || mNoteString!!.isEmpty() || mUserId == null) {
            return
        }
        view?.showProgress(true)
        // The request pairs the user id and text with the report date, formatted by
        // BaseUtils.getStringDateResponse.
        val request = CreateNoteRequest(mUserId!!, mNoteString,
                BaseUtils.getStringDateResponse(mDateOfReport))
        val disposable = api.createNote(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Note>() {
                    override fun onNext(answer: Note) {
                        view?.showProgress(false)
                        view?.toast(R.string.success)
                        view?.returnToPreviousScreen()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                })
        mDisposable?.add(disposable)
    }

    private fun updateNote() {
        if (mNoteString == null || mNoteString!!.isEmpty() || mUserId == null) {
            return
        }
        if (mNote?.id == null) {
            createNote()
        }
        view?.showProgress(true)
        val request = UpdateNoteRequest(mNoteString)
        val disposable = api.updateNote(mNote?.id!!, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getNoteEditObserver())
        mDisposable?.add(disposable)
    }

    private fun updateNoteByUrl(url: String?) {
        if (mNoteString.isNullOrEmpty() || mNote == null || url.isNullOrEmpty()) {
            return
        }
        // The edited text is written into the note's body before the whole note is sent to the
        // url.
        mNote?.body = mNoteString
        ifViewAttached { it.showProgress(true) }
        val disposable = api.updateNoteByUrl(url, mNote!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getNoteEditObserver())
        mDisposable?.add(disposable)
    }

    /**
     * Both update paths share this observer; their responses carry no body, and success and
     * failure are shown to the user the same way as in createNote.
     */
    private fun getNoteEditObserver(): BaseObserver<Response<Void>> {
        return object : BaseObserver<Response<Void>>() {
            override fun onNext(result: Response<Void>) {
                view?.showProgress(false)
                view?.toast(R.string.success)
                view?.returnToPreviousScreen()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.showProgress(false)
                view?.toast(R.string.check_internet_connection)
            }
        }
    }
}
