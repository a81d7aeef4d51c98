/*
 * Base fragment for a quick survey built from a top pick. The presenter reads the top pick in
 * configureQuestionsView and calls back addRate or addQuestion per question. Each callback
 * inflates a row and registers an observable that saves the answer under the question text and
 * emits whether it is answered. loadUserProfile leads to the provider name being shown. Submit
 * goes to the presenter, and subclasses name the home fragment class that returnToHomeScreen goes
 * back to.
 */
package com.telrivel.common.ui.survey

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxRatingBar
import com.jakewharton.rxbinding2.widget.RxTextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.PendingDoctorProfile
import com.telrivel.common.model.QuickSurveyQuestion
import com.telrivel.common.model.TopPickData
import com.telrivel.common.ui.home.HomeFragmentAbs
import javax.inject.Inject
import timber.log.Timber

/**
 * Base for the quick survey from a home top pick: one row per question ("text" questions get a
 * text field, "rate" questions a rating bar), the user's provider, and a submit button.
 */
abstract class SurveyFragmentAbs : BaseMvpFragment<SurveyView, SurveyPresenter>(), SurveyView {

    @Inject
    lateinit var mPresenter: SurveyPresenter

    /**
     * Read from the arguments in onCreate; when absent the survey name is blank and
     * configureQuestionsView receives null.
     */
    private var mTopPickData: TopPickData? = null

    companion object {
        const val ARG_TOP_PICK_DATA = "arg_top_pick_data"

        /**
         * Returns null when the class has no public no-argument constructor.
         */
        fun <T : SurveyFragmentAbs> newInstance(clazz: Class<T>, topPickData: TopPickData): T? {
            val fragment: T
            try {
                // getConstructor finds only a public no-argument constructor, so a subclass
                // without one yields null and is logged.
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }
            val args = Bundle()
            args.putSerializable(ARG_TOP_PICK_DATA, topPickData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): SurveyPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives activity recreation, so the injected presenter and
        // mTopPickData stay with it.
        retainInstance = true
        mTopPickData = arguments?.getSerializable(ARG_TOP_PICK_DATA) as TopPickData?
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.quick_survey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_survey_name).text = mTopPickData?.name
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener { mPresenter.onSubmitClicked() }
        // The question rows must be added in this same pass: the presenter combines their
        // observables once, on its first turn of the main thread.
        mPresenter.configureQuestionsView(mTopPickData)
        mPresenter.loadUserProfile()
    }

    override fun initPendingDoctorView(pendingDoctor: PendingDoctorProfile) {
        setDoctorName(pendingDoctor.name)
    }

    override fun initDoctorProfileView(doctor: DoctorProfile) {
        // Missing parts become empty strings before trimming, so a first name alone shows with no
        // trailing space, and two nulls give "", which setDoctorName ignores.
        setDoctorName("${doctor.firstName ?: ""} ${doctor.lastName ?: ""}".trim())
    }

    private fun setDoctorName(name: String?) {
        // A null or empty name leaves the provider row as the layout defines it.
        if (TextUtils.isEmpty(name)) return
        requireView().findViewById<TextView>(R.id.tv_doctor_name).apply {
            text = name
            visibility = View.VISIBLE
        }
    }

    override fun addRate(question: QuickSurveyQuestion) {
        val row = addQuestionRow(R.layout.item_survey_rate, question)
        val text = question.question ?: ""
        val ratingBar = row.findViewById<RatingBar>(R.id.rating_answer)
        // The rating is stored as a whole-number string, so 3.5 stars saves "3"; a rating of 0
        // counts as unanswered. A null question text is stored under "", so two such questions
        // share one key.
        mPresenter.addObservable(RxRatingBar.ratingChanges(ratingBar)
            .doOnNext { mPresenter.putQuestion(text, it.toInt().toString()) }
            .map { it > 0 })
    }

    override fun addQuestion(question: QuickSurveyQuestion) {
        val row = addQuestionRow(R.layout.item_survey_question, question)
        val text = question.question ?: ""
        val editAnswer = row.findViewById<EditText>(R.id.edit_answer)
        // Answers are trimmed, so a field with only spaces counts as unanswered and stores "".
        mPresenter.addObservable(RxTextView.textChanges(editAnswer)
            .map { it.toString().trim() }
            .doOnNext { mPresenter.putQuestion(text, it) }
            .map { it.isNotEmpty() })
    }

    private fun addQuestionRow(layoutId: Int, question: QuickSurveyQuestion): View {
        val container = requireView().findViewById<LinearLayout>(R.id.ll_questions)
        // Inflating with the container gives the row its layout params; attachToRoot is false
        // because addView attaches it next.
        val row = layoutInflater.inflate(layoutId, container, false)
        row.findViewById<TextView>(R.id.tv_question).text = question.question
        container.addView(row)
        return row
    }

    override fun returnToHomeScreen() {
        // Does nothing when the activity has no back stack; otherwise it returns to the subclass's
        // home fragment class.
        mAppActivity.mBackstack?.returnTo(getHomeFragmentClass())
    }

    abstract fun getHomeFragmentClass(): Class<out HomeFragmentAbs>
}
