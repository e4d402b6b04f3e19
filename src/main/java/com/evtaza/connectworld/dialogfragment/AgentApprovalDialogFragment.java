/*
 * Shows a full-width dialog whose content is the profile-item layout, styled with DialogTheme2.
 * The style is set in onCreate, the view is inflated in onCreateView and the window is sized in
 * onStart, once the dialog window exists. The binding is public, so other code can fill its views
 * after creation.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.ProfileItemBinding;

public class AgentApprovalDialogFragment extends DialogFragment {
    public ProfileItemBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the dialog
        // spans the screen and is only as tall as its content.
        getDialog().getWindow().setLayout(-1, -2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater1, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, so the inflater and container
        // passed in are not used.
        binding = ProfileItemBinding.inflate(getLayoutInflater(), null, false);
        return binding.getRoot();
    }
}
