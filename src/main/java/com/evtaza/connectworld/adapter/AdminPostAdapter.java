/*
 * Shows a list of admin posts as RecyclerView rows. Each holder inflates one row layout and is
 * filled from the AdminPostModel at the bound index. One AppUtils instance, created with the
 * adapter, loads every row's post picture and round poster avatar using the stored context. Clicks
 * are handled by small listener objects built on each bind. They receive this adapter and the
 * row's model, so the adapter's listener field and the item reach them through it.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.AdminPostModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdminPostAdapter extends RecyclerView.Adapter {
    public final AdminPostListener listener;
    public final Context context;
    public final List<AdminPostModel> posts;
    public final AppUtils imageLoader;

    /**
     * Declares no methods here, so any implementation can be passed to the constructor.
     */
    public interface AdminPostListener {
    }

    /**
     * The list is kept by reference, not copied, so later changes to it appear only after the
     * caller notifies the adapter.
     */
    public AdminPostAdapter(Context context, List<AdminPostModel> list, AdminPostListener adminPostListener) {
        this.context = context;
        this.posts = list;
        this.listener = adminPostListener;
        this.imageLoader = new AppUtils();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_post_list_item, parent, false);
        return new AdminPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        AdminPostViewHolder viewHolder = (AdminPostViewHolder) holder;
        AdminPostModel item = posts.get(index);
        // A null entry skips all binding, so a recycled holder keeps the text, images and
        // listeners of whatever row it showed before.
        if (item != null) {
            viewHolder.titleText.setText(item.getTitle());
            viewHolder.userNameText.setText(item.getUser_name());
            viewHolder.timeText.setText(item.getCreated_at());

            imageLoader.loadCompatImage(context, viewHolder.postImage, item.getImage());
            imageLoader.loadRoundImage(context, viewHolder.userImage, item.getUser_profile());

            // New listener objects replace the previous ones on every bind, so a recycled holder
            // acts on the item it now shows.
            viewHolder.shareButton.setOnClickListener(new AdminPostShareClickListener(this, item));

            viewHolder.postImage.setOnClickListener(new NewsFeedClickListener(this, item));
        }

    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets values on
     * them.
     */
    public class AdminPostViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView postImage;
        public final AppCompatImageView shareButton;
        public final AppCompatTextView timeText;
        public final AppCompatTextView titleText;
        public final AppCompatTextView userNameText;
        public final CircleImageView userImage;

        public AdminPostViewHolder(View view) {
            super(view);
            this.postImage = (AppCompatImageView) view.findViewById(R.id.adminPostImg);
            this.titleText = (AppCompatTextView) view.findViewById(R.id.adminPostTitle);
            AppCompatTextView descText = (AppCompatTextView) view.findViewById(R.id.adminPostDesc);
            this.userNameText = (AppCompatTextView) view.findViewById(R.id.adminPostUserName);
            this.timeText = (AppCompatTextView) view.findViewById(R.id.adminPostTime);
            this.userImage = (CircleImageView) view.findViewById(R.id.adminPostUserImg);
            this.shareButton = (AppCompatImageView) view.findViewById(R.id.adminPostShareBtn);
        }
    }

}
