/*
 * Callback pair marking login start and login completion with user detail and model.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.LoginModel;

public interface LoginListener {

    void onLoginStarted();

    void onLoginDone(LoginModel.UserDetailBean item, LoginModel model);
}
