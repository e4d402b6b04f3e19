package com.evtaza.connectworld.fragment;

import android.view.View;
import android.widget.Toast;

import com.milky.lite.R;
import com.evtaza.connectworld.model.profileList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountProfileCallback implements Callback<profileList> {
    public final AccountFragment this$0;


    public AccountProfileCallback (AccountFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(Call <profileList> call, Response <profileList> response) {
        if (response.body() != null) {
            this.this$0.profileData = response.body();
            profileList profileList;
            if ((this.this$0.profileData.status).equalsIgnoreCase("true")) {
                this.this$0.accountBinding.contentLayout.setVisibility(View.VISIBLE);
                this.this$0.accountBinding.loadingView.setVisibility(View.GONE);

                profileList = this.this$0.profileData;
                this.this$0.sessionManager.saveValue("following", ("") + profileList.user_details.following);
                this.this$0.sessionManager.saveValue("followers", ("") + profileList.user_details.followers);
                this.this$0.sessionManager.saveValue("beans", profileList.user_details.bean);
                this.this$0.sessionManager.saveValue("cards", profileList.user_details.cards);
                this.this$0.sessionManager.saveValue("diamond", profileList.user_details.diamond);
                this.this$0.sessionManager.saveValue("level", profileList.user_details.level);
                this.this$0.sessionManager.saveValue("energy", ("") + profileList.user_details.energy);

                this.this$0.callHistoryUrl = profileList.call_hisory;
                this.this$0.agentUrl = profileList.agent_complete;

                this.this$0.commonUtils.loadImage(this.this$0.activity, this.this$0.accountBinding.profileImage, profileList.user_details.profile_image);
                this.this$0.accountBinding.nameText.setText(profileList.user_details.name);
                this.this$0.accountBinding.userIdText.setText("ID : ".concat(this.this$0.sessionManager.getStringValue("user_id")));
                this.this$0.accountBinding.cardsText.setText(profileList.user_details.cards);
                this.this$0.accountBinding.beansText.setText(profileList.user_details.bean);
                this.this$0.accountBinding.diamondText.setText(profileList.user_details.diamond);
                this.this$0.accountBinding.levelText.setText(profileList.user_details.level);
                this.this$0.accountBinding.languageText.setText(profileList.user_details.language);
                this.this$0.accountBinding.locationText.setText(profileList.user_details.location);

                this.this$0.accountBinding.followingText.setText(profileList.user_details.following);
                this.this$0.accountBinding.followersText.setText(profileList.user_details.followers);

                this.this$0.accountBinding.postCountText.setText(("") + this.this$0.sessionManager.getValue("post_count", 0));


            }
        }

        else {
            Toast.makeText(this.this$0.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call <profileList> call, Throwable t) {
        this.this$0.accountBinding.loadingView.setVisibility(View.GONE);
        Toast.makeText(this.this$0.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
    }
}
