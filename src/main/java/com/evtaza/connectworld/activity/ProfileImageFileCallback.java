/*
 * Kotlin one-argument callback that stores the File it receives as the activity's profileImageFile
 * and returns null; a non-File argument fails the cast.
 */
package com.evtaza.connectworld.activity;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class ProfileImageFileCallback implements Function1 {
    public final ChooseProfileActivity activity;

    public ProfileImageFileCallback(ChooseProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object file) {
        this.activity.profileImageFile = (File) file;
        return null;
    }
}
