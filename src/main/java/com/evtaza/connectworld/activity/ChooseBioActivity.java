/*
 * Holds the bio step of sign-up. Every value gathered in earlier steps, age and location included,
 * is read from the launching intent into public fields, with absent extras turned into empty
 * strings. This activity is passed to the Next and Back listeners so they can read those fields
 * and the binding. The bio itself is not taken from the intent.
 */
package com.evtaza.connectworld.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.databinding.ActivityChooseBioBinding;

/**
 * Sign-up step: a short bio. Next (BioNextClickListener) needs some text and goes on to
 * ChooseCategoryActivity with everything collected so far.
 */
public class ChooseBioActivity extends BaseCallActivity {
    public ActivityChooseBioBinding binding;
    public Context context;
    /**
     * No intent extra is read for this field, so it starts empty each time the activity is
     * created.
     */
    public String bio = "";
    public String gender = "";
    public String name = "";
    public String age = "";
    public String location = "";
    public String mobile = "";
    public String country = "";
    public String type = "";
    public String email = "";
    public String gmailId = "";
    public String gmailImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseBioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        Intent intent = getIntent();
        gender = ChooseGenderActivity.extra(intent, "gender");
        name = ChooseGenderActivity.extra(intent, "name");
        age = ChooseGenderActivity.extra(intent, "age");
        location = ChooseGenderActivity.extra(intent, "location");
        mobile = ChooseGenderActivity.extra(intent, "mobile");
        country = ChooseGenderActivity.extra(intent, "country");
        type = ChooseGenderActivity.extra(intent, "type");
        email = ChooseGenderActivity.extra(intent, "email");
        gmailId = ChooseGenderActivity.extra(intent, "gmailid");
        gmailImage = ChooseGenderActivity.extra(intent, "gmailimage");

        binding.nextBtn.setOnClickListener(new BioNextClickListener(this));
        binding.backBtn.setOnClickListener(new BioBackClickListener(this));
    }
}
