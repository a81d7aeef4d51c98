/*
 * A dialog that lists selectable triggers for one point and reports the user's choice through a
 * listener. The caller sets the title, the items and the listener on the instance. The adapter is
 * created with the fragment, so updateData works whether or not the view exists yet. The title is
 * read only in onCreateView, so updateTitle must run before the view is created. Neither button
 * handler dismisses the dialog itself.
 */
package com.telrivel.ramonitor.ui.handjoints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivel.common.view.SelectableTrigger
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.adapter.SelectableAdapter

class TriggersDialog : DialogFragment() {

    private var recyclerTriggers: RecyclerView? = null
    private var btnCancel: Button? = null
    private var btnApply: Button? = null
    private var tvTitle: TextView? = null

    /**
     * An empty title leaves the layout's own title text unchanged.
     */
    private var mTitle = ""
    private var mCurrentPoint = ""

    /**
     * Created with the fragment rather than the view, so items set before onCreateView are shown
     * once the RecyclerView is attached.
     */
    private val adapter = SelectableAdapter<SelectableTrigger>()
    private var listener: TriggersSelectedListener? = null

    /**
     * Records which point the items belong to, so Apply reports the selection against that point.
     */
    fun updateData(currentPoint: String, data: List<SelectableTrigger>) {
        this.mCurrentPoint = currentPoint
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    fun updateTitle(title: String) {
        this.mTitle = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the platform title bar; the layout supplies its own title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TriggersDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_selector_triggers, container, false)

        recyclerTriggers = view.findViewById(R.id.recycler_triggers)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnApply = view.findViewById(R.id.btn_apply)
        tvTitle = view.findViewById(R.id.title)

        if (mTitle.isNotEmpty()) {
            tvTitle?.text = mTitle
        }

        val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerTriggers?.layoutManager = manager
        recyclerTriggers?.adapter = adapter

        btnCancel?.setOnClickListener { listener?.onCancel() }
        btnApply?.setOnClickListener {
            // Clicks that arrive after the fragment is detached are ignored, so no selection is
            // reported from a dialog that is no longer attached.
            if (isAdded) {
                listener?.onApply(mCurrentPoint, adapter.getSelectedItems())
            }
        }

        return view
    }


    fun setListener(triggersSelectedListener: TriggersSelectedListener) {
        this.listener = triggersSelectedListener
    }

    interface TriggersSelectedListener {
        fun onApply(currentPoint: String, items: List<SelectableTrigger>)
        fun onCancel()
    }
}
