/*
 * Reacts to value changes on a database node for one call, and when that node's status reads
 * call_initiate it records the call in the shared AppConstants.callDetails list. A call is added
 * at most once per call log key, because the list is scanned for a matching key before appending.
 * After adding, the model is posted on the default EventBus and Utils.watchCallStatus is started
 * for it. Cancelled reads are only reported to Crashlytics.
 */
package com.evtaza.connectworld.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.model.CallDetailsModel;

import org.greenrobot.eventbus.EventBus;

// Registers the call once its status becomes "call_initiate".
public class CallStatusListener implements ValueEventListener
{
    public final CallDetailsModel callModel;

    public CallStatusListener(CallDetailsModel model) {
        callModel = model;
    }

    @Override
    public void onCancelled(DatabaseError error)
    {
        // The error is converted to an exception so Crashlytics records it as a non-fatal report;
        // no list or event state changes.
        FirebaseCrashlytics.getInstance().recordException(error.toException());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot)
    {
        // A missing node is ignored rather than treated as a status change.
        if (snapshot.exists())
        {
            // If the node has no status child, getValue() returns null and status becomes "null".
            String status = String.valueOf(snapshot.child("status").getValue());
            if(status.equals("call_initiate"))
            {
                Log.e("usercall_List size ==>",String.valueOf(AppConstants.callDetails.size()));
                // An empty list needs no duplicate scan, so the else branch adds directly; both
                // branches then run the same add, post and watch steps.
                if (AppConstants.callDetails.size()>0)
                {
                    // Only add the call if no entry with the same key is listed yet.
                    boolean alreadyListed = false;
                    for (int i = 0; i < AppConstants.callDetails.size(); i++)
                    {
                        if (AppConstants.callDetails.get(i).getCall_log_key().equals(callModel.getCall_log_key())) {
                            alreadyListed = true;
                            break;
                        }
                    }
                    if (!alreadyListed) {
                        AppConstants.callDetails.add(callModel);
                        EventBus.getDefault().post(callModel);
                        Log.e("Check_Out_Call", "checkCallCall_V3 model logID 1" + callModel.getCall_log_id());
                        Log.e("Check_Out_Call", "checkCallCall_V3 model UserID 1" + callModel.getFrom_user_id());
                        Utils.watchCallStatus(callModel);
                    }
                }
                else {
                    AppConstants.callDetails.add(callModel);
                    EventBus.getDefault().post(callModel);
                    Log.e("Check_Out_Call", "checkCallCall_V3 model logID " + callModel.getCall_log_id());
                    Log.e("Check_Out_Call", "checkCallCall_V3 model UserID " + callModel.getFrom_user_id());
                    Utils.watchCallStatus(callModel);
                }
            }
        }
    }

}
