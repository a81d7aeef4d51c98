/*
 * Shows terms text fetched by TermsPresenter and turns its HTML into a clickable Spannable. The
 * fragment is made through newInstance, which stores whether an up arrow is wanted; onCreate turns
 * that arrow on and onDestroy turns it off again. Once the view exists, onViewCreated asks the
 * presenter to load, and the presenter calls back setTermsText with the body. The home menu item
 * goes back through the activity, or through mAppActivity.mBackstack when no activity is attached.
 */
package com.telrivel.common.ui.terms

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_terms.*
import timber.log.Timber
import javax.inject.Inject

abstract class TermsFragmentAbs : BaseMvpFragment<TermsView, TermsPresenter>(), TermsView {

    @Inject
    lateinit var mPresenter: TermsPresenter

    companion object {

        protected val ARG_HAS_BUTTON_BACK = "has_button_back"

        /**
         * Builds a subclass by reflection, so clazz needs a public no-argument constructor; if
         * that fails the error is logged and null comes back, while a failure only in setting the
         * arguments still returns the bare fragment.
         */
        fun <T : TermsFragmentAbs> newInstance(clazz: Class<T>, hasButtonBack: Boolean = false): T? {
            return try {
                val fragment = clazz.getConstructor()?.newInstance()
                try {
                    val bundle = Bundle().apply {
                        putBoolean(ARG_HAS_BUTTON_BACK, hasButtonBack)
                    }
                    fragment?.arguments = bundle
                } catch (e: Exception) {
                    Timber.e("newInstance${" not implemented $e"}")
                }
                fragment
            } catch (e: Exception) {
                Timber.e("newInstance${" not implemented $e"}")
                null
            }
        }
    }

    override fun createPresenter() = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is kept across configuration changes, and the options menu is enabled so
        // the home item reaches onOptionsItemSelected.
        retainInstance = true
        setHasOptionsMenu(true)
        if (arguments != null && arguments!!.getBoolean(ARG_HAS_BUTTON_BACK)) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()

        mAppActivity.setTitle(R.string.terms_title)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.loadTerms()
    }

    override fun setTermsText(terms: String) {
        tv_terms.text = linkifyHtml(terms, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        tv_terms.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun linkifyHtml(html: String, linkifyMask: Int): Spannable {

        // Every U+2981 becomes U+2022 before parsing.
        val processedHtml = html.replace("\u2981", "\u2022")

        val text = Html.fromHtml(processedHtml)
        // URL spans are read from the parsed text before Linkify runs; their offsets still fit the
        // new spannable because SpannableString copies the same characters.
        val urls = text.getSpans(0, text.length, URLSpan::class.java)
        val spannable = SpannableString(text)
        Linkify.addLinks(spannable, linkifyMask)
        // Linkify drops the existing URL spans, so put the original ones back
        for (span in urls) {
            spannable.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), 0)
        }
        return spannable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Falls back to popping the app back stack only when no activity is attached; either
            // way the item is still passed on to super.
            android.R.id.home -> activity?.let {
                it.onBackPressed()
            } ?: mAppActivity.mBackstack?.pop()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
    }
}
