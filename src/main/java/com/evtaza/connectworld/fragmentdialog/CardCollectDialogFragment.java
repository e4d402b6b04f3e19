/*
 * Inflates the card-collected dialog, fills its message from the stored card count and closes it
 * on OK. onStart then stretches the window to full width and clears the window background.
 */
package com.evtaza.connectworld.fragmentdialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.evtaza.connectworld.AppPreferences;
import com.milky.lite.R;

/**
 * Shown after a daily share earned a free-call card: says the card was collected and how many
 * cards the user now has (the stored "cards" value); OK closes it.
 */
public class CardCollectDialogFragment extends DialogFragment implements View.OnClickListener {
    public AppCompatTextView messageText;
    public AppCompatButton okButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_collect_dialog, container, false);
        messageText = view.findViewById(R.id.cardCollectTxt);
        okButton = view.findViewById(R.id.cardCollectOkBtn);
        // The count is read once, when the view is created, so a change to "cards" while the
        // dialog is open is not shown. A missing value reads as "0".
        String cards = AppPreferences.getInstance(requireContext()).getValue("cards", "0");
        // getString formats R.string.card_collected_text with the stored count as its only format
        // argument.
        messageText.setText(getString(R.string.card_collected_text, cards));
        okButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is sized in onStart because the window is only ready there.
        // getDialog() is null when the fragment is not shown as a dialog, which is why both checks
        // are needed.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View v) {
        // Any view that registers this listener dismisses the dialog; in this file only the OK
        // button does.
        dismiss();
    }
}
