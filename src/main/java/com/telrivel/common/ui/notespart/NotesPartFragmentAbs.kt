/*
 * Shows a list of notes grouped under date headers, with start/end date fields, a day-count
 * spinner and buttons to add notes and share them as a PDF. Clicks are forwarded to the injected
 * presenter, which answers through the view callbacks setStartDate, setEndDate, showNotes and
 * showReportsProgressDialog. For sharing, the presenter gets the PDF URL in onCreate, and a
 * download-complete receiver, registered only between onResume and onPause, looks up the
 * downloaded file and opens a share chooser. Subclasses supply the PDF URL, the edit fragment
 * class, the delete URL and the icon for each note.
 */
package com.telrivel.common.ui.notespart

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Note
import com.telrivel.common.ui.noteedit.NoteEditFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

/**
 * The three injected fields must be set before onCreate, which writes into the presenter at once;
 * createPresenter hands that same instance to the base class.
 */
abstract class NotesPartFragmentAbs : BaseMvpFragment<NotesPartView, NotesPartPresenter>(), NotesPartView {

    @Inject
    lateinit var mPresenter: NotesPartPresenter

    @Inject
    lateinit var mDownloadManager: DownloadManager

    @Inject
    lateinit var mPrefs: SharedPrefersUtils
    private var itemAdd: MenuItem? = null
    private var mDownloadReceiver: BroadcastReceiver? = null
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Vertical scroll offset saved when an edit button is tapped. Zero means there is nothing to
     * restore, and focusOnView resets it to zero after use, so each saved offset is applied once.
     */
    private var scrollPosition = 0

