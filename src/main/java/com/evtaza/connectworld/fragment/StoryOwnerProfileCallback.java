/*
 * Handles the Retrofit reply for a story owner's profile details and reaches the story viewer
 * through the GetUserData task it holds. A reply whose body has a true status stores the user
 * detail on that fragment. A false status or a null body shows a short toast instead. A failed
 * call is passed to the fragment's logApiFailure.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.model.AllUserModel;
import com.evtaza.connectworld.model.UsersDetailsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryOwnerProfileCallback implements Callback<UsersDetailsModel> {
    public final StoryViewerFragment.GetUserData owner;

    public StoryOwnerProfileCallback(StoryViewerFragment.GetUserData task) {
        this.owner = task;
    }

    @Override
    public void onResponse(Call<UsersDetailsModel> call, Response<UsersDetailsModel> response) {
        Toast toast;
        // Any exception while reading the body or showing a toast is caught here, and only the
        // response's string form is logged to Crashlytics.
        try {
            if (response.body() != null) {
                if (response.body().isStatus()) {
                    // The return after storing the detail means the toast code below runs only for
                    // a false status or a null body.
                    this.owner.fragment.userDetail = response.body().getUser_detail();
                    new AllUserModel.UsersBean(this.owner.fragment.userDetail.getUser_id(), this.owner.fragment.userDetail.getName(), this.owner.fragment.userDetail.getMobile_number(), this.owner.fragment.userDetail.getBot(), this.owner.fragment.userDetail.getSpecial_user(), this.owner.fragment.userDetail.getProfile_image(), this.owner.fragment.userDetail.getDevice_token(), this.owner.fragment.userDetail.getFirebase_user_key(), this.owner.fragment.userDetail.getCall_rate());
                    return;
                }
                // Reached only when a body exists but its status is false.
                toast = Toast.makeText(this.owner.fragment.getActivity(), "cannot get profile details", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this.owner.fragment.getActivity(), R.string.response_is_null, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("" + response);
        }
    }

    @Override
    public void onFailure(Call<UsersDetailsModel> call, Throwable t) {
        this.owner.fragment.logApiFailure("TAG", t);
    }
}
