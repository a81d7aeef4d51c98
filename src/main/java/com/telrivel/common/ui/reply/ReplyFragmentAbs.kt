/*
 * Hosts the reply editor for one post. The post id travels from newInstance through the fragment
 * arguments into the injected presenter in onCreate, and the body and tag fields are handed to the
 * presenter once the view exists. The presenter then drives the screen through the ReplyView
 * calls: it enables the post button, clears the tag field and adds tag chips. Each chip is built
 * in code inside the flow container, and its close icon removes the chip and tells the presenter
 * to drop that tag. Concrete subclasses are created by reflection, so they need a public
 * no-argument constructor.
 */
package com.telrivel.common.ui.reply

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import org.apmem.tools.layouts.FlowLayout
import timber.log.Timber
import javax.inject.Inject

abstract class ReplyFragmentAbs : BaseMvpFragment<ReplyView, ReplyPresenter>(), ReplyView {

    /**
     * Must be injected before onCreate, which writes the post id into it, and createPresenter
     * hands back this same instance.
     */
    @Inject
    lateinit var mPresenter: ReplyPresenter

    override fun createPresenter(): ReplyPresenter {
        return mPresenter
    }

    companion object {
        internal val ARG_POST_ID = "arg_post_id"

        /**
         * Builds the fragment through the class's public no-argument constructor and returns null
         * if that fails. If attaching the arguments throws, the fragment is still returned, but
         * with no post id.
         */
        fun <T : ReplyFragmentAbs> newInstance(clazz: Class<T>, postId: Long): T? {
            var fragment: T? = null
            try {
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }
            try {
                val args = Bundle()
                args.putLong(ARG_POST_ID, postId)
                fragment?.arguments = args
                return fragment
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return fragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // A missing key reads as 0 from getLong, and with no arguments at all the presenter gets
        // null.
        mPresenter.mPostId = arguments?.getLong(ARG_POST_ID)
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume rather than once, so it is applied again whenever this
        // screen returns to the front.
        mAppActivity.setTitle(R.string.reply_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etBody = requireView().findViewById<EditText>(R.id.edit_reply_body)
        val etTag = requireView().findViewById<EditText>(R.id.edit_tag)
        // Both fields must exist before the presenter attaches to them, so this runs after
        // inflation rather than in onCreate.
        mPresenter.initEditObservable(etBody, etTag)
        initClickListeners()
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_post_message).setOnClickListener { mPresenter.sendReply() }
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener { returnToPreviousScreen() }
        requireView().findViewById<ImageView>(R.id.iv_add_tag).setOnClickListener { mPresenter.onAddTagClicked() }
    }

    override fun setButtonPostEnabled(isEnabled: Boolean) {
        val button = requireView().findViewById<Button>(R.id.btn_post_message)
        button.isEnabled = isEnabled
    }

    override fun returnToPreviousScreen() {
        // Prefers the app's own backstack, and falls back to the system back action only when the
        // activity has none.
        if (mAppActivity.mBackstack != null) {
            mAppActivity.mBackstack?.pop()
        } else {
            activity?.onBackPressed()
        }
    }

    override fun resetTagEdit() {
        requireView().findViewById<EditText>(R.id.edit_tag).setText("")
    }

    override fun addTag(tag: String) {
        // An empty tag yields no chip, yet the field is still cleared and the view is still
        // scrolled.
        getTagLayout(tag)?.let { layout -> requireView().findViewById<FlowLayout>(R.id.flow_tags_container).addView(layout) }
        resetTagEdit()
        // ScrollView clamps the scroll target to its content range, so this moves down by the
        // view's bottom coordinate at most.
        requireView().findViewById<ScrollView>(R.id.scroll).scrollTo(
            0, requireView().findViewById<ScrollView>(R.id.scroll).bottom)
    }

    private fun getTagLayout(tagName: String): LinearLayout? {
        if (TextUtils.isEmpty(tagName))
            return null

        val paramsFlow = FlowLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // These margins, the padding below and the 35 sizes on the close icon are raw pixels, so
        // chips render smaller on denser screens.
        paramsFlow.setMargins(5, 5, 5, 5)

        val layout = LinearLayout(requireActivity())
        layout.orientation = LinearLayout.HORIZONTAL
        layout.layoutParams = paramsFlow
        layout.setPadding(10, 12, 10, 12)
        layout.background = resources.getDrawable(R.drawable.shape_button_transparent_enable)

        val mLayoutParamsText = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        mLayoutParamsText.gravity = Gravity.CENTER

        val tagInfoContainer = TextView(requireActivity())
        tagInfoContainer.layoutParams = mLayoutParamsText
        tagInfoContainer.setTextColor(resources.getColor(R.color.white))
        tagInfoContainer.textSize = 16f
        tagInfoContainer.text = tagName

        layout.addView(tagInfoContainer)

        val mLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        mLayoutParams.gravity = Gravity.CENTER
        mLayoutParams.setMargins(10, 0, 0, 0)

        val removeButton = ImageView(requireActivity())
        removeButton.layoutParams = mLayoutParams
        removeButton.minimumHeight = 35
        removeButton.maxHeight = 35
        removeButton.minimumWidth = 35
        removeButton.maxWidth = 35
        removeButton.background = resources.getDrawable(R.drawable.ic_close)
        // The listener captures this chip's own layout and tag text. It removes exactly this chip
        // and passes the same string to the presenter.
        removeButton.setOnClickListener {
            requireView().findViewById<FlowLayout>(R.id.flow_tags_container).removeView(layout)
            mPresenter.removeTag(tagName)
        }

        layout.addView(removeButton)

        return layout
    }
}
