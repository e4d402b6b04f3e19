/*
 * Handles the profile-details reply before a block toggle. A usable reply is stored on the
 * fragment, and then BlockCheckRunnable is queued through AsyncTask.execute, which runs it on
 * AsyncTask's serial background executor. A null body, or a body with a false status or no user
 * detail, only shows a toast. Any exception thrown during handling is recorded in Crashlytics
 * together with the response text.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evtaza.connectworld.model.NewUserProfileDetailModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile dialog's block button: with the user's profile details in hand, the user is
 * blocked, or unblocked if already blocked (BlockCheckRunnable, off the UI thread).
 */
public class ProfileBlockDetailsCallback implements Callback<NewUserProfileDetailModel> {
    public final ProfileDialogFragment fragment;

    public ProfileBlockDetailsCallback(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<NewUserProfileDetailModel> call, Response<NewUserProfileDetailModel> response) {
        try {
            NewUserProfileDetailModel body = response.body();
            // A null body can come from an error HTTP status or from a reply that did not parse.
            if (body == null) {
                Toast.makeText(fragment.activity, R.string.response_is_null, Toast.LENGTH_SHORT).show();
            } else if (!body.isStatus() || body.getUser_detail() == null) {
                Toast.makeText(fragment.activity, "cannot get profile details", Toast.LENGTH_SHORT).show();
            } else {
                // profileDetail is stored before the runnable is queued, so it is already set when
                // the block check starts.
                fragment.profileDetail = body.getUser_detail();
                AsyncTask.execute(new BlockCheckRunnable(new BlockToggleHolder(fragment)));
            }
        } catch (Exception e) {
            // The response's string form is logged first, to give context to the exception
            // recorded next.
            FirebaseCrashlytics.getInstance().log("" + response);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onFailure(Call<NewUserProfileDetailModel> call, Throwable t) {
        // The toast is skipped when the fragment has no activity reference.
        if (fragment.activity != null) {
            Toast.makeText(fragment.activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
