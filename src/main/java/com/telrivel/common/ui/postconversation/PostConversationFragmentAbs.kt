/*
 * Serves as the abstract base fragment for composing a conversation post with a title, body,
 * optional photo and tags. Clicks and the three text fields go to the injected presenter, which
 * calls back through the view methods to enable posting, show or hide the photo, add tag chips and
 * leave the screen. A photo comes from the camera or the gallery, then passes through a crop step,
 * and only the cropped Uri reaches the presenter for upload. Tag chips are built in code, and each
 * chip's close icon removes both its view and the presenter's copy of that tag.
 */
package com.telrivel.common.ui.postconversation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_post_conversation.*

import org.apmem.tools.layouts.FlowLayout

import timber.log.Timber

abstract class PostConversationFragmentAbs : BaseMvpFragment<PostConversationView, PostConversationPresenter>(), PostConversationView {
    @Inject
    lateinit var mPrefs: SharedPrefersUtils
    @Inject
    lateinit var mPresenter: PostConversationPresenter

    companion object {

        /**
         * Builds a subclass through its public no-argument constructor by reflection. If the class
         * has no such constructor or construction throws, it logs the exception and returns null,
         * so callers must handle null.
         */
        fun <T : PostConversationFragmentAbs> newInstance(clazz: Class<T>): T? {
            var result: T? = null
            try {
                val constructor = clazz.getConstructor()
                result = constructor.newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return result
        }
    }

    override fun createPresenter(): PostConversationPresenter {
        // Hands back the injected presenter, so injection must finish before the base class asks
        // for a presenter; reading the lateinit property earlier throws.
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance and its injected fields survive activity recreation, while the
        // view is rebuilt and onViewCreated runs again, which rebinds the listeners.
        retainInstance = true
    }


    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.post_conversation_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_post_conversation, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties used for the listeners only resolve once the view exists,
        // which is why binding happens here and not in onCreate.
        initClickListeners()

        val editTitle = view.findViewById<EditText>(R.id.edit_conversation_title)
        val editBodyText = view.findViewById<EditText>(R.id.edit_conversation_body)
        val editTagName = view.findViewById<EditText>(R.id.edit_tag)

        // The presenter gets the EditText views themselves, so it watches their text directly and
        // the fragment forwards no text changes.
        mPresenter.initEditObservable(editTitle, editBodyText, editTagName)
    }

    fun initClickListeners() {
        btn_post_conversation.setOnClickListener {
            mPresenter.postConversation()
        }
        btn_back.setOnClickListener {
            // Pops the app's own back stack when one exists and otherwise falls back to the system
            // back behaviour; showCommunityScreen makes the same choice.
            if (mAppActivity.mBackstack != null){
                mAppActivity.mBackstack?.pop()
            } else {
                activity?.onBackPressed()
            }
        }
        frame_conversation_image.setOnClickListener {
            mPresenter.onAddImageClicked()
        }

        iv_conversation_image.setOnClickListener {
            mPresenter.onEditImageClicked()
        }

        iv_add_tag.setOnClickListener {
            mPresenter.onAddTagClicked()
        }
    }

    override fun updateImageView(path: String) {
        // An empty path leaves the current image untouched; a non-empty path is loaded whether or
        // not the file exists.
        if (path.isNotEmpty())
        {
            // Glide needs an attached activity; when the fragment is detached the load is skipped,
            // but the view is still made visible.
            activity?.let {
                Glide.with(it)
                    .load(File(path))
                    .centerCrop()
                    .into(iv_conversation_image)
            }
            iv_conversation_image.visibility = View.VISIBLE
        }
    }

    override fun setPostButtonEnabled(isEnabled: Boolean) {
        btn_post_conversation.isEnabled = isEnabled
    }

    override fun resetTagEdit() {
        edit_tag.setText("")
    }

    override fun deleteImageState() {
        iv_conversation_image.visibility = View.GONE
        // Hides the image and restores the camera drawable so that a later updateImageView does
        // not show the previous photo.
        iv_conversation_image.setImageResource(R.drawable.ic_camera)
    }

    override fun showCommunityScreen() {
        if (mAppActivity.mBackstack != null){
            mAppActivity.mBackstack?.pop()
        } else {
            activity?.onBackPressed()
        }
    }

    override fun addTag(tag: String) {
        val tagLayout = getTagLayout(tag)
        // An empty tag yields no chip, yet the field is still cleared and the scroll still moves.
        if (tagLayout != null) {
            flow_tags_container.addView(tagLayout)
        }
        resetTagEdit()
        // Uses the scroll view's bottom edge as the vertical offset so that a newly added chip
        // comes into view.
        scroll.scrollTo(0, scroll.bottom)
    }


    private fun getTagLayout(tagName: String): LinearLayout? {
        if (TextUtils.isEmpty(tagName)) return null

        val params = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Margins, padding and the icon sizes below are raw pixels rather than dp, so chips look
        // smaller on denser screens.
        params.setMargins(5, 5, 5, 5)

        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.HORIZONTAL

        linearLayout.layoutParams = params
        linearLayout.setPadding(10, 12, 10, 12)
        linearLayout.background =
            resources.getDrawable(R.drawable.shape_button_transparent_enable)


        val paramsTV = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        paramsTV.gravity = Gravity.CENTER

        val textView = TextView(activity)
        textView.layoutParams = paramsTV
        textView.setTextColor(resources.getColor(R.color.white))
        textView.textSize = 16f
        textView.text = tagName

        linearLayout.addView(textView)

        val paramsIV = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        paramsIV.gravity = Gravity.CENTER
        paramsIV.setMargins(10, 0, 0, 0)

        val imageView = ImageView(activity)
        imageView.layoutParams = paramsIV
        imageView.minimumHeight = 35
        imageView.maxHeight = 35
        imageView.minimumWidth = 35
        imageView.maxWidth = 35
        imageView.background = resources.getDrawable(R.drawable.ic_close)
        // The listener captures this chip and its name, so a tap removes only this chip's view and
        // tells the presenter which tag to drop.
        imageView.setOnClickListener {
            flow_tags_container.removeView(linearLayout)
            mPresenter.removeTag(tagName)
        }

        linearLayout.addView(imageView)

        return linearLayout
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10001: photo taken with the camera, 10002: photo picked from the gallery
        if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_CAMERA && resultCode == Activity.RESULT_OK) {
            // A camera result carries no Intent data, so the capture Uri saved in preferences
            // beforehand is read here and cleared once the cropper has it.
            if (mPrefs.photoUri != null) {
                Timber.i("Photo received from camera")
                BaseUtils.goCropping(mPrefs.photoUri, context, this)
                mPrefs.clearPhotoUri()
            }
        }
        // The gallery check is a separate if statement from the camera check, and the crop branch
        // hangs off its else. A gallery result without data therefore falls through to the crop
        // check, which does not match and so does nothing.
        if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            Timber.i("Photo received from gallery")
            BaseUtils.goCropping(data.data, context, this)
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // One parsed result serves both outcomes: its Uri on success and its error on a crop
            // failure. Any other result code, such as a cancel, is ignored.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                mPresenter.uploadPhoto(resultUri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                toast(error.message)
            }
        }
    }

    /**
     * Each concrete subclass names the community fragment class it pairs with.
     */
    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>


}
