/*
 * Receives each EmojiResponse posted to PartyViewModel.emojiList for one EmojiDialogFragment and
 * appends its items to that fragment's adapter. It acts only while the fragment's view lifecycle
 * is RESUMED and the response has status true. Values that arrive in other states are dropped and
 * not retried.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.evtaza.connectworld.party.adapter.EmojiAdapter;
import com.evtaza.connectworld.party.model.EmojiResponse;
import com.evtaza.connectworld.party.model.EmojiResponse.EmojiItem;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class EmojiObserver implements Observer {
    public final EmojiDialogFragment fragment;

    @Override
    public final void onChanged(Object response) {
        EmojiResponse emojiModel = (EmojiResponse) response;
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
        // this must only fire while the view exists.
        androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleRegistry) fragment.getViewLifecycleOwner().getLifecycle()).getCurrentState();
        androidx.lifecycle.Lifecycle.State resumed = androidx.lifecycle.Lifecycle.State.RESUMED;
        if (state == resumed) {
            Log.e("Check_JKEmoji", "getEmoji emojiModel : " + new Gson().toJson(emojiModel));
            if (emojiModel != null && emojiModel.status) {
                // fragment.emojis now holds only this page, while adapter.emojis keeps growing.
                // Two pages of 20 leave 20 items in the first list and 40 in the second.
                fragment.emojis = emojiModel.emoji;
                EmojiAdapter adapter = fragment.adapter;
                List<EmojiItem> list = fragment.emojis;
                Objects.requireNonNull(adapter);
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    EmojiItem articlesItem = (EmojiItem) it.next();
                    adapter.emojis.add(articlesItem);
                    // Each insert is reported at the new last index; the full refresh below then
                    // binds every row again.
                    adapter.notifyItemInserted(adapter.emojis.size() - 1);
                }
                Log.e("Check_JKEmoji", "getEmoji emojiList : " + new Gson().toJson(fragment.emojis));
                fragment.binding.recyclerView.getRecycledViewPool().clear();
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    public EmojiObserver(EmojiDialogFragment emojiDialogFragment) {
        this.fragment = emojiDialogFragment;
    }
}
