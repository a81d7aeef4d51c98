/*
 * RecyclerView adapter that loads each string in data as an image from baseUrl + "/" + path with
 * Glide, center-cropped, and hands the clicked row's path to the listener. setData swaps in a new
 * list and refreshes every row. The base URL is read only when a row binds.
 */
package com.telrivel.common.ui.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivel.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of preset avatars; each item is a path under the base URL, and a click hands that path to
 * the listener.
 */
public class AvatarsAdapter extends RecyclerView.Adapter<AvatarsAdapter.ViewHolder> {

    private Context context;
    /**
     * setData keeps the caller's list object itself, not a copy, so later edits to that list
     * appear only after another notify.
     */
    private List<String> data;
    private String baseUrl;
    private OnItemClickListener listener;

    public AvatarsAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The adapter is not notified here, so rows already bound keep images from the old base URL
     * until they bind again; set it before setData.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_avatar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = data.get(position);
        // Joined with "/" as the other adapters join base URL and path.
        Glide.with(context)
                .load(baseUrl + "/" + path)
                .centerCrop()
                .into(holder.ivAvatar);
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks, and a null listener makes the click do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(path);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the path exactly as stored in data, without the base URL.
         */
        void onItemClick(String avatarUrl);
    }
}
