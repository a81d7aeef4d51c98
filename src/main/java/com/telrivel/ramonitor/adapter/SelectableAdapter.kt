/*
 * Shows a list of Selectable items in a RecyclerView as checkbox rows and tracks which ones are
 * selected. setItems fills the backing list, setSelectedItems marks entries whose text matches the
 * given items, and getSelectedItems reads the selection flags back. Clicking a row or its checkbox
 * writes the checkbox state into the item itself. Neither setter notifies the adapter, so rows
 * redraw only after a later notify or rebind.
 */
package com.telrivel.ramonitor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivel.common.view.Selectable
import com.telrivel.ramonitor.R

class SelectableAdapter<E : Selectable<*>> : RecyclerView.Adapter<SelectableAdapter.ViewHolder>() {
    private val items: MutableList<E> = mutableListOf()

    fun getSelectedItems(): List<E> =
        items.filter { it.isSelected }

    fun setSelectedItems(selectedItems: List<E>) {
        // Matching is by text, so two items with equal text are selected or cleared together.
        val selectedTexts = selectedItems.map { it.text }.toSet()
        items.forEach { it.isSelected = it.text in selectedTexts }
    }

    fun setItems(items: List<E>) {
        this.items.clear()
        this.items.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trigger, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.checkbox.isChecked = item.isSelected
        holder.textView.text = item.text

        holder.itemView.setOnClickListener {
            holder.checkbox.performClick()
        }

        holder.checkbox.setOnClickListener {
            item.isSelected = holder.checkbox.isChecked
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        internal var textView: TextView = itemView.findViewById(R.id.textView)
    }
}
