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
        // Needs a spinner selection, because toString is called on the selected item.
        String category = this.activity.binding.categorySpinner.getSelectedItem().toString();
        this.activity.category = category;
        this.activity.categoryPosition = this.activity.categoryAdapter.getPosition(category);
        // Position 0 counts as no choice, so the user is asked to pick another entry.
        if (this.activity.categoryPosition == 0) {
            Toast.makeText(this.activity.context, "Please select the category", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends every collected sign-up field on; the next screen must read these same key names,
        // including "gmailid" and "gmailimage".
        Intent intent = new Intent(this.activity.context, ChooseProfileActivity.class);
        intent.putExtra("gender", this.activity.gender);
        intent.putExtra("name", this.activity.name);
        intent.putExtra("age", this.activity.age);
        intent.putExtra("location", this.activity.location);
        intent.putExtra("bio", this.activity.bio);
        intent.putExtra("category", this.activity.category);
        intent.putExtra("mobile", this.activity.mobile);
        intent.putExtra("country", this.activity.country);
        intent.putExtra("type", this.activity.type);
        intent.putExtra("email", this.activity.email);
        intent.putExtra("gmailid", this.activity.gmailId);
        intent.putExtra("gmailimage", this.activity.gmailImage);
        this.activity.startActivity(intent);
    }
}
