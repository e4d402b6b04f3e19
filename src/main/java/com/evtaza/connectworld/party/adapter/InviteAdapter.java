/*
 * Shows pending join requests as rows with an avatar, a name, a level, a location and a level
 * badge chosen by gender, plus accept and remove buttons. The showButtons flag sets the visibility
 * of both buttons on every bind. Only the payload-aware bind does work. A non-empty payload skips
 * the text and images but still reattaches both click listeners, which report the row's user to
 * the RoomUserListener as joined or left. removeItem deletes a row and rebinds the rows after it.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.party.listener.RoomUserListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;
import com.evtaza.connectworld.party.utils.PartyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter {

    public final List<PartyInviteUser> items;
    public final Context context;
    /**
     * The listener is read at click time by InviteAcceptClickListener and
     * InviteRemoveClickListener.
     */
    public RoomUserListener listener;
    /**
     * It is unboxed on every bind, so a null value throws.
     */
    public Boolean showButtons;
    public final PartyUtils helper;

    public InviteAdapter(Context context, List<PartyInviteUser> items, RoomUserListener audienceFragment1, Boolean showButtons) {
        this.context = context;
        this.items = items;
        listener = audienceFragment1;
        this.showButtons = showButtons;
        helper = new PartyUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_party_invite_layout, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The position must be within the list, or List.remove throws.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // With five items, removing position 1 leaves four, so positions 1 to 3 rebind with their
        // new indexes.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position, @NonNull List payloads) {
        InviteViewHolder holder = (InviteViewHolder) holder2;
        PartyInviteUser model = items.get(position);

        // This runs before the null-model check, so even an empty row follows the flag.
        if (!showButtons) {
            holder.inviteButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.inviteButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.VISIBLE);
        }

        if (model != null) {
            if (payloads.isEmpty()) {
                helper.loadCircleImage(context, holder.avatar, model.user_image);
                holder.nameText.setText("" + model.user_name);
                // Unlike the host list, the level shows without a prefix, so "12" shows as "12".
                holder.levelText.setText("" + model.level);
                holder.locationText.setText("" + model.location);
                if ("female".equals(model.gender)) {
                    holder.levelImage.setImageResource(helper.getFemaleLevelImage(model.level));
                } else {
                    holder.levelImage.setImageResource(helper.getMaleLevelImage(model.level));
                }

                // The accept image is set only on a full bind.
                holder.inviteButton.setImageResource(R.drawable.list_host_but_accept);
            }

            // New listeners on each bind keep the click tied to the user now at this position.
            holder.inviteButton.setOnClickListener(new InviteAcceptClickListener(this, model));
            holder.removeButton.setOnClickListener(new InviteRemoveClickListener(this, model));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public AppCompatTextView nameText;
        public AppCompatTextView locationText;
        public AppCompatImageView levelImage;
        public AppCompatTextView levelText;
        public AppCompatImageView inviteButton;
        public AppCompatImageView removeButton;

        public InviteViewHolder(@NonNull View view) {
            super(view);

            avatar = view.findViewById(R.id.inviteProfileImg);
            nameText = view.findViewById(R.id.inviteProfileName);
            locationText = view.findViewById(R.id.profileLocationTxt);
            CircleImageView levelIcon = view.findViewById(R.id.profileLocationImg);
            levelImage = view.findViewById(R.id.profileLevelImg);
            levelText = view.findViewById(R.id.profileLevelTxt);
            inviteButton = view.findViewById(R.id.inviteBtn);
            removeButton = view.findViewById(R.id.inviteRemoveBtn);
        }
    }
}
