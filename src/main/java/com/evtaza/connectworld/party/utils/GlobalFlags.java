/*
 * Holds two process-wide static boolean flags, both starting false.
 */
package com.evtaza.connectworld.party.utils;

public class GlobalFlags {
    public static boolean isEnabled = false;
    public static boolean isActive = false;
}
