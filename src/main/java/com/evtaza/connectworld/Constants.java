package com.evtaza.connectworld;

import com.evtaza.connectworld.model.CallDetailsModel;

import java.util.ArrayList;

/**
 * Shared settings and state read by the profile screens.
 */
public class Constants {

    /** The pending incoming calls: the same list as AppConstants.callDetails. */
    public static ArrayList<CallDetailsModel> onlineCallList = AppConstants.callDetails;

    /** Index of the full-width item in the card/feed grids (same as AppConstants.maxRetries). */
    public static int maxRetries = AppConstants.maxRetries;

    /** Milliseconds the call button stays disabled after a tap. */
    public static int callButtonDelay = 1000;

    /** "enable" when chatting from a profile is switched on by the settings. */
    public static String chatStatus = "";

    /** Settings reply text; empty until the settings were loaded. */
    public static String configData = "";

    public static boolean isAppRunning = false;

    /** Updated by NetworkReceiver on every connectivity change. */
    public static boolean isNetworkConnected = false;

    /** "IsFrom" extras of the follow list screen. */
    public static String isFromFollower = AppConstants.followerTab;
    public static String isFromFollowing = AppConstants.figuresTab;

    /** Database holding each user's status node (same as AppConstants.liveDetailsDatabaseUrl). */
    public static String userStatusPath = AppConstants.liveDetailsDatabaseUrl;
}
