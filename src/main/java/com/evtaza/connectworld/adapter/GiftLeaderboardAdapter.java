/*
 * Shows a ranked list of host gift entries. Each bind fills the host image, name, level text and
 * icon, gift count and gift name. It then marks rank by adapter position and picks a badge from
 * the level string. Ranks come only from list order, so the caller must pass the list already
 * sorted. Tapping a row hands its entry and this adapter to HostGiftClickListener.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.HostUserGiftModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GiftLeaderboardAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<HostUserGiftModel.GiftModel> gifts;
    public final AppUtils imageLoader;

    /**
     * The listener argument is accepted but not stored; only the context and the list are kept,
     * and a new AppUtils serves as the image loader.
     */
    public GiftLeaderboardAdapter(Context context, List<HostUserGiftModel.GiftModel> gifts, GiftRankAdapter.GiftActionListener listener) {
        this.context = context;
        this.gifts = gifts;
        this.imageLoader = new AppUtils();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_host_user_gift_list_layout, parent, false);
        return new GiftViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        HostUserGiftModel.GiftModel giftModel = gifts.get(position);

        // A null entry skips the whole bind, so a recycled row keeps what it showed before.
        if (giftModel != null) {
            if (giftModel.getHost_image() != null) {
                // Decide based on the file URL.
                if (giftModel.getHost_image().endsWith(".svg")) {
                    imageLoader.loadSvgCircleImage(context, viewHolder.userImage, giftModel.getHost_image());
                } else {
                    imageLoader.loadRoundImage(context, viewHolder.userImage, giftModel.getHost_image());
                }
            }
            // A null host name clears the text so a recycled row does not keep the earlier name.
            if (giftModel.getHost_name() != null)
                viewHolder.userNameText.setText("".concat(giftModel.getHost_name()));
            else
                viewHolder.userNameText.setText("");
            viewHolder.levelText.setText(giftModel.getLevel());
            // Any failure while looking up or loading the level icon is recorded to Crashlytics
            // and the bind continues with the icon unchanged.
            try {
                if (AppConstants.levelDrawableMap != null) {
                    if (giftModel.getLevel() != null) {
                        viewHolder.levelImage.setImageDrawable(context.getResources().getDrawable(AppConstants.levelDrawableMap.get(giftModel.getLevel())));
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // The count is formatted through the gift_count string resource.
            viewHolder.giftCountText.setText(context.getString(R.string.gift_count, giftModel.getGift_count()));
            viewHolder.giftNameText.setText(giftModel.getGift_name());
            // Positions 0 to 2 show a rank image and hide the text; from position 3 the text shows
            // position + 1, so position 3 passes "4" to padWithZero. Both views are set in every
            // branch so recycled rows don't keep the other mode.
            switch (position) {
                case 0:
                    viewHolder.rankText.setVisibility(View.GONE);
                    viewHolder.rankImage.setVisibility(View.VISIBLE);
                    viewHolder.rankImage.setImageResource(R.drawable.src_res_common_images_rank_icon_first);
                    break;
                case 1:
                    viewHolder.rankText.setVisibility(View.GONE);
                    viewHolder.rankImage.setVisibility(View.VISIBLE);
                    viewHolder.rankImage.setImageResource(R.drawable.src_res_common_images_rank_icon_second);
                    break;
                case 2:
                    viewHolder.rankText.setVisibility(View.GONE);
                    viewHolder.rankImage.setVisibility(View.VISIBLE);
                    viewHolder.rankImage.setImageResource(R.drawable.src_res_common_images_rank_icon_third);
                    break;
                default:
                    viewHolder.rankText.setVisibility(View.VISIBLE);
                    viewHolder.rankImage.setVisibility(View.GONE);
                    viewHolder.rankText.setText("" + Utils.padWithZero(String.valueOf(position + 1), 1));
                    break;
            }
            viewHolder.itemView.setOnClickListener(new HostGiftClickListener(this, giftModel));

            // A null level becomes "" because switching on a null String throws. Unlisted levels
            // such as "Lv11" fall to the default branch.
            switch (giftModel.getLevel() != null ? giftModel.getLevel() : "") {

                case "Lv1":
                case "Lv2":
                    viewHolder.premiumBadge.setImageResource(R.drawable.ic_badge_level_1);

                    break;

                case "Lv3":
                case "Lv4":
                case "Lv5":
                    viewHolder.premiumBadge.setImageResource(R.drawable.ic_badge_level_2);
                    break;

                case "Lv6":
                case "Lv7":
                case "Lv8":
                    viewHolder.premiumBadge.setImageResource(R.drawable.ic_badge_level_3);
                    break;

                case "Lv9":
                case "Lv10":
                case "Lv15":
                    viewHolder.premiumBadge.setImageResource(R.drawable.ic_badge_level_4);
                    break;
                case "Lv20":
                    viewHolder.premiumBadge.setImageResource(R.drawable.ic_badge_level_5);
                    break;

                default:
                    // Resource id 0 clears the badge so a recycled row shows none.
                    viewHolder.premiumBadge.setImageResource(0);
                    break;
            }


        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return gifts.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds reuse them.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView rankImage;
        public final AppCompatTextView rankText;
        public final CircleImageView userImage;
        public final AppCompatTextView userNameText;
        public final AppCompatTextView levelText;
        public final AppCompatTextView giftNameText;
        public final AppCompatTextView giftCountText;
        public final AppCompatImageView levelImage;

        public final AppCompatImageView premiumBadge;

        public GiftViewHolder(View view) {
            super(view);
            rankImage = view.findViewById(R.id.itemRankImg);
            rankText = view.findViewById(R.id.itemRankTxt);
            userImage = view.findViewById(R.id.itemUserImg);
            userNameText = view.findViewById(R.id.itemUserName);
            levelText = view.findViewById(R.id.itemLevelTxt);
            giftNameText = view.findViewById(R.id.itemGiftName);
            giftCountText = view.findViewById(R.id.itemGiftCount);
            levelImage = view.findViewById(R.id.levelImg);
            premiumBadge = view.findViewById(R.id.premiumBadge);
        }
    }
}
