/*
 * Watches the child nodes under the payment fragment's database reference for a payment status,
 * and finishes the purchase flow on the first status it receives. Added and changed children run
 * the same steps. Progress is dismissed through the fragment, then the value decides the outcome:
 * the exact string "true" finishes with success, and anything else, null included, reports failure
 * to the result listener. Both branches detach the fragment's childListener, so later updates are
 * ignored. Cancelled, moved and removed events do nothing.
 */
package com.evtaza.connectworld.dialogfragment;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

public class PaymentStatusListener implements ChildEventListener {
    public final PaymentDialogFragment fragment;

    public PaymentStatusListener(PaymentDialogFragment paymentDialogFragment) {
        this.fragment = paymentDialogFragment;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        if (dataSnapshot.exists()) {
            String value = dataSnapshot.getValue(String.class);
            PaymentDialogFragment.dismissProgressIfVisible(this.fragment);
            // Only the exact string "true" counts as success; any other value, or a missing one,
            // takes the failure branch.
            if ("true".equals(value)) {
                this.fragment.dismissAllowingStateLoss();
                this.fragment.finishWithResult(null, null, false, true);
                try {
                    // Detaches the listener and then deletes the status child that was just read.
                    // A failure in either step is recorded in Crashlytics and does not stop the
                    // flow.
                    fragment.userDatabaseRef.removeEventListener(fragment.childListener);
                    this.fragment.userDatabaseRef.child(dataSnapshot.getKey()).removeValue();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                try {
                    // On failure only the listener is removed; the status child stays in the
                    // database.
                    fragment.userDatabaseRef.removeEventListener(fragment.childListener);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                this.fragment.resultListener.onDiamondPurchaseFailed();
            }
            Log.e("Check_S2P", "realTimeStepToPay onChildAdded Status : " + value);
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
        if (dataSnapshot.exists()) {
            String value = dataSnapshot.getValue(String.class);
            PaymentDialogFragment.dismissProgressIfVisible(this.fragment);
            if ("true".equals(value)) {
                // Unlike onChildAdded, this dismisses only while the fragment is attached, its
                // activity alive and the dialog visible. A late change therefore skips the dismiss
                // but still reports success.
                if (this.fragment.isAdded() && !this.fragment.activity.isDestroyed() && this.fragment.isVisible()) {
                    this.fragment.dismissAllowingStateLoss();
                }
                this.fragment.finishWithResult(null, null, false, true);
                try {
                    fragment.userDatabaseRef.removeEventListener(fragment.childListener);
                    this.fragment.userDatabaseRef.child(dataSnapshot.getKey()).removeValue();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                try {
                    fragment.userDatabaseRef.removeEventListener(fragment.childListener);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                this.fragment.resultListener.onDiamondPurchaseFailed();
            }
            Log.e("Check_S2P", "realTimeStepToPay onChildChanged Status : " + value);
        }
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
    }
}
