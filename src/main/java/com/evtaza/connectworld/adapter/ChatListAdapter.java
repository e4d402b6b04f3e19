/*
 * RecyclerView adapter for the chat conversation list. Binding a user hides the row content and
 * shows a shimmer, then starts a Glide avatar load with a ChatGlideListener that receives the
 * adapter, the holder and the user. It also attaches a UserClickListener for that user. The
 * OnChatUserClickListener given to the constructor is kept in a field so those helper classes can
 * reach it through the adapter.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.milky.lite.R;
import com.evtaza.connectworld.model.User;
import com.evtaza.connectworld.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<User> users;
    /**
     * Callback for a tapped user; read by helper classes through this adapter rather than called
     * here.
     */
    public final OnChatUserClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatListAdapter.ChatViewHolder holder = (ChatListAdapter.ChatViewHolder) viewHolder;
        User user = this.users.get(position);
        // Null users are skipped, so no load, shimmer change or click handler is set for that row.
        if (user != null) {
            holder.mainLayout.setVisibility(View.GONE);
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(this.context)
                    .load(user.getProfileImage())
                    .placeholder(Utils.createShimmer())).listener(new ChatGlideListener(this, holder, user))
                    .into(holder.avatar);
            // A new click handler is attached on every bind, so a recycled row always reports the
            // user it currently shows.
            holder.itemView.setOnClickListener(new UserClickListener(this, user));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new ChatListAdapter.ChatViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public ChatListAdapter(Context context, List<User> users, ChatListAdapter.OnChatUserClickListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    /**
     * Static, so holders keep no reference to the adapter; fields are set once from item_chat_list
     * ids.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public AppCompatTextView name;
        public AppCompatTextView time;
        public AppCompatTextView message;
        public AppCompatTextView count;
        public ConstraintLayout mainLayout;
        public ShimmerFrameLayout shimmerLayout;

        public ChatViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.ivAvatar);
            this.name = (AppCompatTextView) view.findViewById(R.id.tvName);
            this.time = (AppCompatTextView) view.findViewById(R.id.tvTime);
            AppCompatTextView messageCount = (AppCompatTextView) view.findViewById(R.id.tvMessageCount);
            this.message = (AppCompatTextView) view.findViewById(R.id.tvMessage);
            this.count = (AppCompatTextView) view.findViewById(R.id.tvCount);
            this.mainLayout = (ConstraintLayout) view.findViewById(R.id.mainConstraint);
            this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.chatShimmerLayout);
        }
    }

    /**
     * Implemented by the screen that shows the list; it receives the user of the tapped row.
     */
    public interface OnChatUserClickListener {
        void onUserClick(User user);
    }
}
