/*
 * Base screen for creating a medication, with concrete subclasses built by reflection through
 * newInstance. The medication list travels in the fragment arguments and is handed to the
 * presenter in onCreate. Once the layout exists, onViewCreated wires the buttons and passes the
 * name field and both checkboxes to the presenter. The presenter then enables the create button
 * and closes the screen through the view callbacks.
 */
package com.telrivel.common.ui.createmedication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Medication
import com.telrivel.common.utils.FragmentBackStack
import com.rensazo.utils.hideSoftKeyboard
import javax.inject.Inject
import timber.log.Timber

abstract class CreateMedicationFragmentAbs : BaseMvpFragment<CreateMedicationView, CreateMedicationPresenter>(),
    CreateMedicationView {

    /**
     * Also returned by createPresenter, so it has to be injected before that call.
     */
    @Inject lateinit var mPresenter: CreateMedicationPresenter

    companion object {
        protected const val ARG_MEDICATIONS_LIST = "arg_medications_list"

        // Builds the concrete subclass through its no-arg constructor
        fun <T : CreateMedicationFragmentAbs> newInstance(clazz: Class<T>, medicationList: ArrayList<Medication>?): T? {
            var fragment: CreateMedicationFragmentAbs? = null
            try {
                val constructor = clazz.getConstructor()
                // getConstructor needs a public no-arg constructor; without one it throws and
                // newInstance returns null.
                fragment = if (constructor != null) constructor.newInstance() as CreateMedicationFragmentAbs else null
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
                return null
            }
            try {
                val args = Bundle()
                // A null list is stored as is; onCreate later replaces it with an empty list.
                args.putParcelableArrayList(ARG_MEDICATIONS_LIST, medicationList)
                fragment?.arguments = args
                // Unchecked cast back to the caller's subclass type.
                return fragment as T?
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return fragment as T?
        }
    }

    override fun createPresenter(): CreateMedicationPresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the presenter and its medications, across configuration
        // changes.
        retainInstance = true
        val medicationList = arguments?.getParcelableArrayList<Medication>(ARG_MEDICATIONS_LIST)
        mPresenter.mMedications = medicationList ?: ArrayList()
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.create_medication_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_medication, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        // Runs here rather than in onCreate because requireView throws until the layout is
        // inflated.
        mPresenter.initObservable(
            requireView().findViewById(R.id.medication_name),
            requireView().findViewById(R.id.preventive_cb),
            requireView().findViewById(R.id.as_needed_cb))
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_create).setOnClickListener {
            mPresenter.createNewMedication()
        }
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener {
            returnToPreviousScreen()
        }
        // The two checkboxes stay opposite after any click: checking preventive clears as-needed,
        // and unchecking it checks as-needed; the listener below mirrors this.
        requireView().findViewById<CheckBox>(R.id.preventive_cb).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.as_needed_cb).isChecked = !requireView().findViewById<CheckBox>(R.id.preventive_cb).isChecked
        }
        requireView().findViewById<CheckBox>(R.id.as_needed_cb).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.preventive_cb).isChecked = !requireView().findViewById<CheckBox>(R.id.as_needed_cb).isChecked
        }
    }

    override fun setButtonCreateEnabled(isEnabled: Boolean) {
        val btnShowProgress: Button = requireView().findViewById(R.id.btn_create)
        btnShowProgress.isEnabled = isEnabled
    }

    override fun returnToPreviousScreen() {
        // Hides the keyboard before navigating so it does not stay open over the previous screen.
        view?.let { hideSoftKeyboard(it) }
        val mBackstack: FragmentBackStack? = mAppActivity.mBackstack
        // Prefers the app's own back stack and falls back to the activity's back handling when
        // there is none.
        if (mBackstack != null) {
            mBackstack.pop()
        } else {
            activity?.onBackPressed()
        }
    }
}
