/*
 * Binds DoctorMessage items into rows inflated from item_doctor_message and forwards taps to an
 * OnItemClickListener. onBindViewHolder splits on the message type. "no_doctor" and "initial" rows
 * show only the body and get no click handlers. Every other type, including a null type, shows the
 * name, the date, and a thanks area that changes with the liked flag. setData replaces the list
 * and redraws all rows, and getData returns the very list the adapter reads.
 */
package com.telrivel.common.ui.doctormessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.model.DoctorMessage;
import com.telrivel.common.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorMessageAdapter extends RecyclerView.Adapter<DoctorMessageAdapter.ViewHolder> {

    private List<DoctorMessage> data = new ArrayList<>();

    private OnItemClickListener listener;

    public List<DoctorMessage> getData() {
        return data;
    }

    public void setData(List<DoctorMessage> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doctor_message, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DoctorMessage doctorMessage = data.get(position);
        // The type is checked for null first, so a message with no type skips this branch and is
        // drawn as a normal message.
        if (doctorMessage.getType() != null && (doctorMessage.getType().equals("no_doctor") || doctorMessage.getType().equals("initial"))){
            if (doctorMessage.getBody() != null && !doctorMessage.getBody().isEmpty()){
                holder.tvMessage.setText(doctorMessage.getBody());
            } else {
                holder.tvMessage.setText("");
            }
            // Earlier click listeners set on a recycled holder are cleared, since this branch
            // returns before the listeners below are set.
            holder.llThanks.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.ffInfo.setVisibility(View.GONE);
            // Service messages get no click handlers
            return;
        } else {
            // ffInfo is made visible again here because a recycled holder may have had it hidden
            // by an earlier service message.
            holder.ffInfo.setVisibility(View.VISIBLE);
            if (doctorMessage.getName() != null && !doctorMessage.getName().isEmpty()){
                holder.tvMessage.setText(doctorMessage.getName());
            } else {
                holder.tvMessage.setText("");
            }
            // Only "question" hides the thanks area; any other type, or null, shows it. For
            // example, type "question" with liked "1" still gets the blue icon set, but the area
            // stays hidden.
            if (doctorMessage.getType() != null && doctorMessage.getType().equals("question")){
                holder.llThanks.setVisibility(View.GONE);
            } else {
                holder.llThanks.setVisibility(View.VISIBLE);
            }
            holder.tvDate.setText(BaseUtils.getBirthFromString(doctorMessage.getReleaseDate()));
            // Liked is compared as the string "1"; any other value, including null, gets the plain
            // icon and a visible thanks label.
            if (doctorMessage.getLiked() != null && doctorMessage.getLiked().equals("1")){
                holder.ivThanks.setImageResource(R.drawable.ic_thanks_blue);
                holder.tvThanks.setVisibility(View.GONE);
            } else {
                holder.ivThanks.setImageResource(R.drawable.ic_thanks);
                holder.tvThanks.setVisibility(View.VISIBLE);
            }
        }
        // The lambdas capture this row's message, so a tap reports the item bound last. The
        // listener is looked up at tap time, so one set after binding still works.
        holder.llThanks.setOnClickListener(
                v -> {
                    if(listener != null)
                        listener.onLikeClick(doctorMessage);
                }
        );
        holder.itemView.setOnClickListener(
                v -> {
                    if(listener != null)
                        listener.onItemClick(doctorMessage);
                }
        );
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMessage;
        TextView tvDate;

        LinearLayout llThanks;
        TextView tvThanks;
        ImageView ivThanks;
        FrameLayout ffInfo;

        ViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvDate = itemView.findViewById(R.id.tv_date_message);
            llThanks = itemView.findViewById(R.id.ll_thanks);
            tvThanks = itemView.findViewById(R.id.tv_thanks);
            ivThanks = itemView.findViewById(R.id.iv_thanks);
            ffInfo = itemView.findViewById(R.id.fl_info);
        }
    }

    public interface OnItemClickListener {
        void onLikeClick(DoctorMessage doctorMessage);
        void onItemClick(DoctorMessage doctorMessage);
    }
}
