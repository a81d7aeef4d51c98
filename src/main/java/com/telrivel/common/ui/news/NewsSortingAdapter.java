/*
 * Lists sorting options and puts a checked icon on the one whose value equals the current sorting
 * string. Tapping a row makes that option current, tells the listener, and redraws every row so
 * the old check clears and the new one shows. The selection lives only in mCurrentSorting inside
 * this adapter, so the listener must store it if it is needed after the adapter is gone.
 */
package com.telrivel.common.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.model.NewsSorting;

import java.util.List;

public class NewsSortingAdapter extends RecyclerView.Adapter<NewsSortingAdapter.ViewHolder> {

    private List<NewsSorting> mSorting;
    /**
     * Compared by value with each option in onBindViewHolder. If it matches none, no row shows as
     * checked.
     */
    private String mCurrentSorting;
    private OnSortingChooseListener listener;

    public NewsSortingAdapter(List<NewsSorting> list, String currentSorting, OnSortingChooseListener listener) {
        mSorting = list;
        mCurrentSorting = currentSorting;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NewsSortingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_sotring, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsSortingAdapter.ViewHolder holder, int position) {
        final NewsSorting sorting = mSorting.get(position);
        // A null entry returns early, so a reused row keeps whatever it showed when it was last
        // bound.
        if (sorting == null) return;

        holder.tvName.setText(sorting.getStrRes());

        // getValue must not return null here, because equals is called on it.
        if (sorting.getValue().equals(mCurrentSorting)) {
            holder.ivSelected.setImageResource(R.drawable.ic_checkbox_grey_enable);
        } else {
            holder.ivSelected.setImageResource(R.drawable.ic_checkbox_grey_disable);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap changes nothing, not even the check mark.
                if (listener != null) {
                    mCurrentSorting = sorting.getValue();
                    listener.onSortingClick(sorting);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSorting.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivSelected;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            ivSelected = view.findViewById(R.id.iv_selected);
        }

    }

    public interface OnSortingChooseListener {
        void onSortingClick(NewsSorting item);
    }

}
