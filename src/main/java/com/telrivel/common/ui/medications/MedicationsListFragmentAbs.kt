/*
 * Base fragment for one tab of the medication list. Subclasses supply the create-medication
 * fragment class, and the "data_item" argument picks which of the presenter's two lists the
 * adapter shows. The presenter loads medications once the view and adapter exist, and each list
 * update is also passed whole to mListener. Row check and delete events go from the adapter back
 * to the presenter.
 */
package com.telrivel.common.ui.medications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Medication
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import javax.inject.Inject
import timber.log.Timber

abstract class MedicationsListFragmentAbs : BaseMvpFragment<MedicationsListView, MedicationsListPresenter>(), MedicationsListView {

    @Inject lateinit var mPresenter: MedicationsListPresenter
    var mListener: AddMedicationsFragmentAbs.OnAddMedicationsListener? = null
    private var mMedicationsListAdapter: MedicationsListAdapter? = null
    /**
     * Holds a string resource id used only as a tab key; any value other than R.string.preventive
     * shows the as-needed list.
     */
    private var tabType = R.string.preventive

    override fun createPresenter(): MedicationsListPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        setHasOptionsMenu(true)

        arguments?.apply {
            // If arguments exist but lack "data_item", getInt gives 0, so the as-needed list is
            // shown.
            tabType = getInt("data_item")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_medications_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        // Comes after initAdapter because the list callbacks reach the adapter through ?. and
        // would do nothing without it.
        mPresenter.initMedications()
    }

    private fun initAdapter() {
        mMedicationsListAdapter = MedicationsListAdapter(activity as Context?)
        mMedicationsListAdapter?.setOnItemClickListener(object : MedicationsListAdapter.OnItemClickListener {
            override fun onCheckedChange(isChecked: Boolean, medication: Medication) {
                if (isChecked) mPresenter.checkMedication(medication)
                else mPresenter.uncheckMedication(medication)
            }

            override fun onDeleteClick(medication: Medication) {
                mPresenter.deleteMedication(medication, getString(R.string.delete_my_medication))
            }
        })

        // The view is already set when this runs from onViewCreated, which the !! relies on.
        val listView = view!!.findViewById<ListView>(R.id.med_list)
        listView.adapter = mMedicationsListAdapter
    }

    override fun updateMedicationList(preventiveMedications: MutableList<Medication>, asNeededMedications: MutableList<Medication>) {
        mMedicationsListAdapter?.clear()
        if(tabType == R.string.preventive) {
            mMedicationsListAdapter?.addAll(preventiveMedications)
        } else {
            mMedicationsListAdapter?.addAll(asNeededMedications)
        }

        // The listener always gets both lists joined, preventive first: with 2 preventive and 3
        // as-needed items on the preventive tab, the adapter shows 2 and the listener gets 5.
        val allMedications = mutableListOf<Medication>()
        allMedications.addAll(preventiveMedications)
        allMedications.addAll(asNeededMedications)

        mListener?.onAddMedications(allMedications)
    }

    override fun notifyAdapterHasChanges() {
        mMedicationsListAdapter?.notifyDataSetChanged()
    }

    override fun removeMedication(medication: Medication?) {
        mMedicationsListAdapter?.remove(medication)
    }

    protected abstract fun getCreateMedicationFragmentClass(): Class<CreateMedicationFragmentAbs>

    companion object {

        // Builds the fragment through T's public no-argument constructor; if that fails, the error
        // is logged and null is returned.
        fun <T : MedicationsListFragmentAbs> newInstance(clazz: Class<T>): T? {
            var instance: MedicationsListFragmentAbs? = null
            try {
                instance = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented " + e)
            }
            return instance as T?
        }
    }
}
