/*
 * Shows one community post with its replies, hands data work to a ConversationPresenter and moves
 * between screens by pushing fragments onto the activity's back stack. The post arrives as a
 * parcelable argument set by newInstance and is read in onCreate. In onViewCreated it is passed to
 * the presenter, after the click listeners and the replies list have been set up. The presenter
 * then calls back into the view methods here to fill the header, tags, likes and reply list.
 * Subclasses supply the concrete fragment classes for the report, profile, reply and community
 * screens.
 */
package com.telrivel.common.ui.conversation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.CommunityPostReply
import com.telrivel.common.model.Tag
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.uimodel.ProfileConversationModel
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.ui.reportpost.ReportPostFragmentAbs
import com.telrivel.common.ui.showimage.ShowImageFragment
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.FragmentBackStack
import com.telrivel.common.utils.extantions.manageVisibility
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_conversation.view.*

import timber.log.Timber

/**
 *  Abstract class for  the Conversation Fragment
 */
abstract class ConversationFragmentAbs : BaseMvpFragment<ConversationView, ConversationPresenter>(),
    ConversationView {

    /**
     * Set only from the fragment arguments in onCreate. It stays null when that argument is
     * missing, and initConversationUser then shows a toast and fills nothing.
     */
    private var mCommunityPost: CommunityPost? = null

    /**
     * Created in initRecycler. setReplies, setUserIdToAdapter and notifyAdapterDataChanges reach
     * it through safe calls, so calls made before then are silently dropped.
     */
    private var mAdapter: ConversationRepliesAdapter? = null

    @Inject
    lateinit var mPresenter: ConversationPresenter

    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * The creation of the presenter
     *
     * @return
     */
    override fun createPresenter(): ConversationPresenter {
        // Hands the injected presenter to the base class instead of building a new one.
        return mPresenter
    }

    fun getPostOwnerId(): Int? {
        // Null when the post, its patient or the patient id is missing; otherwise the id is
        // narrowed with toInt.
        return mCommunityPost?.patient?.id?.toInt()
    }

    /**
     * Implement fragment chooser here
     *
     * @return Class -> the fragment class to be navigated to
     */
    abstract fun getReportPostFragmentClass(): Class<ReportPostFragmentAbs>

    /**
     * Implement fragment chooser here
     *
     * @return Class -> the fragment class to be navigated to
     */
    abstract fun getProfileConversationFragmentClass(): Class<ProfileConversationFragmentAbs>

    /**
     * Implement fragment chooser here
     *
     * @return Class -> the fragment class to be navigated to
     */
    abstract fun getReplyFragmentClass(): Class<ReplyFragmentAbs>

    /**
     * Implement fragment chooser here
     *
     * @return Class -> the fragment class to be navigated to
     */
    abstract fun getCommunityFragmentClass(): Class<CommunityFragmentAbs>

    /**
     * On create tasks goes here
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment contributes to the options menu.
        setHasOptionsMenu(true)
        // A retained instance is kept across configuration changes, so mCommunityPost and mAdapter
        // survive without onCreate reading the arguments again.
        retainInstance = true

        arguments?.run {
            // Reads the post that newInstance stored under ARG_COMMUNITY_POST.
            mCommunityPost = getParcelable(ARG_COMMUNITY_POST)
        }

    }

    /**
     * On resume tasks goes here
     *
     */
    override fun onResume() {
        super.onResume()

        // The title is set on every resume, so it comes back after returning from any screen
        // pushed from here.
        mAppActivity.setTitle(R.string.conversation_title)
    }

    /**
     * On create view tasks goes here
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_conversation, container, false)
    }

    /**
     * On view created tasks goes here
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and the adapter must exist before the presenter runs, because the presenter's
        // callbacks write into these views and into mAdapter.
        initClickListeners()
        initRecycler()

        // First fills the header, then loads replies, then lets the presenter decide whether the
        // report icon is shown.
        mPresenter.initPostView(mCommunityPost)
        mPresenter.getReplies()
        mPresenter.managePostReportFlagOption(mCommunityPost)
    }

    /**
     * Initialize the screen click listeners
     */
    private fun initClickListeners() {
        requireView().iv_user_avatar.setOnClickListener { mPresenter.onUserAvatarClicked() }
        requireView().iv_likes.setOnClickListener { mPresenter.onLikeClicked() }
        requireView().btn_reply.setOnClickListener { mPresenter.onReplyClicked() }
        requireView().iv_post_image.setOnClickListener { mPresenter.onPostImageClicked() }
        // Pops this fragment off the custom back stack when there is one, otherwise falls back to
        // the activity's normal back handling.
        requireView().btn_back.setOnClickListener {
            val backstack: FragmentBackStack? = mAppActivity.mBackstack
            if (backstack != null) {
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }
        }
        // throttleFirst with 500 ms lets only the first tap in each half-second window open the
        // dialog, so a double tap shows one dialog. The subscription is handed to the presenter to
        // be disposed with it.
        presenter.addDisposable(
            RxView.clicks(requireView().iv_report_post).throttleFirst(
                500L,
                TimeUnit.MILLISECONDS
            ).subscribe {
                dialogManager.showAlertDialog(
                    resources.getString(R.string.report_label_text),
                    resources.getString(R.string.report_post_dialog_message), {
                        // Runs only when the user confirms the dialog. The report screen gets the
                        // post id, which may be null.
                        val backstack: FragmentBackStack? = mAppActivity.mBackstack
                        if (backstack != null) {
                            backstack.push(
                                ReportPostFragmentAbs.newInstance(
                                    getReportPostFragmentClass(),
                                    mCommunityPost?.id
                                )
                            )
                        }
                    }
                )
            }
        )
        requireView().tv_username.setOnClickListener {
            redirectToReplyOwnerProfile(mCommunityPost?.patient)
        }

    }

    /**
     * The presenter decides the flag; the icon is shown or hidden to match it.
     */
    override fun managePostReportFlagOption(canPostBeReported: Boolean) {
        requireView().iv_report_post.manageVisibility(canPostBeReported)
    }

    /**
     * Redirect to the user profile page.
     */
    override fun showUserConversations(patientProfile: UserProfile) {
        // Nothing happens when the activity has no back stack. The same rule holds for every push
        // in this class.
        val backstack: FragmentBackStack? = mAppActivity.mBackstack
        if (backstack != null) {
            // The second model value is the negation of isReported, so a profile already reported
            // passes false.
            backstack.push(
                ProfileConversationFragmentAbs.newInstance(
                    getProfileConversationFragmentClass(),
                    ProfileConversationModel(patientProfile.id, !patientProfile.isReported)
                )
            )
        }
    }


    /**
     * Reply to the conversation
     */
    override fun onReplyClicked(postId: Long) {
        val backstack: FragmentBackStack? = mAppActivity.mBackstack
        if (backstack != null) {
            // Opens the reply screen for the post id the presenter supplies.
            backstack.push(
                ReplyFragmentAbs.newInstance(
                    getReplyFragmentClass(),
                    postId
                )
            )
        }
    }

    /**
     * Show the selected image of the post
     */
    override fun onPostImageClicked(imagePath: String) {
        val backstack: FragmentBackStack? = mAppActivity.mBackstack
        if (backstack != null) {
            backstack.push(
                ShowImageFragment.newInstance(imagePath)
            )
        }
    }

    /**
     * Initialize the replies recycler view
     */
    private fun initRecycler() {
        // Fixed size and disabled nested scrolling let the list scroll together with the
        // surrounding content rather than on its own.
        requireView().rv_replies.setHasFixedSize(true)
        requireView().rv_replies.setNestedScrollingEnabled(false)
        val manager = LinearLayoutManager(activity)
        requireView().rv_replies.layoutManager = manager
        requireView().rv_replies.addItemDecoration(
            DividerItemDecoration(
                requireView().rv_replies.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // The click listener is set before the adapter is attached, so the first bound rows
        // already have their callbacks.
        mAdapter = ConversationRepliesAdapter(activity)
        mAdapter?.run {
            setOnItemClickListener(object : ConversationRepliesAdapter.OnItemClickListener {
                override fun onLikeClick(reply: CommunityPostReply?) {
                    if (reply != null) {
                        // Only the string "1" counts as liked and leads to an unlike. null or any
                        // other value leads to a like. A null reply shows an error toast.
                        if (reply.isLiked != null && reply.isLiked == "1") {
                            mPresenter.unlikeReply(reply)
                        } else {
                            mPresenter.likeReply(reply)
                        }
                    } else {
                        toast(R.string.something_wrong)
                    }
                }

                override fun onAvatarClick(profile: UserProfile?) {
                    // Both the avatar and the username in a reply row lead to the same profile
                    // redirect.
                    this@ConversationFragmentAbs.redirectToReplyOwnerProfile(profile)
                }

                override fun onUsernameClick(mCurrentUserProfile: UserProfile?) {
                    this@ConversationFragmentAbs.redirectToReplyOwnerProfile(mCurrentUserProfile)
                }
            })
        }
        requireView().rv_replies.adapter = mAdapter
    }

    /**
     * Redirect to the Reply owner profile
     *
     */
    fun redirectToReplyOwnerProfile(profile: UserProfile?) {
        // A missing profile shows a toast and ends the redirect, so no profile screen opens.
        if (profile == null) {
            toast(R.string.not_found_current_user)
            return
        }

        val backstack: FragmentBackStack? = mAppActivity.mBackstack
        if (backstack != null) {
            backstack.push(
                ProfileConversationFragmentAbs.newInstance(
                    getProfileConversationFragmentClass(),
                    ProfileConversationModel(profile.id, !profile.isReported)
                )
            )
        }
    }

    // Data to adapter
    override fun setReplies(replies: List<CommunityPostReply>) {
        // Only hands the list to the adapter. The rows are redrawn when notifyAdapterDataChanges
        // is called.
        mAdapter?.setData(replies)
    }

    // Set current User
    override fun setUserIdToAdapter(userId: Long) {
        mAdapter?.setCurrentUserId(userId)
    }

    // Reflect data changes
    override fun notifyAdapterDataChanges() {
        mAdapter?.notifyDataSetChanged()
    }

    // Set likes count to the UI
    override fun setPostLikesCountText(likesCount: String) {
        requireView().tv_likes.text = likesCount
    }

    // Init the conversation user to the UI
    override fun initConversationUser(communityPost: CommunityPost, userProfile: UserProfile?) {
        // Checks the stored field, not the parameter. The views below are filled from the
        // parameter communityPost.
        if (mCommunityPost == null) {
            toast(R.string.not_found_post)
            return
        }

        if (communityPost.name != null) {
            requireView().tv_post_title.text = communityPost.name
        } else {
            requireView().tv_post_title.text = ""
        }
        // createdAt holds seconds and is scaled to milliseconds, e.g. 1,700 becomes 1,700,000. A
        // value of zero or below leaves the date text unchanged.
        if (communityPost.createdAt > 0) {
            requireView().tv_post_date.text =
                BaseUtils.getPrettyTime(communityPost.createdAt * 1000L)
        }
        // Zero likes shows empty text rather than "0".
        if (communityPost.likes > 0) {
            requireView().tv_likes.text = communityPost.likes.toString()
        } else {
            requireView().tv_likes.text = ""
        }
        requireView().tv_replies_count.text = activity?.getString(
            R.string.replies_count,
            communityPost.replies
        )
        // A null body leaves the previous body text in place.
        if (communityPost.body != null) {
            requireView().tv_post_body.text = communityPost.body
        }

        // Image
        if (communityPost.photoBaseUrl != null && communityPost.photoPath != null) {
            context?.let {
                Glide.with(it).load(
                    "${communityPost.photoBaseUrl}/${communityPost.photoPath}"
                ).centerCrop().into(requireView().iv_post_image)
            }
            requireView().frame_post_image.visibility = View.VISIBLE
        }

        // Patient Data
        communityPost.patient?.run {
            if (defaultImageUrl != null && defaultImagePath != null) {
                activity?.let {
                    Glide.with(it).load(
                        "${defaultImageUrl}/${defaultImagePath}"
                    ).centerCrop().into(requireView().iv_user_avatar)
                }
            }
            requireView().tv_username.text = defaultName ?: ""
            requireView().iv_gender.visibility = View.VISIBLE
            // Gender code "1" shows the male icon and "2" the female icon. Any other value,
            // including null, hides the icon but keeps its space.
            when (gender) {
                "1" -> requireView().iv_gender.setImageResource(R.drawable.icon_male_white)
                "2" -> requireView().iv_gender.setImageResource(R.drawable.icon_female_white)
                else -> requireView().iv_gender.visibility = View.INVISIBLE
            }

            // When the viewer's id equals the post author's id, the like icon turns blue and is
            // disabled. Everyone else gets a grey, enabled icon.
            if (userProfile != null
                && userProfile.id == id
            ) {
                requireView().iv_likes.setImageResource(R.drawable.ic_heart_blue)
                requireView().iv_likes.isEnabled = false
            } else {
                requireView().iv_likes.setImageResource(R.drawable.ic_heart_grey)
                requireView().iv_likes.isEnabled = true
            }
        }

        // Tags
        if (!communityPost.tags.isNullOrEmpty()) {
            val tags: List<Tag>? = communityPost.tags
            // Existing tag views are cleared first, so a repeated call does not add them twice.
            requireView().flow_tags_container.removeAllViews()
            requireView().rl_tags.visibility = View.VISIBLE

            val iterator = tags?.iterator()

            // A tag is built only when it is non-null. getTagLayout also returns null for an empty
            // name, and such tags are not added.
            while (iterator != null && iterator.hasNext()) {
                val tag = iterator.next()
                if (tag != null) {
                    // hasNext tells getTagLayout whether to append a separator. Tags A, B, C
                    // become "A, ", "B, " and "C".
                    val textView = getTagLayout(tag, iterator.hasNext())

                    if (textView != null) {
                        requireView().flow_tags_container.addView(textView)
                    }
                }
            }
        } else {
            requireView().rl_tags.visibility = View.GONE
            requireView().flow_tags_container.removeAllViews()
        }
    }

    /**
     * Returns null for a null tag or one whose name is empty. Otherwise it returns a one-line,
     * end-ellipsized TextView.
     */
    private fun getTagLayout(tag: Tag?, hasNext: Boolean): TextView? {
        if (tag == null || TextUtils.isEmpty(tag.name)) {
            return null
        }

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val textView = TextView(activity)
        textView.layoutParams = layoutParams
        textView.setTextColor(resources.getColor(R.color.dark_blue_text))
        textView.textSize = 12f
        textView.text = tag.name
        textView.setSingleLine(true)
        textView.setLines(1)
        textView.ellipsize = TextUtils.TruncateAt.END

        var tagName = tag.name

        if (hasNext) {
            tagName += ", "
        }

        // This replaces the text set above with the name plus its optional separator.
        textView.text = tagName

        // The click opens the community screen for this tag's name, without the separator, passing
        // false as the first option.
        textView.setOnClickListener {
            val backstack: FragmentBackStack? = mAppActivity.mBackstack
            if (backstack != null) {
                backstack.push(
                    CommunityFragmentAbs.newInstance(
                        getCommunityFragmentClass(),
                        false,
                        tag.name
                    )
                )
            }

        }
        return textView
    }


    companion object {
        private const val ARG_COMMUNITY_POST = "arg_community_post"

        /**
         * Builds the fragment through the public no-argument constructor of clazz and stores the
         * post as a parcelable argument.
         */
        fun <T : ConversationFragmentAbs> newInstance(
            clazz: Class<T>,
            post: CommunityPost
        ): T? {
            var fragment: T? = null

            try {
                // getConstructor throws when clazz has no public no-argument constructor. The
                // catch below then logs the error and null is returned.
                val constructor = clazz.getConstructor()
                constructor?.run {
                    fragment = newInstance()
                }

                val args = Bundle()
                args.putParcelable(ARG_COMMUNITY_POST, post)
                fragment?.arguments = args

            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }


            // Null when construction failed. Callers must handle that case before pushing the
            // result.
            return fragment
        }
    }
}
