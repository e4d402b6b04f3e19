/*
 * Handles the guest registration reply for NameDialogFragment, reading the activity, preferences
 * and pending value from that fragment. Both outcomes call closeDialog first.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.widget.Toast;

import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.utils.AccountSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The guest registration reply (login/guest_register.php) of NameDialogFragment: a created
 * account is stored and the main screen opens; otherwise the server's message is shown and the
 * dialog stays for another try.
 */
public class GuestRegisterCallback implements Callback<LoginModel> {
    public final NameDialogFragment fragment;

    public GuestRegisterCallback(NameDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
        fragment.closeDialog();
        Activity activity = fragment.activity;
        // Nothing more happens once the activity is gone or finishing, so there is no toast or
        // navigation on a closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoginModel model = response.body();
        if (AccountSession.isAccount(model)) {
            AccountSession.save(fragment.prefs, model, fragment.pendingValue, "guest_login");
            if (fragment.isAdded()) {
                fragment.dismissAllowingStateLoss();
            }
            AccountSession.openMain(activity, model);
        } else {
            // A null body, or a reply without a message, falls back to a fixed text.
            String message = model != null && model.getMessage() != null ? model.getMessage() : "Registration failed, please try again";
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<LoginModel> call, Throwable t) {
        // A network or parsing failure shows the throwable's message. Here the activity is checked
        // only for null, not for finishing.
        fragment.closeDialog();
        if (fragment.activity != null) {
            Toast.makeText(fragment.activity, "Registration failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
