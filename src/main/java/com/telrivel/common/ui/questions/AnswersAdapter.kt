/*
 * Base for answer list adapters: it holds the answers shared by subclasses, sizes the list from
 * them and declares the callback for answer taps.
 */
package com.telrivel.common.ui.questions

import androidx.recyclerview.widget.RecyclerView

import com.telrivel.common.model.Answer

abstract class AnswersAdapter<VH : RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>() {
    var mAnswers: MutableList<Answer> = mutableListOf()
        set(value) {
            // The setter copies the given items into the list the adapter already owns instead of
            // swapping the reference, then redraws every row.
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = mAnswers.size

    interface OnAnswerCheckedListener {
        fun onAnswerChecked(answer: Answer)
    }
}
