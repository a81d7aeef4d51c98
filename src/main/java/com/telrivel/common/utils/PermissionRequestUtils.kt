/*
 * Wraps runtime-permission checks and image-source dialogs for one host Activity. Each dialog
 * inflates its layout, shows it, and wires buttons that request camera or gallery permissions
 * through RxPermissions. On grant they launch the camera or picker with startActivityForResult; on
 * denial they hand an explanation message to DialogManager. Camera capture saves the output Uri
 * and file path in prefs before launching, so the caller's onActivityResult, keyed on the
 * companion request codes, can read them back. Other methods gate screenshots, sharing and
 * location on permissions and report back through small listener interfaces, and makePhoneCall
 * opens the dialer.
 */
package com.telrivel.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.telrivel.common.R
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.IOException

import timber.log.Timber

/**
 * The activity is both the dialog context and the launcher of every result intent, so all picker
 * and camera results arrive in that activity's onActivityResult.
 */
class PermissionRequestUtils(private val activity: Activity,
                             private val rxPermissions: RxPermissions,
                             private val prefs: SharedPrefersUtils,
                             private val dialogManager: DialogManager) {

    /**
     * Camera and gallery choices here report under the photo codes, 10001 and 10002. The dialog is
     * dismissed as soon as the request starts, without waiting for the grant result.
     */
    fun showPhotoDialog(fileProviderPath: String) {
        val builder = AlertDialog.Builder(activity, R.style.AddPhotoDialog)
        builder.setCancelable(true)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_add_photo, null)
        val btnCamera = dialogView.findViewById<Button>(R.id.button_camera_photo)
        val btnLibrary = dialogView.findViewById<Button>(R.id.button_library_photo)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        btnCamera.setOnClickListener {
            // The spread passes the constant array as varargs, and RxPermissions emits a single
            // boolean that is true only if every listed permission is granted.
            rxPermissions.request(*Constants.PERMISSIONS_CAMERA)
                    .subscribe { granted ->
                        if (granted) {
                            showCamera(activity, true, fileProviderPath)
                        } else {
                            dialogManager.showPermissionsDialog(R.string.permissions_camera_message)
                        }
                    }
            dialog.dismiss()
        }
        btnLibrary.setOnClickListener {
            rxPermissions.request(*Constants.PERMISSIONS_GALLERY)
                    .subscribe { granted ->
                        if (granted) {
                            showGallery(activity, true)
                        } else {
                            dialogManager.showPermissionsDialog(R.string.permissions_gallery_message)
                        }
                    }
            dialog.dismiss()
        }
    }

    /**
     * Mirrors showPhotoDialog with isPhoto false, so results arrive under the avatar codes, 10003
     * and 10004. A third button hands control to the caller instead of opening an intent.
     */
    fun showAvatarDialog(fileProviderPath: String, onAvatarSelectClick: OnAvatarSelectClick) {
        val builder = AlertDialog.Builder(activity, R.style.AddPhotoDialog)
        builder.setCancelable(true)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_add_avatar, null)
        val btnCamera = dialogView.findViewById<Button>(R.id.button_camera_avatar)
        val btnLibrary = dialogView.findViewById<Button>(R.id.button_library_avatar)
        val btnSelectAvatar = dialogView.findViewById<Button>(R.id.button_select_avatar)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        btnCamera.setOnClickListener {
            rxPermissions.request(*Constants.PERMISSIONS_CAMERA)
                    .subscribe { granted ->
                        if (granted) {
                            showCamera(activity, false, fileProviderPath)
                        } else {
                            dialogManager.showPermissionsDialog(R.string.permissions_camera_message)
                        }
                    }
            dialog.dismiss()
        }
        btnLibrary.setOnClickListener {
            rxPermissions.request(*Constants.PERMISSIONS_GALLERY)
                    .subscribe { granted ->
                        if (granted) {
                            showGallery(activity, false)
                        } else {
                            dialogManager.showPermissionsDialog(R.string.permissions_gallery_message)
                        }
                    }
            dialog.dismiss()
        }
        btnSelectAvatar.setOnClickListener {
            // The caller is notified before the dialog closes.
            onAvatarSelectClick.onClick()
            dialog.dismiss()
        }
    }

    interface OnAvatarSelectClick {
        fun onClick()
    }

    /**
     * Camera and gallery here report under the photo request codes, the same as showPhotoDialog.
     * The delete button only notifies the caller and dismisses the dialog.
     */
    fun showConversationDialog(fileProviderPath: String, onDeleteClickListener: OnDeleteClickListener) {
        val builder = AlertDialog.Builder(activity, R.style.AddPhotoDialog)
        builder.setCancelable(true)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_add_conversation_photo, null)
        val btnCamera = dialogView.findViewById<Button>(R.id.button_camera)
        val btnLibrary = dialogView.findViewById<Button>(R.id.button_library)
        val btnDelete = dialogView.findViewById<Button>(R.id.button_delete)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        btnCamera.setOnClickListener {
            rxPermissions.request(*Constants.PERMISSIONS_CAMERA)
                    .subscribe { granted ->
                        if (granted) {
                            showCamera(activity, true, fileProviderPath)
                        } else {
                            dialogManager.showPermissionsDialog(R.string.permissions_camera_message)
                        }
                    }
            dialog.dismiss()
        }
        btnLibrary.setOnClickListener {
            rxPermissions.request(*Constants.PERMISSIONS_GALLERY)
                    ?.subscribe { granted ->
                        if (granted) {
                            showGallery(activity, true)
                        } else {
                            dialogManager.showPermissionsDialog(R.string.permissions_gallery_message)
                        }
                    }
            dialog.dismiss()
        }
        btnDelete.setOnClickListener {
            onDeleteClickListener.onDelete()
            dialog.dismiss()
        }
    }

    interface OnDeleteClickListener {
        fun onDelete()
    }

    /**
     * A null number is ignored silently, with no toast or dialog.
     */
    fun makePhoneCall(phoneNumber: String?) {
        phoneNumber?.let {
            callIntent(activity, it)
        }
    }

    private fun callIntent(activity: Activity, phoneNumber: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is requested here.
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: Exception) {
            // Any failure to start the dialer, such as a device with no app for the intent, ends
            // in this toast rather than a crash.
            Toast.makeText(activity, R.string.dialer_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    interface OnTakeScreenshotClickListener {
        fun onTakeScreenshot()
    }

    /**
     * With a null listener a grant has no effect, while a denial still shows the storage
     * explanation.
     */
    fun takeScreenshot(listener: OnTakeScreenshotClickListener?) {
        rxPermissions.request(*Constants.PERMISSIONS_SCREENSHOT)
                ?.subscribe { granted ->
                    if (granted) {
                        listener?.onTakeScreenshot()
                    } else {
                        dialogManager.showPermissionsDialog(R.string.permissions_storage_message)
                    }
                }
    }

    /**
     * Unlike the other requests, a denial here goes back to the listener instead of DialogManager,
     * so the caller decides how to react.
     */
    fun locationPermissionsGranted(listener: OnPermissionsGranted?) {
        rxPermissions.request(*Constants.PERMISSIONS_LOCATION)
                ?.subscribe { granted ->
                    if (granted) {
                        listener?.onGranted()
                    } else {
                        listener?.onDenied()
                    }
                }
    }

    interface OnPermissionsGranted {
        fun onGranted()
        fun onDenied()
    }

    /**
     * ACTION_PICK on the external images collection lets the user choose an existing image. The
     * chosen item comes back in the result intent, so nothing is saved to prefs.
     */
    private fun showGallery(activity: Activity, isPhoto: Boolean) {
        val pickPhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The request code tells the caller's onActivityResult whether the image is for a photo or
        // an avatar.
        val requestCode = if (isPhoto) REQUEST_PHOTO_GALLERY else REQUEST_AVATAR_GALLERY
        activity.startActivityForResult(pickPhotoIntent, requestCode)
    }

    private fun showCamera(activity: Activity, isPhoto: Boolean, fileProviderPath: String) {
        // For example, isPhoto true selects 10001 and false selects 10003.
        val requestCode = if (isPhoto) REQUEST_PHOTO_CAMERA else REQUEST_AVATAR_CAMERA
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can handle image capture, the method returns without launching anything or
        // telling the user.
        if (takePhotoIntent.resolveActivity(activity.packageManager) != null) {
            var photoFile: File? = null
            try {
                // If file creation throws, the error is logged, photoFile stays null and the
                // camera is not started.
                photoFile = BaseUtils.createImageFile(activity)
            } catch (ex: IOException) {
                Timber.e("File don't create: %s", ex)
            }

            if (photoFile != null) {
                val photoUri: Uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    FileProvider.getUriForFile(activity, fileProviderPath, photoFile)
                } else {
                    Uri.fromFile(photoFile)
                }
                // Both values are stored before launching because the camera writes straight into
                // this file, and the caller needs them later to find the image in
                // onActivityResult.
                prefs.setPhotoUri(photoUri)
                prefs.setPhotoPath(photoFile.path)
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                activity.startActivityForResult(takePhotoIntent, requestCode)
            }
        }
    }

    /**
     * Uses the same permission set and denial message as takeScreenshot, but reports a grant
     * through onGranted. onDenied is never called from here.
     */
    fun shareImage(listener: OnPermissionsGranted?) {
        rxPermissions.request(*Constants.PERMISSIONS_SCREENSHOT)
                .subscribe { granted ->
                    if (granted) {
                        listener?.onGranted()
                    } else {
                        dialogManager.showPermissionsDialog(R.string.permissions_storage_message)
                    }
                }
    }

    /**
     * The four codes are distinct, so a single onActivityResult can tell both the source, camera
     * or gallery, and the purpose, photo or avatar.
     */
    companion object {
        const val REQUEST_PHOTO_CAMERA = 10001
        const val REQUEST_PHOTO_GALLERY = 10002
        const val REQUEST_AVATAR_CAMERA = 10003
        const val REQUEST_AVATAR_GALLERY = 10004
        const val EXTRA_PHOTO_URI = "photo_uri"
    }

}
