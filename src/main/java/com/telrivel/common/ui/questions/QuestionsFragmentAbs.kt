/*
 * Displays a single question with its answers in a three-column grid. After the view is created it
 * asks the presenter for questions; the presenter answers through initQuestionView, which sets the
 * title and builds a fresh layout manager and adapter. Answer taps go to the presenter's
 * addAnswer, and the presenter asks for a redraw through notifyAdapter. Next is handled by the
 * presenter, while Cancel and showNextScreen open the main activity and finish the current one.
 * Subclasses supply the concrete main activity and profile fragment classes.
 */
package com.telrivel.common.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Answer
import com.telrivel.common.model.Question
import com.telrivel.common.model.QuestionViewType
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs

import javax.inject.Inject

import timber.log.Timber

abstract class QuestionsFragmentAbs : BaseMvpFragment<QuestionsView, QuestionsPresenter>(), QuestionsView {
    @Inject
    lateinit var mPresenter: QuestionsPresenter

    private var mAdapter: AnswersAdapter<*>? = null

    /**
     * mPresenter is lateinit, so injection must happen before this is called or the access throws.
     */
    override fun createPresenter(): QuestionsPresenter = mPresenter

    abstract fun getMainActivityClass(): Class<MainActivityAbs>
    abstract fun getProfileFragmentClass(): Class<ProfileFragmentAbs>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_question_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and recycler settings are prepared before the presenter is asked for data,
        // because its reply may rebuild the list.
        initClickListeners()
        requireView().findViewById<RecyclerView>(R.id.rv_answers).setHasFixedSize(true)
        mPresenter.getQuestions()
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.question)
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            showNextScreen()
        }
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            mPresenter.onNextClick()
        }
    }

    override fun initQuestionView(question: Question) {
        requireView().findViewById<TextView>(R.id.tv_title).text = question.title
        // A null answer list and any null entries are dropped; with no answers the grid is simply
        // empty.
        initRecycler(question.viewType, question.answers?.filterNotNull()?.toMutableList() ?: mutableListOf())
    }

    private fun initRecycler(questionType: QuestionViewType, answers: MutableList<Answer>) {
        requireView().findViewById<RecyclerView>(R.id.rv_answers).layoutManager = getLayoutManager(questionType)
        mAdapter = getAdapter(questionType, answers)
        requireView().findViewById<RecyclerView>(R.id.rv_answers).adapter = mAdapter
    }

    /**
     * Both branches give the same grid with ANSWER_GRID_COUNT columns.
     */
    private fun getLayoutManager(questionType: QuestionViewType): RecyclerView.LayoutManager =
        when (questionType) {
            QuestionViewType.GRID -> {
                GridLayoutManager(activity, ANSWER_GRID_COUNT)
            }
            else -> {
                GridLayoutManager(activity, ANSWER_GRID_COUNT)
            }
        }

    private fun getAdapter(questionType: QuestionViewType, answers: MutableList<Answer>): AnswersAdapter<*> =
        when (questionType) {
            QuestionViewType.GRID -> {
                AnswersGridAdapter().apply {
                    mAnswers = answers
                    listener = object: AnswersAdapter.OnAnswerCheckedListener {
                        override fun onAnswerChecked(answer: Answer) {
                            mPresenter.addAnswer(answer = answer)
                        }
                    }
                }
            }
            else -> getAdapter(QuestionViewType.GRID, answers)
        }

    /**
     * Does nothing until initQuestionView has created an adapter.
     */
    override fun notifyAdapter() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun showNextScreen() {
        showMainActivity()
    }

    private fun showMainActivity() {
        // Skipped when the fragment is no longer attached to an activity.
        activity?.let {
            val intent = MainActivityAbs.newIntent(it, getMainActivityClass()).apply {
                // Tells the main activity that it was opened from this registration flow.
                this.putExtra("is_show_reg", true)
            }
            startActivity(intent)
            // Finishing the host removes it from the back stack, so Back does not return to the
            // question.
            it.finish()
        }
    }

    companion object {
        const val ANSWER_GRID_COUNT = 3

        /**
         * Creates the fragment through its public no-argument constructor; if reflection fails for
         * any reason, the error is logged and null is returned.
         */
        fun <T : QuestionsFragmentAbs> newInstance(clazz: Class<T>): T? =
            try {
                clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                null
            }
    }
}
