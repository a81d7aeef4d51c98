/*
 * Abstract feedback screen that inflates the feedback layout, passes its body field to
 * FeedbackPresenter and reacts to the presenter through the FeedbackView callbacks. Typing sets
 * whether the send button is enabled, and the send button starts the presenter's request. A
 * successful send shows an info dialog whose OK leads back. Concrete subclasses are created by
 * reflection through newInstance.
 */
package com.telrivel.common.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.utils.DialogManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_feedback.*
import timber.log.Timber

abstract class FeedbackFragmentAbs : BaseMvpFragment<FeedbackView, FeedbackPresenter>(), FeedbackView{

    @Inject lateinit var mPresenter : FeedbackPresenter
    @Inject lateinit var dialogManager: DialogManager

    /**
     * Returns the injected presenter, so injection must fill mPresenter before this runs, because
     * reading an unset lateinit throws.
     */
    override fun createPresenter(): FeedbackPresenter = mPresenter

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.feedback_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, along with its presenter, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()

        val text = view.findViewById<EditText>(R.id.edit_body)
        // The presenter builds its request from this field's current text and then tracks each
        // edit.
        mPresenter.initEditObservable(text)
    }

    private fun initClickListeners() {
        btn_send.setOnClickListener{mPresenter.sendFeedback()}
    }

    override fun sendButtonEnableChanged(enabled: Boolean) {
        btn_send.isEnabled = enabled
    }

    override fun showSuccessDialog() {

        dialogManager.showInfoDialog(R.string.success, R.string.feedback_sending,
                object : DialogManager.OnClickListener {
                    override fun onOkClick() {
                        // When attached, leaves the screen through the host activity; otherwise
                        // pops the app backstack if one exists.
                        if (activity  != null) {
                            activity?.onBackPressed()
                        } else {
                            mAppActivity.mBackstack?.let { it.pop() }
                        }
                    }
                })
    }

    companion object {
        /**
         * Calls the public no-argument constructor of clazz; if that fails, the error is logged
         * and null is returned.
         */
        fun <T : FeedbackFragmentAbs> newInstance(clazz: Class<T>): T? {
            var fragment: T? = null
            try {
                val constructor = clazz.getConstructor()
                fragment = constructor?.newInstance() as T
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return fragment
        }
    }
}
