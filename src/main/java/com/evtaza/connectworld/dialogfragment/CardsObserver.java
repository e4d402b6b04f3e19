package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.milky.lite.R;
import com.evtaza.connectworld.fragmentdialog.CardCollectDialogFragment;
import com.evtaza.connectworld.model.UserData;

import java.util.Objects;

/**
 * Reacts to user data in ShareDialogFragment by storing the card count and date and refreshing the
 * available-cards label.
 */
public final class CardsObserver implements Observer {
    public final ShareDialogFragment fragment;

    public CardsObserver(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        UserData userData = (UserData) value;
        Objects.requireNonNull(this.fragment);
        // A null value changes nothing and starts no background task.
        if (userData != null) {
            AsyncTask.execute(new WhatsAppInviteRunnable(this.fragment));
            // The count is saved before the label is set, because the label reads "cards" back
            // from preferences.
            this.fragment.prefs.saveValue("cards", userData.getAvailableCard());
            this.fragment.prefs.saveValue("last_card_date", userData.getCard_date());
            this.fragment.binding.titleText.setText(this.fragment.activity.getResources().getString(R.string.available_text, this.fragment.prefs.getStringValue("cards")));
            DialogFragment cardDialog = new CardCollectDialogFragment();
            // The dialog is created every time but shown only while the host is attached and
            // visible.
            if (this.fragment.activity != null && this.fragment.isAdded() && this.fragment.isVisible()) {
                cardDialog.show(this.fragment.getChildFragmentManager(), "card_collect");
            }
        }
    }
}
