package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.activity.ChooseLanguageActivity;

/**
 * Radio tap: this does the same as the row listener, so tapping either the radio or the row gives
 * the same selection.
 */
public final class LanguageRadioClickListener implements View.OnClickListener {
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
        // A full rebind is needed so the previously checked radio button unchecks.
        languageAdapter.notifyDataSetChanged();
        languageAdapter.activity.invalidateOptionsMenu();
    }

    public LanguageRadioClickListener(LanguageAdapter adapter, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
