/*
 * Opens the lucky-number game unless the game version stored in userPrefs is newer than this build
 * handles. In that case a custom toast asks the user to update the app instead.
 */
package com.evtaza.connectworld.party.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;

public final class LuckyGameRunnable implements Runnable {
    public final PartyViewFragment partyFragment;
    @Override
    public final void run() {
        // This build supports lucky game versions up to 2
        if (2 < partyFragment.userPrefs.getInt("lucky_game_version", 0)) {
            // Skipped while the fragment is detached or hidden, since the toast uses its inflater
            // and activity.
            if (partyFragment.isAdded() && partyFragment.isVisible()) {
                LayoutInflater inflater = partyFragment.getLayoutInflater();
                View layout = inflater.inflate(R.layout.custom_toast_layout, (ViewGroup) partyFragment.activity.findViewById(R.id.toastMessage));
                TextView text = layout.findViewById(R.id.toastMessage);
                text.setText("" + "Game Not Support your current App.So you Can Update your Application From PlayStore");
                Toast toast = new Toast(partyFragment.activity);
                toast.setView(layout);
                toast.show();
            }
        } else {
            // The dialog opens only when an instance already exists and is not showing. That
            // reference is then replaced by a new dialog, and the next run checks the new one.
            if (partyFragment.luckyNumberDialog != null && !partyFragment.luckyNumberDialog.isAdded()) {
                partyFragment.luckyNumberDialog = new LuckyNumberDialog();
                partyFragment.luckyNumberDialog
                        .newInstance(partyFragment.ownerId,
                                partyFragment.activity,
                                partyFragment.userPrefs,
                                partyFragment);
                partyFragment.luckyNumberDialog.show(partyFragment.getChildFragmentManager(), "game");
            }
        }
    }

    public LuckyGameRunnable(PartyViewFragment partyFragment) {
        super();
        this.partyFragment = partyFragment;
    }

}
