/*
 * Base fragment for party screens. When attached it registers a keyboard listener on the host
 * window and requires the host to implement PartyFragmentCallback. It also builds the helpers,
 * Firebase references, dialog instances and activity-scoped view models that subclasses use.
 * Detaching removes the listener. Keyboard changes arrive through onInputMethodToggle, which
 * shifts the message edit layout's bottom margin by the keyboard height.
 * insertRealtimeLuckyCoinFirebase writes a win entry under a newly generated push key.
 */
package com.evtaza.connectworld.party.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.firebase.database.DatabaseReference;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.dialogfragment.ProfileDialogFragment;
import com.evtaza.connectworld.dialogfragment.ReportDialogFragment;
import com.evtaza.connectworld.gift.dialogfragment.LuckyWinDialog;
import com.evtaza.connectworld.gift.fragment.GiftDialogFragment;
import com.evtaza.connectworld.gift.model.GlobalWinGiftEntity;
import com.evtaza.connectworld.gift.ui.GlobalWinNotifyManager;
import com.evtaza.connectworld.live.LiveMessageEditLayout;
import com.evtaza.connectworld.luckynumber.dialog.LuckyNumberDialog;
import com.evtaza.connectworld.party.dialogfragment.AlertDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.EmojiDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.LockSeatDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.PartyInviteDialog;
import com.evtaza.connectworld.party.dialogfragment.PartyInviteSheet;
import com.evtaza.connectworld.party.dialogfragment.PartyOwnOptionDialogFragment;
import com.evtaza.connectworld.party.dialogfragment.UserProfileDialog;
import com.evtaza.connectworld.party.dialogfragment.UserProfileDialogFragment;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.connectworld.party.viewmodel.PartyViewModel;
import com.evtaza.connectworld.zego.viewmodel.ZegoLiveViewModel;

import java.util.HashMap;
import java.util.Map;

