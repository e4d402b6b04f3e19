/*
 * Handles a click that starts an audio/video request from the language fragment. When the network
 * is unavailable, it only shows a short toast. Otherwise, a user whose stored type is "1", whose
 * stored card count is above 99 and who is not yet approved gets the fragment's approval dialog.
 * Every other user has the fragment's request flag set to true, and then the fragment's
 * audio/video permission check is called.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;
import android.widget.Toast;

import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.dialogfragment.ApprovalDialogFragment;
import com.evtaza.connectworld.utils.AppUtils;

public final class AudioVideoClickListener implements View.OnClickListener {
   public final LanguageFragment fragment;


   @Override
   public final void onClick(View view) {
        LanguageFragment  fragment = this.fragment;
        Boolean audioVideo = true;

        if (AppUtils.isNetworkAvailable(fragment.context)) {
                // Users of type "1" with more than 99 cards need special approval first
                if (BaseFragment.sharedPrefs.getString("user_type").equals("1") && 99 < Integer.parseInt(BaseFragment.sharedPrefs.getString("cards")) && !BaseFragment.sharedPrefs.getValue("special_user_approved", false)) {
                        ApprovalDialogFragment approvalDialog = fragment.approvalDialog;
                        // Non-cancelable, so back presses and outside touches cannot dismiss the
                        // approval dialog.
                        approvalDialog.setCancelable(false);
                        approvalDialog.show(fragment.getChildFragmentManager(), "Approve");
                } else {
                   // The flag is assigned before the permission check is called.
                   fragment.isAudioVideoRequest = audioVideo;
                   fragment.checkAudioVideoPermission(fragment);
                }
        } else {
              Toast.makeText(fragment.context, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
   }

   public AudioVideoClickListener(LanguageFragment fragment) {
        this.fragment = fragment;
   }
}
