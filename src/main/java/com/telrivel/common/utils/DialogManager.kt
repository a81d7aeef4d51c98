/*
 * Builds and immediately shows the app's modal dialogs against one Activity: password entry,
 * yes/no and info alerts, accept/cancel prompts, date and time pickers, permission prompts that
 * open the app's system settings page, and numeric pickers. Each method builds a fresh dialog,
 * wires its buttons to a lambda or one of the nested listener interfaces, and shows it, so no
 * state is kept between calls. Overloads that take string resource ids resolve them through the
 * activity and delegate to the String-based versions. Pickers convert between Joda-Time's 1-based
 * months and the platform's 0-based months.
 */
package com.telrivel.common.utils

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.telrivel.common.R
import kotlinx.android.synthetic.main.dialog_stress_level.view.*
import org.joda.time.DateTime

/**
 * The activity supplies the context, layout inflater, string lookups and startActivity for every
 * dialog built here.
 */
class DialogManager(val activity: Activity) {

    /**
     * OK passes the entered text, possibly empty, to the listener and then dismisses; Cancel calls
     * onNegativeClick and then dismisses. The dialog stays cancelable by default, so back or an
     * outside tap closes it without either callback. It is returned already shown so the caller
     * can dismiss it.
     */
    fun showPasswordAlert(
            titleId: Int, textId: Int,
            positiveTextId: Int, negativeTextId: Int,
            listener: PasswordAlertListener
    ): AlertDialog {
        val rootView = activity.layoutInflater.inflate(R.layout.dialog_enter_password, null)
        val titleTv = rootView.findViewById<TextView>(R.id.tv_title)
        val descriptionTv = rootView.findViewById<TextView>(R.id.tv_text)
        val passwordEt = rootView.findViewById<EditText>(R.id.et_password)
        val okBtn = rootView.findViewById<TextView>(R.id.btn_ok)
        val cancelBtn = rootView.findViewById<TextView>(R.id.btn_cancel)

        // Created before the click listeners are attached so that both lambdas can capture it to
        // dismiss it.
        val alertDialog = AlertDialog.Builder(activity)
                .setView(rootView)
                .create()

        titleTv.setText(titleId)
        descriptionTv.setText(textId)
        okBtn.setText(positiveTextId)
        okBtn.setOnClickListener { v ->
            listener.onPositiveClick(v, passwordEt.text.toString())
            alertDialog.dismiss()
        }
        cancelBtn.setText(negativeTextId)
        cancelBtn.setOnClickListener { v ->
            listener.onNegativeClick(v)
            alertDialog.dismiss()
        }

        alertDialog.show()
        return alertDialog
    }


    /**
     * A null id stays null, so the dialog shows no title or message. Otherwise it delegates to the
     * non-cancelable String overload with a single OK button.
     */
    fun showInfoDialog(title: Int? = null, messageRes: Int? = null,
                       listener: OnClickListener? = null) {
        showInfoDialog(title?.let { activity.getString(it) },
                messageRes?.let { activity.getString(it) }, listener)
    }

    /**
     * Button labels are fixed "Yes"/"No" literals, not resources. The dialog is cancelable, so
     * back closes it without calling either lambda.
     */
    fun showAlertDialog(title: String? = null, message: String,
                        onPositiveBtnClicked: () -> Unit,
                        onNegativeBtnClicked: (() -> Unit)? = null) {
        AlertDialog.Builder(activity, R.style.InfoDialog)
            .setMessage(message).setTitle(title)
                .setPositiveButton("Yes") { di, _ ->
                    onPositiveBtnClicked()
                    di.dismiss()
                }
                .setNegativeButton("No") { di, _ ->
                    onNegativeBtnClicked?.invoke()
                    di.dismiss()
                }
                .create().show()
    }

    /**
     * With no positiveBtnText, the button falls back to the R.string.yes label. Only one button
     * exists, and back dismisses without calling the lambda.
     */
    fun showInfoDialog(title: String? = null, message: String,
                        onPositiveBtnClicked: () -> Unit,
                        positiveBtnText: String? = null) {
        AlertDialog.Builder(activity, R.style.InfoDialog)
            .setMessage(message).setTitle(title)
                .setPositiveButton(positiveBtnText ?: ""+activity.resources.getString(R.string.yes)) { di, _ ->
                    onPositiveBtnClicked()
                    di.dismiss()
                }
                .create().show()
    }

    /**
     * Non-cancelable, so OK is the only way out and onOkClick runs whenever a listener is given.
     */
    fun showInfoDialog(title: String? = null, messageText: String? = null, listener: OnClickListener? = null) {
        val builder = AlertDialog.Builder(activity, R.style.InfoDialog)
        builder.setCancelable(false)
        builder.setMessage(messageText)
        builder.setTitle(title)
        builder.setPositiveButton(android.R.string.ok) { di, _ ->
            listener?.onOkClick()
            di.dismiss()
        }
        builder.create().show()
    }

