/*
 * Observes the approval status response on the main screen and acts only when the stored user_type
 * is "1". Approval marks the user approved, sets user_type "2" and call_rate "1", shows the
 * approval dialog and loads a new profile fragment. A non-approval with statusNum "1" marks the
 * user unapproved and shows the same dialog. Any exception, including a missing key, is only
 * logged.
 */
package com.evtaza.connectworld.activity;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

import com.evtaza.connectworld.dialogfragment.ApprovalDialogFragment;
import com.evtaza.connectworld.fragment.NewProfileFragment;

public final class UserStatusObserver implements Observer {
    public final NewMainActivity activity;

    public UserStatusObserver(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public final void onChanged(Object response) {
        JSONObject object = (JSONObject) response;
        if (object != null) {
            try {
                // approvalStatus is stored even when user_type is not "1", and the dialog reads it
                // as its approved flag.
                activity.approvalStatus = object.getBoolean("status");
                if (activity.sessionManager.getString("user_type").equals("1")) {
                    if (activity.approvalStatus) {
                        activity.sessionManager.put("special_user_approved", Boolean.TRUE);
                        activity.sessionManager.put("user_type", "2");
                        activity.sessionManager.put("call_rate", "1");
                        // The isAdded check stops a second dialog from showing while one is
                        // attached; each new fragment replaces the stored reference.
                        if (!activity.approvalDialog.isAdded()) {
                            ApprovalDialogFragment dialog = new ApprovalDialogFragment();
                            activity.approvalDialog = dialog;
                            dialog.approved = activity.approvalStatus;
                            dialog.show(activity.getSupportFragmentManager(), "Approve");
                        }
                        // With user_type now "2", later responses skip this whole block as long as
                        // the session keeps that value.
                        activity.isFirstLoad = false;
                        activity.replaceFragment(new NewProfileFragment());
                    } else if (object.getString("statusNum").equals("1")) {
                        activity.sessionManager.put("special_user_approved", Boolean.FALSE);
                        if (!activity.approvalDialog.isAdded()) {
                            ApprovalDialogFragment dialog = new ApprovalDialogFragment();
                            activity.approvalDialog = dialog;
                            dialog.approved = activity.approvalStatus;
                            dialog.show(activity.getSupportFragmentManager(), "Approve");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
