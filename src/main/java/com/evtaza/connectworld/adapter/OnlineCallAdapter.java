/*
 * Shows incoming online calls in a RecyclerView list, one row per call model. Each row is inflated
 * once into OnlineCallViewHolder, which caches its views; onBindViewHolder then fills avatar, name
 * and level text, picks a badge drawable from the level string, starts a shake animation on the
 * call icon and attaches four click listeners. Those listeners are separate classes that receive
 * this adapter; the decline listener reads the items and listener fields back at tap time, so
 * those fields are state shared between adapter and listeners.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.listener.CallActionListener;
import com.evtaza.connectworld.listener.OnlineCallJoinListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OnlineCallAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Used here only to load each caller's avatar as a round image.
     */
    public final AppUtils imageLoader;
    /**
     * The constructor replaces this initial empty list with the caller's list, which is kept by
     * reference, so the caller's later changes show in counts and binds.
     */
    public List<CallDetailsModel> items = new ArrayList();
    /**
     * Receives onDeclineCall from CallDeclineClickListener.
     */
    public final CallActionListener listener;

    /**
     * A screen that handles the overlay's online calls: accept, open the caller's profile, close.
     */
    public interface OnlineCallListener extends OnlineCallJoinListener {
    }

    /**
     * Looks up the row's seven views once when the holder is created, so each later bind writes to
     * cached references instead of searching the view tree.
     */
    public class OnlineCallViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public AppCompatImageView badgeImage;
        public AppCompatTextView levelText;
        public AppCompatImageView callImage;
        public AppCompatImageView declineButton;
        public LinearLayoutCompat acceptLayout;
        public AppCompatTextView nameText;

        public OnlineCallViewHolder(View view) {
            super(view);
            this.avatar = (CircleImageView) view.findViewById(R.id.onlineCallUserImg);
            this.nameText = (AppCompatTextView) view.findViewById(R.id.onlineCallUserName);
            this.levelText = (AppCompatTextView) view.findViewById(R.id.onlineCallLevelTxt);
            this.badgeImage = (AppCompatImageView) view.findViewById(R.id.onlineCallUserBadgeImg);
            this.acceptLayout = (LinearLayoutCompat) view.findViewById(R.id.onlineCallAcceptLinear);
            this.declineButton = (AppCompatImageView) view.findViewById(R.id.onlineCallDeclineBtn);
            this.callImage = (AppCompatImageView) view.findViewById(R.id.onlineCallImg);
        }
    }

    public OnlineCallAdapter(Context context, List<CallDetailsModel> list, CallActionListener callActionListener) {
        this.context = context;
        this.items = list;
        this.listener = callActionListener;
        this.imageLoader = new AppUtils();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OnlineCallViewHolder onlineCallViewHolder = (OnlineCallViewHolder) viewHolder;
        // Binds only when i indexes an existing item; an empty list or an out-of-range position
        // leaves the recycled row as it was.
        if (this.items.size() > 0 && i < this.items.size() && i >= 0) {
            CallDetailsModel callDetailsModel = this.items.get(i);
            if (callDetailsModel != null) {
                String from_user_name = callDetailsModel.getFrom_user_name();
                String from_user_profile = callDetailsModel.getFrom_user_profile();
                String level = callDetailsModel.getLevel();
                this.imageLoader.loadRoundImage(this.context, onlineCallViewHolder.avatar, from_user_profile.toString());
                // String concatenation turns a null name into the text "null" rather than
                // throwing.
                onlineCallViewHolder.nameText.setText("" + from_user_name);
                // With a null level, neither the level text nor the badge is updated in this bind.
                if (level != null) {
                    onlineCallViewHolder.levelText.setText("" + level);
                    // 65535 matches none of the badge cases below, so any level string not listed
                    // here ends in the default branch.
                    char levelIndex = 65535;
                    // Switching on hashCode and then calling equals matches exact strings; each
                    // case constant is the hash of the string its branch compares, and equals
                    // rules out other strings that share that hash.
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
                                levelIndex = 3;
                                break;
                            }
                            break;
                        case 76747:
                            if (level.equals("Lv5")) {
                                levelIndex = 4;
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
                    AppCompatImageView appCompatImageView = onlineCallViewHolder.badgeImage;
                    // Index groups pick the badge: Lv1–Lv2 level 1, Lv3–Lv5 level 2, Lv6–Lv8 level
                    // 3, Lv9, Lv10 and Lv15 level 4, Lv20 level 5. For example "Lv15" hits case
                    // 2379086, passes equals, gets index 10 and shows ic_badge_level_4.
                    switch (levelIndex) {
                        case 0:
                        case 1:
                            appCompatImageView.setImageResource(R.drawable.ic_badge_level_1);
                            break;
                        case 2:
                        case 3:
                        case 4:
                            appCompatImageView.setImageResource(R.drawable.ic_badge_level_2);
                            break;
                        case 5:
                        case 6:
                        case 7:
                            appCompatImageView.setImageResource(R.drawable.ic_badge_level_3);
                            break;
                        case 8:
                        case 9:
                        case 10:
                            appCompatImageView.setImageResource(R.drawable.ic_badge_level_4);
                            break;
                        case 11:
                            appCompatImageView.setImageResource(R.drawable.ic_badge_level_5);
                            break;
                        default:
                            // Resource id 0 removes the badge image, so an unlisted level such as
                            // "Lv12" shows its text but no badge.
                            appCompatImageView.setImageResource(0);
                            break;
                    }
                }
                // The shake animation is loaded and started anew on every bind, so a reused row
                // restarts it.
                onlineCallViewHolder.callImage.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.shake_anim));
                // Row and accept listeners capture the bind position i, while the decline and
                // avatar listeners get only the holder; the decline listener looks up its position
                // when tapped.
                onlineCallViewHolder.itemView.setOnClickListener(new CallItemClickListener(this, onlineCallViewHolder, i));
                onlineCallViewHolder.acceptLayout.setOnClickListener(new AcceptCallClickListener(this, onlineCallViewHolder, i));
                onlineCallViewHolder.declineButton.setOnClickListener(new CallDeclineClickListener(this, onlineCallViewHolder));
                onlineCallViewHolder.avatar.setOnClickListener(new OnlineCallProfileClickListener(this, onlineCallViewHolder));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it matches whatever the caller's list holds at
        // layout time.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout's own LayoutParams are applied.
        return new OnlineCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.online_call_list_item, parent, false));
    }
}
