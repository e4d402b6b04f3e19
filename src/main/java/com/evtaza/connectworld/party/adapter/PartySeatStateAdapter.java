/*
 * Shows the seats of a party room in a RecyclerView and keeps each seat's view in step with its
 * SeatState. The room code changes the shared seats list through addSeat and updateSeat;
 * updateSeat passes a payload naming the changed field, and the payload overload of
 * onBindViewHolder redraws only that part of the seat. With no payload it runs a full bind
 * instead. Each bind records the holder under the seat's user id in viewHolderMap.
 * EmojiAnimationListener, setZegoPlayer and setVideo use that map to reach a user's seat views.
 */
package com.evtaza.connectworld.party.adapter;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import com.evtaza.connectworld.party.listener.MessageListener;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.utils.GlobalFlags;
import com.evtaza.connectworld.party.utils.PartyUtils;

import java.util.HashMap;
import java.util.List;

public class PartySeatStateAdapter extends RecyclerView.Adapter<PartySeatStateAdapter.PartySeatViewHolder> {

    public final Activity activity;
    /**
     * The list passed in by the caller, not a copy; addSeat and updateSeat change it in place and
     * then notify the adapter, so positions stay in step with the items.
     */
    public final List<SeatState> seats;

    public MessageListener listener;
    /**
     * Only read on a full bind, where true hides seatLockedImage; no payload path in this class
     * makes it visible again.
     */
    public boolean hideLockIcon;
    /**
     * Compared with the user_id of every occupied seat, so it must not be null once any seat is
     * taken.
     */
    public String currentUserId;
    /**
     * Only read by the "Moderate" payload; a null value makes equals throw there, which that
     * branch catches.
     */
    public String moderatorId;
    public final PartyUtils helper;
    /**
     * A value of 9 makes every bound item taller and its name text smaller; other values keep the
     * layout's sizes.
     */
    public int partyType;
    /**
     * Maps a user id to the holder that last bound that user's seat; entries are overwritten but
     * never removed here, and an empty seat puts its holder under the null key.
     */
    public HashMap<String, PartySeatViewHolder> viewHolderMap = new HashMap<>();

    public PartySeatStateAdapter(Activity activity, List<SeatState> seats, MessageListener listener, boolean hideLockIcon,
                             String currentUserId, String moderatorId, int partyType) {
        this.activity = activity;
        this.seats = seats;
        this.listener = listener;
        this.hideLockIcon = hideLockIcon;
        this.currentUserId = currentUserId;
        this.moderatorId = moderatorId;
        this.partyType = partyType;
        this.helper = new PartyUtils();
    }


