/*
 * Callback that receives the user bean of a clicked live notification.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.AllUserModeV1;

public interface LiveNotificationListener {

    void onLiveNotificationClick(AllUserModeV1.UsersBean model);
}
