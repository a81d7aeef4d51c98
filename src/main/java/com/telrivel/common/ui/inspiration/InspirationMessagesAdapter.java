/*
 * Shows inspiration messages in a RecyclerView, with an optional progress row after the last
 * message. The loading flag sets both the item count and which positions are footers, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder agree on the holder each row gets.
 * Message rows copy name, body, date, like state and count into their views, and send taps on
 * delete, like, share and the row itself to one shared listener.
 */
package com.telrivel.common.ui.inspiration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivel.common.R;
import com.telrivel.common.model.InspirationMessage;
import com.telrivel.common.utils.BaseUtils;

import java.util.List;

public class InspirationMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_ITEM = 0;
  private static final int TYPE_LOADING = 1;

  /**
   * The list is kept by reference, so changes made through getData or by the caller show up once
   * the adapter is refreshed.
   */
  private List<InspirationMessage> data;
  private OnItemClickListener listener;
  private boolean showLoading;

  public InspirationMessagesAdapter(List<InspirationMessage> data) {
    this.data = data;
  }

  /**
   * Leaves data unset, but getItemCount reads its size, so setData must supply a list before the
   * adapter is asked for its count.
   */
  public InspirationMessagesAdapter() {
  }

  public List<InspirationMessage> getData() {
    return data;
  }

  /**
   * Replaces the whole list and makes the RecyclerView rebind every visible row.
   */
  public void setData(List<InspirationMessage> data) {
    this.data = data;
    this.notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Only stores the flag, which changes getItemCount by one; the caller must notify the adapter
   * for the footer row to appear or vanish.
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

  // While loading, the extra last position is rendered as the progress footer.
  private boolean isPositionFooter(int position) {
    // The footer is an extra row after the last real item: with 5 messages and loading on,
    // position 5 renders as progress.
    return position >= data.size() && showLoading;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The holder's class, not the position, picks the bind path; any other holder type is left as
    // it is.
    if (holder != null && holder instanceof MessagesViewHolder) {
      bindMessage((MessagesViewHolder) holder, position);
    } else if (holder != null && holder instanceof LoadingViewHolder) {
      bindProgress((LoadingViewHolder) holder);
    }
  }

  private void bindProgress(LoadingViewHolder holder) {
    // Visibility follows the flag at bind time, so a footer bound after loading was switched off
    // shows no spinner.
    if (showLoading) {
      holder.progressBar.setVisibility(View.VISIBLE);
    } else {
      holder.progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Fields with null values are cleared, so a recycled row does not keep text from the message it
   * showed before.
   */
  public void bindMessage(MessagesViewHolder holder, int position) {
    InspirationMessage message = data.get(position);
    if (message.getName() != null) {
      holder.tvTitle.setText(message.getName());
    } else {
      holder.tvTitle.setText("");
    }

    if (message.getBody() != null) {
      holder.tvBody.setText(message.getBody());
    } else {
      holder.tvBody.setText("");
    }

    if (message.getReleaseDate() != null) {
      holder.tvDate.setText(BaseUtils.formatDateForNews(message.getReleaseDate()));
    } else {
      holder.tvDate.setText("");
    }

    // Both branches set an icon, so a recycled row never keeps the previous message's like state.
    if (message.isLiked()) {
      holder.ivLikes.setImageResource(R.drawable.ic_like_blue);
    } else {
      holder.ivLikes.setImageResource(R.drawable.ic_like_grey);
    }

    // A count of zero or less hides the number with INVISIBLE, which keeps its space so the icons
    // do not shift; a message with 3 likes shows "3".
    if (message.getLikesCount() > 0) {
      holder.tvLikeCount.setText(String.valueOf(message.getLikesCount()));
      holder.tvLikeCount.setVisibility(View.VISIBLE);
    } else {
      holder.tvLikeCount.setVisibility(View.INVISIBLE);
    }

    // Sharing needs both parts of the image location: a message with a base URL but an empty path
    // hides the share icon.
    if (message.getImageBaseUrl() == null
        || message.getImageBaseUrl().isEmpty()
        || message.getImagePath() == null
        || message.getImagePath().isEmpty()) {
      holder.ivShare.setVisibility(View.GONE);
    } else {
      holder.ivShare.setVisibility(View.VISIBLE);
    }

    // Each lambda captures this row's message but reads the listener at click time, so a listener
    // set after binding still gets taps and a null listener ignores them. Rebinding the row
    // replaces these handlers.
    holder.ivDelete.setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onDeleteClicked(message);
          }
        });

    holder.ivLikes.setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onLikeClicked(message);
          }
        });

    holder.ivShare.setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onShareClicked(message);
          }
        });

    holder.itemView.setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onMessageClicked(message);
          }
        });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_inspiration_message, parent, false);
    // Message and loading rows use different layouts; each holder looks up its views once here
    // instead of on every bind.
    if (viewType == TYPE_ITEM) {
      View messageView =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_inspiration_message, parent, false);
      return new MessagesViewHolder(messageView);
    } else if (viewType == TYPE_LOADING) {
      View loadingView =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_footer_progress, parent, false);
      return new LoadingViewHolder(loadingView);
    }
    return new LoadingViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // One extra row is counted while loading: 4 messages with the flag on give a count of 5.
    return data.size() + (showLoading ? 1 : 0);
  }

  /**
   * Receives row taps; each callback gets the message that was bound to the row when it was
   * tapped.
   */
  public interface OnItemClickListener {

    void onDeleteClicked(InspirationMessage message);

    void onLikeClicked(InspirationMessage message);

    void onMessageClicked(InspirationMessage message);

    void onShareClicked(InspirationMessage message);
  }

  class MessagesViewHolder extends RecyclerView.ViewHolder {

    TextView tvTitle;
    TextView tvBody;
    TextView tvDate;
    ImageView ivLikes;
    TextView tvLikeCount;
    ImageView ivShare;
    ImageView ivDelete;

    MessagesViewHolder(View itemView) {
      super(itemView);
      tvTitle = itemView.findViewById(R.id.tv_title);
      tvBody = itemView.findViewById(R.id.tv_body);
      tvDate = itemView.findViewById(R.id.tv_date);
      ivDelete = itemView.findViewById(R.id.iv_delete);
      ivLikes = itemView.findViewById(R.id.iv_like);
      tvLikeCount = itemView.findViewById(R.id.tv_likes_count);
      ivShare = itemView.findViewById(R.id.iv_share);
    }
  }

  public class LoadingViewHolder extends RecyclerView.ViewHolder {

    ProgressBar progressBar;

    LoadingViewHolder(View view) {
      super(view);
      progressBar = view.findViewById(R.id.progress);
    }
  }
}
