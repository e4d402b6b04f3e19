/*
 * Shows a full-width bottom sheet with two tappable card layouts; a tap is passed to the caller's
 * LivePkListener and then the sheet closes itself. The caller must set the public listener field
 * before any tap, because onClick calls it without a null check.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milky.lite.R;
import com.evtaza.connectworld.databinding.ItemCardBinding;

public class LivePkBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public LivePkListener listener;

    public ItemCardBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding  = ItemCardBinding.inflate(getLayoutInflater());
        PkMatchingSheetDialogFragment pkMatchingSheetDialogFragment =new PkMatchingSheetDialogFragment();

        // Both layouts share this fragment as their click handler, so onClick tells them apart
        // only by view id; a tap whose id matches neither case does nothing and leaves the sheet
        // open.
        binding.rightLayout.setOnClickListener(this);
        binding.leftLayout.setOnClickListener(this);


        return binding.rootLayout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_friends:
                listener.onFriendsPKClickListener();
                dismiss();
                break;

            case R.id.layout_random:
                listener.onRandomPKClickListener();
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setStyle has to run here in onCreate, before the dialog is built, for this sheet theme
        // to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PKSheetDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface LivePkListener
    {
        void onFriendsPKClickListener();

        void onRandomPKClickListener();

        void onPKCancelListener();
    }
}
