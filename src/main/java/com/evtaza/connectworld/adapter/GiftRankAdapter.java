/*
 * Shows a ranked list of gift senders, one row per EndUserGiftModel.GiftModel in the list given to
 * the constructor, which is kept by reference. onCreateViewHolder inflates the row into a
 * GiftViewHolder. onBindViewHolder then fills it from the gift at that position: the sender's
 * image and name, the level text and drawable, the gift count, a rank marker and a badge picked
 * from the level string. The rank shown comes only from the adapter position, so rows are ranked
 * in whatever order the list already has.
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

import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.EndUserGiftModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GiftRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<EndUserGiftModel.GiftModel> gifts;
    public final Context context;
    /**
     * One AppUtils instance, created in the constructor and shared by every row for image loading.
     */
    public final AppUtils imageLoader;

    public GiftRankAdapter(Context context,
                           List<EndUserGiftModel.GiftModel> gifts
                           ) {
        this.context = context;
        this.gifts = gifts;
        this.imageLoader = new AppUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_end_user_gift_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder vh = (GiftViewHolder) holder;
        EndUserGiftModel.GiftModel gift = gifts.get(position);

        // A null entry returns before any view of the row is touched.
        if (gift == null) return;

        // A null image URL skips loading entirely. URLs ending in ".svg" go through
        // loadSvgCircleImage, and all others go through loadRoundImage.
        if (gift.getFrom_image() != null) {
            if (gift.getFrom_image().endsWith(".svg"))
                imageLoader.loadSvgCircleImage(context, vh.userImage, gift.getFrom_image());
            else
                imageLoader.loadRoundImage(context, vh.userImage, gift.getFrom_image());
        }

        if (gift.getFrom_name() != null)
            vh.userName.setText("" + gift.getFrom_name());
        else
            vh.userName.setText("");

        // The sender's id, name, image and level are packed into a UsersBean, with every other
        // field an empty string. Both click listeners below receive it along with the adapter and
        // the gift.
        AllUserModeV1.UsersBean user = new AllUserModeV1.UsersBean(gift.getFrom_user_id(), gift.getFrom_name(),
                gift.getFrom_image(), "",
                gift.getLevel(),
                "", "", "", "", "", "");
        vh.userImage.setOnClickListener(new GiftProfileClickListener(this, gift, user));
        vh.userName.setOnClickListener(new GiftSenderNameClickListener(this, gift, user));

        // The level string does three jobs: it is shown as text, it is the key into
        // AppConstants.levelDrawableMap for the level drawable, and it selects the badge in the
        // switch further down.
        vh.levelText.setText(gift.getLevel());

        // Set level image drawable
        vh.levelImage.setImageDrawable(context.getResources().getDrawable(
                AppConstants.levelDrawableMap.get(gift.getLevel())
        ));
        vh.giftCountText.setText(context.getString(R.string.gift_count, gift.getGift_count()));
        // The first three positions show a medal icon and hide the rank text. From position 3 on,
        // the text shows position + 1, so position 3 gives "4" before padWithZero is applied. Each
        // branch sets both visibilities because holders are reused across positions.
        switch (position) {
            case 0:
                vh.rankText.setVisibility(View.GONE);
                vh.rankImage.setVisibility(View.VISIBLE);
                vh.rankImage.setImageResource(R.drawable.src_res_common_images_rank_icon_first);
                break;
            case 1:
                vh.rankText.setVisibility(View.GONE);
                vh.rankImage.setVisibility(View.VISIBLE);
                vh.rankImage.setImageResource(R.drawable.src_res_common_images_rank_icon_second);
                break;
            case 2:
                vh.rankText.setVisibility(View.GONE);
                vh.rankImage.setVisibility(View.VISIBLE);
                vh.rankImage.setImageResource(R.drawable.src_res_common_images_rank_icon_third);
                break;
            default:
                vh.rankText.setVisibility(View.VISIBLE);
                vh.rankImage.setVisibility(View.GONE);
                vh.rankText.setText("" + Utils.padWithZero(String.valueOf(position + 1), 1));
                break;
        }
        // Badge tiers by exact level string: Lv1–Lv2 tier 1, Lv3–Lv5 tier 2, Lv6–Lv8 tier 3, Lv9,
        // Lv10 and Lv15 tier 4, and Lv20 tier 5.
        switch (gift.getLevel()) {
            case "Lv1":
            case "Lv2":
                vh.premiumBadge.setImageResource(R.drawable.ic_badge_level_1);
                break;
            case"Lv3":
            case"Lv4":
            case"Lv5":
                vh.premiumBadge.setImageResource(R.drawable.ic_badge_level_2);
                break;
            case "Lv6":
            case "Lv7":
            case"Lv8":
                vh.premiumBadge.setImageResource(R.drawable.ic_badge_level_3);
                break;
            case"Lv9":
            case "Lv10":
            case "Lv15":
                vh.premiumBadge.setImageResource(R.drawable.ic_badge_level_4);
                break;
            case"Lv20":
                vh.premiumBadge.setImageResource(R.drawable.ic_badge_level_5);
                break;

            // Any other level, such as "Lv11", sets resource 0, which clears whatever badge a
            // reused holder was showing.
            default:
                vh.premiumBadge.setImageResource(0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only sets values.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView rankImage, levelImage,premiumBadge;
        public final CircleImageView userImage;
        public final AppCompatTextView userName, levelText, rankText, giftCountText;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            rankImage = itemView.findViewById(R.id.itemRankImg);
            rankText = itemView.findViewById(R.id.itemRankTxt);
            userImage = itemView.findViewById(R.id.itemUserImg);
            userName = itemView.findViewById(R.id.itemUserName);
            levelText = itemView.findViewById(R.id.itemLevelTxt);
            giftCountText = itemView.findViewById(R.id.itemGiftCount);
            levelImage = itemView.findViewById(R.id.levelImg);
            premiumBadge = itemView.findViewById(R.id.premiumBadge);
        }
    }

    public interface GiftActionListener {

    }
}
