/*
 * Shows one inspiration message as a full-screen background image while the app toolbar is hidden.
 * The fragment is built by reflection through one of two `newInstance` overloads: one stores the
 * whole message in the arguments, the other stores only its id. In `onCreate` the arguments are
 * read into `mMessage` and `mMessageId`, and `onViewCreated` then either draws the message at once
 * or asks the presenter to fetch it by id. The presenter calls back through the `InspirationView`
 * methods, `initInspirationView` and `returnToPreviousScreen`. The toolbar is hidden in `onResume`
 * and shown again in `onStop`, so the two calls always come in pairs.
 */
package com.telrivel.common.ui.inspiration

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.InspirationMessage
import timber.log.Timber
import javax.inject.Inject

abstract class InspirationFragmentAbs : BaseMvpFragment<InspirationView, InspirationPresenter>(), InspirationView {

    companion object {
        private val TARGET_WIDTH = 6000
        private val TARGET_HEIGHT = 2000

        private const val ARG_INSPIRATION_MESSAGE = "arg_inspiration_message"
        private const val ARG_INSPIRATION_MESSAGE_ID = "arg_inspiration_message_id"

        /**
         * Builds the subclass through its public no-arg constructor and stores the message under
         * `ARG_INSPIRATION_MESSAGE`. If the class has no such constructor, `getConstructor`
         * throws, the error is logged and null is returned.
         */
        fun <T : InspirationFragmentAbs> newInstance(clazz: Class<T>, inspirationMessage: InspirationMessage?): T? {
            var f: T? = null
            var error: Exception? = null
            try {
                f = clazz.getConstructor().newInstance()
            } catch (e1: Exception) {
                error = e1
            }

            try {
                // The second block runs only when construction succeeded; if it fails, the
                // exception is logged and the built but argument-less fragment is returned.
                if (error == null) {
                    val args = Bundle()
                    args.putParcelable(ARG_INSPIRATION_MESSAGE, inspirationMessage)
                    f?.arguments = args
                    return f
                }
            } catch (e2: Exception) {
                error = e2
            }

            Timber.e("newInstance not implemented $error")
            return f
        }

        /**
         * Same reflection path as the overload above, but stores only the id, so `onCreate` later
         * finds no message and falls back to the id.
         */
        fun <T : InspirationFragmentAbs> newInstance(clazz: Class<T>, inspirationMessageId: Long): T? {
            var f: T? = null
            var error: Exception? = null
            try {
                f = clazz.getConstructor().newInstance()
            } catch (e1: Exception) {
                error = e1
            }

            try {
                if (error == null) {
                    val args = Bundle()
                    args.putLong(ARG_INSPIRATION_MESSAGE_ID, inspirationMessageId)
                    f?.arguments = args
                    return f
                }
            } catch (e2: Exception) {
                error = e2
            }

            Timber.e("newInstance not implemented $error")
            return f
        }
    }

    /**
     * `createPresenter` hands back this field, so injection must run before that call, or the
     * lateinit access throws.
     */
    @Inject
    lateinit var mPresenter: InspirationPresenter

    private var mMessage: InspirationMessage? = null
    private var mMessageId: Long = -1

    override fun createPresenter(): InspirationPresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained across configuration changes, `mMessage` and `mMessageId`
        // survive without re-reading the arguments.
        retainInstance = true
        mMessage = arguments?.getParcelable(ARG_INSPIRATION_MESSAGE)
        // A missing key or missing arguments both give -1, which `onViewCreated` treats as "no
        // id".
        mMessageId = arguments?.getLong(ARG_INSPIRATION_MESSAGE_ID, -1) ?: -1
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.hideToolbar()
    }

    override fun onStop() {
        super.onStop()
        mAppActivity.showToolbar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inspiration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        // A stored message wins over an id. For example, a fragment built with id 42 has a null
        // `mMessage`, so the presenter is asked for message 42 instead.
        if (mMessage != null) {
            initInspirationView(mMessage!!)
        } else if (mMessageId != -1L) {
            mPresenter.getInspiration(mMessageId)
        }
    }

    private fun initClickListeners() {
        // Closes the screen through the app's own backstack when one exists, and falls back to the
        // system back action otherwise.
        view?.findViewById<Button>(R.id.btn_done)?.setOnClickListener {
            if (mAppActivity.mBackstack != null) {
                mAppActivity.mBackstack?.pop()
            } else {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Progress stays visible until Glide reports success or failure. It is hidden at once when
     * either URL part is null; empty strings still pass this check.
     */
    override fun initInspirationView(message: InspirationMessage) {
        showProgress(true)
        if ((message.imageBaseUrl != null) and (message.imagePath != null)) {
            Glide.with(this)
                .asBitmap()
                .override(TARGET_WIDTH, TARGET_HEIGHT)
                .load("${message.imageBaseUrl}/${message.imagePath}")
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        showProgress(false)
                        // Returning false lets Glide pass the failure on to the target as usual.
                        return false
                    }
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        view?.findViewById<ImageView>(R.id.iv_background)?.setImageBitmap(resource)
                        showProgress(false)
                        // Returning true tells Glide the result was handled here, so the bitmap
                        // reaches the ImageView only through the `setImageBitmap` call above.
                        return true
                    }
                })
                .into(view!!.findViewById<ImageView>(R.id.iv_background))
        } else {
            showProgress(false)
        }
    }

    override fun returnToPreviousScreen() {
        if (mAppActivity.mBackstack != null) {
            mAppActivity.mBackstack?.pop()
        } else {
            activity?.onBackPressed()
        }
    }
}
