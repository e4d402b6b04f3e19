/*
 * Shows premium audience members as avatars with their level text, plus a level frame and badge
 * that PartyUtils picks from the parsed level and gender. addItem, indexOfItem and removeItem
 * change the shared list and send the matching notify call. To remove a user, call indexOfItem and
 * pass the result to removeItem, which ignores -1. Each bind attaches a PremiumUserClickListener
 * that carries the adapter and the row's profile.
 */
package com.evtaza.connectworld.party.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.PartyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PremiumUserAdapter extends RecyclerView.Adapter {

    public final List<UserProfile> items;
    /**
     * The click listener reads this and casts it to PartyViewFragment.
     */
    public final PremiumAnimationAdapter.PremiumUserListener listener;
    /**
     * Each bind overwrites it, so it holds only the level of the last row bound.
     */
    public int level;
    public final PartyUtils helper;

    public PremiumUserAdapter(List<UserProfile> items, PremiumAnimationAdapter.PremiumUserListener listener) {
        this.items = items;
        this.listener = listener;
        helper = new PartyUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_party_premium_user_list, parent, false);
        return new PremiumUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
        PremiumUserViewHolder holder = (PremiumUserViewHolder) holder2;
        UserProfile model = items.get(position);
        if (model != null) {
            helper.loadCircleImage(holder.avatar.getContext(), holder.avatar, model.user_image);
            holder.levelText.setText("" + model.level);
            try {
                // "15" parses to 15, while null or "Lv15" throws and gives 0.
                level = Integer.parseInt(model.level);
            } catch (Exception ignored) {
                level = 0;
            }

            // A frame failure is ignored, so the row still gets its click listener.
            try {
                helper.updateLevelFrame(level, model.gender, holder.frameView, holder.badgeImage);
            } catch (Exception ignored) {
            }
            holder.itemView.setOnClickListener(new PremiumUserClickListener(this, model));
        }
    }

    /** Appends a premium audience member to the strip. */
    public void addItem(UserProfile user) {
        items.add(user);
        // After adding to a list of two, the size is 3 and index 2 is inserted.
        notifyItemInserted(items.size() - 1);
    }

    /** The member's position (by equals), or -1 when absent. */
    public int indexOfItem(UserProfile user) {
        return items.indexOf(user);
    }

    /** Removes the member at position; -1 (absent) is ignored. */
    public void removeItem(int position) {
        // -1 from indexOfItem and any stale position stop here instead of throwing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PremiumUserViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView avatar;
        public final AppCompatTextView levelText;
        public final AppCompatImageView badgeImage;
        public SVGAImageView frameView;

        public PremiumUserViewHolder(@NonNull View view) {
            super(view);

            avatar = view.findViewById(R.id.premiumUserImg);
            levelText = view.findViewById(R.id.premiumUserLevelTxt);
            badgeImage = view.findViewById(R.id.premiumUserBadgeImg);
            frameView = view.findViewById(R.id.svga_framePremiumBadge);
        }
    }
}