public class PartyBaseFragment extends Fragment implements TextView.OnEditorActionListener, View.OnClickListener {
    public static final int BASE_FRAGMENT_FLAG = 0;
    public AppPreferences sessionManager;
    public PartyViewModel viewModel;
    public PartyUtils firebaseHelper;
    public InputMethodManager inputMethodManager;
    /**
     * messageInput, sendButton and messageEditLayout are not set here. onInputMethodToggle only
     * acts once messageEditLayout is non-null, and it then also needs the other two when opening.
     */
    public AppCompatEditText messageInput;
    public AppCompatButton sendButton;
    public LiveMessageEditLayout messageEditLayout;
    public ZegoLiveViewModel zegoViewModel;
    public Activity activity;
    public DatabaseReference roomRef;
    public DatabaseReference messageRef;
    public DatabaseReference inviteListRef;
    public DatabaseReference blockedUserRef;
    public DatabaseReference liveChatRef;
    /**
     * Written by FragmentKeyboardLayoutListener: the baseline frame from its first pass and the
     * current keyboard height, which is zero while closed.
     */
    public Rect visibleFrame;
    public int keyboardHeight;
    public PartyInviteDialog inviteDialog;
    public UserProfileDialog roomInfoDialog;
    public PartyOwnOptionDialogFragment giftSelectDialog;
    public EmojiDialogFragment memberDialog;
    public AlertDialogFragment dialogLoader;
    public UserProfileDialogFragment noticeDialog;
    public ReportDialogFragment inputDialog;
    public GiftDialogFragment giftFragment;
    public LuckyWinDialog giftDialogHelper;
    public PartyInviteSheet giftDialog;
    public LockSeatDialogFragment roomDialog;
    public ProfileDialogFragment confirmDialog;
    public GlobalWinNotifyManager giftPanel;
    /**
     * Unlike the other dialogs, this one is created with the fragment itself, so it exists before
     * onAttach.
     */
    public LuckyNumberDialog luckyNumberDialog = new LuckyNumberDialog();
    public PartyFragmentCallback eventListener;
    /**
     * Kept so the exact instance can later be removed from the observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        View root = activity.getWindow().getDecorView();

        ViewTreeObserver vtObserver = root.getViewTreeObserver();


        // Drops any listener left from an earlier attach, so the fragment never has two on the
        // window's observer.
        if (this.keyboardLayoutListener != null) {
            vtObserver.removeOnGlobalLayoutListener(this.keyboardLayoutListener);
        }
        this.keyboardLayoutListener = new FragmentKeyboardLayoutListener(this);
        vtObserver.addOnGlobalLayoutListener(this.keyboardLayoutListener);
        // A host that does not implement PartyFragmentCallback fails the attach with a
        // ClassCastException carrying a clearer message.
        try {
            eventListener = (PartyFragmentCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + " must implement onSomeEventListener");
        }
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The helper must exist before the references below are requested through it.
        this.firebaseHelper = new PartyUtils();
        this.inviteListRef = this.firebaseHelper.getFirebaseReference(AppConstants.partyInviteDatabaseUrl, "party-invite-list");
        this.roomRef = this.firebaseHelper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        this.blockedUserRef = this.firebaseHelper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        this.liveChatRef = this.firebaseHelper.getFirebaseReference(AppConstants.luckyCoinDatabaseUrl, AppConstants.luckyDetailsPath);

        this.inviteDialog = new PartyInviteDialog();
        this.roomInfoDialog = new UserProfileDialog();
        this.giftSelectDialog = new PartyOwnOptionDialogFragment();
        this.memberDialog = new EmojiDialogFragment();
        this.dialogLoader = new AlertDialogFragment();
        this.noticeDialog = new UserProfileDialogFragment();
        this.inputDialog = new ReportDialogFragment();
        this.giftDialogHelper = new LuckyWinDialog();
        this.giftDialog = new PartyInviteSheet();
        this.roomDialog = new LockSeatDialogFragment();
        this.confirmDialog = new ProfileDialogFragment();
        this.giftPanel = new GlobalWinNotifyManager();
        this.sessionManager = AppPreferences.getInstance(activity);
        // Scoped to the host activity, so the activity and its fragments share these instances.
        // The cast fails if the host is not a ViewModelStoreOwner.
        this.viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(PartyViewModel.class);
        this.zegoViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(ZegoLiveViewModel.class);

    }

    @Override
    public void onDetach() {
        // Clearing the field lets a later onAttach register a fresh listener without trying to
        // remove a stale one.
        if (this.keyboardLayoutListener != null && this.activity != null) {
            this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardLayoutListener);
            this.keyboardLayoutListener = null;
        }
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defers to Fragment's default view creation; subclasses that need a layout override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        return false;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Requires messageEditLayout to sit in a ConstraintLayout. Example: with a margin of 16,
     * opening with 800 makes it 816, and closing with 800 returns it to 16. This holds because the
     * listener reports the same stored height on close.
     */
    public void onInputMethodToggle(boolean isOpen, int height) {
        if (this.messageEditLayout != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.messageEditLayout.getLayoutParams();
            params.bottomMargin += (isOpen ? height : -height);
            this.messageEditLayout.setLayoutParams(params);
            if (isOpen) {
                // While the keyboard is open, send clicks and editor actions go to this fragment's
                // onClick and onEditorAction, which subclasses override.
                sendButton.setOnClickListener(this);
                messageInput.setOnEditorActionListener(this);
            } else {
                // Closing hides the edit layout entirely, not just the keyboard gap.
                this.messageEditLayout.setVisibility(View.GONE);
            }
        }
    }
    public void insertRealtimeLuckyCoinFirebase(GlobalWinGiftEntity item) {
        Log.e("Check_JKPartyMessage", "PartyBaseFrag insertRealtimeLuckyCoinFirebase");
        // A reference is requested afresh here rather than reusing liveChatRef, although both use
        // the same database URL and path.
        DatabaseReference luckyGiftRef = firebaseHelper.getFirebaseReference(AppConstants.luckyCoinDatabaseUrl, AppConstants.luckyDetailsPath);
        // push() generates a unique child key on the client without writing anything; the entry is
        // written only by updateChildren.
        String key = luckyGiftRef.push().getKey();
        Map<String, Object> updateData = new HashMap<>();
        // Wrapping the item in a one-entry map keyed by the push key stores it as a new child
        // beside the existing ones, rather than replacing the whole path.
        updateData.put(key, item);
        Log.e("Check_JKPartyMessage", "PartyBaseFrag chat_firebaseID : "+ key);
        // A null key skips the write; the outcome is only logged through the shared
        // InsertResultLogListener.
        if (key != null)
            luckyGiftRef.updateChildren(updateData).addOnCompleteListener(InsertResultLogListener.instance);
    }



    /**
     * The host activity must implement this, since onAttach casts the activity to it and keeps the
     * result in eventListener.
     */
    public interface PartyFragmentCallback{
        void onResult(Boolean a);
    }



}
