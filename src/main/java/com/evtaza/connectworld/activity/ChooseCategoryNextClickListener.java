/*
 * Moves registration from the category step to ChooseProfileActivity. The spinner's selected text
 * is stored on the activity with its adapter position. Position 0 stops the step with a toast;
 * otherwise the category and every field gathered in earlier steps are copied into the intent's
 * extras.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class ChooseCategoryNextClickListener implements View.OnClickListener {
    public final ChooseCategoryActivity activity;

    public ChooseCategoryNextClickListener(ChooseCategoryActivity chooseCategoryActivity) {
        this.activity = chooseCategoryActivity;
    }

    public final void onClick(View view) {
        String category = activity.binding.categorySpinner.getSelectedItem().toString();
        activity.category = category;
        // getPosition looks up the first adapter entry equal to the selected text, so its index is
        // stored rather than the spinner's own selection index.
        activity.categoryPosition = activity.categoryAdapter.getPosition(category);
        // Only the first entry gives 0. For example, choosing the third entry gives 2 and the
        // screen advances, while choosing the first shows the toast and keeps the user here.
        if (activity.categoryPosition == 0) {
            Toast.makeText(activity.context, "Please select the category", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity.context, ChooseProfileActivity.class);
        intent.putExtra("gender", activity.gender);
        intent.putExtra("name", activity.name);
        intent.putExtra("age", activity.age);
        intent.putExtra("location", activity.location);
        intent.putExtra("bio", activity.bio);
        intent.putExtra("category", activity.category);
        intent.putExtra("mobile", activity.mobile);
        intent.putExtra("country", activity.country);
        intent.putExtra("type", activity.type);
        intent.putExtra("email", activity.email);
        // The extra keys gmailid and gmailimage are lower case, unlike the activity's field names.
        intent.putExtra("gmailid", activity.gmailId);
        intent.putExtra("gmailimage", activity.gmailImage);
        activity.startActivity(intent);
    }
}
