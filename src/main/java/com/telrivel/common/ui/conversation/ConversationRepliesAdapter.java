/*
 * Shows the replies of one conversation as RecyclerView rows. setData replaces the shown list
 * without copying it. onBindViewHolder fills a row from the reply at that position: it formats the
 * reply's time, loads the author's avatar, chooses the gender icon and like state, and joins tag
 * names into one label. Taps on the avatar, username and like icon go to a single
 * OnItemClickListener. setCurrentUserId must be called before any reply with an author is bound,
 * since the like state compares against it.
 */
package com.telrivel.common.ui.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivel.common.R;
import com.telrivel.common.model.CommunityPostReply;
import com.telrivel.common.model.Tag;
import com.telrivel.common.model.UserProfile;
import com.telrivel.common.utils.BaseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConversationRepliesAdapter extends RecyclerView.Adapter<ConversationRepliesAdapter.ViewHolder> {

    private Context                         context;
    private List<CommunityPostReply>        data;
    private OnItemClickListener             listener;
    /**
     * Boxed id of the current user; it is null until setCurrentUserId runs, and binding a reply
     * that has an author unboxes it.
     */
    private Long                            mCurrentUserId;

    public  ConversationRepliesAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public Long getCurrentUserId() {
        return mCurrentUserId;
    }

    public void setCurrentUserId(Long currentUserId) {
        this.mCurrentUserId = currentUserId;
    }

    public List<CommunityPostReply> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list reach the
     * rows only after another notify call.
     */
    public void setData(List<CommunityPostReply> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_reply, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommunityPostReply reply = data.get(position);

        if (reply.getBody() != null)
            holder.tvReplyBody.setText(reply.getBody());
        else holder.tvReplyBody.setText("");

        // createdAt is scaled by 1000 before formatting, so 90 becomes 90000; zero or negative
        // values leave the date label empty.
        if (reply.getCreatedAt() > 0) {
            long mills = reply.getCreatedAt() * 1000L;
            String timeText = BaseUtils.getPrettyTime(mills);
            holder.tvReplyDate.setText(timeText);
        } else holder.tvReplyDate.setText("");

        UserProfile patient = reply.getPatient();

        if (patient != null) {
            // Avatar loads only when both parts exist; otherwise the recycled view is cleared.
            if (patient.getDefaultImageUrl() != null && patient.getDefaultImagePath() != null) {
                Glide.with(context)
                        .load(patient.getDefaultImageUrl() + "/" + patient.getDefaultImagePath())
                        .override(holder.ivUserAvatar.getWidth(), holder.ivUserAvatar.getHeight())
                        .centerCrop()
                        .into(holder.ivUserAvatar);
            } else {
                Glide.with(context).clear(holder.ivUserAvatar);
            }

            if (patient.getDefaultName() != null)
                holder.tvUsername.setText(reply.getPatient().getDefaultName());
            else holder.tvUsername.setText("");

            // Gender "1" and "2" select the male and female icons; other codes hide the icon.
            holder.ivGender.setVisibility(View.VISIBLE);
            if (patient.getGender() != null) {
                switch (patient.getGender()) {
                    case "1":
                        holder.ivGender.setImageResource(R.drawable.icon_male_white);
                        break;
                    case "2":
                        holder.ivGender.setImageResource(R.drawable.icon_female_white);
                        break;
                    default:
                        holder.ivGender.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            // Own replies show a blue, disabled like icon; other replies show a grey, enabled one.
            if (mCurrentUserId.longValue() == patient.getId()) { // the current user wrote this reply
                holder.ivLikes.setImageResource(R.drawable.ic_heart_blue);
                holder.ivLikes.setEnabled(false);
            } else {
                holder.ivLikes.setImageResource(R.drawable.ic_heart_grey);
                holder.ivLikes.setEnabled(true);
            }
        }

        // These listeners are set outside the author check, so the UserProfile passed to
        // onAvatarClick and onUsernameClick is null when the reply has no author.
        holder.ivUserAvatar.setOnClickListener(v -> {
            if (listener != null)
                listener.onAvatarClick(patient);
        });

        holder.tvUsername.setOnClickListener(v -> {
            if (listener != null)
                listener.onUsernameClick(patient);
        });

        // Listeners are set again on each bind so the lambdas capture this row's reply rather than
        // one from an earlier binding of a recycled row.
        holder.ivLikes.setOnClickListener(v -> {
            if (listener != null)
                listener.onLikeClick(reply);
        });
        // A count of zero shows an empty label, not "0".
        if (reply.getLikes() > 0)
            holder.tvLikes.setText(String.valueOf(reply.getLikes()));
        else holder.tvLikes.setText("");

        // Tag names are joined into one text, with ", " added whenever another element follows, so
        // tags Sleep and Diet read "Sleep, Diet"; a null or empty list hides the tag area.
        List<Tag> tags = reply.getTags();
        if (tags != null && !tags.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Iterator<Tag> iterator = tags.iterator(); iterator.hasNext(); ) {
                Tag tag = iterator.next();
                if (tag != null && tag.getName() != null)
                    sb.append(tag.getName());
                if (iterator.hasNext())
                    sb.append(", ");
            }
            holder.tvTags.setText(sb.toString());
            holder.rlTags.setVisibility(View.VISIBLE);
        } else {
            holder.rlTags.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callbacks for row taps; each call is skipped when no listener is set.
     */
    public interface OnItemClickListener {
        void onAvatarClick(UserProfile patient);
        void onUsernameClick(UserProfile patient);
        void onLikeClick(CommunityPostReply reply);
    }

    /**
     * Looks up the row's child views once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView       ivUserAvatar;
        TextView        tvUsername;
        TextView        tvReplyBody;
        TextView        tvReplyDate;
        ImageView       ivGender;
        ImageView       ivLikes;
        TextView        tvLikes;

        RelativeLayout  rlTags;
        TextView        tvTags;

        ViewHolder(View itemView) {
            super(itemView);

            ivUserAvatar    = itemView.findViewById(R.id.iv_user_avatar);
            tvUsername      = itemView.findViewById(R.id.tv_username);
            tvReplyBody     = itemView.findViewById(R.id.tv_reply_body);
            tvReplyDate     = itemView.findViewById(R.id.tv_reply_date);
            ivGender        = itemView.findViewById(R.id.iv_gender);
            ivLikes         = itemView.findViewById(R.id.iv_likes);
            tvLikes         = itemView.findViewById(R.id.tv_likes);
            rlTags          = itemView.findViewById(R.id.rl_tags);
            tvTags          = itemView.findViewById(R.id.tv_tags);
        }
    }
}
