/*
 * Base activity for party screens. On creation it drops the title bar, keeps the screen on, builds
 * its helpers and loading dialog, requests several Firebase references, and attaches layout
 * listeners, one of which keeps keyboardHeight current. It also provides loading-dialog show and
 * hide helpers and a transparent status bar setup. Its editor-action and click handlers are empty
 * defaults that subclasses can override.
 */
package com.evtaza.connectworld.party.base;

import com.evtaza.connectworld.AppConstants;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.party.dialogfragment.PartyInviteDialog;
import com.evtaza.connectworld.party.dialogfragment.UserProfileDialog;
import com.evtaza.connectworld.party.utils.PartyUtils;
import com.evtaza.connectworld.party.viewmodel.PartyViewModel;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.loading.LoadingDialog;

public class PartyBaseActivity extends AppCompatActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    public static final int BASE_ACTIVITY_FLAG = 0;
    public AppPreferences sessionManager;
    /**
     * Baseline frame captured by ActivityKeyboardLayoutListener on its first layout pass; it stays
     * null until then.
     */
    public Rect visibleFrame;
    public Utils utilsHelper;
    public PartyUtils firebaseHelper;
    public PartyViewModel viewModel;
    /**
     * Zero when no keyboard is detected, otherwise how many pixels the visible frame has shrunk.
     */
    public int keyboardHeight;
    public LoadingDialog loadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so this stays ahead of
        // setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.firebaseHelper = new PartyUtils();
        this.utilsHelper = new Utils();
        loadingDialog = new LoadingDialog(PartyBaseActivity.this);
        this.sessionManager = AppPreferences.getInstance(this);
        this.firebaseHelper.getFirebaseReference(AppConstants.partyInviteDatabaseUrl, "party-invite-list");
        this.firebaseHelper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "party-room");
        this.firebaseHelper.getFirebaseReference(AppConstants.partyRoomDatabaseUrl, "blocked-user-list");
        this.firebaseHelper.getFirebaseReference(AppConstants.partyChatDatabaseUrl, "message");


        new PartyInviteDialog();
        new UserProfileDialog();
        View root = findViewById(android.R.id.content);
        ViewTreeObserver vto = root.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new OneShotLayoutListener(this, root));

        ViewTreeObserver vtObserver = getWindow().getDecorView().getViewTreeObserver();

        // Listening on the decor view means every layout pass of the window re-checks the keyboard
        // height.
        vtObserver.addOnGlobalLayoutListener(new ActivityKeyboardLayoutListener(this));
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Scoped to this activity, so fragments that ask the activity's ViewModelProvider for
        // PartyViewModel get this same instance.
        this.viewModel = new ViewModelProvider(this).get(PartyViewModel.class);
    }
    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
     * LAYOUT_FULLSCREEN lets content draw beneath the now transparent bar.
     */
    public void applyTransparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void showProgress(){
        // The isShowing check makes repeated calls show the dialog only once.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    public void hideProgress() {
        // Skips dismissal once the activity is destroyed, and tolerates a null or already hidden
        // dialog.
        if (!isDestroyed()){
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


}
