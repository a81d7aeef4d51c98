/*
 * Adapts a RecyclerView to three callbacks supplied by its owner: one creates a column view, one
 * fills a view for a position, and one gives the item count. Each view holder keeps its view and
 * forwards binding to the bind callback. The adapter holds no data of its own, and it re-reads the
 * count from the callback whenever the recycler asks.
 */
package com.telrivel.common.ui.reports;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerReportAdapter extends RecyclerView.Adapter<RecyclerReportAdapter.ViewHolder> {
    private OnInflateView inflateView;
    private OnBindView bindView;
    private OnCountItem countItem;

    public RecyclerReportAdapter(OnInflateView onInflateView, OnBindView onBindView, OnCountItem countItem) {
        this.inflateView = onInflateView;
        this.bindView = onBindView;
        this.countItem = countItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView.inflate());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return countItem.count();
    }

    interface OnInflateView {
        View inflate();
    }

    interface OnBindView {
        void bind(View v, int position);
    }

    interface OnCountItem {
        int count();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        void bind(int position) {
            bindView.bind(itemView, position);
        }
    }
}
