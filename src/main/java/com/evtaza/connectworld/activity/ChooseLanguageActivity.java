package com.evtaza.connectworld.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.adapter.LanguageAdapter;
import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.model.SettingsModel;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milky.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The language choice: the languages of the settings (with their flags when the settings have
 * them) as a single-choice list, the stored language checked. Confirm stores the choice in the
 * preferences ("language"), where discovery, search and going live read it, and closes.
 */
public class ChooseLanguageActivity extends BaseCallActivity {
    /** The language last tapped in the list (set by LanguageRowClickListener / LanguageRadioClickListener). */
    public static String selectedLanguage = "";

    public String deviceToken = "";
    public LanguageAdapter adapter;
    public List<String> languages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new DeviceTokenListener(this));

        SettingsModel settings = prefs.getSettings();
        if (AppConstants.languageList != null && !AppConstants.languageList.isEmpty()) {
            languages.addAll(AppConstants.languageList);
        } else if (settings != null && settings.getLanguage() != null) {
            languages.addAll(settings.getLanguage());
        }
        HashMap<String, String> flags = new HashMap<>();
        if (settings != null && settings.getIcon_language() != null
                && settings.getIcon_language().keySet().containsAll(languages)) {
            flags.putAll(settings.getIcon_language());
        }
        adapter = new LanguageAdapter(this, languages, flags);
        String stored = prefs.getValue("language", "");
        int index = languages.indexOf(stored);
        adapter.selectedPosition = Math.max(index, 0);
        selectedLanguage = languages.isEmpty() ? "" : languages.get(adapter.selectedPosition);

        RecyclerView recycler = findViewById(R.id.languageRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        AppCompatButton done = findViewById(R.id.languageDoneBtn);
        done.setOnClickListener(v -> saveLanguage());
    }

    /** Stores the checked language and closes; with no languages there is nothing to store. */
    public void saveLanguage() {
        if (selectedLanguage == null || selectedLanguage.isEmpty()) {
            Toast.makeText(this, "Please select a language", Toast.LENGTH_SHORT).show();
            return;
        }
        prefs.saveValue("language", selectedLanguage);
        setResult(RESULT_OK);
        finish();
    }
}
