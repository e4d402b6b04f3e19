/*
 * Binds a list of FollowerListModel rows to R.layout.list_follower views. Each row shows the name
 * and image, and both open the profile through FollowerProfileClickListener. Each row also has a
 * follow button whose look comes from setFollowState. The viewer's id is read once in the
 * constructor and compared with each row's userId to decide whether the button appears at all. The
 * list is kept by reference, so changes made to it elsewhere appear here only after the adapter is
 * notified.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.FollowerListModel;
import com.milky.lite.R;

import java.util.List;

/**
 * Rows of a followers / following list fetched from the server (follow/followers.php,
 * follow/following.php). A row's model.followOrUnfollow is true while a tap would follow the user.
 * The viewer's own row has no follow button.
 */
public class FollowerListAdapter extends RecyclerView.Adapter<FollowerListAdapter.FollowerViewHolder> {
    public final Context context;
    public final List<FollowerListModel> items;
    /** The screen that receives the follow results (NewUserFollowActivity). */
    public final Object listener;
    public final String myUserId;

    public FollowerListAdapter(Context context, List<FollowerListModel> items, Object listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // This is read once, so a change of signed-in user later is not seen by rows bound
        // afterwards.
        this.myUserId = AppPreferences.getInstance(context).getStringValue("user_id");
    }

    @NonNull
    @Override
    public FollowerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new FollowerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_follower, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FollowerViewHolder holder, int position) {
        FollowerListModel model = items.get(position);
        holder.name.setText(model.fromName);
        Glide.with(context).load(model.fromImage).into(holder.image);
        holder.image.setOnClickListener(new FollowerProfileClickListener(this, model));
        holder.name.setOnClickListener(new FollowerProfileClickListener(this, model));
        // A row with a null userId is treated as another user's row and gets a button.
        if (model.userId != null && model.userId.equals(myUserId)) {
            holder.followButton.setVisibility(View.GONE);
            holder.buttonBackground.setVisibility(View.GONE);
            // No follow listener is set here. A recycled holder may keep an older listener, but
            // its button is gone.
            return;
        }
        // Both views are made visible again because a recycled holder may come from the viewer's
        // own row, where they were hidden.
        holder.followButton.setVisibility(View.VISIBLE);
        holder.buttonBackground.setVisibility(View.VISIBLE);
        // The flag is inverted because true means not yet followed. For example, followOrUnfollow
        // true gives setFollowState(false), which shows "+".
        holder.setFollowState(!model.followOrUnfollow);
        // The listener keeps the holder and the position as they were at bind time.
        holder.followButton.setOnClickListener(new FollowToggleListener(this, holder, model, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FollowerViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView followButton;
        public final ImageView image;
        public final View background;
        public final View buttonBackground;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_follower_name);
            followButton = itemView.findViewById(R.id.tv_symbol);
            image = itemView.findViewById(R.id.img_follower);
            background = itemView.findViewById(R.id.bg_view);
            buttonBackground = itemView.findViewById(R.id.tv_bg);
        }

        /** "-" (dimmed) for a followed user, "+" for one the viewer can follow. */
        public void setFollowState(boolean followed) {
            followButton.setText(followed ? "-" : "+");
            // A followed row gets the lay_bg tint at 0.7 alpha, and its button background drops to
            // 0.5.
            background.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(followed ? R.color.lay_bg : R.color.white)));
            background.setAlpha(followed ? 0.7f : 1f);
            buttonBackground.setAlpha(followed ? 0.5f : 1f);
            followButton.setTextColor(context.getResources().getColor(followed ? R.color.skyblue : R.color.black));
        }
    }
}
