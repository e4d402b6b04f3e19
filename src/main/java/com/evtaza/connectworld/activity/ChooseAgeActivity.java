/*
 * Runs the age step of sign-up. It reads the values carried from earlier steps out of the
 * launching intent into public fields, fills a spinner with a prompt followed by the ages, and
 * hands this activity to the Next, Back and skip listeners, which work from those fields and the
 * spinner. Missing extras become empty strings, so none of the string fields is null.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseAgeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up step: the user's age, from a list whose first entry means "not chosen". Next goes on to
 * ChooseBioActivity (AgeNextClickListener); skip goes straight to the profile photo
 * (AgeToProfileClickListener).
 */
public class ChooseAgeActivity extends BaseCallActivity {
    /**
     * Inclusive bounds of the ages offered. 18 to 60 gives 43 ages, so with the prompt the spinner
     * has 44 entries.
     */
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 60;

    public ActivityChooseAgeBinding binding;
    public Context context;
    public ArrayAdapter<String> ageAdapter;
    public String age = "";
    /**
     * Index into the age list. Index 0 is the prompt, so an index p above 0 stands for age 17 + p;
     * for example, index 5 is "22".
     */
    public int agePosition;
    public String gender = "";
    public String name = "";
    public String mobile = "";
    public String country = "";
    public String location = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseAgeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        Intent intent = getIntent();
        gender = ChooseGenderActivity.extra(intent, "gender");
        name = ChooseGenderActivity.extra(intent, "name");
        mobile = ChooseGenderActivity.extra(intent, "mobile");
        country = ChooseGenderActivity.extra(intent, "country");
        type = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");
        location = ChooseGenderActivity.extra(intent, "location");
        // When the intent carries no location, the value left in the shared
        // AppConstants.selectedFilter is used instead. If both are absent, the location stays
        // empty.
        if (location.isEmpty() && AppConstants.selectedFilter != null) {
            location = AppConstants.selectedFilter;
        }

        List<String> ages = new ArrayList<>();
        // The prompt sits at index 0, so real ages start at index 1.
        ages.add("Select age");
        for (int i = MIN_AGE; i <= MAX_AGE; i++) {
            ages.add(String.valueOf(i));
        }
        ageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ages);
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.ageSpinner.setAdapter(ageAdapter);

        binding.nextBtn.setOnClickListener(new AgeNextClickListener(this));
        binding.backBtn.setOnClickListener(new ChooseAgeBackClickListener(this));
        binding.skipTxt.setOnClickListener(new AgeToProfileClickListener(this));
    }
}