    /**
     * The intent extras are only logged. The file is looked up by the download id stored in
     * preferences (downloadedFileRef), so any completed download triggers that lookup, and the
     * progress dialog is hidden whether or not a file is found.
     */
    inner class DownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.d("Intent " + intent?.extras);
            val uri = mDownloadManager.getUriForDownloadedFile(mPrefs.downloadedFileRef);
            // getUriForDownloadedFile gives null when that download did not produce a file, and
            // then nothing is shared.
            if (uri != null) {
                shareFile(uri);
            }
            showReportsProgressDialog(false)
        }

    }

    companion object {
        /**
         * Builds the subclass through its public no-argument constructor; if lookup or
         * construction throws, the error is logged and null is returned.
         */
        fun <T: NotesPartFragmentAbs>  newInstance(clazz: Class<T>): T? {
            try {
                return clazz.getConstructor().newInstance() as T?
            } catch (e: Exception) {
                Timber.e("newInstance not implemented " + e)
            }
            return null;
        }
    }

    override fun createPresenter(): NotesPartPresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained fragment keeps its fields, such as scrollPosition and the presenter's
        // state, across activity recreation.
        retainInstance = true;
        // This runs before onCreateView, so getPdfURL cannot use the fragment's view.
        mPresenter.PDF_URL = getPdfURL()
        mDownloadReceiver = DownloadReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notes_part, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is set up before the click listeners; its selection listener sends the
        // chosen position straight to the presenter.
        initDaysSpinner()
        itemAdd?.setVisible(true)
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.notes)
        // The receiver is registered on every resume against the activity context and
        // unregistered from it in onPause.
        getActivity()?.registerReceiver(mDownloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(mDownloadReceiver)
    }

    override fun onDetach() {
        // The dialog belongs to the old activity's window; clearing the reference lets
        // showReportsProgressDialog build a new one for the next activity.
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDetach()
    }

    fun initClickListeners() {
        val btnAdd = requireView()?.findViewById<Button?>(R.id.btn_add_note);
        btnAdd?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A new note opens the edit fragment with no note and the presenter's current
                // start date as its date.
                val activity = mAppActivity
                activity.mBackstack?.push(NoteEditFragmentAbs.newInstance(getNotesEditFragmentClass(), null, mPresenter.mDateFrom));
            }
        });
        val btnShare = requireView()?.findViewById<Button?>(R.id.btn_share_notes);
        btnShare?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The presenter starts the PDF request; the outcome comes back through
                // showReportsProgressDialog and DownloadReceiver.
                mPresenter.onShareClicked()
            }
        });

        val  startDateView = requireView()?.findViewById<TextView?>(R.id.start_date);
        startDateView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter.onStartDateClicked()
            }
        })
        val  endDateView = requireView()?.findViewById<TextView?>(R.id.end_date);
        endDateView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter.onEndDateClicked()
            }
        })
    }

    private fun initDaysSpinner() {
        // If the fragment is detached, the spinner is left without an adapter or listener.
        val activity = getActivity() ?: return
        val adapter = ArrayAdapter.createFromResource(
            activity, R.array.amount_of_days_notes, android.R.layout
                .simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val spinner = requireView().findViewById<Spinner>(R.id.days_spinner);
        spinner.adapter = adapter;

        // Only the position index is passed on; the presenter maps it to an entry of
        // amount_of_days_notes.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                mPresenter.spinnerItemSelected(pos)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    /**
     * Both date setters receive text the presenter has already formatted and just put it into the
     * matching field.
     */
    override fun setEndDate(value: String) {
        val endDate = requireView()?.findViewById<TextView?>(R.id.end_date);
        endDate?.text = value
    }

    override fun setStartDate(value: String) {
        val endDate = requireView()?.findViewById<TextView?>(R.id.start_date);
        endDate?.text = value
    }

    override fun showNotes(notes: List<Note>) {
        // The panel is cleared first, so every call rebuilds the whole list.
        requireView().findViewById<LinearLayout>(R.id.notes_list_panel)?.removeAllViews();
        if (notes == null || notes.isEmpty()) {
            val scroll = requireView().findViewById<ScrollView>(R.id.notes_list_scroll);
            scroll?.visibility = View.GONE;

            val emptyView = requireView().findViewById<TextView>(R.id.tv_list_empty);
            emptyView.visibility = View.VISIBLE;
        }
        else {
            val scroll = requireView().findViewById<ScrollView>(R.id.notes_list_scroll);
            scroll?.visibility = View.VISIBLE;

            val emptyView = requireView().findViewById<TextView>(R.id.tv_list_empty);
            emptyView.visibility = View.GONE;

            // A header row is added whenever note.date differs from the previous note's date, so
            // headers group properly only if notes arrive ordered by date. For example, dates A,
            // A, B give header A, note, note, header B, note, but A, B, A would show header A
            // twice.
            var lastDate = "";
            for (note in notes) {
                if (note.date != lastDate) {
                    requireView().findViewById<LinearLayout>(R.id.notes_list_panel)
                        ?.addView(createDateItem(note));
                }
                requireView().findViewById<LinearLayout>(R.id.notes_list_panel)
                    ?.addView(createNoteItem(note));
                lastDate = note.date;
            }
            // The saved offset is applied only after all rows have been added, so the content is
            // tall enough for it.
            if (scrollPosition != 0) {
                focusOnView();
            }
        }
    }

    private fun createDateItem(note: Note): View? {
        // Rows are inflated without a parent, so the root layout parameters in the row XML are not
        // applied; null is returned when the fragment has no activity.
        val mInflater = getActivity()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?;
        val itemView = mInflater?.inflate(R.layout.note_date_row, null);
        val noteDate = itemView?.findViewById<TextView>(R.id.note_date);
        noteDate?.text = BaseUtils.formatShortDateForNote(note.date);
        return itemView;
    }

    private fun createNoteItem(note: Note): View? {
        val mInflater = getActivity()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater;
        val itemView = mInflater?.inflate(R.layout.note_row, null);
        val noteDate = itemView?.findViewById<TextView>(R.id.note_date);
        val body = itemView?.findViewById<TextView>(R.id.note_text);
        val editNote = itemView?.findViewById<ImageView>(R.id.note_edit);
        val deleteNote = itemView?.findViewById<ImageView>(R.id.note_delete);
        val icon = itemView?.findViewById<ImageView>(R.id.iv_description);
        // The row shows the note's creation time, while its header uses note.date.
        noteDate?.text = BaseUtils.formatDateForNote(note.createdAt)
        body?.text = note.body;
        // When the subclass returns null, the icon from the row layout is left as it is.
        getIconOfDescription(note.point)?.let {
            icon?.setImageResource(it)
        }
        editNote?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The current offset is saved so the list can return here when showNotes runs
                // again after editing.
                val scrollView = requireView().findViewById<ScrollView>(R.id.notes_list_scroll);
                scrollPosition = scrollView.scrollY


                mAppActivity?.mBackstack?.push(NoteEditFragmentAbs.newInstance(getNotesEditFragmentClass(), note, DateTime.now()))
            }
        });

        deleteNote?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                BaseUtils.showMessageAlertYesNo(
                    activity,
                    R.string.delete_note_question,
                    android.R.string.yes,
                    android.R.string.cancel,
                    true,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // Notes without a point are deleted by id through the presenter; notes
                            // with a point are deleted through the subclass URL, and if that URL
                            // is null the confirmation does nothing.
                            if (note.point == null || note.point!!.isEmpty()) {
                                mPresenter.deleteNote(note.id)
                            } else {
                                val url = getDeleteNoteUrl()
                                url?.let { mPresenter.deleteNoteByUrl(note, it) }
                            }
                        }
                    },  // do nothing
                    null)
            }
        });

        return itemView;
    }

    private fun focusOnView() {
        // post defers the scroll to a later UI-thread message, which gives the rows just added a
        // chance to be measured; an immediate scrollTo could be limited to the old content height.
        requireView().findViewById<ScrollView>(R.id.notes_list_scroll).post(object : Runnable {
            override fun run() {
                val scrollView = requireView().findViewById<ScrollView>(R.id.notes_list_scroll);
                scrollView.scrollTo(0, scrollPosition)
                scrollPosition =0
            }
        })
    }

    /**
     * Sends the downloaded PDF with ACTION_SEND inside a chooser; if no activity can be started,
     * the exception is logged and nothing is shown.
     */
    fun shareFile(uri: Uri) {
        val share = Intent()
        share.setAction(Intent.ACTION_SEND)
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, "");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(share, "Share Report"))
        } catch (e: Exception) {
            Timber.d("No App Available")
        }
    }

    override fun showReportsProgressDialog(show: Boolean) {
        // Requests arriving while the fragment is detached or not visible are ignored, hide
        // requests included.
        if (activity != null && isVisible()) {
            // The dialog is created once per attached activity and reused for every later show or hide.
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog(activity)
                mProgressDialog!!.setMessage(resources.getString(R.string.generating_pdf))
                mProgressDialog!!.isIndeterminate = true
            }
            if (show) mProgressDialog!!.show() else mProgressDialog!!.cancel()
        }
    }

    /**
     * getPdfURL is read once in onCreate, getNotesEditFragmentClass for every add or edit,
     * getDeleteNoteUrl only for notes with a point, and getIconOfDescription once per note row.
     */
    abstract fun getPdfURL(): String

    abstract fun getNotesEditFragmentClass(): Class<NoteEditFragmentAbs>

    abstract fun getDeleteNoteUrl(): String?

    abstract fun getIconOfDescription(point: String?): Int?
}
