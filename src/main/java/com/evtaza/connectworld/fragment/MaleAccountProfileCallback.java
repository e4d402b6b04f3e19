package com.evtaza.connectworld.fragment;

import android.widget.Toast;
import android.view.View;

import com.bumptech.glide.Glide;
import com.milky.lite.R;
import com.evtaza.connectworld.model.profileList;
import com.evtaza.connectworld.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaleAccountProfileCallback implements Callback<profileList> {
    public final MaleAccountFragment this$0;


    public MaleAccountProfileCallback (MaleAccountFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onResponse(Call <profileList> call, Response <profileList> response) {

        if (response.body() != null) {
            this.this$0.profileData = response.body();
            if ((this.this$0.profileData.status).equalsIgnoreCase("true")) {
                this.this$0.binding.contentLayout.setVisibility(View.VISIBLE);
                this.this$0.binding.loadingView.setVisibility(View.GONE);


                profileList profileList = this.this$0.profileData;
                this.this$0.prefs.saveValue("following", ("") + profileList.user_details.following);
                this.this$0.prefs.saveValue("followers", ("") + profileList.user_details.followers);
                this.this$0.prefs.saveValue("beans", profileList.user_details.bean);
                this.this$0.prefs.saveValue("cards", profileList.user_details.cards);
                this.this$0.prefs.saveValue("diamond", profileList.user_details.diamond);
                this.this$0.prefs.saveValue("level", profileList.user_details.level);
                this.this$0.prefs.saveValue("energy", ("") + profileList.user_details.energy);

                this.this$0.callHistoryUrl = profileList.call_hisory;
                this.this$0.walletHistoryUrl = profileList.transaction_history;

                this.this$0.agentUrl = profileList.agent_complete;

                Glide.with(this.this$0.activity.getApplicationContext()).load(profileList.user_details.profile_image).into(this.this$0.binding.profileImage);
                Glide.with(this.this$0.activity.getApplicationContext()).load(profileList.user_details.profile_image).into(this.this$0.binding.coverImage);
                this.this$0.binding.nameAgeText.setText(profileList.user_details.name + ", " + profileList.user_details.age);
                this.this$0.binding.userIdText.setText("ID : ".concat(this.this$0.prefs.getStringValue("user_id")));
                this.this$0.binding.locationText.setText(profileList.user_details.location);

                this.this$0.binding.levelText.setText(profileList.user_details.level);
                this.this$0.binding.cardsText.setText(profileList.user_details.cards);
                this.this$0.binding.beansText.setText(profileList.user_details.bean);
                this.this$0.binding.diamondText.setText(profileList.user_details.diamond);
                this.this$0.binding.followingText.setText(profileList.user_details.following);
                this.this$0.binding.followersText.setText(profileList.user_details.followers);

                if ((!profileList.user_details.level.equals("Lv0"))) {
                    this.this$0.binding.levelBadge.setVisibility(View.VISIBLE);
                } else {
                    this.this$0.binding.levelBadge.setVisibility(View.GONE);
                }

                int[] icons = new int[]{R.drawable.ic_been_profile, R.drawable.ic_new_diamond, R.drawable.ic_card_profile, R.drawable.ic_been_profile, R.drawable.ic_new_diamond};
                String[] titles = new String[]{profileList.user_details.bean, profileList.user_details.diamond, profileList.user_details.cards, profileList.user_details.bean, profileList.user_details.diamond};
                String[] description = new String[]{"Beans", "Diamonds", "Cards", "Beans", "Diamonds"};


                if ((this.this$0.activity != null) && (this.this$0.isAdded()) && (this.this$0.isVisible())) {
                    this.this$0.fragmentManager = this.this$0.getChildFragmentManager();
                    this.this$0.binding.statsBanner.initData(this.this$0.fragmentManager, icons, this.this$0.refreshDelay, titles, description, 0);
                }
            } else if ("false".equals(response.body().status)) {
                if ("user_not_found".equals(response.body().message)) {
                    if (this.this$0.activity != null) {
                        Utils.logout(this.this$0.activity, this.this$0.prefs, "", "");
                    }
                } else if ("device_token_mismatch".equals(response.body().message)) {
                    if (this.this$0.activity != null) {
                        Utils.logout(this.this$0.activity, this.this$0.prefs, "notification_logout", "");
                    }
                }
            }
        }

        else {
            Toast.makeText(this.this$0.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call <profileList> call, Throwable t) {
        if (this.this$0.activity != null) {
            Toast.makeText(this.this$0.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
        }
    }
}
