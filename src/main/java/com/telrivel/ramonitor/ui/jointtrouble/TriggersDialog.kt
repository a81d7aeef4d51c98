/*
 * Shows selectable triggers in a dialog and reports the user's choice to a listener. Callers set
 * the items, title and listener. The adapter is created with the dialog, so updateData works
 * before or after the view exists, but the title is read only when the view is built. Cancel and
 * Apply only forward to the listener, and Apply passes the adapter's currently selected items.
 */
package com.telrivel.ramonitor.ui.jointtrouble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivel.common.model.Trigger
import com.telrivel.common.view.SelectableTrigger
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.adapter.SelectableAdapter

class TriggersDialog : DialogFragment() {

    private var listener: TriggersSelectedListener? = null
    private val adapter = SelectableAdapter<SelectableTrigger>()
    private var recyclerTriggers: RecyclerView? = null
    private var btnCancel: Button? = null
    private var btnApply: Button? = null
    private var tvTitle: TextView? = null
    /**
     * An empty value keeps the title from the layout. It is applied only in onCreateView, so
     * updateTitle must be called before the view is created for the text to show.
     */
    private var mTitle: String = ""

    fun updateData(data: List<SelectableTrigger>) {
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    fun updateTitle(title: String) {
        mTitle = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because a DialogFragment's style has to be in place before
        // its dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.TriggersDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_selector_triggers, container, false)
        recyclerTriggers = view.findViewById(R.id.recycler_triggers)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnApply = view.findViewById(R.id.btn_apply)
        tvTitle = view.findViewById(R.id.title)
        if (mTitle.isNotEmpty()) {
            tvTitle?.text = mTitle
        }

        val gridLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerTriggers?.apply {
            layoutManager = gridLayoutManager
            adapter = this@TriggersDialog.adapter
        }

        // Neither button dismisses the dialog here, and with no listener set the clicks do
        // nothing.
        btnCancel?.setOnClickListener {
            listener?.onCancel()
        }
        btnApply?.setOnClickListener {
            listener?.onApply(items = adapter.getSelectedItems())
        }
        return view
    }

    fun setListener(listener: TriggersSelectedListener) {
        this.listener = listener
    }

    interface TriggersSelectedListener {
        fun onCancel()
        fun onApply(items: List<SelectableTrigger>)
        fun onDelete(trigger: Trigger)
        fun onAdd()
    }

}
