/*
 * Skips the age, bio and category steps and goes straight to ChooseProfileActivity, carrying the
 * sign-up data gathered so far.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.view.View;

public final class AgeToProfileClickListener implements View.OnClickListener {
  public final ChooseAgeActivity activity;

  public AgeToProfileClickListener(ChooseAgeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The age is cleared before it is put in the intent, so the profile screen always gets an
    // empty age. This also overwrites the age held in ChooseAgeActivity.
    activity.age = "";

    Intent profileIntent = new Intent(activity.context, ChooseProfileActivity.class);
    profileIntent.putExtra("name", activity.name);
    profileIntent.putExtra("gender", activity.gender);
    profileIntent.putExtra("age", activity.age);
    profileIntent.putExtra("location", activity.location);
    // Bio and category are sent empty; a verified number goes on.
    profileIntent.putExtra("bio", "");
    profileIntent.putExtra("category", "");
    profileIntent.putExtra("mobile", activity.mobile);
    profileIntent.putExtra("country", activity.country);
    profileIntent.putExtra("type", activity.type);
    profileIntent.putExtra("email", activity.email);
    profileIntent.putExtra("gmailid", activity.gmailId);
    profileIntent.putExtra("gmailimage", activity.gmailImage);
    // The current activity is not finished, so pressing back returns to the age screen.
    activity.startActivity(profileIntent);
  }
}
