/*
 * Shows the top gifters of a PK match as avatars with rank badges, binding at most the first three
 * entries of the shared users list. Each row loads the user's image and swaps in a fallback
 * drawable for a nameless user. It then shows or hides the badge by type and picks a badge image
 * by position. Taps go to GiftedUserItemClickListener, which receives this adapter and the row's
 * model.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milky.lite.R;
import com.evtaza.connectworld.model.PKGiftedUserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GiftedUserAdapter extends RecyclerView.Adapter {
    public Context context;
    public GiftedUserClickListener listener;
    public ArrayList<PKGiftedUserModel> users;

    public interface GiftedUserClickListener {
        void onGiftedUserProfileClick(PKGiftedUserModel pKGiftedUserModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_gifted_layout, parent, false);
        return new GiftedUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftedUserViewHolder userViewHolder = (GiftedUserViewHolder) holder;
        // ALL caches both the source data and the decoded badge images on disk.
        DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
        PKGiftedUserModel pk_gift_User = this.users.get(position);
        Log.e("model.getgiftedname", pk_gift_User.getUserName());
        // Both requests target the same view, so for a user with an empty name the later fallback
        // load replaces this avatar request.
        Glide.with(this.context).load(pk_gift_User.getUserImage()).into(userViewHolder.userImage);
        if (pk_gift_User.getUserName().isEmpty()) {
            Glide.with(this.context).load(R.drawable.ic_pk_other_img).into(userViewHolder.userImage);
        }
        // Type 0 hides the badge, but the badge image below is still loaded into the hidden view.
        if (pk_gift_User.getType() == 0) {
            userViewHolder.giftBadge.setVisibility(View.GONE);
        } else {
            userViewHolder.giftBadge.setVisibility(View.VISIBLE);
        }
        Log.e("Check_GiftUserType", "Type : " + pk_gift_User.getType() + " position : " + position);
        // The first three positions get rank badges, the rest the MVP badge
        if (position == 0) {
            RequestBuilder rankRequest = (RequestBuilder) Glide.with(this.context).load(R.drawable.pk_rank_1).diskCacheStrategy(strategy);
            rankRequest.into(userViewHolder.giftBadge);
        } else if (position == 1) {
            RequestBuilder rankRequest = (RequestBuilder) Glide.with(this.context).load(R.drawable.pk_rank_2).diskCacheStrategy(strategy);
            rankRequest.into(userViewHolder.giftBadge);
        } else if (position != 2) {
            RequestBuilder rankRequest = (RequestBuilder) Glide.with(this.context).load(R.drawable.pk_rank_mvp).diskCacheStrategy(strategy);
            rankRequest.into(userViewHolder.giftBadge);
        } else {
            RequestBuilder rankRequest = (RequestBuilder) Glide.with(this.context).load(R.drawable.pk_rank_3).diskCacheStrategy(strategy);
            rankRequest.into(userViewHolder.giftBadge);
        }
        userViewHolder.itemView.setOnClickListener(new GiftedUserItemClickListener(this, pk_gift_User));
    }

    public GiftedUserAdapter(Context context, ArrayList<PKGiftedUserModel> users, GiftedUserClickListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: five users give 3, two users give 2, an empty list gives 0.
        return this.users.size() < 3 ? this.users.size() : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // At any moment every row reports the same value, the list size, so all rows share one
        // view holder pool.
        return this.users.size();
    }

    public class GiftedUserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImage;
        public AppCompatImageView giftBadge;

        public GiftedUserViewHolder(View view) {
            super(view);
            this.userImage = (CircleImageView) view.findViewById(R.id.giftUserImg);
            this.giftBadge = (AppCompatImageView) view.findViewById(R.id.giftBadge);
        }
    }
}
