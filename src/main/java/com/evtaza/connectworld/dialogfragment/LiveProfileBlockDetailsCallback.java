/*
 * Handles the profile-detail reply for the live profile dialog. A reply with a true status stores
 * the user detail on the fragment. The block lookup then runs in the background, and the dialog's
 * block or unblock icon is set on the UI thread. A reply with a false status or no body shows a
 * toast, and a network failure toasts the throwable's message.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;

public class LiveProfileBlockDetailsCallback implements retrofit2.Callback<NewUserProfileDetailModel> {
    public final ProfileLiveDialogFragment fragment;

    public LiveProfileBlockDetailsCallback(ProfileLiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<NewUserProfileDetailModel> call, retrofit2.Response<NewUserProfileDetailModel> response) {
        try {
            Toast toast;
            NewUserProfileDetailModel newUserProfileDetailModel = response.body();
            if (newUserProfileDetailModel != null) {
                if (newUserProfileDetailModel.isStatus()) {
                    this.fragment.profileDetail = response.body().getUser_detail();
                    // The blockDao lookup runs on AsyncTask's shared background executor. The icon
                    // runnables go back through runOnUiThread because views may only be changed on
                    // the UI thread.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            String currentUserId = LiveProfileBlockDetailsCallback.this.fragment.session.getString("user_id");
                            String user_id = LiveProfileBlockDetailsCallback.this.fragment.profileDetail.getUser_id();
                            if (LiveProfileBlockDetailsCallback.this.fragment.blockDao.isBlocked(currentUserId, user_id)) {
                                LiveProfileBlockDetailsCallback.this.fragment.activity.runOnUiThread(new BlockUserIconRunnable(new ProfileDialogHolder(LiveProfileBlockDetailsCallback.this)));
                            } else {
                                LiveProfileBlockDetailsCallback.this.fragment.activity.runOnUiThread(new UnblockUserIconRunnable(new ProfileDialogHolder(LiveProfileBlockDetailsCallback.this)));
                            }
                        }
                    });
                    // Returning here keeps the success path from reaching the failure toast below.
                    return;
                }
                toast = Toast.makeText(this.fragment.activity, "cannot get profile details", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this.fragment.activity, R.string.response_is_null, Toast.LENGTH_SHORT);
            }
            // toast holds whichever message the two failure branches above picked.
            toast.show();
        } catch (Exception e) {
            // Any exception raised while handling the reply is swallowed, and only the response's
            // string form is logged.
            FirebaseCrashlytics.getInstance().log("" + response);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<NewUserProfileDetailModel> call, Throwable throwable) {
        Toast.makeText(this.fragment.activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
