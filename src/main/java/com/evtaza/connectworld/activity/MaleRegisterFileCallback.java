/*
 * Kotlin one-argument callback that stores the File it receives as
 * MaleRegisterSkipActivity.imageFile; a non-File argument fails the cast with ClassCastException.
 */
package com.evtaza.connectworld.activity;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class MaleRegisterFileCallback implements Function1 {
    public final MaleRegisterSkipActivity activity;

    public MaleRegisterFileCallback(MaleRegisterSkipActivity maleRegisterSkipActivity) {
        this.activity = maleRegisterSkipActivity;
    }

    public final Object invoke(Object file) {
        this.activity.imageFile = (File) file;
        return null;
    }
}
