/*
 * Binds community posts to RecyclerView rows and keeps two lists: data, which the rows show, and
 * searchData, the full set that filter matches against. setData or the list constructor loads
 * posts. onBindViewHolder fills each row from data, resetting most views a recycled row may still
 * hold from an earlier post. It routes avatar, like, reply, tag and row taps to one
 * OnItemClickListener. filter rebuilds data from searchData and redraws, so searchData must hold
 * all posts before filtering.
 */
package com.telrivel.common.ui.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrivel.common.R;
import com.telrivel.common.model.CommunityPost;
import com.telrivel.common.model.Tag;
import com.telrivel.common.model.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommunityPostsAdapter extends RecyclerView.Adapter<CommunityPostsAdapter.ViewHolder> {
    private Context                 context;
    /**
     * The list the rows show; filter clears and refills it in place, so a list handed in through
     * the constructor or setData is itself changed.
     */
    private List<CommunityPost>     data;
    /**
     * Snapshot of all posts that filter searches; only the list constructor and setData rebuild
     * it, never filter.
     */
    private List<CommunityPost>     searchData;
    private OnItemClickListener     listener;
    /**
     * Current user's id, compared with each post author's id; it stays 0 until setUserId is
     * called.
     */
    private long                    userId;

    public  CommunityPostsAdapter(Context context) {
        this.context    = context;
        this.data       = new ArrayList<>();
        this.searchData = new ArrayList<>();
    }

    /**
     * data keeps the caller's list itself, while searchData gets a copy, so later filtering edits
     * the caller's list but still searches the posts passed here.
     */
    public CommunityPostsAdapter(Context context, List<CommunityPost> postsData) {
        this.context = context;
        this.data = postsData;

        this.searchData = new ArrayList<>();
        this.searchData.addAll(postsData);
    }

    public List<CommunityPost> getData() {
        return data;
    }

    public List<CommunityPost> getSearchData() {
        return searchData;
    }

    /**
     * Replaces data and refreshes searchData with a copy of it, so a later filter searches these
     * posts.
     */
    public void setData(List<CommunityPost> data) {
        this.data = data;
        this.searchData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_community_post, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Reads from data, which after filter holds only the matches, so position indexes the filtered
     * list.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommunityPost post = data.get(position);

        if (post.getName() != null)
            holder.tvPostTitle.setText(post.getName());
        else
            holder.tvPostTitle.setText("");

        UserProfile patient = post.getPatient();

        if (patient != null) {
            // Avatar loads only when both URL parts exist, joined with "/"; otherwise the recycled
            // view is cleared.
            if (patient.getDefaultImageUrl() != null && patient.getDefaultImagePath() != null) {
                Glide.with(context)
                        .load(patient.getDefaultImageUrl() + "/" + patient.getDefaultImagePath())
                        .override(holder.ivUserAvatar.getWidth(), holder.ivUserAvatar.getHeight())
                        .centerCrop()
                        .into(holder.ivUserAvatar);
            } else {
                Glide.with(context).clear(holder.ivUserAvatar);
            }

            holder.ivUserAvatar.setOnClickListener(v -> {
                if (listener != null)
                    listener.onAvatarClick(patient);
            });

            if (patient.getDefaultName() != null)
                holder.tvUsername.setText(post.getPatient().getDefaultName());
            else
                holder.tvUsername.setText("");

            // Gender "1" and "2" select the male and female icons; any other code hides the icon.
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

            // The like icon is disabled on the user's own posts; with no patient the fields are
            // reset in the else branch below.
            if (userId == patient.getId()) { // the current user created this post
                holder.ivLikes.setImageResource(R.drawable.ic_heart_blue);
                holder.ivLikes.setEnabled(false);
            } else {
                holder.ivLikes.setImageResource(R.drawable.ic_heart_grey);
                holder.ivLikes.setEnabled(true);
            }
        } else {
            holder.ivUserAvatar.setImageDrawable(null);
            holder.ivUserAvatar.setOnClickListener(null);
            holder.tvUsername.setText("");
            holder.ivGender.setVisibility(View.INVISIBLE);
            holder.ivLikes.setImageResource(R.drawable.ic_heart_grey);
            holder.ivLikes.setEnabled(true);
        }

        // Counts show only when above zero, so a post with 0 likes has an empty label rather than
        // "0".
        holder.ivLikes.setOnClickListener(v -> {
            if (listener != null)
                listener.onLikeClick(post);
        });
        if (post.getLikes() > 0)
            holder.tvLikes.setText(String.valueOf(post.getLikes()));
        else
            holder.tvLikes.setText("");

        if (post.getReplies() > 0)
            holder.tvReplies.setText(String.valueOf(post.getReplies()));
        else
            holder.tvReplies.setText("");

        holder.ivReplies.setOnClickListener(v -> {
            if (listener != null)
                listener.onReplyClick(post);
        });

        // Listeners are set again on every bind so each lambda captures this row's current post,
        // not one from an earlier binding of a recycled row.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onPostClick(post);
        });

        // Tag views are rebuilt on each bind; removeAllViews runs first so a recycled row does not
        // keep the previous post's tags.
        List<Tag> tags = post.getTags();
        if (tags != null && !tags.isEmpty()) {
            holder.llTagsContainer.removeAllViews();
            holder.rlTags.setVisibility(View.VISIBLE);
            for (Iterator<Tag> iterator = tags.iterator(); iterator.hasNext(); ) {
                Tag tag = iterator.next();
                if (tag != null) {
                    // iterator.hasNext() tells getTagLayout whether a separator should follow this
                    // tag.
                    TextView view = getTagLayout(tag, iterator.hasNext());
                    if (view != null)
                        holder.llTagsContainer.addView(view);
                }
            }
        } else {
            holder.rlTags.setVisibility(View.GONE);
            holder.llTagsContainer.removeAllViews();
        }
    }

    /**
     * Builds one single-line, end-ellipsized 12sp label for a tag, or returns null when the tag
     * has no name. The label is the name plus ", " when more tags follow, so tags Sleep and Diet
     * render as "Sleep, " and "Diet". A tap sends the bare name, without the separator, to
     * onTagClick.
     */
    private TextView getTagLayout(Tag tag, boolean hasNext) {
        if (tag != null && !TextUtils.isEmpty(tag.getName())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setTextColor(context.getResources().getColor(R.color.dark_blue_text));
            textView.setTextSize(12);
            textView.setText(tag.getName());
            textView.setSingleLine(true);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            StringBuilder sb = new StringBuilder();
            sb.append(tag.getName());
            if (hasNext) sb.append(", ");

            String tagName  = sb.toString();
            // Replaces the text set above with the separator-suffixed label.
            textView.setText(tagName);

            textView.setOnClickListener(view -> {
                if (listener != null)
                    listener.onTagClick(tag.getName());
            });

            return textView;
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callbacks for taps inside a row; the adapter checks for a null listener before each call, so
     * leaving it unset ignores taps.
     */
    public interface OnItemClickListener {
        void onAvatarClick(UserProfile patient);
        void onLikeClick(CommunityPost post);
        void onReplyClick(CommunityPost post);
        void onTagClick(String tag);
        void onPostClick(CommunityPost post);
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding does not search
     * for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView       ivUserAvatar;
        TextView        tvPostTitle;
        TextView        tvUsername;
        ImageView       ivGender;
        ImageView       ivLikes;
        ImageView       ivReplies;
        TextView        tvLikes;
        TextView        tvReplies;
        RelativeLayout  rlTags;
        LinearLayout    llTagsContainer;

        ViewHolder(View itemView) {
            super(itemView);

            ivUserAvatar    = itemView.findViewById(R.id.iv_user_avatar);
            tvPostTitle     = itemView.findViewById(R.id.tv_post_title);
            tvUsername      = itemView.findViewById(R.id.tv_username);
            ivGender        = itemView.findViewById(R.id.iv_gender);
            ivLikes         = itemView.findViewById(R.id.iv_likes);
            ivReplies       = itemView.findViewById(R.id.iv_replies);
            tvLikes         = itemView.findViewById(R.id.tv_likes);
            tvReplies       = itemView.findViewById(R.id.tv_replies);
            rlTags          = itemView.findViewById(R.id.rl_tags);
            llTagsContainer = itemView.findViewById(R.id.ll_tags_container);
        }
    }

    /**
     * Rebuilds data from searchData with the posts that match searchText, then redraws all rows;
     * an empty query returns at once and leaves data unchanged. Each call starts from the full
     * searchData, so typing "sle" and then "sleep" filters all posts both times, not the previous
     * result.
     */
    public void filter(String searchText) {
        if (searchText.equals(""))
            return;

        data.clear();

        if (searchText.isEmpty())
            data.addAll(searchData);
        else {
            // Case-insensitive match on title, body, author name or any tag name; name and body
            // must be non-null or this throws.
            searchText = searchText.toLowerCase();

            for (CommunityPost p : searchData) {
                boolean y1 = p.getName().toLowerCase().contains(searchText);
                boolean y2 = p.getBody().toLowerCase().contains(searchText);
                boolean y3 = false;
                if (p.getPatient() != null && p.getPatient().getDefaultName() != null)
                    y3 = p.getPatient().getDefaultName().toLowerCase().contains(searchText);
                boolean y4 = false;
                if (p.getTags() != null) for (Tag tag : p.getTags()) {
                    if (tag.getName() != null && tag.getName().toLowerCase().contains(searchText)) {
                        y4 = true;
                        break;
                    }
                }

                // A post is kept when any one of the four fields matches, and is added once even
                // if several match.
                if (y1 || y2 || y3 || y4)
                    data.add(p);
            }
        }

        notifyDataSetChanged();
    }
}
