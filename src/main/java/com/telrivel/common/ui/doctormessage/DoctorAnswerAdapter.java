/*
 * Shows a list of answer strings in a RecyclerView, one row per string inflated from
 * item_doctor_question_answer, and reports taps on a row to an OnItemClickListener. setData swaps
 * in the whole list and redraws every row. getData hands back the live list the adapter reads, not
 * a copy.
 */
package com.telrivel.common.ui.doctormessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;

import java.util.ArrayList;
import java.util.List;

public class DoctorAnswerAdapter extends RecyclerView.Adapter<DoctorAnswerAdapter.ViewHolder> {

    private List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doctor_question_answer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String user = data.get(position);
        // A null entry shows as empty text, so a recycled row never keeps an old answer; a tap on
        // it still passes that null to the listener.
        if (user != null){
            holder.tvAnswer.setText(user);
        } else {
            holder.tvAnswer.setText("");
        }
        holder.itemView.setOnClickListener(
                v -> {

                    // The listener is read at tap time, so one set after binding still receives
                    // taps on rows already on screen.
                    if(listener != null)
                        listener.onAnswerClick(user);
                }
        );
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
        }
    }

    public interface OnItemClickListener {
        void onAnswerClick(String user);
    }
}
