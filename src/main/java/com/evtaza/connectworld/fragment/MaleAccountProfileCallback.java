/*
 * Fills MaleAccountFragment's profile screen from the profile reply. On a "true" status it keeps
 * the reply, saves the counts and level to prefs, remembers three URLs, loads the image and texts
 * into the binding and feeds the stats banner. On a "false" status with one of two known messages
 * it logs the user out, and a null body or a failed call shows the api_error toast. The loading
 * view is hidden only on the success path.
 */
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
    public final MaleAccountFragment fragment;


    public MaleAccountProfileCallback (MaleAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call <profileList> call, Response <profileList> response) {

        // A null body skips to the toast at the end; nothing on screen changes.
        if (response.body() != null) {
            // The reply is stored before its status is checked, so profileData also changes when
            // the status is false.
            this.fragment.profileData = response.body();
            // "true" is matched in any letter case, while the false branch below needs exactly
            // "false"; any other status leaves the screen as it is.
            if ((this.fragment.profileData.status).equalsIgnoreCase("true")) {
                this.fragment.binding.contentLayout.setVisibility(View.VISIBLE);
                this.fragment.binding.loadingView.setVisibility(View.GONE);


                profileList profileList = this.fragment.profileData;
                // following, followers and energy are joined to "" so they are saved as strings;
                // the other values are saved as they arrive.
                this.fragment.prefs.saveValue("following", ("") + profileList.user_details.following);
                this.fragment.prefs.saveValue("followers", ("") + profileList.user_details.followers);
                this.fragment.prefs.saveValue("beans", profileList.user_details.bean);
                this.fragment.prefs.saveValue("cards", profileList.user_details.cards);
                this.fragment.prefs.saveValue("diamond", profileList.user_details.diamond);
                this.fragment.prefs.saveValue("level", profileList.user_details.level);
                this.fragment.prefs.saveValue("energy", ("") + profileList.user_details.energy);

                // The call history, transaction history and agent URLs are kept on the fragment
                // for later use.
                this.fragment.callHistoryUrl = profileList.call_hisory;
                this.fragment.walletHistoryUrl = profileList.transaction_history;

                this.fragment.agentUrl = profileList.agent_complete;

                // Glide is given the application context so the load is not tied to the activity;
                // the same profile image fills both the avatar and the cover.
                Glide.with(this.fragment.activity.getApplicationContext()).load(profileList.user_details.profile_image).into(this.fragment.binding.profileImage);
                Glide.with(this.fragment.activity.getApplicationContext()).load(profileList.user_details.profile_image).into(this.fragment.binding.coverImage);
                this.fragment.binding.nameAgeText.setText(profileList.user_details.name + ", " + profileList.user_details.age);
                // The shown ID comes from the saved prefs value, not from the reply.
                this.fragment.binding.userIdText.setText("ID : ".concat(this.fragment.prefs.getStringValue("user_id")));
                this.fragment.binding.locationText.setText(profileList.user_details.location);

                this.fragment.binding.levelText.setText(profileList.user_details.level);
                this.fragment.binding.cardsText.setText(profileList.user_details.cards);
                this.fragment.binding.beansText.setText(profileList.user_details.bean);
                this.fragment.binding.diamondText.setText(profileList.user_details.diamond);
                this.fragment.binding.followingText.setText(profileList.user_details.following);
                this.fragment.binding.followersText.setText(profileList.user_details.followers);

                // Only the exact level text "Lv0" hides the badge; any other level shows it.
                if ((!profileList.user_details.level.equals("Lv0"))) {
                    this.fragment.binding.levelBadge.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.binding.levelBadge.setVisibility(View.GONE);
                }

                // The three arrays are parallel, so index i of icons, titles and description make
                // one banner page; there are five pages, the last two repeating the first two.
                int[] icons = new int[]{R.drawable.ic_been_profile, R.drawable.ic_new_diamond, R.drawable.ic_card_profile, R.drawable.ic_been_profile, R.drawable.ic_new_diamond};
                String[] titles = new String[]{profileList.user_details.bean, profileList.user_details.diamond, profileList.user_details.cards, profileList.user_details.bean, profileList.user_details.diamond};
                String[] description = new String[]{"Beans", "Diamonds", "Cards", "Beans", "Diamonds"};


                // getChildFragmentManager needs an attached fragment, so the banner is set up only
                // while the fragment is added and visible; otherwise it is skipped for this reply.
                if ((this.fragment.activity != null) && (this.fragment.isAdded()) && (this.fragment.isVisible())) {
                    this.fragment.fragmentManager = this.fragment.getChildFragmentManager();
                    this.fragment.binding.statsBanner.initData(this.fragment.fragmentManager, icons, this.fragment.refreshDelay, titles, description, 0);
                }
            } else if ("false".equals(response.body().status)) {
                if ("user_not_found".equals(response.body().message)) {
                    if (this.fragment.activity != null) {
                        // Profile not found: logout with an empty reason.
                        Utils.logout(this.fragment.activity, this.fragment.prefs, "", "");
                    }
                } else if ("device_token_mismatch".equals(response.body().message)) {
                    if (this.fragment.activity != null) {
                        // Device token mismatch: logout with the "notification_logout" reason.
                        Utils.logout(this.fragment.activity, this.fragment.prefs, "notification_logout", "");
                    }
                }
            }
        }

        else {
            // A null body shows only the api_error toast; the loading view stays visible.
            Toast.makeText(this.fragment.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call <profileList> call, Throwable t) {
        // The toast appears only while the fragment has an activity; the loading view stays
        // visible.
        if (this.fragment.activity != null) {
            Toast.makeText(this.fragment.activity, R.string.api_error, Toast.LENGTH_SHORT).show();
        }
    }
}
