/*
 * Abstract MVP fragment that shows a user profile header (avatar, name, likes, gender icon, tags)
 * above a list of community posts, and turns taps into navigation. Subclasses supply the concrete
 * fragment classes for the conversation, reply, new post, edit profile and community screens, and
 * each navigation pushes one of them onto the host activity's backstack. The screen's model
 * travels as a parcelable argument written by newInstance and is handed to the presenter in
 * onCreate. onViewCreated wires listeners and the recycler first, then asks the presenter to load
 * the profile and posts, which come back through view callbacks such as initUserProfileView and
 * setPosts.
 */
package com.telrivel.common.ui.profileconversation

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.Tag
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.uimodel.ProfileConversationModel
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.editprofile.EditProfileFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.extantions.manageVisibility
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

abstract class ProfileConversationFragmentAbs : BaseMvpFragment<ProfileConversationView, ProfileConversationPresenter>(), ProfileConversationView {

    companion object {
        /**
         * Arguments key for the ProfileConversationModel: newInstance writes it and
         * getProfileConversationModel reads it back.
         */
        protected const val ARG_UI_SETTINGS = "args_ui_settings"

        /**
         * Builds the concrete subclass reflectively through its public no-arg constructor, so
         * every subclass needs one. If anything throws, the error is logged and whatever was built
         * so far is returned, which is null when the constructor itself failed.
         */
        fun <T : ProfileConversationFragmentAbs> newInstance(clazz: Class<T>,
                                                             conversationModel: ProfileConversationModel): T? {
            var instance: T? = null
            try {
                instance = clazz.getConstructor()?.newInstance()
                val args = Bundle()
                args.putParcelable(ARG_UI_SETTINGS, conversationModel)
                instance?.arguments = args
                return instance
            } catch (e: Exception) {
                Timber.e("newInstance not implemented ".plus(e))
            }
            return instance
        }

        /**
         * Returns null when the fragment has no arguments or nothing is stored under the key.
         */
        fun getProfileConversationModel(fragment: Fragment): ProfileConversationModel? {
            return fragment.arguments?.getParcelable(ARG_UI_SETTINGS)
        }
    }

    /**
     * createPresenter hands back this field, and reading a lateinit before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: ProfileConversationPresenter

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var prefs: SharedPrefersUtils

    /**
     * Created in initRecycler, so callbacks that arrive before the view exists hit a null adapter
     * and do nothing.
     */
    private var mAdapter: ProfileConversationAdapter? = null

    abstract fun getConversationFragmentClass(): Class<ConversationFragmentAbs>

    abstract fun getReplyFragmentClass(): Class<ReplyFragmentAbs>

    abstract fun getPostConversationFragmentClass(): Class<PostConversationFragmentAbs>

    abstract fun getEditProfileFragmentClass(): Class<EditProfileFragmentAbs>

    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>

