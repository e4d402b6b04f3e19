/*
 * Lists live streamers that can be invited to a PK match. Each row shows name, location and
 * avatar, a border drawable chosen from the streamer's level string, and a level badge looked up
 * in AppConstants.levelDrawableMap. Level strings first map to an index, and the indexes are then
 * grouped into five border drawables. The invite button gets a PkInviteClickListener built from
 * this adapter and the row's item.
 */
package com.evtaza.connectworld.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.dialogfragment.PkInviteDialogFragment;
import com.evtaza.connectworld.model.PkLiveInviteApiModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PkInviteAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<PkLiveInviteApiModel.GetLiveDetails> invites;
    public PkInviteDialogFragment.InviteClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pk_invite_recycler_layout, parent, false);
        return new PkInviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PkLiveInviteApiModel.GetLiveDetails invite = this.invites.get(position);
        PkInviteViewHolder viewHolder = (PkInviteViewHolder) holder;
        String level = invite.getLevel();
        // Map the level name to a border group
        int i = -1;
        // Each case value is paired with an equals check on one literal, and only an exact match
        // sets i. Any other text, or a null level (which switches on 0), leaves i at -1.
        switch (level == null ? 0 : level.hashCode()) {
            case 76743:
                if (level.equals("Lv1")) {
                    i = 0;
                }
                break;
            case 76744:
                if (level.equals("Lv2")) {
                    i = 1;
                }
                break;
            case 76745:
                if (level.equals("Lv3")) {
                    i = 2;
                }
                break;
            case 76746:
                if (level.equals("Lv4")) {
                    i = 3;
                }
                break;
            case 76747:
                if (level.equals("Lv5")) {
                    i = 4;
                }
                break;
            case 76748:
                if (level.equals("Lv6")) {
                    i = 5;
                }
                break;
            case 76749:
                if (level.equals("Lv7")) {
                    i = 6;
                }
                break;
            case 76750:
                if (level.equals("Lv8")) {
                    i = 7;
                }
                break;
            case 76751:
                if (level.equals("Lv9")) {
                    i = 8;
                }
                break;
            // Only Lv1 to Lv10, Lv15 and Lv20 are listed, so a level such as "Lv11" keeps i at -1.
            case 2379081:
                if (level.equals("Lv10")) {
                    i = 9;
                    break;
                }
                break;
            case 2379086:
                if (level.equals("Lv15")) {
                    i = 10;
                    break;
                }
                break;
            case 2379112:
                if (level.equals("Lv20")) {
                    i = 11;
                    break;
                }
                break;
        }
        // Example: "Lv7" sets i to 6, which falls in 5 to 7 and gets ic_badge_level_3, while
        // "Lv20" sets 11 and gets ic_badge_level_5.
        if (i == 0 || i == 1) {
            viewHolder.liveBorder.setBackgroundResource(R.drawable.ic_badge_level_1);
        } else if (i == 2 || i == 3 || i == 4) {
            viewHolder.liveBorder.setBackgroundResource(R.drawable.ic_badge_level_2);
        } else if (i == 5 || i == 6 || i == 7) {
            viewHolder.liveBorder.setBackgroundResource(R.drawable.ic_badge_level_3);
        } else if (i == 8 || i == 9 || i == 10) {
            viewHolder.liveBorder.setBackgroundResource(R.drawable.ic_badge_level_4);
        } else if (i == 11) {
            viewHolder.liveBorder.setBackgroundResource(R.drawable.ic_badge_level_5);
        } else {
            // Resource 0 clears the border, so a recycled row for an unlisted level does not keep
            // a previous row's border.
            viewHolder.liveBorder.setBackgroundResource(0);
        }
        viewHolder.nameText.setText(invite.getName());
        viewHolder.locationText.setText(invite.getLocation());
        Glide.with(this.activity).load(invite.getProfile_image()).into(viewHolder.avatar);
        try {
            // The badge is loaded only when both the map and the level exist; a level absent from
            // the map gives a null model to load.
            if (!(AppConstants.levelDrawableMap == null || invite.getLevel() == null)) {
                Glide.with(this.activity).load(AppConstants.levelDrawableMap.get(invite.getLevel())).into(viewHolder.levelBadge);
            }
        } catch (Exception e) {
            // Any exception from the lookup or the load is reported to Crashlytics and binding
            // carries on, so the invite button still gets its listener.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        viewHolder.inviteButton.setOnClickListener(new PkInviteClickListener(this, invite));
    }

    public PkInviteAdapter(Activity activity, List<PkLiveInviteApiModel.GetLiveDetails> invites, PkInviteDialogFragment.InviteClickListener listener) {
        this.activity = activity;
        this.invites = invites;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.invites.size();
    }

    public static class PkInviteViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public AppCompatTextView inviteButton;
        public AppCompatImageView levelBadge;
        public AppCompatImageView liveBorder;
        public AppCompatTextView locationText;
        public AppCompatTextView nameText;

        public PkInviteViewHolder(View view) {
            super(view);
            this.inviteButton = (AppCompatTextView) view.findViewById(R.id.tvInvite);
            this.nameText = (AppCompatTextView) view.findViewById(R.id.tvName);
            this.levelBadge = (AppCompatImageView) view.findViewById(R.id.userLevelImg);
            this.liveBorder = (AppCompatImageView) view.findViewById(R.id.liveImageBorder);
            this.avatar = (CircleImageView) view.findViewById(R.id.ivImage);
            this.locationText = (AppCompatTextView) view.findViewById(R.id.userlocation);
            ConstraintLayout mainLayout = (ConstraintLayout) view.findViewById(R.id.mainConstraint);
        }
    }
}
