/*
 * Shows the doctor search screen, where the user types a query and picks a doctor from a list.
 * newInstance builds a subclass by reflection with a "from home" flag. The flag chooses the title,
 * which of the "don't have doctor" and cancel buttons is shown, and what happens after Done. The
 * presenter receives the name label and the search field, then drives the screen through the
 * SearchDoctorView setters and setDoctors, which fills the adapter. Picking a row writes the
 * doctor's name into both the label and the search field, and the clear icon empties both.
 */
package com.telrivel.common.ui.searchdoctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.network.entity.DoctorSearchResponse
import com.telrivel.common.ui.intivedoctor.InviteDoctorFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.profile.ProfileFragmentAbs
import com.rensazo.utils.hideSoftKeyboard
import javax.inject.Inject
import timber.log.Timber

abstract class SearchDoctorFragmentAbs : BaseMvpFragment<SearchDoctorView, SearchDoctorPresenter>() , SearchDoctorView {

    companion object {

        const val ARG_FROM_HOME = "arg_from_home"

        /**
         * isFromHome defaults to false here. Returns null when clazz has no public no-arg
         * constructor or construction fails.
         */
        fun <T : SearchDoctorFragmentAbs> newInstance(clazz: Class<T>, isFromHome: Boolean = false): T? {
            val fragment: T
            try {
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }

            try {
                val args = Bundle()
                args.putBoolean(ARG_FROM_HOME, isFromHome)
                fragment.arguments = args
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }

            return fragment
        }
    }
    @Inject
    lateinit var mPresenter: SearchDoctorPresenter


    /**
     * Created in initRecycler. Until then setDoctors silently drops results because of the safe
     * call.
     */
    private var mAdapter : DoctorsSearchAdapter? = null
    private var isOpeningFromHome = false

    override fun createPresenter(): SearchDoctorPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        setHasOptionsMenu(true)
        // Defaults to true when there are no arguments or the key is missing. A fragment created
        // without newInstance therefore acts as opened from home, while newInstance itself
        // defaults to false.
        isOpeningFromHome = arguments?.getBoolean(ARG_FROM_HOME ,true) ?: true
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored whenever this screen comes back to the
        // foreground.
        if(isOpeningFromHome) mAppActivity.setTitle(R.string.change_your_provider)
        else mAppActivity.setTitle(R.string.enter_your_provider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_doctor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons, list and adapter are set up before the presenter gets the input views, so
        // any results it pushes have an adapter to land in.
        initView()
        initRecycler(view)
        initClickListener()
        val textViewName = view.findViewById<TextView>(R.id.tv_doctor_name)
        val searchText = view.findViewById<EditText>(R.id.edit_search)

        mPresenter.initObservable(textViewName, searchText)
    }

