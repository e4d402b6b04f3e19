package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.model.NewUserProfileDetailModel;

public class ProfileDialogFragment$3 implements retrofit2.Callback<NewUserProfileDetailModel> {
    public final ProfileLiveDialogFragment fragment;

    public ProfileDialogFragment$3(ProfileLiveDialogFragment fragment) {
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
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            String currentUserId = ProfileDialogFragment$3.this.fragment.session.getString("user_id");
                            String user_id = ProfileDialogFragment$3.this.fragment.profileDetail.getUser_id();
                            if (ProfileDialogFragment$3.this.fragment.blockDao.isBlocked(currentUserId, user_id)) {
                                ProfileDialogFragment$3.this.fragment.activity.runOnUiThread(new BlockUserIconRunnable(new ProfileDialogHolder(ProfileDialogFragment$3.this)));
                            } else {
                                ProfileDialogFragment$3.this.fragment.activity.runOnUiThread(new UnblockUserIconRunnable(new ProfileDialogHolder(ProfileDialogFragment$3.this)));
                            }
                        }
                    });
                    return;
                }
                toast = Toast.makeText(this.fragment.activity, "cannot get profile details", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this.fragment.activity, R.string.response_is_null, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("" + response);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<NewUserProfileDetailModel> call, Throwable throwable) {
        Toast.makeText(this.fragment.activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
