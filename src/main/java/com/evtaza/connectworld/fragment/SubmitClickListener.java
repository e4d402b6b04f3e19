/*
 * Submit handler for a report dialog over a story. It calls submitReport, shows "Success",
 * dismisses the dialog, schedules the story advance and, if a player exists, queues a resume of
 * playback.
 */
package com.evtaza.connectworld.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class SubmitClickListener implements View.OnClickListener {
    public final StoryViewerFragment fragment;
    public final EditText input;
    public final AlertDialog dialog;

    public SubmitClickListener(StoryViewerFragment fragment, EditText input, AlertDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String userInput = input.getText().toString();

        // Handle the submission
        fragment.submitReport();

        // Show a toast
        Toast.makeText(fragment.getContext(), "Success", Toast.LENGTH_SHORT).show();

        // Close the dialog
        dialog.dismiss();
        // The advance is scheduled only after the dialog is dismissed, the same order
        // PlayerDismissListener uses.
        StoryViewerFragment.scheduleStoryAdvance(fragment);
        if (fragment.player != null) {
            // The zero-delay post runs the resume after this click handler returns;
            // fragment.player is read again at that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.player.setPlayWhenReady(true);
                    fragment.player.getPlaybackState();
                }
            }, 0);
        }
    }
}
