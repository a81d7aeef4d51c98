/*
 * Loads the user's own medications from the API, stores them in the local box store, and shows
 * them to the view split into preventive and other lists. It also keeps medicationBatch, a map
 * from medication id to Medication that the row views edit and that sendMedicationBatch posts.
 * initDtoMedications should run before attachView, because the load started there reads the mode
 * flag and the started entries when its response arrives. Row listeners and Rx callbacks all run
 * on the main thread and change the same batch map and Medication objects. After a successful
 * send, the view either gets the medications that have a count or moves to the next screen.
 */
package com.telrivel.common.ui.entermedications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.Medication
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.MedicationBatchEntity
import com.telrivel.common.network.entity.MedicationBatchRequest
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

open class EnterMedicationsPresenter
@Inject
constructor(
    private val dao: UserDao,
    private val api: CommonApi
) : BaseRxPresenter<EnterMedicationsView>() {
    // Copied into the batch request as its date; dtoId below is sent under all four
    // disease-specific id fields.
    protected var dateOfCreating: String? = null
    protected var dtoId: Long = 0
    // Chooses the step after a successful send: return the counted medications, or show the next
    // screen.
    private var returnToPreviousScreen: Boolean = false
    var weather: Serializable? = null
    // Stays true until the first list is shown. While true, preventive checkboxes take their state
    // from the mode; after that, from the batch.
    private var isInit = true
    // Entries passed to initDtoMedications; their medicationId is matched against response ids to
    // mark medications as mine.
    private var mStartedMedications: List<Medication> = ArrayList()
    // Ids of the mine preventive medications from the previous load. rebaseBatch reads it before
    // it is rebuilt, so only newly seen preventive medications get a default count.
    private val preventiveIdList = mutableListOf<Long>()
    // Keyed by Medication.id, in insertion order. The values are the same objects shown in the
    // rows, so row edits change them directly.
    var medicationBatch: MutableMap<Long, Medication> = LinkedHashMap()
    // Keyed by medicationId. Holds only started entries with a positive count and a non-null
    // medicationId.
    private val mDTOMapMedications: MutableMap<Long, Medication> = LinkedHashMap()
    private var isCreate = true

    // Each attach starts a new load, so a reattached view gets a fresh list.
    override fun attachView(view: EnterMedicationsView) {
        super.attachView(view)
        fillMedications()
    }

    // A null list keeps the previous started entries. If two entries share a medicationId, the
    // later one wins in the map.
    fun initDtoMedications(medications: List<Medication>?,
                           isCreateMedications: Boolean,
                           returnToPreviousScreen: Boolean,
                           dtoId: Long,
                           dateOfCreating: String?) {
        isCreate = isCreateMedications
        this.returnToPreviousScreen = returnToPreviousScreen
        this.dtoId = dtoId
        this.dateOfCreating = dateOfCreating
        medications?.let { mStartedMedications = it.filterNotNull() }
        mStartedMedications.filter { (it.count ?: 0) > 0 }.filter { it.medicationId != null }.forEach {
            it.mine = true
            mDTOMapMedications[it.medicationId!!] = it
        }
    }

    private fun fillMedications() {

        view?.showProgress(true)

        mDisposable?.add(api.getMedications("isMine")
                .map { list -> list?.filterNotNull() }
                .doOnNext { list ->
                    list?.let {
                        dao.boxStore.boxFor(Medication::class.java).put(it)
                        Timber.d("Saving list $it")
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<Medication>>() {

                    // The batch is rebased in create mode, or when it already has entries, as on a
                    // reload. Otherwise it is seeded once from the started entries. Both run
                    // before the loop below marks matches as mine, so they see only the mine flag
                    // from the response.
                    override fun onNext(medications: List<Medication>) {

                        if (isCreate || !medicationBatch.isEmpty()) {
                            rebaseBatch(medications)
                        } else {
                            initBatchForHeadacheMeds(medications)
                        }
                        // Cleared only after rebaseBatch has compared against the previous load's
                        // ids.
                        preventiveIdList.clear()
                        val preventiveList = ArrayList<Medication>()
                        val customMedicationList = ArrayList<Medication>()
                        for (medication in medications) {
                            for (started in mStartedMedications) {
                                if (medication.id == started.medicationId) {
                                    medication.mine = true
                                }
                            }
                        }
                        // Only mine medications are shown. A medication goes to the preventive
                        // list only when preventive is exactly 1; null or any other value goes to
                        // the custom list.
                        medications
                                .filter { it.mine }
                                .forEach {
                                    if (it.preventive != null && it.preventive == 1) {
                                        preventiveIdList.add(it.id)
                                        preventiveList.add(it)
                                    } else {
                                        customMedicationList.add(it)
                                    }
                                }
                        view?.showMedicationList(preventiveList, customMedicationList)
                        view?.showProgress(false)
                        isInit = false
                    }

                    // isInit stays true on error, so a later load still uses the mode-based
                    // initial checkbox state.
                    override fun onError(e: Throwable) {
                        ifViewAttached { view ->
                            view.showProgress(false)
                            view.toast(R.string.check_internet_connection)
                        }
                    }
                }))

    }

    // Copies count and efficiency from the started entry whose medicationId equals the response id
    // onto the response object, then adds that object to the batch. Unmatched medications are left
    // out.
    private fun initBatchForHeadacheMeds(medications: List<Medication>?) {
        if (medications == null || medications.isEmpty()) {
            return
        }
        for (medication in medications) {
            if (mDTOMapMedications.containsKey(medication.id)) {
                val dtoMedication = mDTOMapMedications[medication.id]
                medication.count = dtoMedication?.count
                medication.efficiency = dtoMedication?.efficiency
                medicationBatch[medication.id] = medication
            }
        }
        Timber.d("Batch %s", medicationBatch)
    }

    // Builds a replacement batch. It keeps existing entries that are still in the response and
    // marked mine, and adds mine preventive medications not seen on the previous load, each with
    // count 1. For example, batch {5}, response mine 5 and new preventive 7 gives {5: old entry,
    // 7: count 1}. An empty response leaves the batch unchanged.
    private fun rebaseBatch(medications: List<Medication>) {
        if(medications.isEmpty()) return
        // This local list shadows the field of the same name; the field is reached through this.
        val preventiveIdList = java.util.ArrayList<Medication>()
        val newBatchMap = LinkedHashMap<Long, Medication>()
        //Проверяем, есть ли в списке преуятственные медикаменты. Те, которые были уже сохранены, сохраняем.
        medications.forEach { media ->
            if (medicationBatch.containsKey(media.id) && media.mine) {
                medicationBatch[media.id]?.let { newBatchMap.put(media.id, it) }
            }
            if (media.mine) media.preventive?.let { preventive ->
                if (preventive == 1 && !this.preventiveIdList.contains(media.id)) {
                    preventiveIdList.add(media)
                }
            }
        }
        //Добавляем все преувентивные медикаменты с count == 1, если их еще не было в списке
        preventiveIdList.forEach {
            // A new preventive medication replaces any kept entry under the same id.
            it.count = 1
            newBatchMap[it.id] = it
        }
        medicationBatch = newBatchMap
    }

    // Only in edit mode: copies the batch's id, count and efficiency back onto each started entry
    // with a matching medicationId. The destructuring is positional, so its first, thirteenth and
    // fourteenth components must stay id, count and efficiency in Medication's declaration.
    fun saveBatchState() {
        if (!isCreate) {
            for (dtoMed in mDTOMapMedications.values) {
                for ((id, _, _, _, _, _, _, _, _, _, _, _, count, efficiency) in medicationBatch.values) {
                    if (dtoMed.medicationId != null && dtoMed.medicationId == id) {
                        dtoMed.id = id
                        dtoMed.efficiency = efficiency
                        dtoMed.count = count
                    }
                }
            }
        }
    }

    // Entries with count 0 are left out. A null count or efficiency is sent as 0.
    open fun sendMedicationBatch() {

        Timber.d("Batch %s", medicationBatch)
        view?.showProgress(true)
        val batchRequest = MedicationBatchRequest()
        batchRequest.headacheId = dtoId
        batchRequest.rheumatoidDtoId = dtoId
        batchRequest.itpId = dtoId
        batchRequest.psoriasisId = dtoId
        batchRequest.date = dateOfCreating
        for (medication in medicationBatch.entries) {
            if(medication.value.count != 0) {
                batchRequest.medications.add(
                        MedicationBatchEntity(medication.value.id, medication.value.count ?: 0, medication.value.efficiency ?: 0))
            }
        }

        mDisposable?.add(api.sendUserMedications(batchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Response<Void>>() {
                    // The batch is not cleared after a send, so the rows and a later send still
                    // see it.
                    override fun onNext(response: Response<Void>) {
                        view?.showProgress(false)

                        if (returnToPreviousScreen) {
                            val symptomsMeds = getSymptomsMeds(medicationBatch)
                            view?.onResultMedications(symptomsMeds)
                        } else {
                            view?.showNextScreen()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }
                }))
    }

    // Returns only entries with count above 0 and sets their medicationId to their id. This
    // changes the shared batch objects in place.
    private fun getSymptomsMeds(medicationMap: Map<Long, Medication>): ArrayList<Medication> {
        val med = ArrayList<Medication>()
        for (m in medicationMap.values) {
            val count = if (m.count != null) m.count else 0
            if (count!! > 0) {
                m.medicationId = m.id
                med.add(m)
            }
        }
        return med
    }

    // The check listener is attached before the initial isChecked is set, so checking the box here
    // already adds the medication to the batch. For example, in create mode on the first load
    // every preventive row is checked and added with count 1.
    fun createPreventiveMedicationItem(medication: Medication?, context: Context): View? {
        if (medication == null) return null
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.medication_row, null)
        val checkBox = view.findViewById<CheckBox>(R.id.medication_checkBox)
        checkBox.text = BaseUtils.getFullMedicationName(medication)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Re-checking a medication already in the batch keeps its current count.
                if (!medicationBatch.containsKey(medication.id)) {
                    medication.count = 1
                    medicationBatch[medication.id] = medication
                }
            } else {
                medicationBatch.remove(medication.id)
            }
        }
        if (isInit) {
            if (isCreate) {
                checkBox.isChecked = true
            } else {
                checkBox.isChecked = mDTOMapMedications.containsKey(medication.id)
            }
        } else {
            checkBox.isChecked = medicationBatch.containsKey(medication.id)
        }
        return view
    }

    // Efficiency is stored 1-based and shown 0-based on the SeekBar, so efficiency 3 becomes
    // progress 2. The batch entry's count and efficiency, when present, override the row object's
    // values.
    fun createNeededMedicationItem(medication: Medication?, context: Context,isVisibleEfficiency: Boolean = true): View? {
        if (medication == null) return null
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.simple_counter_row, null)
        val name = view.findViewById<TextView>(R.id.medication_name)
        val counter = view.findViewById<TextView>(R.id.medication_counter)
        val llMedication = view.findViewById<LinearLayout>(R.id.ll_efficiency_medication)
        val medicationEfficiency = view.findViewById<SeekBar>(R.id.medication_efficiency)
        llMedication.visibility = if(isVisibleEfficiency) View.VISIBLE else View.GONE
        name.text = BaseUtils.getFullMedicationName(medication)
        counter.text = medication.count.toString()
        if (medication.efficiency != null && medication.efficiency!! > 0) {
            medicationEfficiency.progress = medication.efficiency!! - 1
        }
        // The efficiency bar is enabled only for a positive count.
        medicationEfficiency.isEnabled = (medication.count ?: 0) > 0
        if (medicationBatch.containsKey(medication.id)) {
            val batchMedication = medicationBatch[medication.id]
            counter.text = batchMedication?.count.toString()
            medicationEfficiency.progress =
                    if (batchMedication?.efficiency != null && batchMedication.efficiency!! > 0)
                        batchMedication.efficiency!! - 1
                    else
                        0
            medicationEfficiency.isEnabled = (batchMedication?.count ?: 0) > 0
        }
        // The picked value is written to the batch: a new entry uses the row object with
        // medicationId set to its id, while an existing entry only changes its count.
        counter.setOnClickListener { v ->
            this@EnterMedicationsPresenter.view?.showNumberPicker(context, medication.count ?: 0, R.string.select_amount) { value ->
                (v as TextView).text = value.toString()
                if (value > 0) {
                    medicationEfficiency.isEnabled = true
                    if (!medicationBatch.containsKey(medication.id)) {
                        medication.count = value
                        medication.medicationId = medication.id
                        medicationBatch[medication.id] = medication
                    } else {
                        medicationBatch[medication.id]?.count = value
                    }

                } else {
                    medicationEfficiency.isEnabled = false
                    medicationEfficiency.progress = 0
                    medication.efficiency = 0
                    if (medicationBatch.containsKey(medication.id)) {
                        medicationBatch[medication.id]?.count = 0
                    }
                }
            }
        }
        // Attached after the initial progress is set, so setup does not write to the batch.
        // Afterwards, any progress change stores progress + 1. On a medication not yet in the
        // batch, it adds that medication with whatever count the row object holds.
        medicationEfficiency.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!medicationBatch.containsKey(medication.id)) {
                    medication.efficiency = progress + 1
                    medicationBatch[medication.id] = medication
                } else {
                    medicationBatch[medication.id]?.efficiency = progress + 1
                }
                Timber.d("MedicationEfficiency %s", progress + 1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        return view
    }

}
