/*
 * Shows each answer as a square cell whose background reflects the answer's checked flag and
 * forwards taps to an optional listener. The adapter never changes an answer itself; the listener
 * decides what a tap means, and the owner must call notifyDataSetChanged for new state to appear.
 */
package com.telrivel.common.ui.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivel.common.R
import com.telrivel.common.model.Answer

class AnswersGridAdapter : AnswersAdapter<AnswersGridAdapter.ViewHolder>() {
    /**
     * While null, taps on cells are ignored.
     */
    var listener: OnAnswerCheckedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_answer_square, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val answer = mAnswers[position]
        // Text is set only when the answer has some, so an answer with null or empty text leaves
        // the view's current text unchanged.
        if (!answer.text.isNullOrEmpty()) {
            holder.tvAnswer.text = answer.text
        }
        // Background is chosen from the checked flag on every bind, so a rebind after the flag
        // changes switches between the two drawables.
        holder.itemView.background = if (answer.checked) {
            holder.itemView.context.resources.getDrawable(R.drawable.selector_button_blue)
        } else {
            holder.itemView.context.resources.getDrawable(R.drawable.shape_disable_answer)
        }
        // The listener is read at click time, so one assigned after binding still receives taps;
        // the answer is the one bound at this position.
        holder.itemView.setOnClickListener { listener?.onAnswerChecked(answer) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvAnswer: TextView = itemView.findViewById(R.id.tv_answer_text)
    }
}
