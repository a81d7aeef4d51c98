/*
 * Hosts the report form for one post. newInstance stores the post id in the arguments, and
 * onCreateView passes it to the presenter before inflating. onViewCreated then hands the message
 * field to the presenter and wires the send button. The presenter answers through the
 * ReportPostView calls, toggling the send button and, on success, showing a dialog and leaving the
 * screen.
 */
package com.telrivel.common.ui.reportpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.utils.DialogManager
import timber.log.Timber
import javax.inject.Inject

abstract class ReportPostFragmentAbs: BaseMvpFragment<ReportPostView, ReportPostPresenter>(), ReportPostView {

    @Inject lateinit var reportPostPresenter: ReportPostPresenter

    @Inject lateinit var dialogManager: DialogManager

    companion object {
        private const val POST_ID = "post_id"

        fun <T : ReportPostFragmentAbs> newInstance(clazz: Class<T>, postId: Long?): T? {
            var fragment: T? = null
            try {
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }
            // Smart-casts the local fragment to non-null so the arguments can be assigned below
            // without a safe call.
            if (fragment == null) {
                return fragment
            }
            try {
                val args = Bundle()
                // A null id is stored as -1, because a Bundle long cannot hold null.
                if (postId == null) {
                    args.putLong(POST_ID, -1)
                } else {
                    args.putLong(POST_ID, postId)
                }
                fragment.arguments = args
                return fragment
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return fragment
            }
        }
    }

    fun getPostId(): Long? {
        // Returns null only when the fragment has no arguments; a missing key reads as 0.
        return arguments?.getLong(POST_ID)
    }

    override fun createPresenter(): ReportPostPresenter = reportPostPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mAppActivity.setTitle(resources.getString(R.string.report_post_screen_title))
        // The id is given to the presenter before the view exists, ahead of any clicks that could
        // send a report.
        presenter.postId = getPostId()
        return inflater.inflate(R.layout.fragment_report_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.initEditObservable(requireView().findViewById<EditText>(R.id.etReportMessage))
        observeClicks()
    }

    override fun sendButtonEnableChanged(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.btnSendReport).isEnabled = enabled
    }

    override fun showSuccessDialog() {
        // The dialog is built while this screen still has its context; then two pops leave both
        // this screen and the one beneath it.
        dialogManager.showInfoDialog(null,
            resources.getString(R.string.post_report_sent_successfully_message),
            {},
            requireContext().resources.getString(R.string.close))
        // With no app backstack, nothing is popped and the screen stays open behind the dialog.
        mAppActivity.mBackstack?.let {
            it.pop()
            it.pop()
        }
    }

    private fun observeClicks() {
        // Clicks call the injected field directly, the same instance that createPresenter returns.
        requireView().findViewById<Button>(R.id.btnSendReport).setOnClickListener { reportPostPresenter.sendReport() }
    }
}
