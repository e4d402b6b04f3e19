/*
 * Lists seated users as gift recipients, each row with an avatar, a position badge and a card
 * colored by whether that user is selected. selectedUsers is the selection state shared with
 * GiftUserClickListener. Binding auto-selects the user at position 0 and colors each row by
 * membership, and taps toggle membership. Both paths report the list through onUsersSelected,
 * which requires the listener passed in to be a GiftDialogFragment because it is cast to one.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.PartyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftGroupAdapter extends RecyclerView.Adapter<GiftGroupAdapter.GiftUserViewHolder> {
    /**
     * Starts false and is flipped by GiftUserClickListener on every tap.
     */
    public boolean multiSelect = false;
    public final PartyUtils utils;
    public final Context context;
    public final List<SeatState> users;
    /**
     * Membership checks use contains and remove, so SeatState equality decides which users match.
     */
    public final List<SeatState> selectedUsers = new ArrayList<>();
    /**
     * Entries are only ever put, never removed, so a recycled holder can stay mapped under every
     * user it has shown.
     */
    public HashMap<SeatState, GiftUserViewHolder> holderMap = new HashMap<>();
    /**
     * Checked in two places: a match at position 0 swaps the number badge for the image badge, and
     * binding a matching row, at any position, reports the selection.
     */
    public String currentUserId;

    public interface GiftSelectionListener {
    }

    public GiftSelectionListener listener;

    public GiftGroupAdapter(Context context, List<SeatState> users, GiftSelectionListener listener, String uid) {
        this.context = context;
        this.users = users;
        this.listener = listener;
        this.currentUserId = uid;
        this.utils = new PartyUtils();
    }

    @NonNull @Override public GiftUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_group_of_user_layout, parent, false));
    }

    @Override public void onBindViewHolder(@NonNull GiftUserViewHolder holder, int position) {
        SeatState user = users.get(position);
        if (user != null) {
            try {

                holderMap.put(user, holder);
                utils.loadCircleImage(context, holder.userImage,user.user_image);
                // Position 0 is preselected. For example, on the first bind with an empty
                // selection, users.get(0) is added before the coloring step, so it appears
                // highlighted.
                if (position==0){
                    if (currentUserId.equals(user.user_id)){
                        holder.positionText.setVisibility(View.GONE);
                        holder.positionImage.setVisibility(View.VISIBLE);
                    }else {
                        // Badges are 1-based: position 0 shows "1" and position 3 shows "4".
                        holder.positionText.setText(""+(position+1));
                        holder.positionText.setVisibility(View.VISIBLE);
                        holder.positionImage.setVisibility(View.GONE);
                    }
                    // The contains check keeps row 0 from being added twice on rebinds. It also
                    // means a user at position 0 who was deselected by a tap is added back
                    // whenever that row rebinds.
                    if (!selectedUsers.contains(user)) {
                        selectedUsers.add(user);
                    }
                }else {
                    holder.positionText.setText(""+(position+1));
                    holder.positionText.setVisibility(View.VISIBLE);
                    holder.positionImage.setVisibility(View.GONE);
                }
                // Both branches set the colors, so a recycled holder never keeps the highlight
                // from its previous user.
                if (selectedUsers.contains(user)) {
                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.match_color));
                    holder.bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.match_color));
                }else {
                    holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
                    holder.bottomConstraint.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gray));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sits outside the try block, so the selection is still reported even if loading the
            // image or badge threw.
            if (currentUserId.equals(user.user_id)){
                ((GiftDialogFragment) listener).onUsersSelected(selectedUsers);
            }
            // A new listener is created on each bind so it holds this row's user and holder rather
            // than those of an earlier bind.
            holder.itemView.setOnClickListener(new GiftUserClickListener(this,user,holder));

        }

    }

    @Override public int getItemCount() {
        return users.size();
    }

    public class GiftUserViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public CircleImageView userImage;
        public AppCompatImageView positionImage;
        public AppCompatTextView positionText;
        public ConstraintLayout bottomConstraint;

        public GiftUserViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.backCard);
            userImage = itemView.findViewById(R.id.userImg);
            positionText = itemView.findViewById(R.id.userPositionTxt);
            positionImage = itemView.findViewById(R.id.userPositionImg);
            bottomConstraint = itemView.findViewById(R.id.bottomConstraint);
        }

    }
}
