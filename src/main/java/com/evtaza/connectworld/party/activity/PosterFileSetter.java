/*
 * Kotlin one-argument callback that casts its argument to File and stores it as
 * CreatePosterActivity.selectedFile; a non-File argument throws ClassCastException.
 */
package com.evtaza.connectworld.party.activity;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class PosterFileSetter implements Function1 {
   public final CreatePosterActivity activity;

   public PosterFileSetter(CreatePosterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object file) {
      activity.selectedFile = (File) file;
      return null;
   }
}
