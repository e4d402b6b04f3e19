/*
 * Fills AccountFragment's profile screen from the profile reply. A reply whose status text is
 * "true" reveals the content layout and hides the loader. It also saves following, followers,
 * beans, cards, diamond, level and energy to sessionManager, keeps the call history and agent URLs
 * on the fragment, and binds the image and text fields. A null body shows an API error toast. A
 * network failure hides the loader and shows the same toast.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.model.profileList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountProfileCallback implements Callback<profileList> {
    public final AccountFragment fragment;


    public AccountProfileCallback (AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call <profileList> call, Response <profileList> response) {
        if (response.body() != null) {
            // profileData is replaced before the status check, so a reply whose status is not
            // "true" still overwrites it, and the screen is left untouched.
            this.fragment.profileData = response.body();
            profileList profileList;
            // status is a string compared without regard to case, so "TRUE" passes and "1" does
            // not.
            if ((this.fragment.profileData.status).equalsIgnoreCase("true")) {
                this.fragment.accountBinding.contentLayout.setVisibility(View.VISIBLE);
                this.fragment.accountBinding.loadingView.setVisibility(View.GONE);

                profileList = this.fragment.profileData;
                // Concatenating with "" turns the counts into strings before they are saved.
                this.fragment.sessionManager.saveValue("following", ("") + profileList.user_details.following);
                this.fragment.sessionManager.saveValue("followers", ("") + profileList.user_details.followers);
                this.fragment.sessionManager.saveValue("beans", profileList.user_details.bean);
                this.fragment.sessionManager.saveValue("cards", profileList.user_details.cards);
                this.fragment.sessionManager.saveValue("diamond", profileList.user_details.diamond);
                this.fragment.sessionManager.saveValue("level", profileList.user_details.level);
                this.fragment.sessionManager.saveValue("energy", ("") + profileList.user_details.energy);

                // The URLs are kept on the fragment for later use, and the reply's field names are
                // used as they are.
                this.fragment.callHistoryUrl = profileList.call_hisory;
                this.fragment.agentUrl = profileList.agent_complete;

                this.fragment.commonUtils.loadImage(this.fragment.activity, this.fragment.accountBinding.profileImage, profileList.user_details.profile_image);
                this.fragment.accountBinding.nameText.setText(profileList.user_details.name);
                // The ID shown comes from the stored session, not from the reply.
                this.fragment.accountBinding.userIdText.setText("ID : ".concat(this.fragment.sessionManager.getStringValue("user_id")));
                this.fragment.accountBinding.cardsText.setText(profileList.user_details.cards);
                this.fragment.accountBinding.beansText.setText(profileList.user_details.bean);
                this.fragment.accountBinding.diamondText.setText(profileList.user_details.diamond);
                this.fragment.accountBinding.levelText.setText(profileList.user_details.level);
                this.fragment.accountBinding.languageText.setText(profileList.user_details.language);
                this.fragment.accountBinding.locationText.setText(profileList.user_details.location);

                this.fragment.accountBinding.followingText.setText(profileList.user_details.following);
                this.fragment.accountBinding.followersText.setText(profileList.user_details.followers);

                // post_count is read from prefs with a default of 0, so it shows "0" until
                // something stores a value.
                this.fragment.accountBinding.postCountText.setText(("") + this.fragment.sessionManager.getValue("post_count", 0));


            }
        }

        else {
            Toast.makeText(this.fragment.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call <profileList> call, Throwable t) {
        // Only the loader is hidden here, so the content layout keeps whatever visibility it had
        // before.
        this.fragment.accountBinding.loadingView.setVisibility(View.GONE);
        Toast.makeText(this.fragment.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
    }
}
