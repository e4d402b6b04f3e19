/*
 * Reacts to a new UserData value for the share dialog; a null value does nothing. It starts
 * WhatsAppInviteRunnable on AsyncTask's background executor and stores the available card count
 * and card date in prefs. It then sets the title from the count read back from prefs and shows the
 * card-collect dialog.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.milky.lite.R;
import com.evtaza.connectworld.fragmentdialog.CardCollectDialogFragment;
import com.evtaza.connectworld.model.UserData;

import java.util.Objects;

public final class CardsObserver implements Observer {
    public final ShareDialogFragment fragment;

    public CardsObserver(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        UserData userData = (UserData) value;
        Objects.requireNonNull(fragment);
        if (userData != null) {
            AsyncTask.execute(new WhatsAppInviteRunnable(fragment));
            // The save must come before the title update, because the title reads "cards" back
            // from prefs rather than from userData.
            fragment.prefs.saveValue("cards", userData.getAvailableCard());
            fragment.prefs.saveValue("last_card_date", userData.getCard_date());
            fragment.binding.titleText.setText(fragment.activity.getResources().getString(R.string.available_text, fragment.prefs.getStringValue("cards")));
            DialogFragment cardDialog = new CardCollectDialogFragment();
            // The dialog is shown only while the fragment is attached and visible, because the
            // child fragment manager cannot commit a transaction for a fragment that is not
            // attached.
            if (fragment.activity != null && fragment.isAdded() && fragment.isVisible()) {
                cardDialog.show(fragment.getChildFragmentManager(), "card_collect");
            }
        }
    }
}
