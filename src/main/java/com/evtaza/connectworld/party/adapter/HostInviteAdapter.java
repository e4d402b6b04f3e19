/*
 * Binds user profiles into invite rows that show an avatar, a name, a level with an "Lv" prefix, a
 * location and a level badge chosen by gender. Rows are filled only by the payload-aware
 * onBindViewHolder, which RecyclerView calls in place of the empty two-argument one. A payload
 * whose first element reads "Invited" greys the invite button and makes it unclickable without
 * redrawing the rest of the row. Every other bind attaches a HostInviteClickListener that carries
 * the adapter, the holder and the row's profile. The click listener later casts the listener field
 * to AudienceFragment.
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
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.PartyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HostInviteAdapter extends RecyclerView.Adapter {
    /**
     * The list is shared with the caller, and getItemCount reads it on every layout, so any change
     * to it needs a matching notify call.
     */
    public final List<UserProfile> items;
    public final Context context;
    public boolean showInvite = false;
    /**
     * The field is read at click time by HostInviteClickListener, which casts it to
     * AudienceFragment.
     */
    public InviteListener listener;
    public final PartyUtils helper;

    public HostInviteAdapter(Context context, List<UserProfile> items, boolean showInvite, InviteListener listener) {
        this.context = context;
        this.items = items;
        this.showInvite = showInvite;
        this.listener = listener;
        helper = new PartyUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_party_invite_layout, parent, false);
        return new HostInviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position, @NonNull List payloads) {

        HostInviteViewHolder holder = (HostInviteViewHolder) holder2;
        // A null entry leaves the recycled row as it was and attaches no click listener.
        UserProfile model = items.get(position);

        if (model != null) {
            // An empty payload means a full bind; a partial update sends a payload such as
            // "Invited".
            if (payloads.isEmpty()) {
                helper.loadCircleImage(context, holder.avatar, model.user_image);
                // Concatenation turns a null name into the text "null" rather than throwing.
                holder.nameText.setText("" + model.user_name);
                // A level of "12" shows as "Lv12".
                holder.levelText.setText("Lv" + model.level);
                holder.locationText.setText("" + model.location);
                // A null or any other gender falls through to the male badge.
                if ("female".equals(model.gender)) {
                    holder.levelImage.setImageResource(helper.getFemaleLevelImage(model.level));
                } else {
                    holder.levelImage.setImageResource(helper.getMaleLevelImage(model.level));
                }
                // The only difference between the branches is the invite image; both hide both
                // buttons.
                if (showInvite) {
                    holder.inviteButton.setImageResource(R.drawable.list_host_but_invite);
                    holder.removeButton.setVisibility(View.GONE);
                    holder.inviteButton.setVisibility(View.GONE);
                } else {
                    holder.inviteButton.setVisibility(View.GONE);
                    holder.removeButton.setVisibility(View.GONE);
                }
            }else {
                // Only the first payload counts, and values other than "Invited" fall through to
                // the listener attachment below.
                switch (payloads.get(0).toString()) {
                    case "Invited":
                        holder.inviteButton.setImageResource(R.drawable.list_host_but_invete_grey);
                        holder.inviteButton.setClickable(false);
                        // Returning here keeps the old listener off, so the greyed button stays
                        // unclickable.
                        return;
                }
            }
            // Reattached on every bind except an "Invited" update so the click captures this
            // holder and model. Setting a click listener also makes the view clickable again.
            holder.inviteButton.setOnClickListener(new HostInviteClickListener(this, holder, model));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HostInviteViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public AppCompatTextView nameText;
        public AppCompatTextView locationText;
        public AppCompatImageView levelImage;
        public AppCompatTextView levelText;
        public AppCompatImageView inviteButton;
        public AppCompatImageView removeButton;

        public HostInviteViewHolder(@NonNull View view) {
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

    /**
     * The interface declares no methods; its only use is the cast to AudienceFragment in the click
     * listener.
     */
    public interface InviteListener {
    }
}
