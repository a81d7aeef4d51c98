/*
 * RecyclerView adapter that shows doctor search results, one row per DoctorSearchResponse. setData
 * swaps the backing list and redraws everything. Each bound row fills its name, city, address and
 * phone views, and blanks any view whose value is missing. Taps on a non-null row go to the
 * registered OnItemClickListener.
 */
package com.telrivel.common.ui.searchdoctor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.network.entity.DoctorSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class DoctorsSearchAdapter extends RecyclerView.Adapter<DoctorsSearchAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    private List<DoctorSearchResponse> doctorSearchResponseList = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Returns the adapter's own list, not a copy, so changing it without calling setData does not
     * refresh the rows.
     */
    public List<DoctorSearchResponse> getData() {
        return doctorSearchResponseList;
    }

    /**
     * The reference is stored as given and must not be null, because getItemCount calls size on
     * it. A full notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<DoctorSearchResponse> data) {
        this.doctorSearchResponseList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doctor_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The list may hold null entries. A null entry gets all four text views cleared and no new
        // click handler.
        DoctorSearchResponse response = doctorSearchResponseList.get(position);
        if (response == null) {
            holder.tvName.setText("");
            holder.tvAddress.setText("");
            holder.tvPhoneNumber.setText("");
            holder.tvCity.setText("");
        } else {

            // The handler captures this row's response and checks the listener at tap time, so a
            // listener set after binding is still reached.
            holder.llDoctorItem.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(response);
                }
            });

            // The name is firstName, then a space, then lastName. For example "Ann" and "Lee" give
            // "Ann Lee", "Ann" alone gives "Ann " with a trailing space, and two nulls give an
            // empty builder.
            StringBuilder stringBuilder = new StringBuilder();
            if(response.firstName != null) {
                stringBuilder.append(response.firstName);
                stringBuilder.append(" ");

            }
            if(response.lastName != null) stringBuilder.append(response.lastName);
            // Every field is set on every branch so that a recycled holder never shows the
            // previous row's text.
            if(!stringBuilder.toString().isEmpty()) {
                holder.tvName.setText(stringBuilder);
            }
            else {
                holder.tvName.setText("");
            }

            if (response.city != null && !response.city.isEmpty()) {
                holder.tvCity.setText(response.city);
            } else {
                holder.tvCity.setText("");
            }

            if (response.address != null && !response.address.isEmpty()) {
                holder.tvAddress.setText(response.address);
            }else {
                holder.tvAddress.setText("");
            }

            // Unlike city and address, the phone is only checked for null, so an empty phone
            // string is set as it is.
            if (response.phone != null) {
                holder.tvPhoneNumber.setText(response.phone);
            }  else {
                holder.tvPhoneNumber.setText("");
            }
        }

    }

    @Override
    public int getItemCount() {
        return doctorSearchResponseList.size();
    }

    /**
     * Looks up the row's views once, when the row layout is inflated, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llDoctorItem;
        TextView tvName, tvPhoneNumber, tvAddress, tvCity;

        ViewHolder(View itemView) {
            super(itemView);
            llDoctorItem = itemView.findViewById(R.id.ll_doctor_item);
            tvName = itemView.findViewById(R.id.tv_doctor_name);
            tvPhoneNumber = itemView.findViewById(R.id.tv_doctor_number);
            tvAddress = itemView.findViewById(R.id.tv_doctor_address);
            tvCity = itemView.findViewById(R.id.tv_doctor_city);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DoctorSearchResponse item);
    }
}