    /**
     * Same flow as the info dialog above, only styled with InfoWebDialog.
     */
    fun showInfoWebDialog(title: String? = null, message: String? = null, listener: OnClickListener? = null) {
        val builder = AlertDialog.Builder(activity, R.style.InfoWebDialog)
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setTitle(title)
        builder.setPositiveButton(android.R.string.ok) { di, _ ->
            listener?.onOkClick()
            di.dismiss()
        }
        builder.create().show()
    }

    /**
     * Only the title may be absent; all ids are resolved here and passed to the String overload
     * below, which omits a null title.
     */
    fun showAcceptDialog(title: Int? = null, message: Int,
                         positiveBtbText: Int = R.string.ok,
                         negativeBtbText: Int = R.string.cancel,
                         listener: OnAcceptClickListener? = null) {
        val titleString = title?.let { activity.getString(title) }
        val messageString = activity.getString(message)
        val positiveBtnString = activity.getString(positiveBtbText)
        val negativeBtnString = activity.getString(negativeBtbText)
        showAcceptDialog(titleString, messageString,
                positiveBtnString, negativeBtnString, listener)
    }

    interface OnDateSelectedListener {
        fun onDateSelected(dateTime: DateTime)
    }

    interface OnClickListener {
        fun onOkClick()
    }

    /**
     * onOkClick serves the positive button and onCancel the negative one in showAcceptDialog.
     */
    interface OnAcceptClickListener : OnClickListener {
        fun onCancel()
    }

    interface PasswordAlertListener {
        fun onPositiveClick(v: View, password: String)
        fun onNegativeClick(v: View)
    }

    interface OnSeverityClickListener {
        fun onSeverityClick(severity: Int)
    }

    interface OnReturnNumberListener {
        fun onNumber(value: Int)
    }

    interface OnReturnFullNumberListener {
        fun onResult(value: Int, hidePopup: Boolean)
    }

    /**
     * Non-cancelable, so the user must press one of the two buttons; the default labels are
     * resolved from the activity at call time.
     */
    fun showAcceptDialog(title: String? = null, message: String,
                         positiveBtbText: String = activity.getString(R.string.ok),
                         negativeBtbText: String = activity.getString(R.string.cancel),
                         listener: OnAcceptClickListener? = null) {
        val builder = AlertDialog.Builder(activity, R.style.InfoDialog)
        builder.setCancelable(false)
        title?.let {
            builder.setTitle(it)
        }
        builder.setMessage(message)
        builder.setPositiveButton(positiveBtbText) { di, _ ->
            listener?.onOkClick()
            di.dismiss()
        }
        builder.setNegativeButton(negativeBtbText) { di, _ ->
            listener?.onCancel()
            di.dismiss()
        }
        builder.create().show()
    }

