package com.evtaza.connectworld.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.RealtimePremiumModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows premium users as rows with an avatar, a level text and a badge chosen from the level
 * string. Taps are forwarded to the shared PremiumListener.
 */
public class PremiumUserListAdapter extends RecyclerView.Adapter<PremiumUserListAdapter.PremiumUserViewHolder> {
    public final List<RealtimePremiumModel> models;
    public final PremiumUserAdapter.PremiumListener listener;
    public final AppUtils imageLoader = new AppUtils();

    /**
     * Creates a new PremiumUserListAdapter.
     * <p>
     * Notes:
     * - The adapter holds a reference to the provided list of models; the list is not copied.
     * - The provided PremiumListener is stored and may be used to report user interactions to the host.
     *
     * @param models   the list of premium models to display
     * @param listener callback invoked for item interactions (e.g., item click)
     */
    public PremiumUserListAdapter(List<RealtimePremiumModel> models, PremiumUserAdapter.PremiumListener listener) {
        this.models = models;
        this.listener = listener;
    }

    /**
     * Creates a new PremiumUserViewHolder instance for the given parent view group.
     *
     * @param parent   the view group that will contain the created view; its LayoutInflater is used to inflate the item layout
     * @param viewType the view type of the new view (not used in this implementation)
     * @return a PremiumUserViewHolder holding the inflated `item_premium_user_list` view
     */
    @NonNull
    @Override
    public PremiumUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PremiumUserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_premium_user_list, parent, false));
    }

    /**
     * Binds data from the RealtimePremiumModel at the given position to the provided holder.
     * <p>
     * If the model at position is non-null, this method loads the circular profile image into
     * holder.avatarView, sets the textual level into holder.levelText, registers a click listener
     * that forwards the model and position to the adapter's listener, and sets the appropriate
     * badge drawable into holder.badgeImage based on the model's level (clears the badge for
     * unknown levels). If the model is null, no UI changes are made.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final PremiumUserViewHolder holder, final int position) {
        // The list is read directly, without a copy. A null entry binds nothing, so the holder
        // keeps whatever the previous bind set on it.
        final RealtimePremiumModel realtimePremiumModel = models.get(position);
        if (realtimePremiumModel != null) {
            imageLoader.loadRoundImage(holder.avatarView.getContext(), holder.avatarView, realtimePremiumModel.getImage());
            holder.levelText.setText(realtimePremiumModel.getLevel());
            // The lambda captures the position at bind time. If items shift without a rebind, the
            // listener receives that earlier position.
            holder.itemView.setOnClickListener(new PremiumClickListener(this, realtimePremiumModel));
            // Stays -1 when the level string matches no case below. That sends it to the default
            // branch, which clears the badge.
            int level = -1;
            // A null level is switched on as "", so it also goes to the default branch.
            switch (realtimePremiumModel.getLevel() != null ? realtimePremiumModel.getLevel() : "") {
                case "Lv1":
                    level = 0;
                    break;
                case "Lv2":
                    level = 1;
                    break;
                case "Lv3":
                    level = 2;
                    break;
                case "Lv4":
                    level = 3;
                    break;
                case "Lv5":
                    level = 4;
                    break;
                case "Lv6":
                    level = 5;
                    break;
                case "Lv7":
                    level = 6;
                    break;
                case "Lv8":
                    level = 7;
                    break;
                case "Lv9":
                    level = 8;
                    break;
                case "Lv10":
                    level = 9;
                    break;
                // Levels jump from Lv10 to Lv15 and Lv20, yet the indexes stay consecutive. For
                // example, "Lv15" gives 10 and "Lv20" gives 11.
                case "Lv15":
                    level = 10;
                    break;
                case "Lv20":
                    level = 11;
                    break;
            }

            // Index to badge: 0-1 gives badge 1, 2-4 gives 2, 5-7 gives 3, 8-10 gives 4 and 11
            // gives 5. For example, "Lv6" gives 5, which gives badge 3.
            switch (level) {
                case 0:
                case 1:
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_1);
                    break;
                case 2:
                case 3:
                case 4:
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_2);
                    break;
                case 5:
                case 6:
                case 7:
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_3);
                    break;
                case 8:
                case 9:
                case 10:
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_4);
                    break;
                case 11:
                    holder.badgeImage.setImageResource(R.drawable.ic_badge_level_5);
                    break;
                default:
                    // Resource id 0 clears the image, so a recycled row with an unknown level
                    // shows no stale badge.
                    holder.badgeImage.setImageResource(0);
                    break;
            }

        }
    }

    /**
     * Gets the number of items in the adapter's data set.
     *
     * @return the size of the underlying models list
     */
    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * ViewHolder for a single premium user item in a RecyclerView.
     * <p>
     * Holds references to the item's circular avatar, textual level indicator, and small badge image.
     */
    public class PremiumUserViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatarView;
        public final androidx.appcompat.widget.AppCompatTextView levelText;
        public final androidx.appcompat.widget.AppCompatImageView badgeImage;

        public PremiumUserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.premiumUserListImg);
            levelText = itemView.findViewById(R.id.premiumUserListLevelTxt);
            badgeImage = itemView.findViewById(R.id.premiumUserListBadgeImg);
        }
    }
}
