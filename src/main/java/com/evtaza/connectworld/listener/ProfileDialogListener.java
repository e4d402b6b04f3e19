/*
 * Narrower profile dialog callback offering only view profile, report and level clicks, each
 * without extra arguments.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.AllUserModeV1;

public interface ProfileDialogListener {

    void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean model);

    void onProfileDialogReportClick();

    void onProfileDialogLevelClick(AllUserModeV1.UsersBean model);
}
