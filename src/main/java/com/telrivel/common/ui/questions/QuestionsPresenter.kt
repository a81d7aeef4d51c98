/*
 * Runs a questionnaire screen. It loads questions from the API, shows them one at a time, records
 * the user's selections and posts them before moving on. mQuestions works as a queue whose head is
 * the question on screen, and mAnswers holds the selections for that head. A skip with nothing
 * chosen drops the head at once; a send drops it only after success, so a failed send keeps the
 * same question and selections for another try. An empty queue or a failed load sends the view to
 * the next screen.
 */
package com.telrivel.common.ui.questions

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.model.Answer
import com.telrivel.common.model.Question
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.AnswersRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.toBoolean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class QuestionsPresenter @Inject constructor(private val api: CommonApi) :
        BaseRxPresenter<QuestionsView>() {

    private var mCurrentQuestion: Question? = null
    /**
     * Selections for the current question; each Answer in it has checked set to true, and the flag
     * and list are reset together.
     */
    private var mAnswers: MutableList<Answer> = arrayListOf()
    private var mQuestions: MutableList<Question> = arrayListOf()

    fun getQuestions() {
        ifViewAttached { it.showProgress(true) }
        val o = api.getQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.filterNotNull().toMutableList() }
                .subscribeWith(object : BaseObserver<MutableList<Question>>() {
                    override fun onNext(questions: MutableList<Question>) {
                        ifViewAttached { it.showProgress(false) }
                        mQuestions = questions
                        showNextQuestion(mQuestions)
                    }

                    // A failed load skips the questionnaire rather than retrying.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                            it.showNextScreen()
                        }
                    }

                })

        mDisposable?.add(o)
    }

    private fun sendAnswer(answers: List<Answer>) {
        ifViewAttached { it.showProgress(true) }
        val answersRequest = AnswersRequest()
        answersRequest.convertAnswers(answers)
        val o = api.sendAnswer(answersRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    override fun onNext(response: Response<Void>) {
                        ifViewAttached { it.showProgress(false) }
                        // The head is removed only after a successful response; the guard avoids
                        // an exception on an already empty queue.
                        if (mQuestions.isNotEmpty())
                            mQuestions.removeAt(0)
                        // Cleared so the next question starts with no selections.
                        mAnswers.clear()
                        showNextQuestion(mQuestions)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })
        mDisposable?.add(o)
    }

    private fun showNextQuestion(questions: List<Question>) {
        // Removing the head of [q1, q2] leaves q2 to show; removing it from [q1] leaves an empty
        // list and ends the screen.
        mCurrentQuestion = questions.firstOrNull()
        if (mCurrentQuestion == null)
            ifViewAttached { it.showNextScreen() }
        else
            ifViewAttached { it.initQuestionView(mCurrentQuestion!!) }
    }

    fun addAnswer(answer: Answer) {
        if (mCurrentQuestion?.multiply.toBoolean())
            addMultiAnswer(answer)
        else
            addSingleAnswer(answer)
    }

    private fun addSingleAnswer(answer: Answer) {
        // Tapping the selected answer unselects it, leaving nothing chosen; tapping another
        // replaces the old one, so the list holds at most one answer.
        if (mAnswers.contains(answer)) {
            mAnswers.forEach { it.checked = false }
            mAnswers.clear()
        } else {
            mAnswers.forEach { it.checked = false }
            mAnswers.clear()
            answer.checked = true
            mAnswers.add(answer)
        }
        // The adapter is refreshed after the checked flags change so the list redraws them.
        ifViewAttached { it.notifyAdapter() }
    }

    private fun addMultiAnswer(answer: Answer) {
        // Multi-choice toggles only the tapped answer and keeps the other selections.
        if (mAnswers.contains(answer)) {
            answer.checked = false
            mAnswers.remove(answer)
        } else {
            answer.checked = true
            mAnswers.add(answer)
        }
        ifViewAttached { it.notifyAdapter() }
    }

    fun onNextClick() {
        // With nothing selected, Next skips the question without calling the API.
        if (mAnswers.isEmpty()) {
            if (mQuestions.isNotEmpty())
                mQuestions.removeAt(0)
            showNextQuestion(mQuestions)
        } else {
            Timber.d("Answers: $mAnswers")
            sendAnswer(mAnswers)
        }
    }
}
