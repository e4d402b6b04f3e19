/*
 * Shows the gift sheet's count multipliers in a vertical list. It builds that list's adapter over
 * the sheet's coins and stores the adapter on the sheet. While the view exists, the sheet's
 * coinObserver is registered on that adapter, so each redraw refreshes the sheet's multiplier
 * button and a user's pick closes the picker. onDestroyView unregisters the observer again.
 */
package com.evtaza.connectworld.gift.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.gift.adapter.CoinSelectionAdapter;
import com.milky.lite.R;

/**
 * List of gift count multipliers shown over the gift sheet. A tap (CoinSelectionClickListener)
 * makes that multiplier the chosen one on the sheet (dialog).
 */
public class CoinPickerFragment extends Fragment implements CoinSelectionAdapter.CoinSelectionAdapterListener {
    /**
     * Set by newInstance. A fragment recreated by the system comes back through the empty
     * constructor, and then this field is still null.
     */
    public GiftDialogFragment dialog;

    public static CoinPickerFragment newInstance(GiftDialogFragment dialog) {
        CoinPickerFragment fragment = new CoinPickerFragment();
        fragment.dialog = dialog;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In that recreated case the sheet is found by walking up the parent fragments to the
        // nearest GiftDialogFragment.
        if (dialog == null) {
            Fragment parent = getParentFragment();
            while (parent != null && !(parent instanceof GiftDialogFragment)) {
                parent = parent.getParentFragment();
            }
            dialog = (GiftDialogFragment) parent;
        }
        View view = inflater.inflate(R.layout.fragment_coin_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.coinRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built for each view and replaces the sheet's previous one, so the sheet
        // always holds the adapter of the list on screen.
        dialog.coinAdapter = new CoinSelectionAdapter(dialog.coins, this);
        dialog.coinAdapter.registerAdapterDataObserver(dialog.coinObserver);
        recyclerView.setAdapter(dialog.coinAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps the observer attached to one adapter at a time; the next
        // onCreateView registers it on the new adapter.
        if (dialog.coinAdapter != null) {
            dialog.coinAdapter.unregisterAdapterDataObserver(dialog.coinObserver);
        }
        super.onDestroyView();
    }
}