    /**
     * Joda months run 1..12 and DatePickerDialog months 0..11, so March (3) is passed as 2 and a
     * picked 2 comes back as withDate(y, 3, d). The transparent window background leaves only the
     * Holo-themed picker visible.
     */
    fun showDatePicker(dateTime: DateTime?,
                       dateSelectedListener: OnDateSelectedListener) {
        // The result takes its time of day and zone from DateTime.now(), not from the dateTime
        // that was passed in.
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val newDateTime = DateTime.now().withDate(year, month + 1, day)
            dateSelectedListener.onDateSelected(newDateTime)
        }
        val timeToSet = dateTime ?: DateTime.now()
        val year = timeToSet.getYear()
        val month = timeToSet.getMonthOfYear() - 1
        val day = timeToSet.getDayOfMonth()
        val dialog = DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                dateListener, year, month, day)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * A two-argument call resolves to the overload above, since Kotlin prefers the candidate that
     * needs no default values. postAction runs from the show listener, so it runs each time this
     * dialog is shown.
     */
    fun showDatePicker(dateTime: DateTime?,
                       dateSelectedListener: OnDateSelectedListener,
                       postAction: Runnable? = null) {
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val newDateTime = DateTime.now().withDate(year, month + 1, day)
            dateSelectedListener.onDateSelected(newDateTime)
        }
        val timeToSet = dateTime ?: DateTime.now()
        val year = timeToSet.getYear()
        val month = timeToSet.getMonthOfYear() - 1
        val day = timeToSet.getDayOfMonth()
        val dialog = DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                dateListener, year, month, day)
        dialog.setOnShowListener {
            postAction?.run()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Uses the default theme in 12-hour mode (is24HourView is false). The result keeps today's
     * date from now(), with seconds and milliseconds zeroed; the date part of the input is
     * ignored.
     */
    fun showTimePicker(dateTime: DateTime?,
                       dateSelectedListener: OnDateSelectedListener) {
        val dateListener = TimePickerDialog.OnTimeSetListener { _, h, m ->
            val newDateTime = DateTime.now().withTime(h, m, 0, 0)
            dateSelectedListener.onDateSelected(newDateTime)
        }
        val timeToSet = dateTime ?: DateTime.now()
        val h = timeToSet.getHourOfDay()
        val m = timeToSet.getMinuteOfHour()
        TimePickerDialog(activity, dateListener, h, m, false).show()
    }

    /**
     * Same result as showTimePicker but uses the Holo dialog theme with a transparent window
     * background.
     */
    fun showOldTimePicker(dateTime: DateTime?,
                          dateSelectedListener: OnDateSelectedListener) {
        val dateListener = TimePickerDialog.OnTimeSetListener { _, h, m ->
            val newDateTime = DateTime.now().withTime(h, m, 0, 0)
            dateSelectedListener.onDateSelected(newDateTime)
        }
        val timeToSet = dateTime ?: DateTime.now()
        val h = timeToSet.getHourOfDay()
        val m = timeToSet.getMinuteOfHour()
        val dialog = TimePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                dateListener, h, m, false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Only a Settings button is offered; the dialog is cancelable by default, so back simply
     * closes it.
     */
    fun showPermissionsDialog(message: Int) {
        val builder = AlertDialog.Builder(activity, R.style.InfoDialog)
        builder.setTitle(R.string.dialog_permissions_title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.settings) { _, _ ->
            // Opens this app's page in the system settings
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.parse("package:" + activity.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
            activity.startActivity(intent)
        }
        builder.create().show()
    }

    /**
     * Adds a neutral button that stores false through setIsShowLocationDeniedAlert, and a Cancel
     * button with a null listener that only dismisses.
     */
    fun showPermissionsAskingDialog(message: Int) {
        val builder = AlertDialog.Builder(activity, R.style.InfoDialog)
        builder.setTitle(R.string.dialog_permissions_title)
        builder.setMessage(message)
                .setPositiveButton(R.string.enable) { _, _ ->
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse("package:" + activity.packageName)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                    activity.startActivity(intent)
                }
                .setNeutralButton(R.string.dont_show_this_message) { _, _ ->
                    SharedPrefersUtils(activity).setIsShowLocationDeniedAlert(false)
                }
                .setNegativeButton(R.string.cancel, null)
        val dialog = builder.create()
        // Button sizes are set in the show listener because getButton returns the buttons only
        // once the dialog has been built. TextView.textSize is in sp: the neutral button gets 9
        // and the others 12.
        dialog.setOnShowListener {
            val buttonNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            buttonNeutral.textSize = 9F
            val buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            buttonPositive.textSize = 12F
            val buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            buttonNegative.textSize = 12F
        }
        dialog.show()
    }

    /**
     * title 0 means no text; otherwise the title id is shown as the dialog message. OK reports the
     * numeric value 1..10, not the displayed label, and Cancel reports nothing.
     */
    fun showSeverityDialog(@StringRes title: Int, initNumber: Int,
                           listener: OnReturnNumberListener?) {
        val builder = AlertDialog.Builder(activity)
        val pickerValues = activity.resources.getStringArray(R.array.severity_level_dialog)

        // The range is set before value so initNumber is checked against 1..10 and not the default
        // 0..0. The severity_level_dialog array needs at least 10 entries, or setting
        // displayedValues throws. Blocking descendant focus stops the keyboard editing the
        // picker's text field.
        val numberPicker = NumberPicker(activity).apply {
            minValue = 1
            maxValue = 10
            value = initNumber
            displayedValues = pickerValues
            wrapSelectorWheel = false
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }
        if (title != 0) {
            builder.setMessage(title)
        }
        builder.setView(numberPicker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onNumber(numberPicker.value)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setCancelable(true)
        builder.show()
    }

    /**
     * Uses the custom dialog_stress_level layout, reading its views through synthetic accessors on
     * rootView. Cancel only dismisses.
     */
    fun showStressLevelDialog(listener: OnSeverityClickListener?) {
        val rootView = activity.layoutInflater.inflate(R.layout.dialog_stress_level, null)
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setView(rootView)

        val alertDialog = dialogBuilder.create()

        // A range of 0..10 has 11 positions, so the stress_level array needs at least 11 entries
        // for displayedValues.
        rootView.picker.minValue = 0
        rootView.picker.maxValue = 10
        rootView.picker.wrapSelectorWheel = false
        rootView.picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        val pickerValues = activity.resources.getStringArray(R.array.stress_level)
        rootView.picker.displayedValues = pickerValues

        rootView.btn_cancel.setOnClickListener { alertDialog.dismiss() }
        // With a null listener, Done does nothing and the dialog stays open. Otherwise it reports
        // the picker value 0..10 and dismisses.
        rootView.btn_done.setOnClickListener {
            if (listener != null) {
                val picker = rootView.findViewById<NumberPicker>(R.id.picker)
                listener.onSeverityClick(picker.value)
                alertDialog.dismiss()
            }
        }
        alertDialog.show()
    }
}
