/*
 * Shows community posts in a list: the general feed, the user's own activity, or only the posts
 * carrying one tag, chosen from the fragment arguments read in onCreate. The injected presenter
 * loads posts and calls back into setPosts, which builds a new adapter each time and reapplies any
 * remembered search text. The options menu adds a SearchView that filters the adapter in place;
 * collapsing it copies the adapter's searchData back into the presenter's list and rebuilds the
 * adapter. Taps on posts, avatars, replies and tags push new screens onto the activity backstack,
 * built by reflection from the classes that subclasses supply.
 */
package com.telrivel.common.ui.community

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.CommunityPost
import com.telrivel.common.model.UserProfile
import com.telrivel.common.model.uimodel.ProfileConversationModel
import com.telrivel.common.ui.conversation.ConversationFragmentAbs
import com.telrivel.common.ui.postconversation.PostConversationFragmentAbs
import com.telrivel.common.ui.profileconversation.ProfileConversationFragmentAbs
import com.telrivel.common.ui.reply.ReplyFragmentAbs
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.SharedPrefersUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_community.view.*
import timber.log.Timber

/**
 * Subclasses supply the five concrete fragment classes; every screen this one opens, including
 * another copy of itself for a tag, is created from them by reflection.
 */
abstract class CommunityFragmentAbs : BaseMvpFragment<CommunityView, CommunityPresenter>(),
    CommunityView {

    @Inject
    lateinit var mPresenter: CommunityPresenter

    @Inject
    lateinit var prefs: SharedPrefersUtils

    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * Stays null until the first setPosts; because the instance is retained, it survives view
     * recreation and initRecycler reattaches it.
     */
    private var mAdapter: CommunityPostsAdapter? = null
    private var isMyConversations: Boolean = false
    private var mTag: String? = null
    private var mSearchView: SearchView? = null
    /**
     * Holds the last non-empty search text. It outlives setPosts and menu recreation and is reset
     * only when the search item collapses.
     */
    private var mQuery: String? = null
    private var mSearchViewItem: MenuItem? = null

    abstract val communityFragmentClass: Class<CommunityFragmentAbs>
    abstract val conversationFragmentClass: Class<ConversationFragmentAbs>
    abstract val profileConversationFragmentClass: Class<ProfileConversationFragmentAbs>
    abstract val postConversationFragmentClass: Class<PostConversationFragmentAbs>
    abstract val replyFragmentClass: Class<ReplyFragmentAbs>

    /**
     * The base class gets its presenter from here, so mPresenter must already be injected by then,
     * or the lateinit read throws.
     */
    override fun createPresenter(): CommunityPresenter {
        return mPresenter
    }

    // Passed to the filter dialog; filters posts by their objectionable state
    private val onObjectionableBtnClicked = { state: Boolean ->
        presenter.filerPostsByObjectionableState(state)
    }

    override
    fun onCreate(savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // A retained fragment is not recreated on configuration change, so mAdapter, mQuery and
        // the parsed arguments carry over to the new view.
        retainInstance = true

        // With no arguments both values fall back, false and null, which selects the general feed.
        isMyConversations = arguments?.getBoolean(ARG_MY_CONVERSATIONS, false) ?: false
        mTag = arguments?.getString(ARG_TAG, null)
    }

    override
    fun onResume(
    ) {
        super.onResume()

        if (isMyConversations) {
            mAppActivity.setTitle(R.string.community_my_activity_title)
        } else {
            mAppActivity.setTitle(R.string.community_title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_community, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Called on every new view, before the listeners, the recycler or any load request are set
        // up.
        mPresenter.resetRepliesCounter()

        presenter.showWelcomeDialogIfNeed()

        // The recycler and swipe layout are configured before a load is requested, so the
        // callbacks that arrive can reach them.
        initClickListeners()
        initRecycler()
        initSwipe()
        // With a tag set, only the tag query runs, so the full feed cannot arrive after it and
        // replace it.
        if (!TextUtils.isEmpty(mTag)) {
            mPresenter.getPostsByTag(mTag, true)
        } else {
            initPosts(true)
        }
    }

    private fun initClickListeners() {
        requireView().btn_start_conversation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mAppActivity.mBackstack?.push(PostConversationFragmentAbs.newInstance(postConversationFragmentClass))
            }
        })
    }

    /**
     * The first load passes true, while a swipe refresh passes false because the swipe spinner
     * already shows progress.
     */
    private fun initPosts(showLoading: Boolean) {
        if (isMyConversations) {
            mPresenter.getMyActivityPosts(showLoading)
        } else {
            mPresenter.getCommunityPosts(showLoading)
        }
    }

    private fun initRecycler() {
        requireView().rv_community_posts.setHasFixedSize(true)
        requireView().rv_community_posts.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        val layoutManager = LinearLayoutManager(activity)
        requireView().rv_community_posts.layoutManager = layoutManager

        val dividerItemDecoration = DividerItemDecoration(requireView().rv_community_posts.context,
                DividerItemDecoration.VERTICAL)
        requireView().rv_community_posts.addItemDecoration(dividerItemDecoration)

        // On a recreated view the retained adapter is attached at once, without waiting for a
        // reload.
        if (mAdapter != null) {
            requireView().rv_community_posts.adapter = mAdapter
        }
    }

    /**
     * Each call replaces the adapter with a new one and binds fresh listeners to it, then attaches
     * it to the list. The stored user id comes from prefs.
     */
    private fun initAdapter(posts: List<CommunityPost>) {
        mAdapter = CommunityPostsAdapter(activity, posts)
        mAdapter?.setUserId(prefs.userId)

        mAdapter?.setOnItemClickListener(object : CommunityPostsAdapter.OnItemClickListener {
            override fun onPostClick(post: CommunityPost?) {
                if (post == null) {
                    toast(R.string.something_wrong)
                    return
                }

                mAppActivity.mBackstack?.push(ConversationFragmentAbs.newInstance(conversationFragmentClass, post))
            }

            override fun onAvatarClick(profile: UserProfile?) {
                if (profile == null) {
                    toast(R.string.not_found_current_user)
                    return
                }

                // The model gets the profile id and the negation of isReported, so a reported
                // profile passes false.
                mAppActivity.mBackstack?.push(ProfileConversationFragmentAbs.newInstance(profileConversationFragmentClass, ProfileConversationModel(profile.id, !profile.isReported)))
            }

            override fun onReplyClick(post: CommunityPost?) {
                if (post == null) {
                    toast(R.string.something_wrong)
                    return
                }

                mAppActivity.mBackstack?.push(ReplyFragmentAbs.newInstance(replyFragmentClass, post.id))
            }

            override fun onLikeClick(post: CommunityPost?) {
                if (post == null) {
                    toast(R.string.something_wrong)
                    return
                }

                // Only the exact string "1" counts as liked and leads to unlike. Null, "0" or any
                // other value leads to like.
                if (post.isLiked != null && post.isLiked == "1") {
                    mPresenter.unlikePost(post)
                } else {
                    mPresenter.likePost(post)
                }
            }

            override fun onTagClick(tagName: String) {
                // Tapping the tag that is already shown does nothing. Any other tag opens a new
                // instance with isMyConversations false, so tag lists always come from the general
                // feed.
                if (mTag != null && mTag == tagName) {
                    return //already filtered by this tag
                }

                mAppActivity.mBackstack?.push(newInstance(communityFragmentClass, false, tagName))
            }
        })

        requireView().rv_community_posts.adapter = mAdapter
    }

    override fun showWelcomeDialog() {
        dialogManager.showInfoDialog(R.string.dialog_first_community_title, R.string.dialog_first_community_message)
    }

    override fun notifyAdapterDataChanges() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun setPosts(posts: List<CommunityPost>) {
        initAdapter(posts)

        // Reapplying the stored query keeps a search in effect after the presenter delivers new
        // posts.
        mQuery?.let { mAdapter?.filter(it) }
    }

    override fun setUserIdToAdapter(userId: Long) {
        mAdapter?.setUserId(userId)
    }

    override fun setSwipeRefreshRefreshing(isRefreshing: Boolean) {
        requireView().swiperefresh.isRefreshing = isRefreshing
    }

    private fun initSwipe() {
        // Context.getColor exists only from API 23; older devices go through Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23) {
            requireView().swiperefresh.setColorSchemeColors(activity?.getColor(R.color.colorAccent)
                    ?: resources.getColor(R.color.colorAccent))
        } else {
            requireView().swiperefresh.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        }
        requireView().swiperefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The search is cleared before reloading. setQuery("") reaches onQueryTextChange,
                // which ignores empty text, so collapseActionView is what actually resets mQuery
                // through the collapse listener.
                clearSearch()
                initPosts(false)
            }
        })
    }

    private fun clearSearch() {
        mSearchView?.setQuery("", true)
        mSearchView?.clearFocus()
        mSearchViewItem?.collapseActionView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_community, menu)

        mSearchViewItem = menu.findItem(R.id.action_search)

        val appBar = (activity as AppCompatActivity).supportActionBar
        // A SearchView built from the action bar's themed context matches the bar's styling.
        // Without an action bar the menu's own action view is used.
        if (appBar != null && appBar.themedContext != null) {
            mSearchView = SearchView(appBar.themedContext)

            mSearchViewItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW or MenuItem.SHOW_AS_ACTION_ALWAYS)
            mSearchViewItem?.actionView = mSearchView
        }

        if (mSearchView == null) {
            // This non-nullable cast requires the menu item to already carry a SearchView action
            // view.
            mSearchView = mSearchViewItem?.actionView as SearchView
        }

        mSearchView?.setQueryHint(if (activity == null) resources.getString(R.string.search) else activity!!.getString(R.string.search))
        mSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves submit handling to the SearchView itself.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Empty text is skipped, so clearing the field leaves both the adapter filter and
                // mQuery as they were.
                if (s.isNotEmpty()) {
                    Timber.d("onQueryTextChange")
                    mAdapter?.filter(s)
                    mQuery = s
                }

                return true
            }
        })

        // When the menu is rebuilt, an existing query is restored. setQuery triggers
        // onQueryTextChange, which filters the adapter again without submitting.
        if (mQuery != null) {
            mSearchViewItem?.expandActionView()
            mSearchView?.setQuery(mQuery, false)
        }

        mSearchViewItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // The presenter's list is replaced with the adapter's searchData and a new adapter
                // is built from it. Returning true lets the collapse proceed.
                mQuery = null

                presenter.communityPost.clear()
                val posts = mAdapter?.searchData
                if (posts != null) {
                    presenter.communityPost.addAll(posts)
                    initAdapter(posts)
                }
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                return true
            }
        })
    }

    fun findPostByQuery(query: String) {
        val filteredModelList = mutableListOf<CommunityPost>()
        val posts = emptyList<CommunityPost>()

        if (query.isEmpty()) {
            filteredModelList.addAll(posts)
        }
        // A post matches when its name, its body, the patient's full name or any tag name contains
        // the query, ignoring case. Null fields count as no match.
        for (post in posts) {
            val textName = post.name
            val containsName = textName?.contains(query, true) ?: false

            val textBody = post.body
            val containsText = textBody?.contains(query, true) ?: false

            val fullName = post.patient?.getFullNameOrEmptyStr()
            val containsFullName = fullName?.contains(query, true) ?: false

            var containsTag = false
            if (post.tags != null) {
                for (tag in post.tags!!) {
                    val iContainsTag = tag.name?.contains(query, true) ?: false
                    if (iContainsTag) {
                        containsTag = true
                        break
                    }
                }
            }

            if (containsFullName || containsText || containsName || containsTag) {
                filteredModelList.add(post)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_my_conversations) {
            // Opens the profile screen for the stored user id, with false as the model's second
            // argument.
            mAppActivity.mBackstack?.push(ProfileConversationFragmentAbs.newInstance(profileConversationFragmentClass, ProfileConversationModel(prefs.userId, false)))
            return true
        }

        if (id == R.id.action_filter) {
            // The dialog gets onObjectionableBtnClicked, so its choice goes straight to the
            // presenter.
            val filterDialog = CommunityFilterDialog(onObjectionableBtnClicked)
            filterDialog.show(requireFragmentManager(), CommunityFilterDialog::class.java.simpleName)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Prefers the activity's back handling. When the fragment is detached it pops the app
     * backstack instead.
     */
    override fun returnToPreviousScreen() {
        if (activity != null) {
            activity?.onBackPressed()
        } else {
            mAppActivity.mBackstack?.pop()
        }
    }

    companion object {
        const val ARG_MY_CONVERSATIONS: String = "my_conversations"
        const val ARG_TAG: String = "tag"

        /**
         * Needs a public no-argument constructor. If it is missing, the error is logged and null
         * returned, and callers pushing the result go through mBackstack's own null handling. For
         * example, newInstance(cls, tag = "news") gives arguments my_conversations=false and
         * tag="news", which makes onViewCreated load only posts tagged "news".
         */
        fun <T : CommunityFragmentAbs> newInstance(
            clazz: Class<T>,
            isMyConversations: Boolean = false,
            tag: String? = null
        ): T? {
            val fragment: T?
            try {
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }
            try {
                val args = Bundle()
                args.putBoolean(ARG_MY_CONVERSATIONS, isMyConversations)
                // A null tag is stored as null, so getString in onCreate returns null and the full
                // feed is loaded.
                args.putString(ARG_TAG, tag)
                fragment?.arguments = args
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return fragment
        }
    }
}
