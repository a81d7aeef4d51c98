/*
 * Dialog that toggles whether objectionable community content is shown. It reads the stored flag
 * when created, and the button label names the action opposite to the current state. A click flips
 * the flag, saves it, relabels the button, passes the new value to the caller's lambda and
 * dismisses. Cancel only dismisses.
 */
package com.telrivel.common.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.telrivel.common.R
import com.telrivel.common.utils.SharedPrefersUtils

class CommunityFilterDialog(private val onObjectionableBtnClicked: (Boolean) -> Unit) : DialogFragment() {

    private var btnObjectionableContent : TextView? = null
    private var btnCancel : TextView? = null
    private var isObjectionableContentVisible = true

    /**
     * A new SharedPrefersUtils is built on every access, and requireContext throws if the dialog
     * is not attached.
     */
    val prefs : SharedPrefersUtils
        get() = SharedPrefersUtils(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is loaded in onCreate so the label set in onViewCreated matches the saved
        // value.
        isObjectionableContentVisible =  prefs.canShowObjectionableContent
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TriggersDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_comunity_filter, container, false)
        btnObjectionableContent = rootView.findViewById(R.id.btn_objectionable_content)
        btnCancel = rootView.findViewById(R.id.btn_dismiss)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        manageBtnObjectionableContentText()
        observeClicks()
        super.onViewCreated(view, savedInstanceState)

    }

    private fun observeClicks(){
        btnObjectionableContent!!.setOnClickListener {
            // For example, with true stored, a click saves false, switches the label to
            // show_objective_content and calls the lambda with false.
            isObjectionableContentVisible = !isObjectionableContentVisible
            prefs.canShowObjectionableContent = isObjectionableContentVisible
            manageBtnObjectionableContentText()
            onObjectionableBtnClicked.invoke(isObjectionableContentVisible)
            dialog?.dismiss()
        }

        btnCancel?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun manageBtnObjectionableContentText(){
        // When content is visible the label offers hiding it, and when hidden it offers showing
        // it.
        btnObjectionableContent!!.text = resources.getString(
            if(isObjectionableContentVisible) R.string.hide_objective_content
            else R.string.show_objective_content
        )
    }



}
