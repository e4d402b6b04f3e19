package com.evtaza.connectworld.zego.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.evtaza.connectworld.databinding.LivePkViewBinding;
import com.evtaza.connectworld.model.PKGiftedUserModel;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

/** The PK score bar of a live, on the host's screen and the viewers' pages alike. */
public final class PkScoreBar {
    private PkScoreBar() {
    }

    /** Shows the two sides' coins and sizes the bar by them (even while both are 0). */
    public static void show(LivePkViewBinding pk, long mine, long theirs) {
        pk.tvEarnLeft.setText(String.valueOf(mine));
        pk.tvEarnRight.setText(String.valueOf(theirs));
        float left = mine + theirs == 0 ? 1f : Math.max(0.05f, (float) mine / (mine + theirs));
        float right = mine + theirs == 0 ? 1f : Math.max(0.05f, (float) theirs / (mine + theirs));
        setWeight(pk.progressLeft, left);
        setWeight(pk.progressRight, right);
    }

    /** The gifters of each side, as the live-details node lists them. */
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
        return users;
    }

    private static void setWeight(View view, float weight) {
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.weight = weight;
            view.setLayoutParams(params);
        }
    }
}
