/*
 * RecyclerView adapter for the co-host slots of a PK session, with a fixed row count of three. A
 * bind with no payloads draws the full slot: avatar, own-slot highlight, 1-based rank, rank badge
 * colour and mute icon. A bind with payloads applies only the named changes, which are the audio
 * wave animation and the mute icon. Rows past the end of the model list get no binding. The
 * preferences used to spot the current user are loaded in onCreateViewHolder, so binding depends
 * on a holder having been created first.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.InviteCoHostModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PkCoHostAdapter extends RecyclerView.Adapter {
    public List<InviteCoHostModel> models;
    public Context context;
    public OnCoHostClickListener listener;
    /**
     * Chooses the badge: 0 selects the purple rank icon and any other value selects the yellow
     * one.
     */
    public int rankStyle = 0;
    public AppPreferences preferences;

    /**
     * Uses the list's equals-based indexOf, so the result is -1 for a model not in the list.
     */
    public int indexOf(InviteCoHostModel inviteCoHostModel) {
        return models.indexOf(inviteCoHostModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_co_host_layout, parent, false);
        // preferences is only set here, so binding relies on a holder having been created first.
        preferences = AppPreferences.getInstance(context);
        return new CoHostViewHolder(view);
    }

    public PkCoHostAdapter(Context context, List<InviteCoHostModel> models, int rankStyle,
                           OnCoHostClickListener onCoHostClickListener) {
        this.context = context;
        this.models = models;
        this.rankStyle = rankStyle;
        listener = onCoHostClickListener;
    }

    @Override
    public int getItemCount() {
        // Always three rows whatever the list size; the bind guard leaves rows at or past
        // models.size() untouched.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, equal to the current list size. When the size changes,
        // the type changes, so RecyclerView creates new holders instead of reusing those of the
        // old type.
        int count = models.size();
        return count;
    }

    /**
     * RecyclerView calls the payload overload below for every bind, so all binding happens there.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CoHostViewHolder holder = (CoHostViewHolder) viewHolder;
        // Guards against an empty list and against the fixed three rows outnumbering the models;
        // for example, with two models, position 2 is skipped.
        if (models.size() > 0 && position < models.size()) {
            InviteCoHostModel model = models.get(position);
            Log.e("list size 1", String.valueOf(models.size()));
            Gson gson = new Gson();
            Log.e("extraRoomLog", "model data => " + gson.toJson(model));
            if (model != null) {
                RequestManager requestManager;
                // An empty payload list means a full bind. Otherwise every payload is applied, in
                // order.
                if (payloads.isEmpty()) {
                    Glide.with(context).load(model.userPic).into(holder.avatar);
                    // Only the slot whose userID matches the stored "user_id" gets the gradient
                    // background.
                    if (preferences.getStringValue("user_id").equals(model.userID)) {
                        holder.background.setVisibility(View.VISIBLE);
                        holder.background.setBackgroundResource(R.drawable.bg_circle_gradiant);
                    } else {
                        holder.background.setVisibility(View.GONE);
                    }
                    if (position < models.size()) {
                        // Rank is shown 1-based, so position 0 reads "1".
                        holder.rankText.setText(String.valueOf(position + 1));
                    }
                    // An empty userName marks an unoccupied slot. Running after the steps above,
                    // this replaces the avatar with the placeholder and hides the highlight even
                    // for a matching user id.
                    if (model.userName.isEmpty()) {
                        holder.audioLottie.setVisibility(View.GONE);
                        Glide.with(context).load(R.drawable.placeholder_pk_cohost_balck).into(holder.avatar);
                        holder.background.setVisibility(View.GONE);
                    }
                    if (rankStyle == 0) {
                        requestManager = Glide.with(context);
                        requestManager.load(R.drawable.pk_rank_purple)
                                .into(holder.rankIcon);
                    } else {
                        requestManager = Glide.with(context);
                        requestManager.load(R.drawable.pk_rank_yellow)
                                .into(holder.rankIcon);
                    }
                    // Any audioStatus other than "mute" or "unmute" leaves the mute icon as the
                    // recycled holder had it.
                    if ("mute".equals(model.audioStatus)) {
                        holder.muteIcon.setVisibility(View.VISIBLE);
                    } else if ("unmute".equals(model.audioStatus)) {
                        holder.muteIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Payloads are matched by their toString value, and unknown strings are
                    // ignored. When several are queued, they run in order, so a later mute or
                    // unmute wins.
                    for (Object payloadItem : payloads) {
                    String payload = payloadItem.toString();
                    switch (payload) {
                        case "isAudio_indication_visible":
                            holder.audioLottie.setVisibility(View.VISIBLE);
                            // Starting only when idle stops repeated "visible" payloads from
                            // restarting the wave each time.
                            if (!holder.audioLottie.isAnimating()) {
                                holder.audioLottie.clearAnimation();
                                holder.audioLottie.setAnimation(R.raw.sound_indication_wave);
                                // The key path "**" matches every layer, so the whole wave is
                                // tinted white by ColorFilterValueCallback.
                                holder.audioLottie.addValueCallback(
                                        new KeyPath("**"),
                                        LottieProperty.COLOR_FILTER,
                                        new ColorFilterValueCallback(this));
                                holder.audioLottie.playAnimation();
                            }
                            break;
                        case "isAudio_indication_gone":
                            holder.audioLottie.clearAnimation();
                            holder.audioLottie.setVisibility(View.GONE);
                            break;
                        case "cohost_mute":
                            Log.e("Check_COHOSTMute", "InAdapter CO_HOST_MUTE : cohost_mute");
                            holder.muteIcon.setVisibility(View.VISIBLE);
                            break;
                        case "cohost_unmute":
                            Log.e("Check_COHOSTMute", "InAdapter CO_HOST_MUTE : cohost_mute");
                            holder.muteIcon.setVisibility(View.GONE);
                            break;
                    }
                    }
                }
            }

            // Set on every bind within the guard, including payload-only binds, so the handler
            // always carries the current model.
            holder.itemView.setOnClickListener(new CoHostInviteClickListener(this, model));
        }

    }

    /**
     * Inner class holding the slot's views, looked up once from item_pk_co_host_layout.
     */
    public class CoHostViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView muteIcon;
        public CircleImageView avatar;
        public AppCompatImageView rankIcon;
        public AppCompatTextView rankText;
        public ConstraintLayout background;
        public LottieAnimationView audioLottie;

        public CoHostViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.iv_userImagePKCoHost);
            muteIcon = (CircleImageView) view.findViewById(R.id.iv_userMutePKCoHost);
            rankIcon = (AppCompatImageView) view.findViewById(R.id.iv_iconPKCoHost);
            rankText = (AppCompatTextView) view.findViewById(R.id.tv_rankPKCoHost);
            background = (ConstraintLayout) view.findViewById(R.id.bg_lay);
            audioLottie = (LottieAnimationView) view.findViewById(R.id.lav_iv_userAudioLottiePKCoHost);
        }
    }

    public interface OnCoHostClickListener {
        void onPKCoHostUserClick(InviteCoHostModel inviteCoHostModel);
    }
}
