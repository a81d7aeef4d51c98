/*
 * Shows a user's community posts in a RecyclerView, one row per CommunityPost with its title, like
 * count and reply count. The list lives in data and is replaced as a whole by setData, which
 * redraws every row. onBindViewHolder reads the post at the row's position and wires three click
 * targets to a single OnItemClickListener, which may be unset. userId decides each row's heart:
 * when it equals the post's patient id, the heart is blue and disabled.
 */
package com.telrivel.common.ui.profileconversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.model.CommunityPost;
import com.telrivel.common.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ProfileConversationAdapter extends RecyclerView.Adapter<ProfileConversationAdapter.ViewHolder> {

    /**
     * Compared with the post's patient id in onBindViewHolder. setUserId does not refresh rows
     * already shown, so a new id appears only when a row is bound again.
     */
    private long userId;
    private OnItemClickListener listener;

    public ProfileConversationAdapter(long userId) {
        this.userId = userId;
        // Starts empty so getItemCount returns 0 before setData is first called.
        data = new ArrayList<>();
    }

    private List<CommunityPost> data;

    public List<CommunityPost> getData() {
        return data;
    }

    /**
     * The caller's list itself is kept, so later changes to it are seen at the next bind. A null
     * list makes getItemCount throw.
     */
    public void setData(List<CommunityPost> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setOnItemClickListener( OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Item click interface
     */
    public interface OnItemClickListener {
        void onPostClick(CommunityPost post);
        void onLikeClick(CommunityPost post);
        void onReplyClick(CommunityPost post);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profile_conversaiton, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommunityPost post = data.get(position);

        // title
        if (post.getName() != null)
            holder.tvTitle.setText(post.getName());
        else
            holder.tvTitle.setText("");

        // like
        UserProfile patient = post.getPatient();
        // With no patient the heart is grey and can be pressed, whatever the recycled view last
        // had.
        if (null != patient){
            // With userId 42, a post whose patient id is 42 gets a blue, disabled heart, so its
            // like listener cannot fire. A patient id of 7 gives a grey, enabled heart.
            if (userId == patient.getId()){
                holder.ivLikes.setImageResource(R.drawable.ic_heart_blue);
                holder.ivLikes.setEnabled(false);
            }
            else{
                holder.ivLikes.setImageResource(R.drawable.ic_heart_grey);
                holder.ivLikes.setEnabled(true);
            }
        }
        else{
            holder.ivLikes.setImageResource(R.drawable.ic_heart_grey);
            holder.ivLikes.setEnabled(true);
        }

        // Replaces any listener left from a previous bind. It captures this bind's post, so a
        // click reports the post that was bound rather than a lookup by position.
        holder.ivLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLikeClick(post);
                }
            }
        });
        // A zero or negative count shows empty text rather than "0"; the reply count below follows
        // the same rule.
        if (post.getLikes() > 0)
            holder.tvLikes.setText(String.valueOf(post.getLikes()));
        else
            holder.tvLikes.setText("");

        // replies
        if (post.getReplies() > 0)
            holder.tvReplies.setText(String.valueOf(post.getReplies()));
        else
            holder.tvReplies.setText("");

        holder.ivReplies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReplyClick(post);
                }
            }
        });

        // item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPostClick(post);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivLikes;
        ImageView ivReplies;
        TextView tvLikes;
        TextView tvReplies;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivLikes = view.findViewById(R.id.iv_likes);
            ivReplies = view.findViewById(R.id.iv_replies);
            tvLikes = view.findViewById(R.id.tv_likes);
            tvReplies = view.findViewById(R.id.tv_replies);
        }
    }
}
