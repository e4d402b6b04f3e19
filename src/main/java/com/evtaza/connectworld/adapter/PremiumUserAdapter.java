/*
 * Displays realtime chat entries (RealtimeChatModel) as premium-user banners with a name, a round
 * avatar and a level label. The level string picks a car image, a badge and a tint colour for the
 * row background. Entries whose type is "4" also slide in from the right. Five seconds after the
 * slide ends, they ask the PremiumListener to remove their position and then hide the banner. Taps
 * pass the row's model to the listener through PremiumViewerClickListener.
 */
package com.evtaza.connectworld.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PremiumUserAdapter extends RecyclerView.Adapter<PremiumUserAdapter.PremiumViewHolder> {
    /**
     * Stored as passed; the row count and binding read this list directly.
     */
    public final List<RealtimeChatModel> models;
    public final PremiumListener listener;
    /**
     * One AppUtils instance per adapter, used here only for loadRoundImage on the avatar.
     */
    public final AppUtils imageLoader;

    /**
     * Callbacks to the owner: a tap on a banner, and the timed removal request for type "4"
     * entries.
     */
    public interface PremiumListener {
        void onPremiumCick(RealtimeChatModel premiumModel);

        void onRemoveItem(int position);
    }

    public PremiumUserAdapter(List<RealtimeChatModel> models, PremiumListener listener) {
        this.models = models;
        this.listener = listener;
        this.imageLoader = new AppUtils();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class PremiumViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImage;
        public AppCompatImageView carImage, badgeImage;
        public AppCompatTextView nameText, levelText;
        public ConstraintLayout constraintLayout;
        public androidx.appcompat.widget.LinearLayoutCompat backgroundLayout;

        public PremiumViewHolder(View inflate) {
            super(inflate);
            constraintLayout = inflate.findViewById(R.id.premiumConstraint);
            userImage = inflate.findViewById(R.id.premiumUserImg);
            badgeImage = inflate.findViewById(R.id.premiumBadge);
            carImage = inflate.findViewById(R.id.premiumCarImg);
            nameText = inflate.findViewById(R.id.premiumNameTxt);
            AppCompatTextView statusText = inflate.findViewById(R.id.premiumStatusTxt);
            levelText = inflate.findViewById(R.id.premiumUserListLevelTxt);
            backgroundLayout = inflate.findViewById(R.id.linearBg);
        }
    }

    @NotNull
    @Override
    public PremiumViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new PremiumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_user, parent, false));
    }

    /**
     * Returning the position makes every position its own view type. RecyclerView therefore reuses
     * a holder only for the position it was created for, and creates a new holder for each new
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so they change whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NotNull PremiumUserAdapter.PremiumViewHolder holder, int position) {
        // A null model skips all binding and the animation.
        RealtimeChatModel model = models.get(position);
        if (model != null) {
            // The name and avatar are set for every non-null model, whatever its level.
            holder.nameText.setText(model.getName());
            imageLoader.loadRoundImage(holder.userImage.getContext(), holder.userImage, model.getImage());
            // A fresh PremiumViewerClickListener on each bind carries this adapter and the bound
            // model.
            holder.itemView.setOnClickListener(new PremiumViewerClickListener(this, model));
            // The level string is both the label and the switch key. A null level is switched on
            // as "" and falls to default.
            holder.levelText.setText(model.getLevel());

            // Only the exact, case-sensitive labels Lv1 to Lv10, Lv15 and Lv20 match; "Lv11" or
            // "lv1" fall to default.
            switch (model.getLevel() != null ? model.getLevel() : "") {
                case "Lv1":
                    holder.carImage.setImageResource(R.drawable.ic_premium_lv_2);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_1);
                    // SRC_ATOP paints the colour over the background drawable's own pixels,
                    // keeping its shape and alpha.
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#f42e3b"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv2":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_3);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_1);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#ff8800"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv3":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_4);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_2);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#fee03a"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv4":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_5);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_2);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#ff8800"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv5":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_6);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_2);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#204087"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv6":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_7);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_3);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#ff8800"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv7":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_8);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_3);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#696c6f"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv8":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_9);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_3);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#d62221"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv9":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_10);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_4);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#c41610"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv10":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_11);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_4);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#1c1c1c"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv15":
                    holder.carImage.setImageResource(R.drawable.ic_premium_lv_12);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_4);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#1c1c1c"), PorterDuff.Mode.SRC_ATOP);
                    break;
                case "Lv20":
                    holder.carImage.setImageResource(R.drawable.ic_premium_level_20);
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_5);
                    holder.backgroundLayout.getBackground().setColorFilter(Color.parseColor("#677c8d"), PorterDuff.Mode.SRC_ATOP);
                    break;
                // Unknown levels only clear the car image; the badge and the background tint stay
                // as they were on that view.
                default:
                    holder.carImage.setImageResource(0);
                    break;
            }
        }
        // getType() must be non-null here whenever the model is non-null, or equals throws
        // NullPointerException.
        if (model != null && model.getType().equals("4")) {
            // Starts 1000 pixels to the right of its final place and slides to 0 over 1000 ms.
            // With fillAfter false, no transform remains once it ends.
            TranslateAnimation animate = new TranslateAnimation(1000, 0, 0, 0);
            animate.setDuration(1000);
            animate.setFillAfter(false);
            // The banner is made visible before the slide so it can be seen moving in.
            holder.constraintLayout.setVisibility(View.VISIBLE);
            holder.constraintLayout.startAnimation(animate);
            // The listener is attached after startAnimation but still receives onAnimationEnd,
            // because the animation runs as the view draws.
            animate.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // new Handler() uses the looper of the thread running onAnimationEnd, which is
                    // the UI thread here. After 5000 ms it reports the position captured at bind
                    // time, not one re-read from the holder, and then hides the banner.
                    new Handler().postDelayed(() -> {
                        listener.onRemoveItem(position);
                        holder.constraintLayout.setVisibility(View.GONE);
                    }, 5000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // models must be non-null; its size is the row count.
        return models.size();
    }
}
