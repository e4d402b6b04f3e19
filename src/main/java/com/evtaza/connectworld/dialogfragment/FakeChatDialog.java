/*
 * Shows a chat dialog with a fixed avatar in two image views and starts a five-second EndChatTimer
 * that keeps End Chat locked until it finishes. End Chat dismisses the dialog and finishes the
 * host activity, and either continue control only dismisses it. The timer is cancelled on detach,
 * so its callbacks stop writing to binding once the fragment has left.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.FragmentFakeChatDialogBinding;
import com.evtaza.connectworld.utils.AppUtils;

public class FakeChatDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = FakeChatDialog.class.getSimpleName();
    public FragmentFakeChatDialogBinding binding;
    public CountDownTimer chatTimer;
    public AppUtils imageLoader;
    public String avatarUrl="https://media.example/fake_chat/very-cute-girl-dp.jpeg";


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentFakeChatDialogBinding.inflate(getLayoutInflater());
        // The dialog already exists here, because a DialogFragment creates it before the view.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        imageLoader=new AppUtils();
        imageLoader.loadRoundImage(getActivity(),binding.chatUserProfileImg,avatarUrl);
        imageLoader.loadRoundImage(getActivity(),binding.profileImg,avatarUrl);
        binding.endChatBtn.setOnClickListener(this);
        binding.continueLinear.setOnClickListener(this);
        binding.continueBtn.setOnClickListener(this);
        // 5000 ms in total with a 1000 ms interval gives about one tick per second before onFinish
        // unlocks the button.
        chatTimer = new EndChatTimer(this, 5000L, 1000).start();
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){
            case R.id.endChatBtn:
                dismiss();
                // getActivity is still non-null here, because dismiss removes the fragment
                // asynchronously.
                getActivity().finish();
                break;
            case R.id.continueBtn:
            case R.id.continueLinear:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is STYLE_NORMAL.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, and height wrapped to the content.
        getDialog().getWindow().setLayout(-1, -2);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.chatTimer != null) {
            this.chatTimer.cancel();
        }
    }
}
