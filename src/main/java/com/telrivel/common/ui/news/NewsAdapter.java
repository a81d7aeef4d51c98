/*
 * Shows a list of News rows in a RecyclerView, with an optional progress footer row after them.
 * setData swaps the list and redraws. setShowLoading only flips the flag, so the footer appears or
 * goes only when the adapter is next refreshed. getItemCount, getItemViewType and isPositionFooter
 * all place the footer at index data.size(). onCreateViewHolder picks a holder by type and
 * onBindViewHolder fills it. Row taps and the like, share and delete icons pass their News item to
 * the single OnItemClickListener.
 */
package com.telrivel.common.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.model.News;
import com.telrivel.common.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types that getItemViewType returns and onCreateViewHolder checks: 0 for a news row, 1
     * for the progress footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    /**
     * Held by reference: getData returns this same list, so a caller that changes it must notify
     * the adapter itself.
     */
    private List<News> data;
    private OnItemClickListener listener;
    /**
     * When true, bindNews leaves the read marker ivAlpha untouched, whatever the item's read
     * state.
     */
    private boolean isFavorite;
    /**
     * When true, one footer row is added after the last item (see getItemCount).
     */
    private boolean showLoading;

    public NewsAdapter(boolean isFavorite) {
        this.isFavorite = isFavorite;
        data = new ArrayList<>();
    }

    public List<News> getData() {
        return data;
    }

    /**
     * Stores the given list itself and redraws every row. A null list makes the next getItemCount
     * call fail with a NullPointerException.
     */
    public void setData(List<News> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so RecyclerView sees the new row count only after the caller
     * refreshes it, for example through setData.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_LOADING;
        }
        return TYPE_ITEM;
    }

    /**
     * The footer is an extra row after the last real item: getItemCount adds one when
     * showLoading is on. Example: 5 items, position 5 gives 5 >= 5, so it is a footer.
     */
    private boolean isPositionFooter (int position) {
        // With an empty list, position 0 is the footer row.
        return position >= data.size() && showLoading;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        if (viewType == TYPE_ITEM) {
            final View newsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            return new NewsViewHolder(newsView);
        } else if (viewType == TYPE_LOADING) {
            final View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_progress, parent, false);
            return new LoadingViewHolder(footerView);
        }
        return new LoadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        if (holder instanceof NewsViewHolder) {
            bindNews((NewsViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            bindProgress((LoadingViewHolder) holder);
        }
    }

    private void bindNews(NewsViewHolder holder, int position) {
        // Holders are reused, so every branch below must reset its view; a null title, text or
        // date is cleared.
        final News news = data.get(position);

        // read/unread
        if (!isFavorite) {
            // Read state arrives as a string. Only the exact value "1" counts as read; null or any
            // other value counts as unread and hides the marker.
            if (news.getIsRead() != null && news.getIsRead().equals("1")) { // read
                holder.ivAlpha.setVisibility(View.VISIBLE);
            } else { // unread
                holder.ivAlpha.setVisibility(View.GONE);
            }
        }

        // title
        if (news.getTitle() != null) {
            holder.tvTitle.setText(news.getTitle());
        } else {
            holder.tvTitle.setText("");
        }

        // text
        if (news.getText() != null) {
            holder.tvText.setText(news.getText());
        } else {
            holder.tvText.setText("");
        }

        // date
        if (news.getPublished() != null) {
            holder.tvDate.setText(BaseUtils.formatDateForNews(news.getPublished()));
        } else {
            holder.tvDate.setText("");
        }

        // likes count
        if (news.getLikesCount() > 0) {
            holder.tvLikesCount.setText(String.valueOf(news.getLikesCount()));
            holder.tvLikesCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvLikesCount.setVisibility(View.INVISIBLE);
        }

        // is liked
        if (news.getIsLiked() != null && news.getIsLiked().equals("1")) {
            holder.ivLike.setImageResource(R.drawable.ic_like_blue);
        } else {
            holder.ivLike.setImageResource(R.drawable.ic_like_grey);
        }

        // to fav
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onToFavoriteClick(news);
            }
        });

        // share
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareClick(news);
            }
        });

        // delete
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDelete(news);
            }
        });

        // item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMoreClick(news);
            }
        });
    }

    /**
     * Reads the flag at bind time; a footer bound while showLoading is false shows no spinner.
     */
    private void bindProgress(LoadingViewHolder holder) {
        if (showLoading) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with showLoading on give 6 rows, and the sixth, at position 5, is the
        // footer. With showLoading off there are 5 rows.
        return data.size() + (showLoading ? 1 : 0);
    }

    /**
     * Looks up its child views once, when created, so each bind can reach them without searching
     * the layout again.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvText, tvLikesCount;
        TextView tvDate;
        ImageView ivLike, ivShare, ivAlpha, ivDelete;

        NewsViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvText = view.findViewById(R.id.tv_text);
            tvLikesCount = view.findViewById(R.id.tv_likes_count);
            tvDate = view.findViewById(R.id.tv_date);
            ivLike = view.findViewById(R.id.iv_like);
            ivShare = view.findViewById(R.id.iv_share);
            ivAlpha = view.findViewById(R.id.iv_alpha);
            ivDelete = view.findViewById(R.id.iv_delete);
        }

    }

    /**
     * Holds the progress bar from the footer layout that onCreateViewHolder inflates for
     * TYPE_LOADING.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }

    /**
     * Each callback gets the News bound to the tapped row. None is called while no listener is
     * set.
     */
    public interface OnItemClickListener {
        void onToFavoriteClick(News item);
        void onShareClick(News item);
        void onMoreClick(News item);
        void onDelete(News item);
    }

}
