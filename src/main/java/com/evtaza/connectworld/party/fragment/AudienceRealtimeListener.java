/*
 * Mirrors a Firebase child list of audience members into the party screen. Each added child is
 * read as a UserProfile, stored in the fragment's audienceMap under its snapshot key, shown as the
 * party user count and handed to the audience fragment, which is created on demand when none
 * exists. Premium profiles also go to audienceAdapter. A removal looks the stored profile up by
 * key before deleting the map entry, so the adapter and audience fragment are given the same
 * object that was added earlier. Move and cancel events are ignored.
 */
package com.evtaza.connectworld.party.fragment;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.evtaza.connectworld.party.model.UserProfile;

public class AudienceRealtimeListener implements ChildEventListener {

    public final PartyViewFragment partyFragment;

    public AudienceRealtimeListener(PartyViewFragment partyViewFragment) {
        partyFragment = partyViewFragment;
    }

    @Override
    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        if (snapshot.exists()) {
            UserProfile audienceListModel = snapshot.getValue(UserProfile.class);
            Log.e("Check_JK012345", "onChildAdded audienceListModel " + audienceListModel.user_name);
            if(audienceListModel.user_id!=null){
                // The map is keyed by the database child key, not by user_id, and the label shows
                // the map size, so a repeated key replaces its entry without changing the count.
                partyFragment.audienceMap.put(snapshot.getKey(), audienceListModel);
                partyFragment.binding.partyUserCount.setText(partyFragment.audienceMap.size() + "");
                // Exceptions from the audience fragment are printed and swallowed; the count label
                // has already been updated by then.
                try {
                    if (partyFragment.audienceFragment != null) {
                        partyFragment.audienceFragment.addAudience(audienceListModel);
                    } else {
                        // When no audience fragment exists yet, one is built from the owner flag
                        // and owner id and stored on the party fragment, so later events reuse
                        // that same instance.
                        partyFragment.audienceFragment = AudienceFragment.newInstance(partyFragment.isOwner, partyFragment.ownerId);
                        partyFragment.audienceFragment.addAudience(audienceListModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This check sits outside the user_id test, so a premium profile reaches
            // audienceAdapter even when it has no user_id.
            if (audienceListModel.isPremium) {
                partyFragment.audienceAdapter.addItem(audienceListModel);
            }
        }
    }

    @Override
    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
        if (snapshot.exists()) {
            UserProfile audienceListModel = snapshot.getValue(UserProfile.class);
            Log.e("Check_Audience", "onChildChanged audienceListModel " + audienceListModel.user_name);
            // A changed child is only ever added: it needs a user_id and no map key equal to that
            // user_id. Fields of an entry that is already stored are not refreshed here.
            if(audienceListModel.user_id!=null && !partyFragment.audienceMap.containsKey(audienceListModel.user_id)){
                partyFragment.audienceMap.put(snapshot.getKey(), audienceListModel);
                partyFragment.binding.partyUserCount.setText(partyFragment.audienceMap.size() + "");
                try {
                    if (partyFragment.audienceFragment != null) {
                        partyFragment.audienceFragment.addAudience(audienceListModel);
                    } else {
                        partyFragment.audienceFragment = AudienceFragment.newInstance(partyFragment.isOwner, partyFragment.ownerId);
                        partyFragment.audienceFragment.addAudience(audienceListModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            Log.e("Check_Audience", "onChildRemoved audienceListModel " + snapshot);
            // Only keys already in the map are handled; removing an unknown child changes nothing.
            if (partyFragment.audienceMap.containsKey(snapshot.getKey())) {
                try {
                    if (partyFragment.audienceFragment != null) {
                        partyFragment.audienceFragment.removeAudience(partyFragment.audienceMap.get(snapshot.getKey()));
                    } else {
                        partyFragment.audienceFragment = AudienceFragment.newInstance(partyFragment.isOwner, partyFragment.ownerId);
                        partyFragment.audienceFragment.removeAudience(partyFragment.audienceMap.get(snapshot.getKey()));
                    }
                    // The premium adapter removes the stored profile at the index it reports for
                    // that object; any exception here is caught along with those from the audience
                    // fragment.
                    partyFragment.audienceAdapter.removeItem(partyFragment.audienceAdapter.indexOfItem(partyFragment.audienceMap.get(snapshot.getKey())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The entry is deleted only after the lookups above, because they read the profile
                // from the map; the count label is then refreshed.
                partyFragment.audienceMap.remove(snapshot.getKey());
                partyFragment.binding.partyUserCount.setText(partyFragment.audienceMap.size() + "");
            }
        }
    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
