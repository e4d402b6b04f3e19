/*
 * Handles the "next" tap on the age screen. It reads the spinner choice into the ChooseAgeActivity
 * fields. When the gender is "female" and a real age is chosen, it opens ChooseBioActivity with
 * the collected sign-up data passed as extras.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class AgeNextClickListener implements View.OnClickListener {
  public final ChooseAgeActivity activity;

  public AgeNextClickListener(ChooseAgeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The selected item's text becomes the age, and getPosition then finds that text's index in
    // the adapter. If two entries had the same text, the first index would win.
    activity.age = activity.binding.ageSpinner.getSelectedItem().toString();
    activity.agePosition = activity.ageAdapter.getPosition(activity.age);

    if (activity.gender.equalsIgnoreCase("female")) {
      // Position 0 is treated as "no age chosen". For example, leaving the spinner on its first
      // entry gives agePosition 0, so a toast is shown and no screen opens.
      if (activity.agePosition == 0) {
        Toast.makeText(activity.context, "Please select the age", Toast.LENGTH_SHORT).show();
        return;
      }

      Intent bioIntent = new Intent(activity.context, ChooseBioActivity.class);
      bioIntent.putExtra("gender", activity.gender);
      bioIntent.putExtra("name", activity.name);
      bioIntent.putExtra("age", activity.age);
      bioIntent.putExtra("location", activity.location);
      bioIntent.putExtra("mobile", activity.mobile);
      bioIntent.putExtra("country", activity.country);
      bioIntent.putExtra("type", activity.type);
      bioIntent.putExtra("email", activity.email);
      // The extra keys are lowercase ("gmailid", "gmailimage"), so the receiving screen must read
      // these exact strings.
      bioIntent.putExtra("gmailid", activity.gmailId);
      bioIntent.putExtra("gmailimage", activity.gmailImage);
      activity.startActivity(bioIntent);
      return;
    }
  }
}
