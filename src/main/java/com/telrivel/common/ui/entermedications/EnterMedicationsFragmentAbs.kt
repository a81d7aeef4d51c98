/*
 * Base fragment for entering a batch of medications tied to a record id and date, with subclasses
 * supplying the heading and the add and insights screen classes. newInstance builds the arguments,
 * and onCreate unpacks them once and hands them to the injected presenter. Button taps go to the
 * presenter: the add button saves the batch state before pushing the add screen, and done sends
 * the batch. The fragment implements the view calls that list medications and navigate onward,
 * back, or back with a result list. A number picker dialog reports a chosen count through
 * OnReturnNumber, tracked in a fragment-level field.
 */
package com.telrivel.common.ui.entermedications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Medication
import com.telrivel.common.ui.addmedications.AddMedicationsFragmentAbs
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.rensazo.utils.hideSoftKeyboard
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

abstract class EnterMedicationsFragmentAbs :
        BaseMvpFragment<EnterMedicationsView, EnterMedicationsPresenter>(),
        EnterMedicationsView {

    @Inject
    lateinit var mPresenter: EnterMedicationsPresenter

    /**
     * Both flags are copied from arguments in onCreate and default to false when absent.
     */
    private var returnToPreviousScreen: Boolean = false
    private var isCreate: Boolean = false

    /**
     * Returns the lateinit injected presenter, so injection must have happened before the base
     * class asks for it.
     */
    override fun createPresenter(): EnterMedicationsPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is not recreated on configuration change, so onCreate, and the
        // presenter initialisation below, does not run again then.
        retainInstance = true

        pickerCount = 0
        // Missing arguments fall back to an empty list, id 0, a null date and null weather, so the
        // presenter always receives a non-null list.
        val medications: ArrayList<Medication> =
            arguments?.getParcelableArrayList(ARG_MEDICATIONS) ?: ArrayList()
        val dtoId: Long = arguments?.getLong(ARG_DTO_ID, 0) ?: 0
        val date: String? = arguments?.getString(ARG_DATE)
        // Weather is set on the presenter before initDtoMedications runs.
        mPresenter.weather = arguments?.getSerializable(ARG_WEATHER)
        isCreate = arguments?.getBoolean(ARG_IS_CREATE, false) ?: false
        returnToPreviousScreen = arguments?.getBoolean(ARG_RETURN_TO_PREVIOUS, false) ?: false

        Timber.e("DTO meds %s", medications)

        mPresenter.initDtoMedications(medications, isCreate, returnToPreviousScreen, dtoId, date)
    }

    override fun onResume() {
        super.onResume()
        // The title is reapplied on every resume, not only on first display.
        mAppActivity.setTitle(R.string.medications)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_enter_medications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The heading text comes from the subclass's getMedsTitle resource id.
        view.findViewById<TextView>(R.id.tv_enter_med_title).setText(getMedsTitle())

        initClickListeners()
    }

    private fun initClickListeners() {
        view?.findViewById<Button>(R.id.btn_add_new_medication)?.setOnClickListener { view ->
            mPresenter.saveBatchState()
            view.hideSoftKeyboard()
            mAppActivity.mBackstack?.push(AddMedicationsFragmentAbs.newInstance(getAddMedicationFragmentClass()))
        }
        view?.findViewById<Button>(R.id.btn_done)?.setOnClickListener {
            // Done only hands the batch to the presenter, and this listener does no navigation
            // itself.
            mPresenter.sendMedicationBatch()
        }
    }

    /**
     * Each medication becomes an item view built by the presenter and appended to its list.
     * Existing children are not cleared, and nothing is added while the fragment has no activity.
     */
    override fun showMedicationList(preventiveMedications: List<Medication>,
                                    asNeededMedications: List<Medication>) {
        for (preventiveMedication in preventiveMedications) {
            activity?.let { requireView().findViewById<LinearLayout>(R.id.preventive_list).addView(mPresenter.createPreventiveMedicationItem(preventiveMedication, activity as FragmentActivity)) }
        }

        for (neededMedication in asNeededMedications) {
            activity?.let { requireView().findViewById<LinearLayout>(R.id.needed_list).addView(mPresenter.createNeededMedicationItem(neededMedication, activity as FragmentActivity)) }
        }
    }

    override fun showNextScreen() {
        // If the subclass returns no insights class, no screen is pushed.
        getInsightsFragmentClass()
            ?.let { mAppActivity.mBackstack?.push(InsightsNewFragmentAbs.newInstance(it, true)) }
    }

    override fun returnToPreviousScreen() {
        // When mBackstack is null or its pop yields null, the elvis falls back to the activity's
        // back press.
        mAppActivity.mBackstack?.pop() ?: activity?.onBackPressed()
    }

    /**
     * The list goes to the target fragment's onActivityResult with RESULT_OK under
     * REQUEST_MEDICATIONS. Without a target, the screen is only popped, the same way as
     * returnToPreviousScreen.
     */
    override fun onResultMedications(medications: ArrayList<Medication>) {
        val data = Intent()
        data.putParcelableArrayListExtra(REQUEST_MEDICATIONS, medications)
        if (targetFragment != null)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)

        mAppActivity.mBackstack?.pop() ?: activity?.onBackPressed()
    }

    abstract fun getAddMedicationFragmentClass() : Class<AddMedicationsFragmentAbs>

    /**
     * May return null, in which case showNextScreen does nothing.
     */
    abstract fun getInsightsFragmentClass() : Class<InsightsNewFragmentAbs>?

    abstract fun getMedsTitle() : Int

    /**
     * This field is shared by onCreate and the picker dialog and holds the value that OK reports.
     */
    private var pickerCount: Int = 0

    override fun showNumberPicker(context: Context,
                                  initNumber: Int,
                                  title: Int,
                                  listener: OnReturnNumber): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val picker = NumberPicker(context)
        // The range is 0 to 100, with no wrap-around at either end.
        picker.minValue = 0
        picker.maxValue = 100
        picker.value = initNumber
        // Seeded with the shown value so OK without scrolling reports it. For example, initNumber
        // 4 left alone gives onNumberChoose(4), and scrolling to 6 gives 6.
        pickerCount = picker.value
        picker.wrapSelectorWheel = false
        // Blocks focus on the picker's inner views, so the value changes by scrolling rather than
        // typing.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // pickerCount starts at the shown value and then follows the wheel as it moves.
        picker.setOnValueChangedListener { _, _, newVal -> pickerCount = newVal }

        builder
            .setMessage(title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener.onNumberChoose(pickerCount)
                // Reset after reporting. Cancel or dismiss calls no listener and leaves the value
                // as it was.
                pickerCount = 0
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setCancelable(true)

        // show() displays the dialog and returns the same dialog.
        return builder.show()
    }

    /**
     * Callback for the OK button; as a fun interface it can be passed as a lambda.
     */
    fun interface OnReturnNumber {
        fun onNumberChoose(value: Int)
    }

    companion object {

        /**
         * Public key under which onResultMedications puts the list in the result Intent.
         */
        const val REQUEST_MEDICATIONS = "request_medications"
        protected const val ARG_MEDICATIONS = "arg_medications"
        protected const val ARG_DTO_ID = "arg_dto_id"
        protected const val ARG_DATE = "arg_date"
        protected const val ARG_IS_CREATE = "arg_is_create"
        protected const val ARG_RETURN_TO_PREVIOUS = "arg_return_to_previous"
        protected const val ARG_WEATHER = "arg_weather"

        /**
         * Creates the subclass through its no-argument constructor by reflection and fills the
         * keys read in onCreate. isCreate has a default but sits before a required parameter, so
         * callers can skip it only with named arguments.
         */
        fun <T : EnterMedicationsFragmentAbs> newInstance(clazz: Class<T>,
                                                          dtoId: Long,
                                                          dateOfDtoCreated: String,
                                                          isCreate: Boolean = true,
                                                          returnToPreviousScreen: Boolean,
                                                          medications: ArrayList<Medication>? = null,
                                                          weather: Serializable? = null): T? {
            var fragment: T? = null
            try {
                fragment = clazz.getConstructor().newInstance()
                val args = Bundle()
                args.putLong(ARG_DTO_ID, dtoId)
                args.putString(ARG_DATE, dateOfDtoCreated)
                args.putBoolean(ARG_IS_CREATE, isCreate)
                args.putBoolean(ARG_RETURN_TO_PREVIOUS, returnToPreviousScreen)
                args.putParcelableArrayList(ARG_MEDICATIONS, medications)
                args.putSerializable(ARG_WEATHER, weather)
                fragment.arguments = args
            } catch (e: Exception) {
                // Any exception is logged rather than thrown, and if the constructor fails the
                // result is null.
                Timber.e("newInstance not implemented $e")
            }
            return fragment
        }
    }
}
