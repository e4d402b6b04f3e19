/*
 * Starts a live session when the image built by FixNowLayout is tapped. The click gathers the
 * device id, the app version, the values stored under keys such as name, gender and user_id in the
 * layout's AppPreferences, and the current country and coin balance, and passes them all to the
 * layout's ZegoLiveViewModel.fixLive in one call.
 */
package com.evtaza.connectworld.utils.fixnow;

import android.view.View;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.enumclass.LiveRoomType;
import com.evtaza.connectworld.utils.Utils;

import java.util.Locale;

public final class FixNowClickListener implements View.OnClickListener {
    /**
     * Holds the layout that created this listener; the view model, preferences and context are
     * read from it at click time, not at construction.
     */
    public final FixNowLayout layout;
    public FixNowClickListener(FixNowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The view model is only set by FixNowLayout.setListener, so that call must come before
        // the first tap. The room type is the ONLINE constant's name in lower case, using
        // Locale.ROOT so the result does not depend on the device language.
        layout.viewModel.fixLive(Utils.getAndroidId(layout.context),
                layout.sessionManager.getStringValue("name"),
                layout.sessionManager.getStringValue("device_token"),
                layout.sessionManager.getStringValue("gender"),
                layout.sessionManager.getStringValue("language"),
                layout.sessionManager.getStringValue("user_id"),
                layout.sessionManager.getStringValue("user_type"),
                layout.sessionManager.getStringValue("user_bio"),
                layout.sessionManager.getStringValue("category"),
                layout.sessionManager.getStringValue("location"),
                layout.sessionManager.getStringValue("age"),
                layout.sessionManager.getStringValue("profile_picture"),
                layout.sessionManager.getStringValue("call_rate"),
                layout.sessionManager.getStringValue("level"),
                AppConstants.currentCountry,
                AppConstants.coinBalance,
                LiveRoomType.ONLINE.name().toLowerCase(Locale.ROOT),
                Utils.getAppVersion(layout.context)
                );
    }

}
