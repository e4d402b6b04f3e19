/*
 * Checks the bio text on the bio screen. If it is not empty, it opens ChooseCategoryActivity,
 * adding the bio to the sign-up extras that were passed along.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

public final class BioNextClickListener implements View.OnClickListener {
  public final ChooseBioActivity activity;

  public BioNextClickListener(ChooseBioActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Editable bioEditable = activity.binding.bioEdit.getText();
    // The bio is stored before it is checked, so after a failed check the activity's bio field
    // holds the empty string.
    activity.bio = activity.binding.bioEdit.getText().toString();

    // TextUtils.isEmpty is true only for null or zero length, so a bio of just spaces passes the
    // check.
    if (TextUtils.isEmpty(bioEditable)) {
      // The error is shown on the field itself, and the return keeps the user on this screen.
      activity.binding.bioEdit.setError("Please fill the field");
      return;
    }

    Intent categoryIntent = new Intent(activity.context, ChooseCategoryActivity.class);
    categoryIntent.putExtra("gender", activity.gender);
    categoryIntent.putExtra("name", activity.name);
    categoryIntent.putExtra("age", activity.age);
    categoryIntent.putExtra("location", activity.location);
    categoryIntent.putExtra("bio", activity.bio);
    categoryIntent.putExtra("mobile", activity.mobile);
    categoryIntent.putExtra("country", activity.country);
    categoryIntent.putExtra("type", activity.type);
    categoryIntent.putExtra("email", activity.email);
    categoryIntent.putExtra("gmailid", activity.gmailId);
    categoryIntent.putExtra("gmailimage", activity.gmailImage);
    activity.startActivity(categoryIntent);
  }
}
