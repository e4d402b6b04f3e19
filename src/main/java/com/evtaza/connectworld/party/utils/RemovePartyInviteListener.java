/*
 * A completion handler bound to one DatabaseReference, so a new instance is made for each
 * reference. On each finished Task it logs success or failure, then logs the reference's toString,
 * which gives its location in the database.
 */
package com.evtaza.connectworld.party.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;

public final class RemovePartyInviteListener implements OnCompleteListener {
    /**
     * The reference is stored only so that the log can report it.
     */
    public final DatabaseReference reference;

    public RemovePartyInviteListener(DatabaseReference databaseReference) {
        this.reference = databaseReference;
    }

    @Override
    public final void onComplete(Task task) {
        Log.e("Insert call Log Data", task.isSuccessful() ? "Successfully" : "Failed");
        Log.e("GuestCheckList", "removePartyInviteDB Snap2 ==> " + reference.toString());
    }
}
