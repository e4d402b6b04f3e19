/*
 * Lays out party seats as item_party_layout cells, one for each entry in the list. Every
 * payload-aware bind puts the cell in its empty state. The seat number becomes position + 1, the
 * empty layout is shown, and the name, avatar, lock, status, moderate, profile and gift views are
 * hidden. When displayMode is 9, each cell's outer layout also gets the fixed height of the _93sdp
 * dimension. The constructor stores only the activity, the list and the final int.
 */
package com.evtaza.connectworld.party.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.milky.lite.R;
import com.evtaza.connectworld.party.model.EmptySeatItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class PartySeatAdapter extends RecyclerView.Adapter {

    /**
     * The list is shared with the caller, and its size sets the number of seats.
     */
    public final List<EmptySeatItem> items;
    public final Activity activity;
    /**
     * This comes from the constructor's last argument; only the value 9 changes anything, the cell
     * height.
     */
    public int displayMode;

    public PartySeatAdapter(Activity activity, List<EmptySeatItem> items, boolean animFont, String joinedStatus,String raisedStatus,int value) {
        // the map is created but never kept
        new HashMap<>();
        this.activity = activity;
        this.items = items;
        this.displayMode = value;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position, @NonNull List payloads) {

        SeatViewHolder holder = (SeatViewHolder) holder2;

        try {

            if (displayMode == 9) {
                // getDimension returns pixels as a float, and the cast cuts off the fraction, so
                // 245.7 becomes 245.
                int h = (int) activity.getResources().getDimension(R.dimen._93sdp);
                holder.totalLayout.getLayoutParams().height = h;
            }
        }catch (Exception e){
            Log.e("errorsizeChange"," " + e);
        }

        EmptySeatItem seat = items.get(position);

        // Position 0 shows seat "1".
        holder.seatNoText.setText(String.valueOf(position + 1));
        // INVISIBLE keeps each view's space, so cells keep the same size whatever they show.
        holder.userNameText.setVisibility(View.INVISIBLE);
        holder.userImage.setVisibility(View.INVISIBLE);
        holder.emptySeatLockImage.setVisibility(View.INVISIBLE);
        holder.emptySeatStatusImage.setVisibility(View.INVISIBLE);
        holder.moderateImage.setVisibility(View.INVISIBLE);
        holder.profileLayout.setVisibility(View.INVISIBLE);

        // Recycled holders are reset on every bind, so no earlier state shows through.
        holder.emptyLayout.setVisibility(View.VISIBLE);

        holder.lockedImage.setVisibility(View.INVISIBLE);
        holder.giftLayout.setVisibility(View.INVISIBLE);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_party_layout, parent, false);
        return new SeatViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {

        SeatViewHolder holder = (SeatViewHolder) holder1;
    }

    public class SeatViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView userNameText;
        public AppCompatTextView seatNoText;
        public AppCompatImageView emptySeatLockImage;
        public CircleImageView userImage;
        public AppCompatImageView lockedImage;
        public AppCompatImageView moderateImage;
        public AppCompatImageView emptySeatStatusImage;
        public LinearLayoutCompat giftLayout;
        public ConstraintLayout emptyLayout;
        public ConstraintLayout profileLayout;
        public ConstraintLayout totalLayout;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayoutCompat countLayout = itemView.findViewById(R.id.countLay);

            emptyLayout = itemView.findViewById(R.id.emptyConstraint);
            ConstraintLayout joinedLayout = itemView.findViewById(R.id.joinedConstraint);

            AppCompatImageView emptySeatHomeImage = itemView.findViewById(R.id.itemPartySeatHomeImg);
            AppCompatTextView seatGiftText = itemView.findViewById(R.id.itemPartyGiftTxt);
            profileLayout = itemView.findViewById(R.id.itemPartyProfileConstraint);
            AppCompatImageView profileBadgeImage = itemView.findViewById(R.id.itemPartyProfileBadgeImg);
            userImage = itemView.findViewById(R.id.itemPartyUserImg);
            AppCompatTextView userLevelTxt = itemView.findViewById(R.id.itemPartyUserLevelTxt);
            ConstraintLayout partyVideoConstraint = itemView.findViewById(R.id.itemPartyVideoConstraint);
            TextureView videoFrameLayout = itemView.findViewById(R.id.itemPartyVideoFrameLayout);
            userNameText = itemView.findViewById(R.id.itemPartyUserNameTxt);
            seatNoText = itemView.findViewById(R.id.itemPartySeatNoTxt);
            AppCompatImageView userVoiceImage = itemView.findViewById(R.id.itemPartyVoiceImg);
            lockedImage = itemView.findViewById(R.id.itemPartySeatLockedImg);
            emptySeatStatusImage = itemView.findViewById(R.id.itemPartyEmptySeatStatusImg);
            moderateImage = itemView.findViewById(R.id.itemPartyModerateImg);
            emptySeatLockImage = itemView.findViewById(R.id.itemPartyEmptySeatLockImg);
            LottieAnimationView emoji = itemView.findViewById(R.id.itemPartyEmoji);
            LottieAnimationView itemPartyAudioIndicate = itemView.findViewById(R.id.itemPartyAudioIndicate);


            giftLayout = itemView.findViewById(R.id.giftLay);

            // This is the view whose height is fixed when displayMode is 9.
            totalLayout = itemView.findViewById(R.id.itemTotalLay);
        }
    }
}
