/*
 * Receives a File and stores it in the edit-profile activity's imageFile field; the argument is
 * cast without a check, so a non-File value throws ClassCastException.
 */
package com.evtaza.connectworld.activity;

import java.io.File;

public final class EditProfileFileCallback implements kotlin.jvm.functions.Function1 {
    public final EditProfileActivity activity;

    public EditProfileFileCallback(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final Object invoke(Object file) {
        this.activity.imageFile = (File) file;
        return null;
    }
}
