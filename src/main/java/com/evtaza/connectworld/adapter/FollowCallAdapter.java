/*
 * Binds up to 20 UserEntity records into ranked rows that show a name, a diamond count and an
 * avatar. The first three rows get medal icons and the rest get a numbered label. Each row's click
 * goes to a FollowProfileClickListener, which reads this adapter's listener field, so the listener
 * passed in must be the list activity that click handler casts it to.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milky.lite.R;
import com.evtaza.connectworld.roomdb.entitymodel.UserEntity;
import com.evtaza.connectworld.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FollowCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final ArrayList<UserEntity> items;
    public FollowCallListener listener;

    @Override
    public int getItemCount() {
        int size = this.items.size();
        // Rows past the twentieth are never shown: 35 items give 20 rows and 5 items give 5, so
        // positions in onBindViewHolder stay within 0..19.
        return Math.min(size, 20);
    }

    public static class FollowCallViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView messageView;
        public AppCompatTextView nameView;
        public CircleImageView avatarView;
        public AppCompatImageView rankIconView;
        public AppCompatTextView rankView;

        public FollowCallViewHolder(View itemView) {
            super(itemView);
            this.nameView = (AppCompatTextView) itemView.findViewById(R.id.tvName);
            AppCompatImageView arrowView = (AppCompatImageView) itemView.findViewById(R.id.img_arrow);
            this.messageView = (AppCompatTextView) itemView.findViewById(R.id.tvMessage);
            this.avatarView = (CircleImageView) itemView.findViewById(R.id.ivAvatar);
            this.rankView = (AppCompatTextView) itemView.findViewById(R.id.tv_rank);
            this.rankIconView = (AppCompatImageView) itemView.findViewById(R.id.img_rank);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row, whatever viewType is.
        return new FollowCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_call_list, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowCallViewHolder viewHolder = (FollowCallViewHolder) holder;
        UserEntity mModel = this.items.get(position);
        // A null entry skips all binding, so the row keeps the text, images and click listener
        // from its previous binding.
        if (mModel != null) {
            Log.e("To_User_Id", mModel.toUserId);

            viewHolder.nameView.setText(mModel.userName);

            // A missing diamond count shows as "0 Diamond" in the singular, while any set value
            // gets the plural, e.g. 12 gives "12 Diamonds".
            if (mModel.diamonds != null) {
                viewHolder.messageView.setText(String.format("%s Diamonds", mModel.diamonds));
            } else {
                viewHolder.messageView.setText(String.format("%s Diamond", "0"));
            }
            // The image load is tied to the adapter's context rather than to the row view.
            Glide.with(this.context)
                    .load(mModel.profileImage)
                    .into(viewHolder.avatarView);

            // Every branch sets the visibility of both rank views, because rows are recycled and a
            // holder once used for a medal row may later bind a numbered one.
            switch (position) {
                case 0:
                    viewHolder.rankView.setVisibility(View.GONE);
                    viewHolder.rankIconView.setVisibility(View.VISIBLE);
                    viewHolder.rankIconView.setImageResource(R.drawable.src_res_common_images_rank_icon_first);
                    break;
                case 1:
                    viewHolder.rankView.setVisibility(View.GONE);
                    viewHolder.rankIconView.setVisibility(View.VISIBLE);
                    viewHolder.rankIconView.setImageResource(R.drawable.src_res_common_images_rank_icon_second);
                    break;
                case 2:
                    viewHolder.rankView.setVisibility(View.GONE);
                    viewHolder.rankIconView.setVisibility(View.VISIBLE);
                    viewHolder.rankIconView.setImageResource(R.drawable.src_res_common_images_rank_icon_third);
                    break;
                default:
                    viewHolder.rankView.setVisibility(View.VISIBLE);
                    viewHolder.rankIconView.setVisibility(View.GONE);
                    // Ranks are one-based: position 5 shows the padded form of "6".
                    viewHolder.rankView.setText("" + Utils.padWithZero(String.valueOf(position + 1), 1));
            }
            // A new listener is attached on each bind so the click always refers to the entity
            // currently shown in this row.
            viewHolder.itemView.setOnClickListener(new FollowProfileClickListener(this,mModel));
        }
    }

    /**
     * Declares no methods; the click handler casts the stored listener to the follow-call list
     * activity instead of calling through this type.
     */
    public interface FollowCallListener {
    }

    /**
     * The items list is held by reference, so callers that change it must notify the adapter
     * themselves.
     */
    public FollowCallAdapter(Context context, ArrayList<UserEntity> items, FollowCallListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
}
