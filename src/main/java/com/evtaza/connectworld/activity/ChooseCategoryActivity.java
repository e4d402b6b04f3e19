/*
 * Runs the category step of sign-up. The values from earlier steps, bio included, are read from
 * the launching intent, with empty strings for absent extras, and a spinner is filled with a
 * prompt followed by the categories in the stored settings. Next and Back are handled by listeners
 * given this activity. Skip clears the choice and opens ChooseProfileActivity with the incoming
 * extras and an empty category.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseCategoryBinding;
import com.evtaza.connectworld.model.SettingsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up step: the user's category, from the categories of the settings (first entry means "not
 * chosen"). Next (ChooseCategoryNextClickListener) goes on to ChooseProfileActivity.
 */
public class ChooseCategoryActivity extends BaseCallActivity {
    public ActivityChooseCategoryBinding binding;
    public Context context;
    public ArrayAdapter<String> categoryAdapter;
    public String category = "";
    public int categoryPosition;
    public String gender = "";
    public String name = "";
    public String age = "";
    public String location = "";
    public String bio = "";
    public String mobile = "";
    public String country = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        Intent intent = getIntent();
        gender = ChooseGenderActivity.extra(intent, "gender");
        name = ChooseGenderActivity.extra(intent, "name");
        age = ChooseGenderActivity.extra(intent, "age");
        location = ChooseGenderActivity.extra(intent, "location");
        bio = ChooseGenderActivity.extra(intent, "bio");
        mobile = ChooseGenderActivity.extra(intent, "mobile");
        country = ChooseGenderActivity.extra(intent, "country");
        type = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");

        List<String> categories = new ArrayList<>();
        categories.add("Select category");
        // With no stored settings or no category list, the spinner holds only the prompt, so no
        // real category can be picked.
        SettingsModel settings = prefs.getSettings();
        if (settings != null && settings.getCategory() != null) {
            categories.addAll(settings.getCategory());
        }
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.categorySpinner.setAdapter(categoryAdapter);

        binding.nextBtn.setOnClickListener(new ChooseCategoryNextClickListener(this));
        binding.backBtn.setOnClickListener(new ChooseCategoryBackListener(this));
        binding.skipTxt.setOnClickListener(v -> {
            // Puts the spinner back on the prompt, so no category stays selected on this screen.
            binding.categorySpinner.setSelection(0);
            Intent next = new Intent(this, ChooseProfileActivity.class);
            // Copies the extras exactly as received rather than the fields, so an extra that was
            // absent stays absent instead of becoming an empty string. The category is then set
            // explicitly to an empty string, so that key is always present.
            next.putExtras(getIntent());
            next.putExtra("category", "");
            startActivity(next);
        });
    }
}
