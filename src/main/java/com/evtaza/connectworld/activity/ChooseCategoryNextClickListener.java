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
        ChooseCategoryActivity chooseCategoryActivity = this.activity;
        // Needs a spinner selection, because toString is called on the selected item.
        String category = chooseCategoryActivity.binding.categorySpinner.getSelectedItem().toString();
        chooseCategoryActivity.category = category;
        chooseCategoryActivity.categoryPosition = chooseCategoryActivity.categoryAdapter.getPosition(category);
        // Position 0 counts as no choice, so the user is asked to pick another entry.
        if (chooseCategoryActivity.categoryPosition == 0) {
            Toast.makeText(chooseCategoryActivity.context, "Please select the category", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends every collected sign-up field on; the next screen must read these same key names,
        // including "gmailid" and "gmailimage".
        Intent intent = new Intent(chooseCategoryActivity.context, ChooseProfileActivity.class);
        intent.putExtra("gender", chooseCategoryActivity.gender);
        intent.putExtra("name", chooseCategoryActivity.name);
        intent.putExtra("age", chooseCategoryActivity.age);
        intent.putExtra("location", chooseCategoryActivity.location);
        intent.putExtra("bio", chooseCategoryActivity.bio);
        intent.putExtra("category", chooseCategoryActivity.category);
        intent.putExtra("mobile", chooseCategoryActivity.mobile);
        intent.putExtra("country", chooseCategoryActivity.country);
        intent.putExtra("type", chooseCategoryActivity.type);
        intent.putExtra("email", chooseCategoryActivity.email);
        intent.putExtra("gmailid", chooseCategoryActivity.gmailId);
        intent.putExtra("gmailimage", chooseCategoryActivity.gmailImage);
        chooseCategoryActivity.startActivity(intent);
    }
}
