package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.activity.ChooseLanguageActivity;

/**
 * Row tap: this marks the tapped row as selected and publishes its text as the chosen language.
 */
public final class LanguageRowClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        LanguageAdapter.LanguageViewHolder languageViewHolder = this.holder;
        // The position comes from the tagged holder at tap time. It is -1 (NO_POSITION) if the row
        // is no longer in the adapter.
        languageAdapter.selectedPosition = ((LanguageAdapter.LanguageViewHolder) view.getTag()).getAdapterPosition();
        ChooseLanguageActivity.selectedLanguage = languageViewHolder.languageText.getText().toString();
        // A full rebind is needed so the previously checked row unchecks too. Invalidating the
        // options menu lets the menu react to the new selection.
        languageAdapter.notifyDataSetChanged();
        languageAdapter.activity.invalidateOptionsMenu();
    }

    public LanguageRowClickListener(LanguageAdapter adapter, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
