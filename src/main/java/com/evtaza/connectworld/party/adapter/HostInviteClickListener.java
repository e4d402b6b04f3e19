/*
 * Invites a listed user after a tap that passes the debounce. It first greys and disables that
 * row's invite button, then builds a map of the user's profile fields with an empty message and
 * type "19". The map goes to a new child under the party chat node for the current session tag.
 * The shared PartyUtils comes from the adapter's listener, cast to AudienceFragment, and the
 * outcome of the write goes to MemberAddListener.INSTANCE.
 */
package com.evtaza.connectworld.party.adapter;

import com.evtaza.connectworld.AppConstants;
import android.util.Log;
import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.milky.lite.R;
import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.fragment.AudienceFragment;
import com.evtaza.connectworld.party.model.UserProfile;
import com.evtaza.connectworld.party.utils.MemberAddListener;
import com.evtaza.connectworld.party.utils.PartyUtils;

import java.util.HashMap;
import java.util.Objects;

public class HostInviteClickListener extends DebouncedClickListener {

    public final HostInviteAdapter adapter;
    public final HostInviteAdapter.HostInviteViewHolder holder;
    public final UserProfile model;

    public HostInviteClickListener(HostInviteAdapter adapter, HostInviteAdapter.HostInviteViewHolder holder, UserProfile model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onSingleClick(View v) {
        // The button is greyed before the write, the same way the adapter's "Invited" payload
        // greys it.
        holder.inviteButton.setImageResource(R.drawable.list_host_but_invete_grey);
        holder.inviteButton.setClickable(false);
        HostInviteAdapter.InviteListener listener = adapter.listener;
        UserProfile user = model;
        AudienceFragment fragment = (AudienceFragment) listener;
        // A null listener throws here, after the button is already greyed.
        Objects.requireNonNull(fragment);
        Log.e("Check_Data1233", "onHostInvite model : " + user.user_name);
        PartyUtils partyUtils = fragment.helper;
        // The session tag is static, so it names whichever room the AudienceFragment class last
        // recorded.
        String roomId = AudienceFragment.sessionTag;
        DatabaseReference reference = partyUtils.getFirebaseReference(AppConstants.partyChatDatabaseUrl, roomId);
        // push().getKey() makes a unique, time-ordered key on the client and writes nothing.
        String key = reference.push().getKey();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user.user_id);
        map.put("user_name", user.user_name);
        map.put("user_image", user.user_image);
        map.put("user_type", user.user_type);
        map.put("level", user.level);
        map.put("gender", user.gender);
        map.put("location", user.location);
        map.put("age", user.age);
        map.put("wallet", user.wallet);
        map.put("message", "");
        map.put("type", "19");
        // If the room or the key is null nothing is sent, but the button stays greyed.
        if (roomId != null && key != null) {
            try {
                // updateChildren writes only these fields under the new key; a failure thrown at
                // once is printed, and a failure later reaches the completion listener.
                reference.child(key).updateChildren(map)
                        .addOnCompleteListener(MemberAddListener.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
