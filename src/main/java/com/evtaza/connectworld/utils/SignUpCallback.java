package com.evtaza.connectworld.utils;

import android.widget.Toast;

import com.evtaza.connectworld.base.BaseCallActivity;
import com.evtaza.connectworld.model.LoginModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to a sign-up request (SignUpRequest): a created account is stored and the main screen
 * opens; otherwise the server's message is shown and the screen stays for another try.
 */
public class SignUpCallback implements Callback<LoginModel> {
    public final BaseCallActivity activity;
    public final String deviceToken;
    public final String loginType;

    public SignUpCallback(BaseCallActivity activity, String deviceToken, String loginType) {
        this.activity = activity;
        this.deviceToken = deviceToken;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
        activity.hideProgress();
        LoginModel model = response.body();
        if (AccountSession.isAccount(model)) {
            AccountSession.save(activity.prefs, model, deviceToken, loginType);
            AccountSession.openMain(activity, model);
        } else {
            String message = model != null && model.getMessage() != null ? model.getMessage() : "Registration failed, please try again";
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<LoginModel> call, Throwable t) {
        activity.showApiError(activity.tag, t);
    }
}
