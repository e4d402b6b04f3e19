/*
 * Handles a tap on one emoji in the picker and sends it to the party chat, after the debounce in
 * the base class. The adapter's listener is cast to the emoji dialog, and that dialog's listener
 * is cast to the party view fragment. The fragment's user fields go out with the emoji's lottie
 * value as a message of type "18", and the dialog then closes.
 */
package com.evtaza.connectworld.party.adapter;

import android.util.Log;
import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.dialogfragment.EmojiDialogFragment;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.EmojiResponse;

import java.util.Objects;

public class EmojiClickListener extends DebouncedClickListener {

    public final EmojiAdapter adapter;
    public final EmojiResponse.EmojiItem emoji;

    public EmojiClickListener(EmojiAdapter adapter, EmojiResponse.EmojiItem emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public void onSingleClick(View v) {
        EmojiAdapter.ItemListener listener = adapter.listener;
        EmojiResponse.EmojiItem item = emoji;
        // The adapter's listener must be an EmojiDialogFragment and its listener a
        // PartyViewFragment, or a cast throws.
        EmojiDialogFragment dialog = (EmojiDialogFragment) listener;
        Objects.requireNonNull(dialog);
        Log.e("Check_Emoji", "onEmojiSelected Value : " + item);
        PartyViewFragment fragment = (PartyViewFragment) dialog.listener;
        fragment.firebaseHelper.sendUserMessage(fragment.ownerId, fragment.userId, fragment.userName, fragment.userImage,
                fragment.userType, fragment.userLevel, fragment.userGender, "", "18", item.lottie);
        // Closing comes after the send, so the picker stays open if the send throws.
        dialog.dismiss();
    }
}
