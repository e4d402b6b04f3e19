/*
 * Lets JavaScript in a WebView report clicks back to native code, turning each click into a call
 * on the supplied UserSelectionListener.
 */
package com.evtaza.connectworld.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evtaza.connectworld.listener.UserSelectionListener;
import com.evtaza.connectworld.model.AllUserModeV1;

public class WebViewBridge
{
    public Context mContext;

    public UserSelectionListener listener;

    public WebViewBridge(Context context, UserSelectionListener listener)
    {
        this.mContext=context;
        this.listener=listener;

        Log.e("Check_webview","mContext "+mContext);
    }

    /**
     * The annotation exposes this method to page scripts; the six strings are passed in order to
     * the UsersBean constructor and the built bean goes to onUserSelected.
     */
    @JavascriptInterface
    public void onCallClick(String userID,String userName,String userAge,String usercity,String userImage,String userstatus)
    {
        AllUserModeV1.UsersBean userData = new AllUserModeV1.UsersBean(userID,userName,userAge,usercity,userImage,userstatus);
        listener.onUserSelected(userData);
    }

    /**
     * The message string reaches onTextSelected unchanged.
     */
    @JavascriptInterface
    public void onProfileClick(String message)
    {
        listener.onTextSelected(message);
    }
}
