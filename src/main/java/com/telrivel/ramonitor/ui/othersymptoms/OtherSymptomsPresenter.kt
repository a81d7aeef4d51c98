/*
 * Runs the other-symptoms step of a daily tracker entry: it loads the tracker for a date from
 * RmApi, lets the user toggle menstruation and attach or remove a photo uploaded through
 * CommonApi, then merges that state with the view's symptom scores and saves the tracker. The
 * fields image, isImageRemoved and menstruation carry state between calls, so
 * dtoToRheumatoidTrackers has to run before updateSymptoms for it to reach the request. Each
 * request runs on the io scheduler, reports on the main thread and is added to mDisposable when
 * that is not null.
 */
package com.telrivel.ramonitor.ui.othersymptoms

import android.content.Context
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.File
import com.telrivel.common.network.CommonApi
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.RmApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class OtherSymptomsPresenter @Inject constructor(private val dao: UserDao,
                                                 private val rmApi: RmApi,
                                                 private val commonApi: CommonApi,
                                                 private val permissionUtils: PermissionRequestUtils) : BaseRxPresenter<OtherSymptomsView>() {
  /**
   * The last successfully uploaded photo; isImageRemoved marks an explicit deletion that must
   * override both it and any stored image.
   */
  private var image: File? = null
  private var isImageRemoved = false
  private var menstruation = 0
  /**
   * Read once when the presenter is constructed, so attachView uses this value on every attach.
   */
  private val mUser = dao.getCurrentUser()

  override fun attachView(view: OtherSymptomsView) {
    super.attachView(view)

    // Menstruation tracking is only shown for gender code "2"
    if (mUser?.gender == "2") {
      view.setMenstruationVisibility(true)
    } else {
      view.setMenstruationVisibility(false)
    }
  }

  fun onChangePhotoClicked() {
    if (view?.getFileProviderPath() != null) {
      permissionUtils.showPhotoDialog(view?.getFileProviderPath()!!)
    }
  }

  fun onChangeMenstruation(isChecked: Boolean) {
    menstruation = if (isChecked) 1 else 0
  }

  /**
   * Setting the removal flag makes the next save send an empty File rather than leave the stored
   * photo in place; the empty string clears the preview.
   */
  fun onDeletePhotoClicked() {
    image = null
    isImageRemoved = true
    ifViewAttached {
      it.updateImage("")
    }
  }

  fun uploadUserPhoto(imagePath: String?) {
    Timber.d("File path: $imagePath")
    // A null or empty path stops here with a toast, before progress is shown or any request is
    // built.
    if (imagePath.isNullOrEmpty()) {
      ifViewAttached {
        it.toast(R.string.photo_not_loaded)
      }
      return
    }
    ifViewAttached {
      it.showProgress(true)
    }
    val file = java.io.File(imagePath)
    val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
    val avatar: MultipartBody.Part = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
    val description: RequestBody = RequestBody.create(MultipartBody.FORM, "personalize photo")
    val o = commonApi.uploadPhoto(description, avatar)
        .map {
          // Only the first returned file is used; an empty list throws inside map and ends in
          // onError.
          it.files[0]
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<File>() {
          override fun onNext(file: File) {
            ifViewAttached {
              it.showProgress(false)
            }
            // A photo uploaded after a delete clears the flag, so that new photo is what gets
            // saved.
            isImageRemoved = false
            image = file
            file.url?.let { url ->
              ifViewAttached {
                it.updateImage(url)
              }
            }
          }

          override fun onError(e: Throwable) {
            super.onError(e)
            ifViewAttached {
              it.toast(R.string.photo_not_loaded)
              it.showProgress(false)
            }
          }
        })
    mDisposable?.add(o)
  }

  fun dtoToRheumatoidTrackers(context: Context, otherSymptomsMap: Map<String, Int>,
                              rheumatoidTrackers: RheumatoidTrackers): RheumatoidTrackers {
    // With an image and no removal, the upload is copied; after a removal an empty File is sent;
    // with neither, the image already on rheumatoidTrackers is kept.
    if (image != null && !isImageRemoved) {
      rheumatoidTrackers.image = image
    }
    if (isImageRemoved) {
      rheumatoidTrackers.image = File()
    }
    rheumatoidTrackers.menstruation = menstruation
    // Scores are looked up by localized label strings, and a label absent from the map is saved as
    // 0.
    rheumatoidTrackers.symptomFatigue = otherSymptomsMap[context.getString(R.string.fatigue)] ?: 0
    rheumatoidTrackers.symptomFever = otherSymptomsMap[context.getString(R.string.fever)] ?: 0
    rheumatoidTrackers.symptomChills = otherSymptomsMap[context.getString(R.string.chills)] ?: 0
    rheumatoidTrackers.symptomMalaise = otherSymptomsMap[context.getString(R.string.malaise)] ?: 0
    return rheumatoidTrackers
  }

  fun getSymptoms(date: String?) {
    if (date == null) return
    ifViewAttached {
      it.showProgress(true)
    }
    val o = rmApi.getRheumatoidTrackers(date)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
          override fun onNext(result: RheumatoidTrackers?) {
            // The image path parts sent at the top level are copied onto the nested image before
            // the view renders it.
            result?.image?.baseUrl = result?.imageBaseUrl
            result?.image?.path = result?.imagePath
            ifViewAttached {
              it.updateSymptomsFromResponse(result)
              it.showProgress(false)
            }
            // Seeded from the server so that a save without touching the switch keeps the stored
            // value; a null result resets it to 0.
            menstruation = result?.menstruation ?: 0
          }

          override fun onError(error: Throwable) {
            ifViewAttached {
              // A failed load passes null to the view, the same as an empty response.
              it.updateSymptomsFromResponse(null)
              it.showProgress(false)
              it.toast(R.string.check_internet_connection)
            }
          }
        })
    mDisposable?.add(o)
  }

  fun updateSymptoms(request: RheumatoidTrackers, showNext: Boolean = true) {
    ifViewAttached {
      it.showProgress(true)
    }
    val o = rmApi.updateRheumatoidTrackers(request.id, request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
          override fun onNext(response: RheumatoidTrackers?) {
            ifViewAttached {
              it.showProgress(false)
            }
            response?.let {
              if (showNext) {
                // Null medications count as empty, so null or an empty list gives isEmpty true and
                // nextScreen gets an empty list.
                val isEmpty = request.medications?.isEmpty() ?: true
                Timber.d("is Create Meds: %s", isEmpty)
                ifViewAttached {
                  it.nextScreen(response.id, ArrayList(request.medications ?: emptyList()),
                      request.date, isEmpty)
                }
              } else {
                // With showNext false, the note is shown instead of moving on; a null response
                // does nothing beyond hiding progress.
                view?.showNote()
              }
            }
          }

          override fun onError(error: Throwable) {
            ifViewAttached {
              it.showProgress(false)
              it.toast(R.string.check_internet_connection)
            }
          }
        })
    mDisposable?.add(o)
  }
}
