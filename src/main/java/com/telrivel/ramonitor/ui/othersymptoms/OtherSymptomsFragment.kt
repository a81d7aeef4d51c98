/*
 * Shows and edits the other-symptom sliders (fatigue, fever, chills, malaise), a menstruation
 * switch, a note and a photo for one health record, and hands loading, saving and photo upload to
 * an injected presenter. Once the view is created it asks the presenter for symptoms by the DTO's
 * measurement date. The loaded RheumatoidTrackers arrive through updateSymptomsFromResponse, which
 * stores them and fills the controls. Saving builds its request from those stored trackers plus
 * the current slider values. Photos go from camera or gallery through a cropping activity, the
 * cropped file path goes to the presenter for upload, and updateImage shows images with Glide.
 */
package com.telrivel.ramonitor.ui.othersymptoms

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Medication
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.app.RmApplication
import com.telrivel.ramonitor.di.othersymptoms.OtherSymptomsModule
import com.telrivel.ramonitor.model.HealthDTO
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.ui.entermedications.EnterMedicationsFragment
import com.theartofdev.edmodo.cropper.CropImage

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_other_symptoms.*
import timber.log.Timber

class OtherSymptomsFragment: BaseMvpFragment<OtherSymptomsView, OtherSymptomsPresenter>(),
    OtherSymptomsView {

    companion object {
        private val ARG_DTO = "arg_dto"
        private val ARG_IS_FROM_EDIT = "arg_from_edit"

        /**
         * Packs the DTO as a Serializable and the edit flag into the arguments, which onCreate
         * reads back; the flag picks the button label and whether nextScreen pops back or moves on
         * to medications.
         */
        fun newInstance(dto: HealthDTO?, isFromEdit: Boolean = false): OtherSymptomsFragment {
            val fragment = OtherSymptomsFragment()
            val arg = Bundle()
            arg.putSerializable(ARG_DTO, dto)
            arg.putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
            fragment.arguments = arg
            return fragment
        }
    }

    @Inject
    lateinit var mPresenter: OtherSymptomsPresenter
    @Inject
    lateinit var mPrefs: SharedPrefersUtils

    /**
     * Stays null until updateSymptomsFromResponse runs, and while it is null the next and
     * edit-note buttons do nothing.
     */
    private var mDTO: HealthDTO? = null
    private var isOpeningFromEdit = false
    private var mRheumatoidTrackers: RheumatoidTrackers? = null

    override fun createPresenter(): OtherSymptomsPresenter = mPresenter

    override fun getFileProviderPath(): String = "com.telrivel.ramonitor.fileprovider"

    override fun injectPresenter() {
        // Injects mPresenter and mPrefs; createPresenter returns the lateinit field, so calling it
        // before this injection would throw.
        RmApplication.appComponent.plus(OtherSymptomsModule(activity as Activity)).inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment keeps its fields across configuration changes, so the loaded
        // trackers and the edit flag survive rotation.
        retainInstance = true
        // With no arguments the DTO is null and the edit flag is false.
        mDTO = arguments?.getSerializable(ARG_DTO) as HealthDTO?
        isOpeningFromEdit = arguments?.getBoolean(ARG_IS_FROM_EDIT, false) ?: false
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.title_other_symptoms)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_other_symptoms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isOpeningFromEdit) {
            nextButton.setText(R.string.done)
        } else {
            nextButton.setText(R.string.next)
        }

        // A null DTO sends a null date on to the presenter unchanged.
        mPresenter.getSymptoms(mDTO?.measurementDate)

        initClickListeners()
    }


    /**
     * Merges the current slider map into the stored trackers and forwards isNeedGoNext, which is
     * false for the edit-note button and true for the next button.
     */
    private fun updateSymptoms(isNeedGoNext: Boolean = true) {
        mRheumatoidTrackers?.let { rheumatoidTrackers ->
            mPresenter.updateSymptoms(mPresenter.dtoToRheumatoidTrackers(
                activity as Context, makeOtherSymptomsMap(), rheumatoidTrackers), isNeedGoNext)
        }
    }

    override fun showNote() {
        // Passes the stored trackers as they are, which may be null.
        mAppActivity.mBackstack?.push(SymptomsEditNoteFragment.newInstance(mRheumatoidTrackers))
    }

    private fun initClickListeners() {


        image?.setOnClickListener { mPresenter.onChangePhotoClicked() }
        // Tapping the shown photo does the same as tapping the placeholder, so both start a photo
        // change.
        imageRheumatoid?.setOnClickListener { image.performClick() }
        tvDeletePhoto?.setOnClickListener { mPresenter.onDeletePhotoClicked() }
        switch_menstruation?.setOnCheckedChangeListener { _, isChecked ->
            mPresenter.onChangeMenstruation(isChecked)
        }
        nextButton.setOnClickListener { updateSymptoms() }
        editNoteButton.setOnClickListener { updateSymptoms(false) }

    }

    override fun setMenstruationVisibility(isVisible: Boolean) {
        if (isVisible) {
            rv_menstruation.visibility = View.VISIBLE
        } else {
            rv_menstruation.visibility = View.GONE
        }
    }

    override fun updateImage(imagePath: String) {
        // Both listener methods return false, so Glide still puts the result into imageRheumatoid;
        // the listener only swaps visibility. A failure shows the placeholder and hides the delete
        // label, and a success does the reverse. The override uses the frame's current size.
        Timber.d("Image path $imagePath")
        activity?.let {
            Glide.with(it)
                    .asDrawable()
                    .override(frame_image.width, frame_image.height)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                            imageRheumatoid?.visibility = View.INVISIBLE
                            tvDeletePhoto?.visibility = View.INVISIBLE
                            image?.visibility = View.VISIBLE

                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            resource?.let {
                                image?.visibility = View.INVISIBLE
                                tvDeletePhoto?.visibility = View.VISIBLE
                                imageRheumatoid?.visibility = View.VISIBLE
                                imageRheumatoid?.setImageDrawable(it)
                            }
                            return false
                        }

                    })
                    .load(imagePath)
                    .into(imageRheumatoid)
        }
    }

    /**
     * In edit mode it pops the custom backstack, or falls back to system back when there is none.
     * Otherwise it pushes medication entry with the saved record id, the date and the medications.
     */
    override fun nextScreen(dtoId: Long, medications: ArrayList<Medication>?, date: String, isCreateMedications: Boolean) {
        if (isOpeningFromEdit) {
            val backstack = mAppActivity.mBackstack
            if (backstack != null) {
                backstack.pop()
            } else {
                activity?.onBackPressed()
            }
        } else {
            mAppActivity.mBackstack?.push(
                EnterMedicationsFragmentAbs.newInstance(
                    EnterMedicationsFragment::class.java, dtoId, date, isCreateMedications, false, medications))
        }
    }

    /**
     * The keys are localized string resources, so matching these keys requires the same resources
     * that built them.
     */
    private fun makeOtherSymptomsMap() : HashMap<String, Int> {
        val map = HashMap<String, Int>()
        map[getString(R.string.fatigue)] = fatigueSeekBar.progress
        map[getString(R.string.fever)] = feverSeekBar.progress
        map[getString(R.string.chills)] = chillsSeekBar.progress
        map[getString(R.string.malaise)] = malaiseSeekBar.progress

        return map
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Timber.d("requestCode: %d, resultCode: %d data: %s", requestCode, resultCode, data?.extras?.toString())


        // The camera image URI is read from prefs, not from the intent. Clearing it afterwards
        // stops a later result from reusing it, and the return skips the gallery and crop checks.
        // If the URI is null, control falls through and no later branch matches this request code.
        if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_CAMERA && resultCode == RESULT_OK) {
            //Picture from camera
            mPrefs.photoUri?.let {
                Timber.i("Photo received from camera")
                BaseUtils.goCropping(mPrefs.photoUri, context, this)
                mPrefs.clearPhotoUri()
                mPrefs.clearPhotoPath()
                return
            }
        }

        // A gallery result needs a non-null intent because the picked URI comes from data.data.
        if (requestCode == PermissionRequestUtils.REQUEST_PHOTO_GALLERY && resultCode == RESULT_OK && null != data) {
            //Picture from gallery
            BaseUtils.goCropping(data.data, context, this)
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            //Picture from cropping
            val result = CropImage.getActivityResult(data)
            // Converts the cropped URI to a file path for upload; cancel and other codes are
            // ignored.
            if (resultCode == RESULT_OK) {
                val path = BaseUtils.getCropPathFromUri(result.uri)
                mPresenter.uploadUserPhoto(path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop failure is shown to the user as a toast with the error's message.
                toast(result.error.message)
            }

        }
    }

    /**
     * A null tracker or a null field sets that slider to 0. A null or empty note leaves
     * noteBodyField as it is. A photo loads only when both base URL and path are non-empty, joined
     * as base B and path P giving B/P.
     */
    private fun fillBars(rheumatoidTrackers: RheumatoidTrackers?) {
        fatigueSeekBar.setProgress(rheumatoidTrackers?.symptomFatigue?.toFloat() ?: 0f)
        feverSeekBar.setProgress(rheumatoidTrackers?.symptomFever?.toFloat() ?: 0f)
        chillsSeekBar.setProgress(rheumatoidTrackers?.symptomChills?.toFloat() ?: 0f)
        malaiseSeekBar.setProgress(rheumatoidTrackers?.symptomMalaise?.toFloat() ?: 0f)

        rheumatoidTrackers?.note?.body?.let {
            if (it.isNotEmpty()) {
                noteBodyField.text = it
            }
        }

        if (!rheumatoidTrackers?.imageBaseUrl.isNullOrEmpty()
            && !rheumatoidTrackers?.imagePath.isNullOrEmpty()) {
            updateImage("${rheumatoidTrackers?.imageBaseUrl}/${rheumatoidTrackers?.imagePath}")
        }

        // Only a value of 1 checks the switch, and null or any other value unchecks it. The
        // listener is already attached, so a state change here also calls
        // presenter.onChangeMenstruation.
        switch_menstruation.isChecked = rheumatoidTrackers?.menstruation == 1
    }

    override fun updateSymptomsFromResponse(result: RheumatoidTrackers?) {
        // Stored before filling, so saves made after this use the loaded record.
        mRheumatoidTrackers = result
        fillBars(result)
    }
}
