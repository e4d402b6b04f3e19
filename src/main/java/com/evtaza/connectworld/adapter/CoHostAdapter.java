package com.evtaza.connectworld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.google.gson.Gson;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.model.InviteCoHostModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows co-hosts in a live session. All binding happens in the payload overload, so item updates
 * can change just the mute icon or the audio wave.
 */
public class CoHostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<InviteCoHostModel> coHosts;
    public final CoHostActionListener actionListener;
    public final AppUtils imageLoader;
    public final Context context;
    public AppPreferences preferences;


    /**
     * isLive is accepted but not stored or used.
     */
    public CoHostAdapter(Context context, List<InviteCoHostModel> coHosts, CoHostActionListener actionListener, boolean isLive) {
        this.context = context;
        this.coHosts = coHosts;
        this.actionListener = actionListener;
        this.imageLoader = new AppUtils();
        this.preferences = new AppPreferences(context);
    }

    /**
     * Returns the position of the specified CoHost within the adapter's data set.
     *
     * @param coHost the CoHost to locate in the adapter's list
     * @return the zero-based index of {@code coHost} in the adapter's data set, or -1 if it's not present
     */
    public int indexOf(InviteCoHostModel coHost) {
        // Uses the model's equals, so the result depends on how InviteCoHostModel defines
        // equality. Returns -1 when the co-host is absent.
        return coHosts.indexOf(coHost);
    }

    /**
     * Creates a new ViewHolder for a co-host item layout.
     *
     * The returned view uses the layout R.layout.item_co_host_user_layout and is wrapped in a CoHostViewHolder.
     *
     * @param viewType the view type identifier for the new view (not used in this implementation)
     * @return a new instance of CoHostViewHolder containing the inflated item view
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_co_host_user_layout, parent, false);
        return new CoHostViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position, @NonNull List<Object> payloads) {
        final CoHostViewHolder holder = (CoHostViewHolder) holder1;
        // A null entry skips all binding, so the holder keeps its previous content.
        final InviteCoHostModel coHost = coHosts.get(position);
        Log.e("list size", String.valueOf(coHosts.size()));
        // The model is serialized to JSON on every bind, including payload-only updates.
        Log.e("CohostLog", "model data => " + new Gson().toJson(coHost));
        if (coHost != null) {
            // An empty payload list means a full bind. A non-empty list is a partial update chosen
            // by each payload's string.
            if (payloads.isEmpty()) {
                imageLoader.loadProfileImage(context, holder.userImage, coHost.userPic);

                holder.nameText.setText(coHost.userName);

                // The highlight background is set for the own co-host or when the stored user_id
                // equals the co-host's userID.
                if (coHost.isOwn || preferences.getStringValue("user_id").equals(coHost.userID)) {
                    holder.topLayout.setBackgroundResource(R.drawable.bg_circle_gradiant);
                } else {
                    holder.topLayout.setBackground(holder.defaultTopBackground);
                }

                holder.maleLayout.setOnClickListener(new CoHostClickListener(this, coHost));

                // Any other audioStatus, including null, leaves the mute icon as it was last set.
                if ("mute".equals(coHost.audioStatus)) {
                    holder.muteIcon.setVisibility(View.VISIBLE);
                } else if ("unmute".equals(coHost.audioStatus)) {
                    holder.muteIcon.setVisibility(View.GONE);
                }
                // Level text is shown by default and hidden below only when level is null.
                holder.levelText.setVisibility(View.VISIBLE);
                if (coHost.level != null) {
                    holder.levelText.setText(String.format("%s", coHost.level));
                    int level;
                    // Same mapping as the premium list: "Lv1" to "Lv10" give 0 to 9, "Lv15" gives
                    // 10, "Lv20" gives 11 and anything else gives -1.
                    switch (coHost.level) {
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
                        case "Lv15":
                            level = 10;
                            break;
                        case "Lv20":
                            level = 11;
                            break;
                        default:
                            level = -1;
                            break;
                    }

                    // 0-1 gives badge 1, 2-4 gives 2, 5-7 gives 3, 8-10 gives 4 and 11 gives 5.
                    // Unknown levels clear the badge with resource 0. For example, "Lv9" gives 8,
                    // which gives badge 4.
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
                            holder.badgeImage.setImageResource(0);
                            break;
                    }
                } else {
                    holder.levelText.setVisibility(View.GONE);
                    holder.badgeImage.setImageResource(0);
                }
            } else {
                // Every payload in the same batch is applied, in order. An unrecognised string
                // changes nothing.
                for (Object payloadItem : payloads) {
                String payloadValue = payloadItem.toString();
                switch (payloadValue) {
                    case "isAudio_indication_visible":
                        holder.indicationAnimation.setVisibility(View.VISIBLE);
                        // The animation is reloaded, tinted and started only when isAnimating() returns
                        // false. Otherwise only the visibility changes.
                        if (!holder.indicationAnimation.isAnimating()) {
                            holder.indicationAnimation.clearAnimation();

                            holder.indicationAnimation.setAnimation(R.raw.sound_indication_wave);
                            // Tint every layer of the animation white
                            holder.indicationAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                                    new ColorFilterCallback(this));
                            holder.indicationAnimation.playAnimation();
                        }
                        break;

                    // These two cases set only the mute icon, so the wave and the other views stay
                    // as they are.
                    case "cohost_unmute":
                        holder.muteIcon.setVisibility(View.GONE);
                        break;

                    case "cohost_mute":

                        Log.e("Check_PK_COHOST","CO_HOST_MUTE  ");

                        holder.muteIcon.setVisibility(View.VISIBLE);
                        break;
                    // Hides the wave. A later "isAudio_indication_visible" shows it again and
                    // reloads it when needed.
                    case "isAudio_indication_gone":
                        holder.indicationAnimation.clearAnimation();
                        holder.indicationAnimation.setVisibility(View.GONE);
                        break;
                }
                }
            }


        }
    }

    /**
     * Intentionally empty; all binding is done in the payload overload
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}.
     *
     * @param holder   the view holder to bind data into
     * @param position the position of the item within the adapter's data set
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return coHosts.size();
    }

    /**
     * Listener for performing actions on a co-host: show profile, exit, or toggle mute state.
     */
    public interface CoHostActionListener {
        void onCoHostProfile(InviteCoHostModel coHost);

        void onCoHostExit(InviteCoHostModel coHost);

        void onCoHostMute(InviteCoHostModel coHost, boolean isMute);
    }

    /**
     * Holds the views of one co-host row. maleLayout is the tap target that opens the co-host
     * actions.
     */
    public class CoHostViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout maleLayout;
        public final CircleImageView userImage;
        public final AppCompatTextView nameText;
        public final LottieAnimationView indicationAnimation;
        public final ConstraintLayout topLayout;
        public final CircleImageView muteIcon;
        public final AppCompatTextView levelText;
        public final AppCompatImageView badgeImage;
        private final android.graphics.drawable.Drawable defaultTopBackground;

        /**
         * Constructs a CoHostViewHolder and binds UI references from the provided item view.
         *
         * Initializes all view references used by the co-host item (avatar, name, indicator animation,
         * top layout, mute icon, level text, and badge) by finding them within the given itemView.
         *
         * @param itemView the root view for a single co-host item
         */
        public CoHostViewHolder(View itemView) {
            super(itemView);
            maleLayout = itemView.findViewById(R.id.maleConstraint);
            userImage = itemView.findViewById(R.id.userImg);
            nameText = itemView.findViewById(R.id.userName);
            indicationAnimation = itemView.findViewById(R.id.indicationLottie);
            topLayout = itemView.findViewById(R.id.topConstraint);
            defaultTopBackground = topLayout.getBackground();
            muteIcon = itemView.findViewById(R.id.userMuteImg);
            // The level text and badge ids differ from the premium list row's ids only where shown
            // here, so the layout must define both ids.
            levelText = itemView.findViewById(R.id.premiumUserListLevelTxt);
            badgeImage = itemView.findViewById(R.id.premiumBadge);
        }
    }


}
