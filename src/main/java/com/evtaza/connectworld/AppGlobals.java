package com.evtaza.connectworld;

import com.evtaza.connectworld.model.CallDetailsModel;

import java.util.ArrayList;

/**
 * Shared state read by the web view screens.
 */
public class AppGlobals {

    /** The pending incoming calls: the same list as AppConstants.callDetails. */
    public static ArrayList<CallDetailsModel> callDetails = AppConstants.callDetails;

    public static boolean isFirstLaunch = false;
}
