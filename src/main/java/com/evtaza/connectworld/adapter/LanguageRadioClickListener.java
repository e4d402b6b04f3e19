/*
 * Selects a language when its radio button is tapped. It stores the row's adapter position as the
 * selection and its text in the static ChooseLanguageActivity.selectedLanguage, rebinds every row,
 * then asks the activity to rebuild its options menu.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.activity.ChooseLanguageActivity;

public final class LanguageRadioClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageAdapter.LanguageViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The holder comes from the view's tag at click time, so the position reflects moves since
        // binding. It can be -1 (NO_POSITION) if the holder is unbound.
        adapter.selectedPosition = ((LanguageAdapter.LanguageViewHolder) view.getTag()).getAdapterPosition();
        ChooseLanguageActivity.selectedLanguage = holder.languageText.getText().toString();
        adapter.notifyDataSetChanged();
        adapter.activity.invalidateOptionsMenu();
    }

    public LanguageRadioClickListener(LanguageAdapter adapter, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
