/*
 * Shows a list of premium users as rows that slide in from the right, each with a name, an avatar,
 * "Lv" text, a badge and a level-based picture over a tinted background. onCreateViewHolder
 * inflates item_premium_user into a PremiumUserViewHolder. onBindViewHolder fills that holder from
 * the UserProfile at its position, parses the level string into the shared level field, picks the
 * picture and tint from that level, then starts the slide animation. getItemViewType returns the
 * position, so every row has its own view type and a holder is reused only for that same position.
 */
package com.evtaza.connectworld.party.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.PartyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PremiumAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all rows: it loads the avatars and maps a numeric level to a badge resource.
     */
    public final PartyUtils imageLoader;
    public final List<UserProfile> users;
    /**
     * Each onBindViewHolder call sets this from the row it binds, so it holds only the level of
     * the most recently bound row.
     */
    public int level;

    public PremiumAnimationAdapter( List<UserProfile> users) {
        this.users = users;
        this.imageLoader = new PartyUtils();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium_user ,parent,false);
        return new PremiumUserViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PremiumUserViewHolder instances.
        PremiumUserViewHolder viewHolder = (PremiumUserViewHolder) holder;
        UserProfile item = users.get(position);
        // A null entry leaves the row's views as they were, but the slide animation below still
        // runs.
        if (item != null){

            viewHolder.nameTxt.setText(item.user_name);
            imageLoader.loadCircleImage(viewHolder.userImg.getContext(),viewHolder.userImg,item.user_image);
            // The text shows the raw level string even when it is not a number, while the branches
            // below use the parsed value.
            viewHolder.levelTxt.setText("Lv"+item.level );

            try {
                // Any parse failure, including a null or non-numeric string, gives 0. For example,
                // "12" gives 12 and "abc" gives 0.
                level = Integer.parseInt(item.level);
            } catch (Exception ex) {
                level = 0;
            }

            viewHolder.badgeImg.setImageResource(imageLoader.getBadgeImage(level));

            // Level n shows the picture ic_premium_level_(n+1), and level 1 uses ic_premium_lv_2.
            // SRC_ATOP tints the row background with the colour while keeping the background's own
            // shape.
            if (level == 1){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_lv_2);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#f42e3b"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==2){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_3);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#ff8800"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==3){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_4);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#fee03a"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==4){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_5);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#ff8800"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==5){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_6);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#204087"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==6){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_7);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#ff8800"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==7) {
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_8);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#696c6f"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==8) {
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_9);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#d62221"), PorterDuff.Mode.SRC_ATOP);

            }else if(level ==9) {
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_10);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#c41610"), PorterDuff.Mode.SRC_ATOP);

            } else if(level ==10 || level>=11 && level<=15){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_11);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#1c1c1c"), PorterDuff.Mode.SRC_ATOP);

            }else if(level >=16 ){
                viewHolder.carImg.setImageResource(R.drawable.ic_premium_level_20);
                viewHolder.linearBg.getBackground().setColorFilter(Color.parseColor("#677c8d"), PorterDuff.Mode.SRC_ATOP);

            }else {
                // Reached for 0 and negative levels, which includes unparsable strings; the
                // picture is cleared and the background tint is left untouched.
                viewHolder.carImg.setImageResource(0);

            }


        }

        // Moves the row horizontally from 1000 pixels right of its place back to it over 1000 ms.
        // With fill-after off, the offset is dropped at the end, which is the row's laid-out
        // position anyway.
        TranslateAnimation animation = new TranslateAnimation(
                1000.0f, 0.0f,
                0.0f, 0.0f);

        animation.setDuration(1000);
        animation.setFillAfter(false);
        viewHolder.premiumConstraint.setVisibility(View.VISIBLE);
        viewHolder.premiumConstraint.startAnimation(animation);
        // The end listener receives this adapter, the bound position and the holder.
        animation.setAnimationListener(new PremiumAnimationEndListener(this,position,viewHolder));

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class PremiumUserViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView userImg;
        public AppCompatImageView badgeImg,carImg;
        public AppCompatTextView nameTxt,levelTxt;
        public ConstraintLayout premiumConstraint;
        public LinearLayoutCompat linearBg;

        public PremiumUserViewHolder(@NonNull View itemView) {
            super(itemView);
            premiumConstraint = itemView.findViewById(R.id.premiumConstraint);
            userImg = itemView.findViewById(R.id.premiumUserImg);
            badgeImg = itemView.findViewById(R.id.premiumBadge);
            carImg = itemView.findViewById(R.id.premiumCarImg);
            nameTxt = itemView.findViewById(R.id.premiumNameTxt);
            AppCompatTextView statusTxt = itemView.findViewById(R.id.premiumStatusTxt);
            levelTxt = itemView.findViewById(R.id.premiumUserListLevelTxt);
            linearBg = itemView.findViewById(R.id.linearBg);
        }
    }

    public interface PremiumUserListener{
    }
}
