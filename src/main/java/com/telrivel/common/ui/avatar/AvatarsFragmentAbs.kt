/*
 * Shows a three-column grid of avatars and returns the tapped one to the fragment that opened this
 * screen. A concrete subclass is built through newInstance, which stores the gender in the
 * arguments. onCreate reads the gender back, and onViewCreated sets up the grid and asks the
 * presenter for avatars. The presenter answers through showAvatars, which fills the adapter, and a
 * tap sends the result and pops the back stack.
 */
package com.telrivel.common.ui.avatar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.view.SpacesItemDecoration

import javax.inject.Inject

import timber.log.Timber

abstract class AvatarsFragmentAbs : BaseMvpFragment<AvatarsView, AvatarsPresenter>(), AvatarsView {

    companion object {
        /**
         * Extra keys under which the result Intent carries the tapped avatar string and the
         * adapter's base URL.
         */
        internal val REQUEST_AVATAR_URL = "request_avatar_url"
        internal val REQUEST_AVATAR_BASE_URL = "request_avatar_base_url"
        protected val ARG_AVATAR_GENDER = "arg_avatar_gender"

        // Instantiates the concrete subclass reflectively and passes the gender as an argument
        fun <T : AvatarsFragmentAbs> newInstance(clazz: Class<T>, gender: String): T? {
            var fragment: T? = null
            var e: Exception? = null
            try {
                // Throws when the class has no public no-argument constructor or can't be
                // instantiated, and the method then returns null.
                fragment = clazz.getConstructor().newInstance()
            } catch (e1: Exception) {
                e = e1
            }

            // Arguments are set only after construction succeeded; if setting them fails, the
            // fragment is still returned without them.
            if (e == null) {
                try {
                    val args = Bundle()
                    args.putString(ARG_AVATAR_GENDER, gender)
                    fragment?.arguments = args
                } catch (e1: Exception) {
                    e = e1
                }
            }

            if (e != null) {
                Timber.e("newInstance not implemented $e")
            }

            return fragment
        }
    }

    @Inject
    lateinit var mPresenter: AvatarsPresenter

    private var adapter: AvatarsAdapter? = null
    private var gender: String? = null

    override fun createPresenter(): AvatarsPresenter {
        // Returns the injected presenter, so injection has to happen before the base class calls
        // this, or the lateinit access throws.
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its gender across configuration changes. The view is still
        // recreated, so onViewCreated builds a new adapter and requests avatars again.
        retainInstance = true
        // Falls back to "1" only when arguments exist but lack the key. With no arguments, gender
        // stays null and onViewCreated never requests avatars.
        gender = arguments?.getString(ARG_AVATAR_GENDER, "1")
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.avatars_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_avatars, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        gender?.let { mPresenter.initAvatars(it) }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_avatars).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_avatars).layoutManager = GridLayoutManager(activity, 3)
        val margin = resources.getDimensionPixelSize(R.dimen.avatar_margin)
        requireView().findViewById<RecyclerView>(R.id.rv_avatars).addItemDecoration(SpacesItemDecoration(margin))

        adapter = AvatarsAdapter(activity)
        adapter?.setOnItemClickListener(object : AvatarsAdapter.OnItemClickListener {
            override fun onItemClick(avatarUrl: String) {
                val intent = Intent()
                intent.putExtra(REQUEST_AVATAR_URL, avatarUrl)
                // The base URL is read at tap time, so it is the value the latest showAvatars call
                // gave the adapter.
                intent.putExtra(REQUEST_AVATAR_BASE_URL, adapter?.getBaseUrl())
                Timber.d("AvatarsFragment avatarUrl %s baseUrl %s", avatarUrl, adapter?.getBaseUrl())

                // Hands the result straight to the target fragment's onActivityResult. With no
                // target set, nothing receives it, but the screen still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)

                mAppActivity.mBackstack?.pop()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_avatars).adapter = adapter
    }

    /**
     * The presenter calls this on the main thread after a successful load.
     */
    override fun showAvatars(avatars: MutableList<String>, baseUrl: String) {
        adapter?.setBaseUrl(baseUrl)
        adapter?.setData(avatars)
    }
}
