/*
 * Callback for picking either a user bean or a piece of plain text.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.AllUserModeV1;

public interface UserSelectionListener {

    void onUserSelected(AllUserModeV1.UsersBean user);

    void onTextSelected(String text);
}
