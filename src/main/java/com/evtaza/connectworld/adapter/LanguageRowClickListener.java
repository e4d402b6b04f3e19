/*
 * Handles a tap anywhere on the language row with the same steps as the radio-button listener, so
 * tapping either control selects the row.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.activity.ChooseLanguageActivity;

public final class LanguageRowClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = ((LanguageAdapter.LanguageViewHolder) view.getTag()).getAdapterPosition();
        ChooseLanguageActivity.selectedLanguage = holder.languageText.getText().toString();
        // A full rebind lets onBindViewHolder restyle both the previously selected row and the new
        // one.
        adapter.notifyDataSetChanged();
        adapter.activity.invalidateOptionsMenu();
    }

    public LanguageRowClickListener(LanguageAdapter adapter, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
