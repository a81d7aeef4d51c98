/*
 * Defines the shared note-editing screen, which reads its note and report date from its fragment
 * arguments and passes them to the injected presenter in onCreate. Once the view exists, the
 * fragment forwards next, previous, submit and date taps and the message field to the presenter.
 * The presenter calls back through the NoteEditView methods to toggle the submit button, fill the
 * date row or leave the screen. Each subclass supplies only the update URL that is passed along on
 * submit.
 */
package com.telrivel.common.ui.noteedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Note
import com.telrivel.common.utils.FragmentBackStack
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

abstract class NoteEditFragmentAbs : BaseMvpFragment<NoteEditView, NoteEditPresenter>(), NoteEditView {

    companion object {
        // Instantiates the given subclass through its no-arg constructor; null if that fails
        fun <T : NoteEditFragmentAbs> newInstance(clazz: Class<T>, note: Note? = null, dateOfReport: DateTime): T? {
            // The outer catch covers reflective construction failing, such as no public no-arg
            // constructor, and yields null. The inner catch still returns the fragment, just
            // without arguments.
            try {
                val fragment = clazz.getConstructor()?.newInstance()
                try {
                    val b = Bundle()
                    // A null note is stored as-is; onCreate then reads null, which initDateView
                    // treats as a new note.
                    b.putSerializable(ARG_NOTE, note)
                    b.putSerializable(ARG_DAY, dateOfReport)
                    fragment?.arguments = b
                } catch (e: Exception) {
                    Timber.e("newInstance not implemented " + e)
                }
                return fragment
            } catch (e: Exception) {
                Timber.e("newInstance not implemented " + e)
                return null
            }

        }

        /**
         * Both keys must match between newInstance and onCreate.
         */
        protected val ARG_NOTE = "arg_note"
        protected val ARG_DAY = "arg_day"
    }


    /**
     * Read afresh on every submit tap rather than cached.
     */
    abstract fun getUpdateNoteUrl(): String

    @Inject
    lateinit var mPresenter: NoteEditPresenter

    override fun createPresenter(): NoteEditPresenter {
        // Relies on injection having run first; an uninitialized lateinit property throws here.
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and the presenter fields set below, across configuration changes.
        retainInstance = true
        mPresenter.mNote = arguments?.getSerializable(ARG_NOTE) as Note?
        mPresenter.mDateOfReport = arguments?.getSerializable(ARG_DAY) as DateTime? ?: DateTime.now()
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.note)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_note_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        mPresenter.initEditObservable(requireView().findViewById<EditText>(R.id.notes_message))
    }

    fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.iv_next).setOnClickListener { mPresenter.onNextClicked() }
        requireView().findViewById<ImageView>(R.id.iv_previous).setOnClickListener { mPresenter.onPreviousClicked() }

        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
            mPresenter.onSubmitClicked(getUpdateNoteUrl())
        }
        requireView().findViewById<TextView>(R.id.tv_date).setOnClickListener { mPresenter.onCalendarOpen() }
    }

    override fun setButtonSubmitEnabled(isEnabled: Boolean) {
        val button = requireView().findViewById<Button>(R.id.btn_submit)
        button.isEnabled = isEnabled
    }

    override fun returnToPreviousScreen() {
        val mBackstack: FragmentBackStack? = mAppActivity.mBackstack
        // Uses the activity's own back handling when it has no custom back stack.
        if (mBackstack != null) mBackstack.pop() else activity?.onBackPressed()
    }

    override fun initDateView(note: Note?, dateStr: String) {
        // An existing note pre-fills its body and hides the date row; a new note shows the row so
        // a date can be picked. The date text is set in both cases.
        if (note != null) {
            requireView().findViewById<EditText>(R.id.notes_message).setText(note.body)
            requireView().findViewById<LinearLayout>(R.id.ll_date).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_date).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tv_date).text = dateStr
    }
}