    private fun initView() {
        // From home, the user can only cancel back. Otherwise the user can skip choosing a doctor.
        if(isOpeningFromHome) {
            requireView().findViewById<Button>(R.id.btn_dont_have_doctor).visibility = GONE
            requireView().findViewById<Button>(R.id.btn_cancel).visibility = VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btn_dont_have_doctor).visibility = VISIBLE
            requireView().findViewById<Button>(R.id.btn_cancel).visibility = GONE
        }
    }

    /**
     * The view parameter is used only to hide the keyboard when a row is tapped. Every other
     * lookup goes through requireView.
     */
    private fun initRecycler(view: View?) {
        requireView().findViewById<RecyclerView>(R.id.rv_doctors).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_doctors).layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.rv_doctors).context,
            VERTICAL
        )
        requireView().findViewById<RecyclerView>(R.id.rv_doctors).addItemDecoration(dividerItemDecoration)

        mAdapter = DoctorsSearchAdapter()
        mAdapter?.setOnItemClickListener(object : DoctorsSearchAdapter.OnItemClickListener {
            override fun onItemClick(response: DoctorSearchResponse) {
                view?.hideSoftKeyboard()
                // The presenter is told about the selection before the name row is shown and
                // filled.
                mPresenter.onDoctorItemClicked(response)
                requireView().findViewById<LinearLayout>(R.id.ll_doctor_name).visibility = VISIBLE
                // The name is built from whichever parts are present: "A" and "B" give "A B", only
                // "A" gives "A " with a trailing space, and neither gives an empty string.
                val fullName = StringBuilder()
                if(response.firstName != null) {
                    fullName.append(response.firstName).append(" ")
                }
                if(response.lastName != null) {
                    fullName.append(response.lastName)
                }
                requireView().findViewById<TextView>(R.id.tv_doctor_name).text = fullName.toString()
                // The search field is overwritten with the chosen name, so the query shows the
                // selection.
                requireView().findViewById<EditText>(R.id.edit_search).setText(fullName.toString())
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_doctors).adapter = mAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_doctors).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change of scroll state hides the keyboard, not only the start of a drag.
                requireView().findViewById<RecyclerView>(R.id.rv_doctors).hideSoftKeyboard()
            }
        })
    }

    private fun initClickListener() {
        requireView().findViewById<ImageView>(R.id.iv_edit_clear).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Clears the label as well as the query, so no earlier selection stays visible.
                requireView().findViewById<TextView>(R.id.tv_doctor_name).text = ""
                requireView().findViewById<EditText>(R.id.edit_search).setText("")
            }
        })

        requireView().findViewById<Button>(R.id.btn_dont_have_doctor).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showNextScreen()
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_invite_doctor).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The home flag is forwarded so the invite screen knows which flow it belongs to.
                mAppActivity.mBackstack?.push(InviteDoctorFragmentAbs.newInstance(getInviteDoctorFragmentClass(), fromHome = isOpeningFromHome))
            }
        })

        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Pops the app's own back stack when there is one, and falls back to the system
                // back action otherwise.
                if(mAppActivity.mBackstack != null) {
                    mAppActivity.mBackstack?.pop()
                } else {
                    activity?.onBackPressed()
                }
            }
        })

        requireView().findViewById<Button>(R.id.btn_done).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mPresenter.onDoneClicked()
            }
        })
    }

    protected open fun showNextScreen() {
        // Does nothing once the fragment is detached from its activity.
        val currentActivity = activity ?: return
        val mainActivityIntent = MainActivityAbs.newIntent(currentActivity, getMainActivityClass())
        // Opens the main activity with the "is_show_reg" extra set to true, then finishes the
        // current activity so it leaves the task.
        mainActivityIntent.putExtra("is_show_reg", true)
        startActivity(mainActivityIntent)
        currentActivity.finish()
    }

    override fun setMoreResultLabelVisibility(visibility: Int) {
        // Each visibility setter passes the given View visibility constant straight to its view.
        requireView().findViewById<LinearLayout>(R.id.ll_more_results).visibility = visibility
    }

    override fun setDoctorsVisibility(visibility: Int) {
        requireView().findViewById<RecyclerView>(R.id.rv_doctors).visibility = visibility
    }

    override fun setCantFindDoctorLayoutVisibility(visibility: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_cant_find_doctor).visibility = visibility
    }

    override fun setNameVisibility(visibility: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_doctor_name).visibility = visibility
    }

    override fun setClearEditButtonVisibility(visibility: Int) {
        requireView().findViewById<ImageView>(R.id.iv_edit_clear).visibility = visibility
    }

    override fun setButtonDoneEnabled(isEnabled: Boolean) {
        requireView().findViewById<Button>(R.id.btn_done).isEnabled = isEnabled
    }

    override fun setDoctors(doctors: List<DoctorSearchResponse>) {
        // Replaces the adapter's list, and is ignored if the recycler has not been set up yet.
        mAdapter?.setData(doctors)
    }

    override fun returnToPreviousScreen() {
        // From home: confirm the change and go back. Otherwise move on to the main activity, just
        // as "don't have doctor" does.
        if(isOpeningFromHome) {
            toast(R.string.provider_has_been_changed)
            // Checks the activity first and uses the back stack only when detached, the reverse of
            // the cancel button's order.
            if(activity != null) {
                activity?.onBackPressed()
            } else {
                mAppActivity.mBackstack?.pop()
            }
        } else {
            showNextScreen()
        }
    }

    abstract fun getProfileFragmentClass(): Class<out ProfileFragmentAbs>
    abstract fun getMainActivityClass(): Class<out MainActivityAbs>
    abstract fun getInviteDoctorFragmentClass(): Class<out InviteDoctorFragmentAbs>
}
