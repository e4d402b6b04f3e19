/*
 * Callback for actions on a user profile dialog: view profile, level, report, mute, kick out,
 * follow, video call and mention. Level clicks also carry a diamond consumption string and a list
 * key, and mentions carry only a user id.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.AllUserModeV1;

public interface ProfileDialogActionListener {

    void onProfileDialogViewProfileClick(AllUserModeV1.UsersBean model);

    void onProfileDialogLevelClick(AllUserModeV1.UsersBean model, String diamondConsumption, String topUserListByDiamondKey);

    void onProfileDialogReportClick();

    void onProfileDialogMuteClick(AllUserModeV1.UsersBean model, boolean requiredToAnimate);

    void onProfileDialogKickOutClick(AllUserModeV1.UsersBean model);

    void onProfileDialogFollowClick();

    void onProfileDialogVideoCallClick();

    void onMentionClick(String userId);
}
