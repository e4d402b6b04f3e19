package com.evtaza.connectworld.zego.view.fragment;

import android.animation.ValueAnimator;
import android.view.View;

import com.evtaza.connectworld.databinding.LivePkViewBinding;
import com.evtaza.connectworld.model.PKGiftedUserModel;
import com.evtaza.connectworld.zego.view.activity.GiftedUserComparator;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The PK score bar of a live, on the host's screen and the viewers' pages alike. */
public final class PkScoreBar {
    private PkScoreBar() {
    }

    /**
     * Shows the two sides' coins and moves the bar between them (halves while both are 0); the
     * screen's listener animates the left side's width, the right side fills the rest.
     */
    public static void show(LivePkViewBinding pk, long mine, long theirs, Function<View, ValueAnimator.AnimatorUpdateListener> widthListener) {
        pk.tvEarnLeft.setText(String.valueOf(mine));
        pk.tvEarnRight.setText(String.valueOf(theirs));
        float left = mine + theirs == 0 ? 0.5f : Math.min(0.95f, Math.max(0.05f, (float) mine / (mine + theirs)));
        View bar = (View) pk.progressLeft.getParent();
        bar.post(() -> {
            ValueAnimator animator = ValueAnimator.ofInt(pk.progressLeft.getWidth(), Math.round(bar.getWidth() * left));
            animator.addUpdateListener(widthListener.apply(pk.progressLeft));
            animator.start();
        });
    }

    /** The gifters of each side, as the live-details node lists them, highest first (the host's screen). */
    public static void showGifted(LivePkViewBinding pk, DataSnapshot liveDetails) {
        pk.pkLeftPersonView.setUsers(readGifted(liveDetails.child("pk_own_host_gifted_users")));
        pk.pkRightPersonView.setUsers(readGifted(liveDetails.child("pk_opponent_side_gifted_users")));
    }

    private static List<PKGiftedUserModel> readGifted(DataSnapshot node) {
        List<PKGiftedUserModel> users = new ArrayList<>();
        for (DataSnapshot child : node.getChildren()) {
            PKGiftedUserModel user = child.getValue(PKGiftedUserModel.class);
            if (user != null) {
                users.add(user);
            }
        }
        users.sort(GiftedUserComparator.INSTANCE);
        return users;
    }

}
