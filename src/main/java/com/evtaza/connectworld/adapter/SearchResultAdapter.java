/*
 * Binds a list of discovered users to a RecyclerView for search results. Each row is either a user
 * row built from the chat-list layout or a loading footer with a progress bar. `getItemViewType`
 * chooses the row type from `mode`, the list size and the position, and `onCreateViewHolder` and
 * `onBindViewHolder` switch on that same number. A null entry in `items` shows as a shimmer
 * placeholder instead of user data. `showFooter` is read only while binding.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.model.V1DiscoverModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<V1DiscoverModel.LiveData> items;
    public final ChatItemListener listener;
    /**
     * Only read in `onBindViewHolder`, so after changing it the footer row has to be rebound
     * before the progress bar shows or hides.
     */
    public boolean showFooter = true;
    /**
     * Read by `getItemViewType`. With 0 and fewer than 20 items there is no footer row.
     */
    public int mode = 0;

    public SearchResultAdapter(Context context, List<V1DiscoverModel.LiveData> items, ChatItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is a user row and 0 is the footer. These numbers must match what
        // `getItemViewType` returns.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);

            return new ChatViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_lay, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                // The shared chat-list layout has time and count fields that search rows never
                // use, so they are hidden on every bind.
                chatViewHolder.messageCountText.setVisibility(View.GONE);
                chatViewHolder.countText.setVisibility(View.GONE);
                chatViewHolder.timeText.setVisibility(View.GONE);
                final V1DiscoverModel.LiveData item = items.get(position);
                // A null entry is a placeholder slot, so the row shows the shimmer instead of the
                // user content.
                if (item != null) {
                    chatViewHolder.mainLayout.setVisibility(View.VISIBLE);
                    chatViewHolder.shimmerLayout.setVisibility(View.GONE);
                    chatViewHolder.nameText.setText(item.getUser_name());
                    // A bio equal to the literal text "Null" is shown as "Default".
                    if (item.getUser_bio().equals("Null")) {
                        chatViewHolder.messageText.setText("Default");
                    } else {
                        chatViewHolder.messageText.setText(item.getUser_bio());
                    }
                    Glide.with(context).load(item.getProfie_image()).into(chatViewHolder.avatar);

                } else {
                    chatViewHolder.mainLayout.setVisibility(View.GONE);
                    chatViewHolder.shimmerLayout.setVisibility(View.VISIBLE);
                }
                // The listener is attached even when `item` is null, so a tap on a shimmer row
                // passes a null item.
                chatViewHolder.itemView.setOnClickListener(new SearchUserClickListener(this, item));
                break;
            case 0:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // Visibility is set in both branches because a recycled footer keeps whatever
                // state it had before.
                if (!showFooter) {
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);
                } else {
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // With mode 0 and 15 items, every position is a user row. With mode 0 and 25 items, the
        // check below applies.
        if (mode == 0 && items.size() < 20) {
            return 1;
        }
        // The last position becomes the footer when there are at least 2 items. For example, with
        // mode 1 and 5 items, position 4 is the footer and its list entry is not shown as a user.
        if (items.size() > 1 && position == items.size() - 1) {
            return 0;
        }

        return 1;

    }

    public interface ChatItemListener {

    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public AppCompatTextView nameText;
        public AppCompatTextView timeText;
        public AppCompatTextView messageCountText;
        public AppCompatTextView messageText;
        public AppCompatTextView countText;
        public ShimmerFrameLayout shimmerLayout;
        public ConstraintLayout mainLayout;

        public ChatViewHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.ivAvatar);
            nameText = view.findViewById(R.id.tvName);
            timeText = view.findViewById(R.id.tvTime);
            messageCountText = view.findViewById(R.id.tvMessageCount);
            messageText = view.findViewById(R.id.tvMessage);
            countText = view.findViewById(R.id.tvCount);
            mainLayout = view.findViewById(R.id.mainConstraint);
            shimmerLayout = view.findViewById(R.id.chatShimmerLayout);
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.loadmore_progress);
            // Multiplies the spinner drawable by opaque black, which draws it black.
            progressBar.getIndeterminateDrawable().setColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
        }
    }

}
