package com.telrivel.common.ui.insights

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import com.telrivel.common.R

/**
 * The advertisement shown on the insights screen after medications are logged, for apps whose
 * insights screen turns showBannerScript on; it has no server data, only a message and OK.
 */
class AdvertDialog : DialogFragment() {

    /**
     * No layout and no server data. OK only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setMessage(R.string.advert_message)
            .setPositiveButton(android.R.string.ok) { di, _ -> di.dismiss() }
            .create()
    }
}
