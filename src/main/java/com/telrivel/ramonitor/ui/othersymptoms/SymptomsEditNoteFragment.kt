/*
 * Lets the user edit the text note on a tracker record handed in through the fragment arguments,
 * then saves the whole record through the presenter. The record is read once in onCreate, and
 * onViewCreated copies its note body into the text field. The save button copies the field back
 * into the record and calls updateSymptoms. On success the presenter calls returnToPreviousScreen,
 * which goes back through the activity.
 */
package com.telrivel.ramonitor.ui.othersymptoms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.othersymptoms.SymptomsEditNoteModule
import com.telrivel.ramonitor.model.Note
import com.telrivel.ramonitor.model.RheumatoidTrackers

import javax.inject.Inject

class SymptomsEditNoteFragment :
    BaseMvpFragment<SymptomsEditNoteView, SymptomsEditNotePresenter>(),
    SymptomsEditNoteView {

    companion object {
        private const val ARG_RT = "arg_rt"

        /**
         * A null record is stored as is and read back as null in onCreate.
         */
        fun newInstance(mRheumatoidTrackers: RheumatoidTrackers?) = SymptomsEditNoteFragment()
            .apply {
                val bundle = Bundle()
                bundle.putSerializable(ARG_RT, mRheumatoidTrackers)
                arguments = bundle
            }
    }

    /**
     * createPresenter reads this lateinit field, so it throws if it is called before
     * injectPresenter has run.
     */
    @Inject
    lateinit var mPresenter: SymptomsEditNotePresenter

    /**
     * The save handler changes this object in place, so the object sent to the presenter carries
     * the edit.
     */
    private var mRheumatoidTrackers: RheumatoidTrackers? = null

    override fun createPresenter() = mPresenter
    override fun injectPresenter() {
        RmApplication.appComponent.plus(SymptomsEditNoteModule()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps this field across activity recreation, so a note changed in
        // memory is not reloaded from the arguments.
        retainInstance = true
        arguments?.let {
            // The nullable cast gives null when the stored record was null.
            mRheumatoidTrackers = it.getSerializable(ARG_RT) as RheumatoidTrackers?
        }
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.note)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_symptoms_edit_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is filled only when a note exists; otherwise it keeps its layout content.
        if (mRheumatoidTrackers?.note != null) {
            val text: EditText = requireView().findViewById(R.id.noteBody)
            text.setText(mRheumatoidTrackers?.note!!.body)
        }

        requireView().findViewById<Button>(R.id.saveButton)?.let { button ->
            button.setOnClickListener {
                // Edit the existing note, or attach a new one if there is none yet
                when {
                    // An existing note keeps its other fields and only its body changes; if the
                    // record itself is null, neither branch runs.
                    mRheumatoidTrackers?.note != null -> {
                        mRheumatoidTrackers?.note?.body = requireView()
                            .findViewById<EditText>(R.id.noteBody).text.toString()
                    }
                    mRheumatoidTrackers != null -> {
                        mRheumatoidTrackers?.let {
                            val text: EditText = requireView().findViewById(R.id.noteBody)
                            it.note = Note("Note", text.text.toString())
                        }
                    }
                }
                mPresenter.updateSymptoms(mRheumatoidTrackers!!)
            }
        }
    }

    override fun returnToPreviousScreen() {
        activity?.onBackPressed()
    }
}
