/*
 * Lists the members of a live chat room, one row per chat model, with avatar, name, level text and
 * a level badge. onBindViewHolder reads the model at the bound position, fills the row, shows or
 * hides the kick-out card according to the showKickOut flag given to the constructor, and attaches
 * click listeners that pass the row's model to separate listener classes; the ones shown here call
 * the shared ChatMemberActionListener. Binding runs inside a try block, so an exception during a
 * bind is reported to Firebase Crashlytics instead of crashing the list.
 */
package com.evtaza.connectworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.dialogfragment.LevelDialogFragment;
import com.evtaza.connectworld.listener.ChatMemberActionListener;
import com.evtaza.connectworld.model.RealtimeChatModel;
import com.evtaza.connectworld.utils.AppUtils;
import com.evtaza.connectworld.AppPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RealtimeChatAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<RealtimeChatModel> items;
    public final ChatMemberActionListener listener;
    public final AppUtils imageLoader;
    /**
     * Set once by the constructor; decides for every row whether the kick-out card is visible.
     */
    public boolean showKickOut = false;

    /**
     * Static so holders keep no reference to the adapter; each caches its six views at creation.
     */
    public static class RealtimeChatViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public AppCompatTextView nameText;
        public AppCompatTextView levelText;
        public CardView kickOutCard;
        public ConstraintLayout mainLayout;
        public AppCompatImageView badgeImage;

        public RealtimeChatViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.audience_listImg);
            this.nameText = (AppCompatTextView) view.findViewById(R.id.audience_listName);
            this.levelText = (AppCompatTextView) view.findViewById(R.id.premiumUserListLevelTxt);
            this.kickOutCard = (CardView) view.findViewById(R.id.audience_listKickOut);
            this.mainLayout = (ConstraintLayout) view.findViewById(R.id.mainConstraint);
            this.badgeImage = (AppCompatImageView) view.findViewById(R.id.premiumBadge);
        }
    }

    /**
     * context must be an Activity, or the cast below throws ClassCastException.
     */
    public RealtimeChatAdapter(Context context, List<RealtimeChatModel> list, ChatMemberActionListener chatMemberActionListener, AppPreferences appPreferences, boolean showKickOut) {
        this.context = context;
        this.items = list;
        this.listener = chatMemberActionListener;
        Activity activity = (Activity) context;
        new LevelDialogFragment();
        this.showKickOut = showKickOut;
        this.imageLoader = new AppUtils();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        RealtimeChatViewHolder realtimeChatViewHolder = (RealtimeChatViewHolder) viewHolder;
        // Logs every bind at error level with the position and the holder's string form.
        Log.e("position", String.valueOf(i) + " " + realtimeChatViewHolder);
        // -1 is the value of RecyclerView.NO_POSITION, for which there is no item to bind.
        if (i != -1) {
            try {
                // The guard compares the holder's adapter position, not i, with the item count;
                // the model is still read at i, and an index outside the list throws
                // IndexOutOfBoundsException, which the catch below records.
                if (realtimeChatViewHolder.getAdapterPosition() < getItemCount()) {
                    RealtimeChatModel realtimeChatModel = this.items.get(i);
                    // A null entry leaves the row unbound.
                    if (realtimeChatModel != null) {
                        this.imageLoader.loadRoundImage(this.context, realtimeChatViewHolder.avatar, realtimeChatModel.getImage());
                        // Concatenation with "" shows a null name or level as the text "null".
                        realtimeChatViewHolder.nameText.setText("" + realtimeChatModel.getName());
                        realtimeChatViewHolder.levelText.setText("" + realtimeChatModel.getLevel());
                        // Visibility is set explicitly both ways so the row shows the card only
                        // when showKickOut is true, whatever the layout's default.
                        if (this.showKickOut) {
                            realtimeChatViewHolder.kickOutCard.setVisibility(View.VISIBLE);
                        } else {
                            realtimeChatViewHolder.kickOutCard.setVisibility(View.GONE);
                        }
                        // Listeners are attached even when the card is hidden; a GONE view
                        // receives no taps, so kick-outs come only from adapters created with
                        // showKickOut true.
                        realtimeChatViewHolder.kickOutCard.setOnClickListener(new KickOutClickListener(this, realtimeChatModel));
                        realtimeChatViewHolder.mainLayout.setOnClickListener(new RealtimeChatClickListener(this, realtimeChatModel));
                        realtimeChatViewHolder.avatar.setOnClickListener(new ChatAvatarClickListener(this, realtimeChatModel));
                        realtimeChatViewHolder.nameText.setOnClickListener(new ProfileClickListener(this, realtimeChatModel));
                        // Reset to visible on each bind because the default branch below hides it
                        // for unlisted levels, and the holder may be reused for a row with a
                        // listed level.
                        realtimeChatViewHolder.levelText.setVisibility(View.VISIBLE);
                        String level = realtimeChatModel.getLevel();
                        // 65535 matches no case in the badge switch, so any level not listed below
                        // falls to default.
                        char levelIndex = 65535;
                        // hashCode picks the case and equals confirms the exact string; each case
                        // constant is the hash of the string compared in its branch. A null level
                        // throws here and is recorded by the catch after the text and listeners
                        // are already set.
                        switch (level.hashCode()) {
                            case 76743:
                                if (level.equals("Lv1")) {
                                    levelIndex = 0;
                                    break;
                                }
                                break;
                            case 76744:
                                if (level.equals("Lv2")) {
                                    levelIndex = 1;
                                    break;
                                }
                                break;
                            case 76745:
                                if (level.equals("Lv3")) {
                                    levelIndex = 2;
                                    break;
                                }
                                break;
                            case 76746:
                                if (level.equals("Lv4")) {
                                    // Lv4 takes index 4 and Lv5 index 3; both lie in the 2–4
                                    // group, so both show ic_badge_level_2.
                                    levelIndex = 4;
                                    break;
                                }
                                break;
                            case 76747:
                                if (level.equals("Lv5")) {
                                    levelIndex = 3;
                                    break;
                                }
                                break;
                            case 76748:
                                if (level.equals("Lv6")) {
                                    levelIndex = 5;
                                    break;
                                }
                                break;
                            case 76749:
                                if (level.equals("Lv7")) {
                                    levelIndex = 6;
                                    break;
                                }
                                break;
                            case 76750:
                                if (level.equals("Lv8")) {
                                    levelIndex = 7;
                                    break;
                                }
                                break;
                            case 76751:
                                if (level.equals("Lv9")) {
                                    levelIndex = 8;
                                    break;
                                }
                                break;
                            case 2379081:
                                if (level.equals("Lv10")) {
                                    levelIndex = 9;
                                    break;
                                }
                                break;
                            case 2379086:
                                if (level.equals("Lv15")) {
                                    levelIndex = 10;
                                    break;
                                }
                                break;
                            case 2379112:
                                if (level.equals("Lv20")) {
                                    levelIndex = 11;
                                    break;
                                }
                                break;
                        }
                        // Each branch returns, ending the bind. Groups: Lv1–Lv2 badge 1, Lv3–Lv5
                        // badge 2, Lv6–Lv8 badge 3, Lv9, Lv10 and Lv15 badge 4, Lv20 badge 5. For
                        // example "Lv7" hits case 76749, passes equals, gets index 6 and shows
                        // ic_badge_level_3.
                        switch (levelIndex) {
                            case 0:
                            case 1:
                                realtimeChatViewHolder.badgeImage.setImageResource(R.drawable.ic_badge_level_1);
                                return;
                            case 2:
                            case 3:
                            case 4:
                                realtimeChatViewHolder.badgeImage.setImageResource(R.drawable.ic_badge_level_2);
                                return;
                            case 5:
                            case 6:
                            case 7:
                                realtimeChatViewHolder.badgeImage.setImageResource(R.drawable.ic_badge_level_3);
                                return;
                            case 8:
                            case 9:
                            case 10:
                                realtimeChatViewHolder.badgeImage.setImageResource(R.drawable.ic_badge_level_4);
                                return;
                            case 11:
                                realtimeChatViewHolder.badgeImage.setImageResource(R.drawable.ic_badge_level_5);
                                return;
                            default:
                                // An unlisted level such as "Lv12" clears the badge image with
                                // resource 0 and hides the level text.
                                realtimeChatViewHolder.badgeImage.setImageResource(0);
                                realtimeChatViewHolder.levelText.setVisibility(View.GONE);
                                return;
                        }
                    }
                }
            } catch (Exception e2) {
                // Exceptions are recorded to Crashlytics rather than rethrown, so the failing row
                // stays partly bound and the list keeps running.
                FirebaseCrashlytics.getInstance().recordException(e2);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the count follows changes the caller makes to it.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies the layout's LayoutParams.
        return new RealtimeChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audience_list_item_layout, parent, false));
    }
}