    @NonNull
    @Override
    public PartySeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_layout, parent, false);
        return new PartySeatViewHolder(view);
    }

    /**
     * Uses List.indexOf, so the match goes by SeatState.equals; it returns -1 when the seat is not
     * listed, and updateSeat ignores that value.
     */
    public int indexOfSeat(SeatState seatState) {
        return seats.indexOf(seatState);
    }

    /** Inserts a seat at index (the room's seat listener adds seats in database order). */
    public void addSeat(int index, SeatState seatState) {
        seats.add(index, seatState);
        notifyItemInserted(index);
    }

    /**
     * Rebinds the seat at index with payload naming the changed field (the seat's modifyField:
     * "user_id", "empty", "Mute", "Lock", "Gift" ...). An index of -1 (seat not listed) is ignored.
     */
    public void updateSeat(int index, SeatState seatState, String payload) {
        // The bounds check keeps set from throwing when the seat is gone or was never added.
        if (index < 0 || index >= seats.size()) {
            return;
        }
        seats.set(index, seatState);
        // The payload travels to the three-argument onBindViewHolder, which redraws only the named
        // part.
        notifyItemChanged(index, payload);
    }

    @Override
    public long getItemId(int position) {
        // Returns the base adapter's id, which is RecyclerView.NO_ID unless stable ids are set up
        // elsewhere.
        return super.getItemId(position);
    }

    /**
     * The three-argument overload is overridden and never calls this one, so every bind, full or
     * partial, goes through that overload.
     */
    @Override
    public void onBindViewHolder(@NonNull PartySeatViewHolder holder, int position) {
        // Binding is handled by the payload overload.
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PartySeatViewHolder holder, int position, @NonNull List payloads) {
        // Changes the same LayoutParams object the item already holds, to the _93sdp height, and
        // sets the name text to 11dp.
        if(partyType == 9){
            ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
            int desiredH =  (int) activity.getResources().getDimension(R.dimen._93sdp);
            params.height = desiredH;
            holder.userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        SeatState model = seats.get(position);
        Log.e("EnteredHereParty", "PartyAdapter " + seats);
        if (model != null) {
            Log.e("Check_Party45yrt", "onBindViewHolder Name : " + model.user_name + " SeatNo : " + model.seatno + " Gift : " + model.gift);
            // Runs on every bind, so the map always points at the holder that most recently showed
            // this user.
            viewHolderMap.put(model.user_id,holder);
            // An empty payload list means a full bind, for example a new item or a change sent
            // without a payload.
            if (!payloads.isEmpty()) {
                // Every payload delivered in the same bind is acted on, in order.
                for (Object payloadItem : payloads) {
                // Payloads are compared as strings, so any object whose toString gives a known
                // field name works; an unknown name is skipped.
                String payload = payloadItem.toString();
                switch (payload) {
                    // Redraws the seat body, but unlike the full bind it leaves moderateImage and
                    // seatLockedImage visibility untouched. Like the full bind, it shows the voice
                    // icon for either mute flag.
                    case "user_id":
                    case "empty":
                    {
                        // Runs for empty seats too, so the level frame and badge follow whatever
                        // level and gender the model carries.
                        helper.showLevelAnimation(model.level, model.gender, holder.svgaFrame, holder.profileBadgeImage);
                        if (model.user_id == null) {
                            holder.emptySeatLayout.setVisibility(View.VISIBLE);
                            holder.joinedSeatLayout.setVisibility(View.INVISIBLE);
                            if (model.isLocked) {
                                holder.seatLockedImage.setImageResource(R.drawable.ic_lock_person);
                                holder.emptySeatLockImage.setImageResource(R.drawable.ic_lock_person);
                                holder.emptySeatStatusImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.seatLockedImage.setImageResource(R.drawable.open_lock);
                                holder.emptySeatLockImage.setImageResource(R.drawable.open_lock);
                                holder.emptySeatStatusImage.setVisibility(View.GONE);
                            }
                        } else {
                            holder.emptySeatLayout.setVisibility(View.INVISIBLE);
                            holder.joinedSeatLayout.setVisibility(View.VISIBLE);
                            if (currentUserId.equals(model.user_id)) {
                                holder.homeSeatImage.setVisibility(View.VISIBLE);
                                holder.seatNumberText.setVisibility(View.GONE);
                            } else {
                                holder.homeSeatImage.setVisibility(View.GONE);
                                holder.seatNumberText.setVisibility(View.VISIBLE);
                            }
                            // The seat number is the adapter position plus one, so position 0
                            // shows "1" and position 8 shows "9".
                            holder.seatNumberText.setText("" + (position + 1));
                            holder.userNameText.setText("" + model.user_name);
                            holder.levelText.setText("" + model.level);
                            holder.giftText.setText("" + helper.formatNumberK(model.gift));
                            helper.loadCircleImage(activity, holder.userImage, model.user_image);
                            if (model.isLocked) {
                                holder.seatLockedImage.setImageResource(R.drawable.ic_lock_person);
                                holder.emptySeatLockImage.setImageResource(R.drawable.ic_lock_person);
                                holder.emptySeatStatusImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.seatLockedImage.setImageResource(R.drawable.open_lock);
                                holder.emptySeatLockImage.setImageResource(R.drawable.open_lock);
                                holder.emptySeatStatusImage.setVisibility(View.GONE);
                            }
                            if (model.isMute || model.isAdminMute) {
                                holder.voiceImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.voiceImage.setVisibility(View.GONE);
                            }
                            // PartyMode must be non-null for an occupied seat, since equals is
                            // called on it with no catch here; any value other than "Audio" shows
                            // the video layout.
                            if (model.PartyMode.equals("Audio")) {
                                holder.profileLayout.setVisibility(View.VISIBLE);
                                holder.videoLayout.setVisibility(View.GONE);
                            } else {
                                holder.profileLayout.setVisibility(View.GONE);
                                holder.videoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                    case "Gift": {
                        holder.giftText.setText("" + helper.formatNumberK(model.gift));
                    }
                    break;
                    case "Lock": {
                        if (model.isLocked) {
                            holder.seatLockedImage.setImageResource(R.drawable.ic_lock_person);
                            holder.emptySeatLockImage.setImageResource(R.drawable.ic_lock_person);
                            holder.emptySeatStatusImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.seatLockedImage.setImageResource(R.drawable.open_lock);
                            holder.emptySeatLockImage.setImageResource(R.drawable.open_lock);
                            holder.emptySeatStatusImage.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case "Mute": {
                        if (model.isMute || model.isAdminMute) {
                            holder.voiceImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.voiceImage.setVisibility(View.GONE);
                        }
                    }
                    break;
                    // Shares voiceImage with "Mute"; like the full bind, both show it when either
                    // flag is set.
                    case "AdminMute": {
                        if (model.isMute || model.isAdminMute) {
                            holder.voiceImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.voiceImage.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case "Moderate": {
                        // The catch covers a null moderatorId or user_id; the exception goes to
                        // Crashlytics, the image is not changed and binding continues with the
                        // next payload.
                        try {
                            if (model.isModerated) {
                                // Only the moderator's own seat flips GlobalFlags.isActive;
                                // moderated state on other seats changes just the image.
                                if (moderatorId.equals(model.user_id)) {
                                    GlobalFlags.isActive = true;
                                }
                                holder.moderateImage.setImageResource(R.drawable.admin_panel);
                            } else {
                                if (moderatorId.equals(model.user_id)) {
                                    GlobalFlags.isActive = false;
                                }
                                holder.moderateImage.setImageResource(R.drawable.shield);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    break;
                    case "PartyMode": {
                        if (model.PartyMode.equals("Audio")) {
                            holder.profileLayout.setVisibility(View.VISIBLE);
                            holder.videoLayout.setVisibility(View.GONE);
                        } else {
                            holder.profileLayout.setVisibility(View.GONE);
                            holder.videoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                    // The view is made visible on every such payload. The animation setup inside
                    // the branch passes this adapter to WhiteTintCallback.
                    case "AudioIndicate_Visible":
                        holder.audioIndicateAnimation.setVisibility(View.VISIBLE);
                        // Checking isAnimating keeps repeated visible payloads, sent while the
                        // user keeps talking, from restarting the wave.
                        if (!holder.audioIndicateAnimation.isAnimating())
                        {
                            holder.audioIndicateAnimation.clearAnimation();
                            holder.audioIndicateAnimation.setAnimation(R.raw.sound_indication_wave);
                            // The "**" key path matches every layer of the animation, so the color
                            // filter from WhiteTintCallback applies to the whole wave.
                            holder.audioIndicateAnimation.addValueCallback(new com.airbnb.lottie.model.KeyPath("**"), com.airbnb.lottie.LottieProperty.COLOR_FILTER,
                                    new WhiteTintCallback(this));
                            holder.audioIndicateAnimation.playAnimation();
                        }
                        break;
                    case "AudioIndicate_Gone":
                        // Clearing before hiding stops the wave, so the next visible payload finds
                        // it idle and starts it again.
                        holder.audioIndicateAnimation.clearAnimation();
                        holder.audioIndicateAnimation.setVisibility(View.GONE);
                        break;

                }
                }
            } else {
                // Full bind: unlike the payload paths, it also sets lock icon visibility and the
                // selected state of the lock and moderate images.
                if (hideLockIcon) {
                    holder.seatLockedImage.setVisibility(View.GONE);
                }
                // A full bind always hides emptySeatLockImage; only the "user_id" and "empty"
                // payloads and the lock checks below change its image, never its visibility.
                holder.emptySeatLockImage.setVisibility(View.GONE);

                Log.e("Check_Moderate", "onBindViewHolder Moderate : " + model.isModerated);
                // The selected state lets the images' state-aware drawables react to the lock and
                // moderate flags on top of the drawables set below.
                holder.seatLockedImage.setSelected(model.isLocked);
                holder.emptySeatLockImage.setSelected(model.isLocked);
                holder.moderateImage.setSelected(model.isModerated);
                helper.showLevelAnimation(model.level, model.gender, holder.svgaFrame, holder.profileBadgeImage);

                // A null user_id marks an empty seat; an occupied seat shows the joined layout and
                // an empty one the empty layout, both kept in the tree as INVISIBLE rather than
                // GONE.
                if (model.user_id != null) {

                    holder.emptySeatLayout.setVisibility(View.INVISIBLE);
                    holder.joinedSeatLayout.setVisibility(View.VISIBLE);

                    if (currentUserId.equals(model.user_id)) {
                        holder.homeSeatImage.setVisibility(View.VISIBLE);
                        holder.seatNumberText.setVisibility(View.GONE);
                    } else {
                        holder.homeSeatImage.setVisibility(View.GONE);
                        holder.seatNumberText.setVisibility(View.VISIBLE);
                    }

                    holder.seatNumberText.setText("" + (position + 1));
                    holder.userNameText.setText("" + model.user_name);
                    holder.levelText.setText("" + model.level);
                    holder.giftText.setText("" + helper.formatNumberK(model.gift));
                    helper.loadCircleImage(activity, holder.userImage, model.user_image);

                    if (model.isLocked) {
                        holder.seatLockedImage.setImageResource(R.drawable.ic_lock_person);
                        holder.emptySeatLockImage.setImageResource(R.drawable.ic_lock_person);
                        holder.emptySeatStatusImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.seatLockedImage.setImageResource(R.drawable.open_lock);
                        holder.emptySeatLockImage.setImageResource(R.drawable.open_lock);
                        holder.emptySeatStatusImage.setVisibility(View.GONE);
                    }

                    // Only occupied seats get a moderate drawable on a full bind; an empty seat
                    // keeps whatever image its recycled holder last had.
                    if (model.isModerated) {
                        holder.moderateImage.setImageResource(R.drawable.admin_panel);
                    } else {
                        holder.moderateImage.setImageResource(R.drawable.shield);
                    }

                    if (model.isMute || model.isAdminMute) {
                        holder.voiceImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.voiceImage.setVisibility(View.GONE);
                    }

                    if (model.PartyMode.equals("Audio")) {
                        holder.profileLayout.setVisibility(View.VISIBLE);
                        holder.videoLayout.setVisibility(View.GONE);
                    } else {
                        holder.profileLayout.setVisibility(View.GONE);
                        holder.videoLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.emptySeatLayout.setVisibility(View.VISIBLE);
                    holder.joinedSeatLayout.setVisibility(View.INVISIBLE);
                    // An empty seat shows the closed-lock drawables and the status image when
                    // locked, and the open-lock drawables otherwise.
                    if (!model.isLocked) {
                        holder.seatLockedImage.setImageResource(R.drawable.open_lock);
                        holder.emptySeatLockImage.setImageResource(R.drawable.open_lock);
                        holder.emptySeatStatusImage.setVisibility(View.GONE);
                    } else {
                        holder.seatLockedImage.setImageResource(R.drawable.ic_lock_person);
                        holder.emptySeatLockImage.setImageResource(R.drawable.ic_lock_person);
                        holder.emptySeatStatusImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            // New listeners are set on every bind, full or partial, so each one holds the model
            // and holder of the latest bind and replaces the previous listener.
            holder.emptySeatLayout.setOnClickListener(new SelectClickListener(this,holder,model));

            holder.moderateImage.setOnClickListener(new ModerateClickListener(this,model,holder));

            holder.joinedSeatLayout.setOnClickListener(new OwnUserClickListener(this,model));
        }
    }

    /**
     * Plays a remote user's stream into that user's seat video frame, found through viewHolderMap;
     * the room id of the player config is channelName.
     */
    public void setZegoPlayer(ZegoExpressEngine expressEngine, String channelName, String streamID, String userID){
        Log.e("Check_PartyPlayer","Adapter setZegoPlayer BEFORE channelName : "+channelName+" Stream ID : "+streamID);
        Log.e("Check_Party","setZegoPlayer expressEngine : "+expressEngine+" userID : "+userID);

        try {
            // If the user has no entry in viewHolderMap, this throws a NullPointerException, which
            // the catch below logs, and nothing is played.
            ZegoCanvas canvas = new ZegoCanvas(viewHolderMap.get(userID).videoFrame);
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;
            canvas.backgroundColor = 0x7D;
            ZegoPlayerConfig playerConfig = new ZegoPlayerConfig();
            playerConfig.roomID = channelName;
            expressEngine.startPlayingStream(streamID, canvas, playerConfig);
            Log.e("Check_PartyPlayer","Adapter setZegoPlayer AFTER channelName : "+channelName+" Stream ID : "+streamID);
        }catch (Exception e) {
            Log.e("Check_PartyPlayer", "Adapter setZegoPlayer Error : " + e);
        }
    }

    /**
     * Starts the local camera preview in the given seat's video frame at the 540p preset, then
     * turns the camera on or off from the seat's PartyMode.
     */
    public void setVideo(ZegoExpressEngine expressEngine,SeatState seatState){
        Log.e("Check_PartyPlayer","Adapter setVideo BEFORE userID : "+seatState.user_id);
        Log.e("Check_Party","setVideo expressEngine : "+expressEngine+" userID : "+seatState.user_id);

        try {
            // The video config is set before the preview starts.
            ZegoVideoConfig config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_540P);
            expressEngine.setVideoConfig(config);

            ZegoCanvas previewCanvas = new ZegoCanvas(viewHolderMap.get(seatState.user_id).videoFrame);
            previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
            expressEngine.startPreview(previewCanvas);
            // A PartyMode other than "Video" or "Audio" leaves the camera as it was; a null
            // PartyMode throws, and the catch logs it.
            if(seatState.PartyMode.equals("Video")){
                expressEngine.enableCamera(true);

            }else if(seatState.PartyMode.equals("Audio")){
                expressEngine.enableCamera(false);
            }

            Log.e("Check_PartyPlayer","Adapter setVideo AFTER userID : "+seatState.user_id);
        }catch (Exception e) {
            Log.e("Check_PartyPlayer", "Adapter setVideo Error : " + e);
        }
    }

    /**
     * Holds the views of one seat item; the adapter reads these public fields directly while
     * binding and from the Zego and emoji helpers.
     */
    public class PartySeatViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;public AppCompatTextView seatNumberText;
        public ConstraintLayout emptySeatLayout,joinedSeatLayout;public AppCompatImageView seatLockedImage;public AppCompatImageView emptySeatLockImage;public AppCompatImageView emptySeatStatusImage;
        public ConstraintLayout profileLayout;public AppCompatImageView voiceImage;public AppCompatImageView moderateImage;public AppCompatImageView homeSeatImage;
        public AppCompatTextView userNameText;public AppCompatTextView levelText;public AppCompatTextView giftText;public AppCompatImageView profileBadgeImage;public CircleImageView userImage;
        /**
         * videoFrame is the TextureView that setZegoPlayer and setVideo hand to a ZegoCanvas for
         * remote playback or the local preview.
         */
        public ConstraintLayout videoLayout;public TextureView videoFrame;
        /**
         * emojiAnimation plays seat reactions and is hidden again by EmojiAnimationListener;
         * audioIndicateAnimation is driven by the AudioIndicate payloads.
         */
        public LottieAnimationView emojiAnimation,audioIndicateAnimation;
        public SVGAImageView svgaFrame;

        public PartySeatViewHolder(@NonNull View itemView) {
            super(itemView);

            itemLayout=itemView.findViewById(R.id.itemTotalLay);
            emptySeatLayout=itemView.findViewById(R.id.emptyConstraint);
            AppCompatImageView seatImage=itemView.findViewById(R.id.seatImg);
            joinedSeatLayout=itemView.findViewById(R.id.joinedConstraint);
            homeSeatImage=itemView.findViewById(R.id.itemPartySeatHomeImg);
            giftText=itemView.findViewById(R.id.itemPartyGiftTxt);

            profileLayout=itemView.findViewById(R.id.itemPartyProfileConstraint);
            profileBadgeImage=itemView.findViewById(R.id.itemPartyProfileBadgeImg);
            userImage=itemView.findViewById(R.id.itemPartyUserImg);
            levelText=itemView.findViewById(R.id.itemPartyUserLevelTxt);
            seatNumberText=itemView.findViewById(R.id.itemPartySeatNoTxt);
            userNameText=itemView.findViewById(R.id.itemPartyUserNameTxt);
            voiceImage=itemView.findViewById(R.id.itemPartyVoiceImg);

            videoLayout=itemView.findViewById(R.id.itemPartyVideoConstraint);
            videoFrame=itemView.findViewById(R.id.itemPartyVideoFrameLayout);
            seatLockedImage=itemView.findViewById(R.id.itemPartySeatLockedImg);
            emptySeatLockImage=itemView.findViewById(R.id.itemPartyEmptySeatLockImg);
            emptySeatStatusImage=itemView.findViewById(R.id.itemPartyEmptySeatStatusImg);
            moderateImage=itemView.findViewById(R.id.itemPartyModerateImg);
            emojiAnimation=itemView.findViewById(R.id.itemPartyEmoji);
            audioIndicateAnimation=itemView.findViewById(R.id.itemPartyAudioIndicate);
            svgaFrame=itemView.findViewById(R.id.svga_frameParty);

        }
    }
}
