/*
 * Shows a list of selectable items as checkbox rows and tracks selection on the items themselves.
 * Callers load items with setItems, can preselect them by text with setSelectedItems, and read the
 * current choice back through selectedItems.
 */
package com.telrivel.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivel.common.R
import com.telrivel.common.view.Selectable

class SelectableAdapter<E : Selectable<*>> : RecyclerView.Adapter<SelectableAdapter.ViewHolder>() {

    private val items: ArrayList<E> = ArrayList()

    /**
     * Recomputed on every access by filtering the current items, so it always reflects the latest
     * checkbox clicks.
     */
    val selectedItems: List<E>
        get() = items.filter { it.isSelected }

    /**
     * Matching is by text, not identity. Every item whose text is in the given list is selected,
     * including duplicates, and every other item is deselected. No redraw is requested here.
     */
    fun setSelectedItems(selectedItems: List<E>) {
        val selectedKeywords = selectedItems.map { it.text }.toSet()

        items.forEach { it.isSelected = selectedKeywords.contains(it.text) }
    }

    /**
     * Replaces the contents in place without notifying the RecyclerView, so rows on screen change
     * only after a later notify call.
     */
    fun setItems(items: List<E>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trigger, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val e = items[position]

        holder.checkbox.isChecked = e.isSelected
        holder.textView.text = e.text
        // Tapping anywhere on the row simulates a checkbox click. That toggles the checkbox and
        // runs the listener below, so both paths update the item the same way.
        holder.itemView.setOnClickListener { holder.checkbox.performClick() }
        holder.checkbox.setOnClickListener {
            e.isSelected = holder.checkbox.isChecked
            // Rebinds every row, so all checkboxes are redrawn from the items' isSelected values.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        internal var textView: TextView = itemView.findViewById(R.id.textView)
    }

}