    override fun createPresenter() = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its presenter across configuration changes, but the view is
        // still rebuilt, so onViewCreated runs its setup and loading again.
        retainInstance = true
        presenter.profileConversationModel = getProfileConversationModel(this)
        // The flag is read right after the model is set. When it is false, onCreateOptionsMenu is
        // not called and the edit action never appears.
        setHasOptionsMenu(presenter.hasEditProfileMenuOption)
    }

    /**
     * Pops two backstack entries, this screen and the one beneath it. With no backstack nothing
     * happens.
     */
    override fun redirectToCommunityScreen() {
        val backstack = mAppActivity.mBackstack
        backstack?.pop()
        backstack?.pop()
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.profile_conversations_title)
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
                              savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_profile_conversations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        initRecycler()
        // Loading starts only after the adapter is attached, so posts returned through setPosts
        // have somewhere to go.
        mPresenter.loadUserProfile()
        mPresenter.initPosts()
    }

    override fun manageBlockOptionVisibility(canBeBLocked: Boolean) {
        val ivButton = requireView().findViewById<ImageView>(R.id.ivBlockUser)
        // The presenter decides visibility, and the manageVisibility extension applies it to the
        // block icon.
        ivButton.manageVisibility(canBeBLocked)
    }

    private fun initClickListener() {
        /*
         *  Start conversation button clicked
         */
        requireView().findViewById<Button>(R.id.btn_start_conversation).setOnClickListener {
            val backstack = mAppActivity.mBackstack
            backstack?.let { fm ->
                fm.push(PostConversationFragmentAbs.newInstance(getPostConversationFragmentClass()))
            }
        }

        with(presenter) {
            // throttleFirst lets the first tap through and drops any further taps for 500 ms, so
            // quick double taps open one dialog, not two.
            val block = RxView.clicks(requireView().findViewById<ImageView>(R.id.ivBlockUser)).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val title = resources.getString(R.string.block_user_capitalized)
                    val message = resources.getString(R.string.block_user_dialog_message)
                    // Confirming the dialog calls presenter.blockUser, and the result comes back
                    // through redirectToCommunityScreen or other view callbacks.
                    dialogManager.showAlertDialog(title,
                        message,
                        presenter::blockUser)
                }
            // The subscription is kept through addDisposable rather than dropped, so it can be
            // disposed later instead of leaking the view.
            addDisposable(block)
        }
    }

    private fun initRecycler() {
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_profile_conversations).setHasFixedSize(true)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_profile_conversations).isNestedScrollingEnabled = false
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_profile_conversations).layoutManager = layoutManager
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_profile_conversations).addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(
            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_profile_conversations).context,
            androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
        // The adapter starts with the stored user id from prefs. setUserIdToAdapter can replace it
        // later.
        mAdapter = ProfileConversationAdapter(prefs.userId)
        mAdapter?.setOnItemClickListener(object : ProfileConversationAdapter.OnItemClickListener {
            override fun onLikeClick(post: CommunityPost?) {
                if (post == null) {
                    toast(R.string.something_wrong)
                    return
                }
                // isLiked is a string flag, and only exactly "1" counts as liked. A null, "0" or
                // any other value sends a like request instead of an unlike.
                if (post.isLiked != null && post.isLiked == "1") {
                    mPresenter.unlikePost(post)
                } else {
                    mPresenter.likePost(post)
                }
            }

            override fun onReplyClick(post: CommunityPost?) {
                if (post == null) {
                    toast(R.string.something_wrong)
                    return
                }
                // The reply screen receives only the post id, while onPostClick passes the whole
                // post to the conversation screen.
                val backstack = mAppActivity.mBackstack
                backstack?.let { fm ->
                    fm.push(ReplyFragmentAbs.newInstance(getReplyFragmentClass(), post.id))
                }
            }

            override fun onPostClick(post: CommunityPost?) {
                if (post == null) {
                    toast(R.string.something_wrong)
                    return
                }
                val backstack = mAppActivity.mBackstack
                backstack?.let { fm ->
                    fm.push(ConversationFragmentAbs.newInstance(getConversationFragmentClass(), post))
                }
            }
        })
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_profile_conversations).adapter = mAdapter
    }

    override fun setPosts(items: List<CommunityPost>) {
        this.mAdapter?.setData(items)
    }

    /**
     * Rebinds every row rather than only changed items.
     */
    override fun notifyAdapterDataChanges() {
        this.mAdapter?.notifyDataSetChanged()
    }

    override fun setUserIdToAdapter(id: Long) {
        this.mAdapter?.setUserId(id)
    }

    override fun setRepliesCount(repliesCount: String) {
        requireView().findViewById<TextView>(R.id.tv_replies).text = repliesCount
    }

    override fun initUserProfileView(userProfile: UserProfile?) {
        // A missing profile shows a toast and leaves the header as the layout defined it.
        if (userProfile == null) {
            toast(R.string.not_found_current_user)
            return
        }
        updateUserAvatar(userProfile)
        userProfile.defaultName?.let {
            requireView().findViewById<TextView>(R.id.tv_username).text = it
        }
        // Likes are written only when positive, so a count of 0 keeps the layout's default text.
        if (userProfile.likes > 0) {
            requireView().findViewById<TextView>(R.id.tv_likes).text = userProfile.likes.toString()
        }
        // A gender of "1" shows the male icon, any other non-null value shows the female icon, and
        // null leaves the image unchanged.
        if (userProfile.gender != null) {
            if (userProfile.gender == "1") {
                requireView().findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.icon_male_white)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_gender).setImageResource(R.drawable.icon_female_white)
            }
        }
        // Null entries are dropped here. initTagsView hides both label and container for a null or
        // empty list.
        initTagsView((userProfile.tags)?.filterNotNull())
    }

    private fun updateUserAvatar(profile: UserProfile?) {
        if (profile == null) {
            toast(R.string.something_wrong)
            return
        }
        // The avatar loads only when both parts are non-null, joined with a slash: url "base" and
        // path "img.png" load "base/img.png". A detached fragment (null activity) skips the load.
        profile.defaultImageUrl?.let { url ->
            profile.defaultImagePath?.let { path ->
                activity?.let {
                    Glide.with(it)
                        .load("$url/$path")
                        .centerCrop()
                        .into(requireView().findViewById<ImageView>(R.id.iv_user_avatar))
                }
            }
        }
    }

    override fun initTagsView(tags: List<Tag>?) {
        if (tags == null || tags.isEmpty()) {
            requireView().findViewById<org.apmem.tools.layouts.FlowLayout>(R.id.flow_tags_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_tags_label).visibility = View.GONE
        } else {
            // showTags only appends to the container and does not remove earlier children.
            showTags(tags)
            requireView().findViewById<org.apmem.tools.layouts.FlowLayout>(R.id.flow_tags_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_tags_label).visibility = View.VISIBLE
        }
    }

    private fun showTags(tagsList: List<Tag?>?) {
        tagsList?.filterNotNull()?.let {
            val views: MutableList<LinearLayout> = mutableListOf()
            // mapNotNullTo skips tags for which getTagLayout returns null, so a tag with an empty
            // name adds no view.
            it.mapNotNullTo(views) {
                getTagLayout(it)
            }
            for (view in views) {
                requireView().findViewById<org.apmem.tools.layouts.FlowLayout>(R.id.flow_tags_container).addView(view)
            }
        }
    }

    private fun getTagLayout(tag: Tag?): LinearLayout? {
        // Builds one clickable chip per named tag. The margins and padding are raw pixel values
        // passed to the layout APIs, not dp.
        if (tag != null && !TextUtils.isEmpty(tag.name)) {
            val params = org.apmem.tools.layouts.FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(5, 5, 5, 5)

            val tagLayout = LinearLayout(activity)
            tagLayout.orientation = LinearLayout.HORIZONTAL
            tagLayout.layoutParams = params
            tagLayout.setPadding(10, 12, 10, 12)
            tagLayout.background = resources.getDrawable(R.drawable.shape_button_transparent_enable)

            val textParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textParams.gravity = Gravity.CENTER

            val tagText = TextView(activity)
            tagText.layoutParams = textParams
            tagText.setTextColor(resources.getColor(R.color.white))
            tagText.textSize = 16f
            tagText.text = tag.name

            tagLayout.addView(tagText)

            // Tapping a chip opens the community screen, passing false and this tag's name to
            // CommunityFragmentAbs.newInstance.
            tagLayout.setOnClickListener {
                val backstack = mAppActivity.mBackstack
                backstack?.let { fm ->
                    fm.push(CommunityFragmentAbs.newInstance(getCommunityFragmentClass(), false, tag.name))
                }
            }
            return tagLayout
        }
        return null
    }

    /**
     * Runs only when onCreate enabled the options menu through hasEditProfileMenuOption.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_profile, menu)
    }

    /**
     * The edit action pushes the edit profile screen and returns true to consume the event. Every
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit_profile -> {
                val backstack = mAppActivity.mBackstack
                backstack?.let { fm ->
                    fm.push(EditProfileFragmentAbs.newInstance(getEditProfileFragmentClass()))
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
