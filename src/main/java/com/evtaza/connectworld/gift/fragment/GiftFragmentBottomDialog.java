package com.evtaza.connectworld.gift.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.gift.listner.GiftDialogListener;
import com.evtaza.connectworld.gift.listner.GiftSelectListener;
import com.evtaza.connectworld.gift.model.CoinSelectionModel;
import com.evtaza.connectworld.gift.model.GiftModel;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.party.adapter.GiftGroupAdapter;
import com.evtaza.connectworld.party.model.SeatState;
import com.evtaza.connectworld.party.viewmodel.PartyViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.apache.commons.lang3.RandomStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Sending side of the gift sheet: who receives (the host, the PK opponent or the chosen seats),
 * the chosen gift and count, the balance shown, and the send request through
 * gift/gift_send_multiple.php. SendGiftClickListener checks the selection and balance and sends;
 * GiftResultObserver takes the reply, and the sheet's listener (the room) announces the gift.
 */
public abstract class GiftFragmentBottomDialog extends BottomSheetDialogFragment
        implements GiftSelectListener, GiftGroupAdapter.GiftSelectionListener {
    /** No reply within this time restores the send button. */
    public static final long SEND_TIMEOUT_MILLIS = 15000L;

    public static GiftDialogListener giftListener;
    /** Index of the chosen count multiplier in giftCountList. */
    public static int selectedCountIndex;

    public Context context;
    public AppPreferences prefManager;
    public PartyViewModel giftViewModel;
    public AllUserModeV1.UsersBean hostUser;
    public AllUserModeV1.UsersBean pkUser;
    public boolean isPk;
    public boolean leftTabSelect = true;
    public boolean rightTabSelect;
    public boolean isMultiUser;
    public boolean showDiamond = true;
    public String ownerId;
    public List<SeatState> selectedUserLists = new ArrayList<>();
    public final List<SeatState> giftSelectedUserLists = new ArrayList<>();
    public GiftGroupAdapter giftUserAdapter;
    public SeatState partyModel;
    public GiftModel.Tab.CategoryItem selectedGift;
    public String giftCount;
    public int sendCount;
    public ArrayList<CoinSelectionModel> giftCountList = new ArrayList<>();
    public View sendButton;
    public View progressView;
    public TextView diamondText;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable sendTimeout = this::onSendTimeout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.prefManager = AppPreferences.getInstance(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftViewModel = new ViewModelProvider(this).get(PartyViewModel.class);
    }

    /** Hooks the send reply to the views created by the subclass. */
    public void observeGiftResult() {
        giftViewModel.giftResult.observe(getViewLifecycleOwner(), new GiftResultObserver(this));
        giftViewModel.giftResult.observe(getViewLifecycleOwner(), result -> restoreSendButton());
    }

    /** A send request is on its way; a missing reply must not leave the sheet waiting forever. */
    public void onGiftRequested() {
        handler.removeCallbacks(sendTimeout);
        handler.postDelayed(sendTimeout, SEND_TIMEOUT_MILLIS);
    }

    public void onSendTimeout() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            restoreSendButton();
            if (context != null) {
                Toast.makeText(context, "Gift send Failed ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void restoreSendButton() {
        handler.removeCallbacks(sendTimeout);
        if (sendButton != null) {
            sendButton.setVisibility(View.VISIBLE);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public void showBalance() {
        if (diamondText != null && prefManager != null) {
            diamondText.setText(prefManager.getValue("diamond", "0"));
        }
    }

    /**
     * One-time token sent with the gift: random 9-character blocks joined by the option labels of
     * a randomly picked tier.
     */
    public String generateAuthToken() {
        int[] tiers = AppConstants.tierAmounts;
        int tier = tiers[new Random().nextInt(tiers.length)];
        String[] labels = tier == 40 ? AppConstants.optionLabelsA : tier == 50 ? AppConstants.optionLabelsB : AppConstants.optionLabelsC;
        StringBuilder token = new StringBuilder();
        for (int i = 0; i <= labels.length; i++) {
            token.append(RandomStringUtils.randomAlphanumeric(9).toUpperCase(Locale.getDefault()));
            token.append(i < labels.length ? labels[i] : RandomStringUtils.randomAlphanumeric(1).toUpperCase(Locale.getDefault()));
        }
        return token.toString();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(sendTimeout);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        giftListener = null;
        super.onDestroy();
    }
}
