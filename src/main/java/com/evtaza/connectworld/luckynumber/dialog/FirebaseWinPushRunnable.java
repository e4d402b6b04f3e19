/*
 * Writes one win record to the realtime database as a new child under the configured game-details
 * path. It chooses the database instance, asks the reference for a push key, and writes the entity
 * through updateChildren with a single-entry map. Completion is reported to the shared
 * LuckyCoinInsertListener.
 */
package com.evtaza.connectworld.luckynumber.dialog;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.gift.model.GlobalWinLuckyNumEntity;

import java.util.HashMap;

public final class FirebaseWinPushRunnable implements Runnable {

    public final WinResultListener recorder;
    public final GlobalWinLuckyNumEntity entity;

    public FirebaseWinPushRunnable(WinResultListener recorder, GlobalWinLuckyNumEntity entity) {
        this.recorder = recorder;
        this.entity = entity;
    }

    @Override
    public final void run() {

        String DatabaseURL = AppConstants.luckyCoinDatabaseUrl;
        String FirebaseRef = AppConstants.globalWinGameDetailsPath;
        final FirebaseDatabase firebaseDatabase;

        // Use the configured database URL when set, else the default instance
        if (!DatabaseURL.equals(null) && !DatabaseURL.equals("")) {
            firebaseDatabase = FirebaseDatabase.getInstance(DatabaseURL);
        } else {
            firebaseDatabase = FirebaseDatabase.getInstance();
        }

        final DatabaseReference reference = firebaseDatabase.getReference(FirebaseRef);
        // push() generates a unique, time-ordered child key on the client, so records from
        // different writers do not collide.
        String key = reference.push().getKey();
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(key, entity);
        // No write is attempted when no key was produced.
        if (key != null) {
            // updateChildren with {key: entity} adds only this child and leaves the sibling
            // records under the path untouched.
            reference.updateChildren(hashMap).addOnCompleteListener(LuckyCoinInsertListener.instance);
        }
    }
}
