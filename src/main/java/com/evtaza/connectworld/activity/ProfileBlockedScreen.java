package com.evtaza.connectworld.activity;

import android.view.View;

/** The profile's blocked screen, shared by the block and unblock runnables of NewUiProfileActivity. */
final class ProfileBlockedScreen {
    private ProfileBlockedScreen() {
    }

    /** Shows the blocked screen with the text; only a user the viewer blocked can be unblocked from here. */
    static void show(NewUiProfileActivity activity, int text, boolean viewerBlocked) {
        activity.binding.mainContent.setVisibility(View.GONE);
        activity.binding.emptyLyt.setVisibility(View.GONE);
        activity.binding.blockLyt.setVisibility(View.VISIBLE);
        activity.binding.blockText.setText(text);
        activity.binding.unblockBtn.setVisibility(viewerBlocked ? View.VISIBLE : View.GONE);
        activity.binding.profileUnBlockBtn.setVisibility(viewerBlocked ? View.VISIBLE : View.GONE);
        activity.binding.profileBlockBtn.setVisibility(viewerBlocked ? View.GONE : View.VISIBLE);
        activity.binding.userProfileProgressBar.setVisibility(View.GONE);
    }
}
