/*
 * Shows a full-screen bottom sheet with a horizontal list of party themes taken from the static
 * partyThemes list. onViewCreated builds the adapter over that list, so it must be filled before
 * the sheet is shown. onClick reads the tapped text view's text, checks the listener, logs the
 * text and dismisses.
 */
package com.evtaza.connectworld.party.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.PartyBaseBinding;
import com.evtaza.connectworld.databinding.PartyBinding;
import com.evtaza.connectworld.party.adapter.PartyThemeAdapter;
import com.evtaza.connectworld.party.fragment.PartyViewFragment;
import com.evtaza.connectworld.party.model.PartyTheme;
import com.evtaza.connectworld.party.model.ThemeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PartyThemesDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = PartyThemesDialogFragment.class.getSimpleName();
    /**
     * Static, so every instance reads the same list; the adapter is built over whatever it holds
     * when onViewCreated runs.
     */
    public static List<PartyTheme> partyThemes = new ArrayList();

    public PartyBaseBinding binding;

    public ThemeSelectListener listener;

    public interface ThemeSelectListener {
    }

    public PartyThemesDialogFragment() {
        new ThemeResponse();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onClick(View view) {
        // The cast requires the clicked view to be an AppCompatTextView; any other view type
        // throws ClassCastException.
        String selectWhat = ((AppCompatTextView) view).getText().toString();
        ThemeSelectListener themeSelectListener = this.listener;
        // Throws NullPointerException after onDetach has cleared listener, and ClassCastException
        // if the listener is not a PartyViewFragment.
        Objects.requireNonNull((PartyViewFragment) themeSelectListener);
        Log.e("selectWhat", " " + selectWhat);
        dismiss();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = new PartyBinding(null, getLayoutInflater().inflate(R.layout.party_bg_bottomsheet, (ViewGroup) null, false));
        return this.binding.getRoot();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.PartyBgBottomSheetDialog);
    }

    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the sheet no longer holds the party fragment after
        // detaching.
        this.listener = null;
    }

    public void onStart() {
        super.onStart();
        // Both -1 values are MATCH_PARENT, so the sheet window fills the screen.
        getDialog().getWindow().setLayout(-1, -1);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PartyThemeAdapter themeAdapter = new PartyThemeAdapter(getContext(), partyThemes);
        // Orientation 0 is HORIZONTAL and the list is not reversed.
        this.binding.partyBgRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.binding.partyBgRecycler.setAdapter(themeAdapter);
        Log.e("getPartyThemesSheet", " " + partyThemes);
    }
}
