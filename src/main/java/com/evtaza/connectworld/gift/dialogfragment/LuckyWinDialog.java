/*
 * Shows a dialog announcing a lucky-gift win: the caller assigns winnerName, giftName and
 * senderName, and onCreateView formats them into two text lines. The finish button closes the
 * dialog.
 */
package com.evtaza.connectworld.gift.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;

public class LuckyWinDialog extends DialogFragment implements View.OnClickListener {

    public TextView winText;
    public TextView giftCountText;
    public TextView finishButton;

    /**
     * These three fields are read only once, in onCreateView, so they must be set before the
     * dialog is shown. Changing them later does not update the text.
     */
    public String winnerName;
    public String giftName;
    public String senderName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate so it applies before the dialog window is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_win_lucky, container, false);

        winText = view.findViewById(com.milky.lite.R.id.text);
        giftCountText = view.findViewById(R.id.giftCount);
        finishButton = view.findViewById(R.id.finish);

        giftCountText.setText(getString(R.string.by_sending, senderName, giftName));
        // The first format argument is always an empty string, so only winnerName varies in this
        // line.
        winText.setText(getString(R.string.who_won_single, "", winnerName));
        finishButton.setOnClickListener(this);

        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.finish) {
            dismiss();
        }
    }
}
