package com.telrivel.common.ui.adbanner

import android.app.DialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.model.Banner

/**
 * Full-size advertisement from the server's banner data, shown over the insights screen: the
 * banner image, which opens the banner's link when tapped, and a close button.
 */
class AdBannerDialog : DialogFragment() {

    /**
     * Stays null when the dialog has no arguments; the image then stays empty and a tap only
     * closes the dialog.
     */
    private var mBanner: Banner? = null

    companion object {
        private const val ARG_BANNER = "arg_banner"

        /**
         * The banner goes in the arguments rather than a field, so the framework restores it when
         * it recreates the fragment.
         */
        fun newInstance(banner: Banner): AdBannerDialog {
            val dialog = AdBannerDialog()
            val args = Bundle()
            args.putSerializable(ARG_BANNER, banner)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBanner = arguments?.getSerializable(ARG_BANNER) as Banner?
    }

    // The window would wrap its content and leave the match-parent banner 0 px wide.
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_ad_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivBanner = view.findViewById<ImageView>(R.id.iv_ad_banner)
        val banner = mBanner
        // The image loads only when both parts of the address are present; otherwise the view
        // stays blank but is still tappable.
        if (banner != null && !TextUtils.isEmpty(banner.baseUrl) && !TextUtils.isEmpty(banner.path)) {
            // Joined with "/" as the home banner joins them.
            Glide.with(ivBanner).load("${banner.baseUrl}/${banner.path}").into(ivBanner)
        }
        ivBanner.setOnClickListener {
            // With no banner or an empty link, a tap just closes the dialog.
            val link = banner?.link
            if (!TextUtils.isEmpty(link)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            // Closes after every tap, whether or not a link was opened.
            dismiss()
        }
        view.findViewById<View>(R.id.iv_ad_banner_close).setOnClickListener { dismiss() }
    }
}
