/*
 * RecyclerView adapter that shows each gift as an icon with an "x<count>" label.
 * onCreateViewHolder inflates item_gift_layout into a GiftViewHolder. onBindViewHolder sizes and
 * colours the row from the compact flag, loads the icon through AppUtils as SVG or raster, and
 * attaches a GiftClickListener that carries the gift. The source string limits how many gifts
 * appear.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.GiftCount;
import com.evtaza.connectworld.utility.ContextUtilsKt;
import com.evtaza.connectworld.utils.AppUtils;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

    public final List<GiftCount.Gift> gifts;
    public final Context context;
    public final AppUtils imageLoader;
    /**
     * When true, rows use 60dp icons with black count text; when false, 40dp icons with white
     * text.
     */
    public final boolean compact;
    public final GiftClickListener listener;
    /**
     * Compared case-insensitively in getItemCount, where "userPage" caps the list at five entries.
     */
    public String source;

    public GiftAdapter(Context context, List<GiftCount.Gift> gifts, boolean compact, GiftClickListener listener, String profile) {
        this.context = context;
        this.gifts = gifts;
        this.compact = compact;
        this.listener = listener;
        this.source = profile;
        imageLoader = new AppUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_layout, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        GiftCount.Gift gift = gifts.get(position);

        if (gift != null) {
            if (compact) {
                holder.giftImage.requestLayout();
                // The icon's width and height are written directly into its existing layout
                // params, in pixels converted from dp for the screen density.
                holder.giftImage.getLayoutParams().height=ContextUtilsKt.dpToPx(context,60);
                holder.giftImage.getLayoutParams().width=ContextUtilsKt.dpToPx(context,60);
                holder.countText.setTextColor(Color.BLACK);
            } else {
                holder.giftImage.requestLayout();
                holder.giftImage.getLayoutParams().height=ContextUtilsKt.dpToPx(context,40);
                holder.giftImage.getLayoutParams().width=ContextUtilsKt.dpToPx(context,40);
                holder.countText.setTextColor(Color.WHITE);
            }
            // Load the gift icon image based on file extension
            if (gift.getGift_icon().endsWith(".svg")) {
                imageLoader.loadSvgImage(context, holder.giftImage, gift.getGift_icon());
            } else {
                imageLoader.loadCompatImage(context, holder.giftImage, gift.getGift_icon());
            }
            // A gift count of 3, for example, is shown as "x3".
            holder.countText.setText("x" + gift.getGift_count());

            // A new listener is created on every bind so that a recycled holder always reports the
            // gift at its current position.
            holder.itemView.setOnClickListener(new com.evtaza.connectworld.adapter.GiftClickListener(this, gift));
        }
    }

    @Override
    public int getItemCount() {
        // With 8 gifts, "userPage" gives 5 items and any other source gives 8. With 3 gifts, both
        // give 3.
        if (source.equalsIgnoreCase("userPage"))
            return Math.min(gifts.size(), 5);
        return gifts.size();
    }

    public interface GiftClickListener {
        void onGiftClick(GiftCount.Gift gift);
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView giftImage;
        public final AppCompatTextView countText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.giftImg);
            countText = itemView.findViewById(R.id.giftCount);
        }
    }
}
