/*
 * Retrofit callback that takes the signed-in user's profile response, keeps it on
 * NewProfileFragment, caches wallet and rank values in prefs, and fills the profile screen. A null
 * body or a transport failure shows a toast. A status other than "true" changes no views, though a
 * "false" status with one of two messages logs the user out. On success it also moves notification
 * topic subscriptions when user_type has changed, shows or hides the menu, rank and profile-status
 * views, and handles a blocked account by comparing the server flag with the cached BLOCKED value.
 */
package com.evtaza.connectworld.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evtaza.connectworld.model.profileList;
import com.evtaza.connectworld.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileResponseCallback implements Callback<profileList> {
    public final NewProfileFragment fragment;

    public ProfileResponseCallback(NewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<profileList> call, @NonNull Response<profileList> response) {
        if (response.body() == null) {
            Toast.makeText(fragment.context, "Something Went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The response is kept on the fragment before the status check, so even a rejected
        // response replaces the previous profile.
        fragment.profile = response.body();
        // Compared to "true" ignoring case, so a null status throws NullPointerException. Logout
        // needs exactly "false" plus a matching message, and "device_token_mismatch" passes
        // "notification_logout" as the reason. Every other case returns with the loading view
        // still shown.
        if (!fragment.profile.status.equalsIgnoreCase("true")) {
            if ("false".equals(response.body().status)) {
                if ("user_not_found".equals(response.body().message)) {
                    Utils.logout(fragment.activity, fragment.prefs, "", "");
                } else if ("device_token_mismatch".equals(response.body().message)) {
                    Utils.logout(fragment.activity, fragment.prefs, "notification_logout", "");
                }
            }
            return;
        }
        // The loading view is hidden only on this success path.
        fragment.binding.loadingView.setVisibility(View.GONE);
        fragment.binding.contentView.setVisibility(View.VISIBLE);
        // These cached values are read elsewhere. For example, NewLiveFragment sends beans, cards
        // and diamond with each discover request, with "0" as the default.
        fragment.prefs.saveValue("following", fragment.profile.user_details.following);
        fragment.prefs.saveValue("beans", fragment.profile.user_details.bean);
        fragment.prefs.saveValue("cards", fragment.profile.user_details.cards);
        fragment.prefs.saveValue("diamond", fragment.profile.user_details.diamond);
        fragment.prefs.saveValue("call_rate", fragment.profile.user_details.call_rate);
        fragment.prefs.saveValue("level", fragment.profile.user_details.level);

        // A null rank or tips_rank is not saved, so the previously cached value stays.
        if (fragment.profile.user_details.rank != null)
            fragment.prefs.saveValue("rank", fragment.profile.user_details.rank);

        if (fragment.profile.user_details.tips_rank != null)
            fragment.prefs.saveValue("tips_rank", fragment.profile.user_details.tips_rank);

        // Order matters: topics are updated for the old cached type, the new type is saved, and
        // then its topics are subscribed. Example: with "1" cached and "2" from the server, the
        // update gets "1" and the subscribe gets "2".
        if (!fragment.prefs.getStringValue("user_type").equals(fragment.profile.user_type)) {
            Utils.updateGenderTopics(fragment.getActivity(), fragment.prefs.getStringValue("user_type"));
            fragment.prefs.saveValue("user_type", fragment.profile.user_type);
            Utils.subscribeGenderTopics(fragment.getActivity(), fragment.prefs.getStringValue("user_type"));
        }

        // Type "2" hides userTypeView. Nothing in this method makes it visible again.
        if (fragment.prefs.getStringValue("user_type").equals("2")) {
            fragment.binding.userTypeView.setVisibility(View.GONE);
        }

        fragment.helper2.loadRoundImage(fragment.context, fragment.binding.profileImage, fragment.profile.user_details.profile_image);
        fragment.binding.followersText.setText(fragment.profile.user_details.followers);
        fragment.binding.followingText.setText(fragment.profile.user_details.following);
        fragment.binding.giftCountText.setText(fragment.profile.user_details.gift_count);
        // setMax runs before setProgress, so the progress is measured against the new maximum,
        // e.g. max "100" with cards "40" fills 40%. A value that is not a whole number throws
        // NumberFormatException and leaves the remaining views unset.
        fragment.binding.cardsProgressBar.setMax(Integer.parseInt(fragment.profile.card_default_value));
        fragment.binding.cardsProgressBar.setProgress(Integer.parseInt(fragment.profile.user_details.cards));

        fragment.binding.cardsText.setText(fragment.profile.user_details.cards);

        // The "is_menu" pref, default false, decides whether the menu section appears. menuList is
        // cleared before being refilled, so repeated responses do not add duplicate rows.
        if (fragment.prefs.getValue("is_menu", false)) {
            fragment.binding.menuContainer.setVisibility(View.VISIBLE);
            if (fragment.profile.user_details.menu != null && fragment.profile.user_details.menu.size() > 0) {
                fragment.binding.menuEmptyText.setVisibility(View.GONE);
                fragment.binding.menuRecycler.setVisibility(View.VISIBLE);
                fragment.menuList.clear();
                fragment.menuList.addAll(fragment.profile.user_details.menu);
                fragment.menuAdapter.notifyDataSetChanged();
            } else {
                fragment.binding.menuEmptyText.setVisibility(View.VISIBLE);
                fragment.binding.menuRecycler.setVisibility(View.GONE);
            }
        } else {
            fragment.binding.menuContainer.setVisibility(View.GONE);
        }

        fragment.binding.cardsProgressBar.setEnabled(false);
        // A rank of "0" hides the layout, and any other value shows text such as "Rank :5". A null
        // rank leaves the visibility as it was.
        if (fragment.profile.user_details.rank != null) {
            if (fragment.profile.user_details.rank.equals("0")) {
                fragment.binding.rankLayout.setVisibility(View.GONE);
            } else {
                fragment.binding.rankLayout.setVisibility(View.VISIBLE);
                fragment.binding.rankText.setText(String.format("Rank :%s", fragment.profile.user_details.rank));
            }
        }

        if (fragment.profile.user_details.tips_rank != null) {
            if (fragment.profile.user_details.tips_rank.equals("0")) {
                fragment.binding.tipsRankLayout.setVisibility(View.GONE);
            } else {
                fragment.binding.tipsRankLayout.setVisibility(View.VISIBLE);
                fragment.binding.tipsRankText.setText(String.format("Rank :%s", fragment.profile.user_details.tips_rank));
            }
        }

        // A profile_status of "false" in any case shows profileStatusView, and any other value
        // hides it.
        if (fragment.profile.profile_status.equalsIgnoreCase("false")) {
            fragment.binding.profileStatusView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.profileStatusView.setVisibility(View.GONE);
        }

        fragment.binding.beanText.setText(fragment.profile.user_details.bean);
        fragment.binding.cardsSummaryText.setText(fragment.profile.user_details.cards);
        fragment.binding.diamondText.setText(fragment.profile.user_details.diamond);
        fragment.binding.cardDefaultText.setText(fragment.profile.card_default_value);
        fragment.binding.coinText.setText(fragment.profile.today_details.coin);
        fragment.binding.callHourText.setText(fragment.profile.today_details.call_hour);
        fragment.binding.liveHourText.setText(fragment.profile.today_details.live_hour);
        fragment.binding.nameText.setText(fragment.profile.user_details.name);
        fragment.binding.bioText.setText(fragment.profile.user_details.bio);

        String mainBlocked = fragment.prefs.getValue("BLOCKED", "0");
        Log.e("Blocked", mainBlocked);

        // A server flag of "1" with cached "0" goes to handleBlockedStatus. With "1" and any other
        // cached value, the flag is only cached when helper2.callBlocked is true, and
        // handleBlockedStatus runs otherwise. Any other server value, e.g. "0", is cached, which
        // replaces an earlier "1".
        if (fragment.profile.user_details.blocked.equals("1") && mainBlocked.equals("0")) {
            fragment.helper2.handleBlockedStatus(fragment.profile.user_details.blocked, fragment.prefs, fragment.getActivity());
        } else if (fragment.profile.user_details.blocked.equals("1")) {
            if (fragment.helper2.callBlocked) {
                fragment.prefs.saveValue("BLOCKED", fragment.profile.user_details.blocked);
            } else {
                fragment.helper2.handleBlockedStatus(fragment.profile.user_details.blocked, fragment.prefs, fragment.getActivity());
            }
        } else {
            fragment.prefs.saveValue("BLOCKED", fragment.profile.user_details.blocked);
        }

    }

    @Override
    public void onFailure(@NonNull Call<profileList> call, @NonNull Throwable t) {
        // The loading view stays visible after a failure, because only the success path hides it.
        Log.e("ProfileResponse", "Profile request failed", t);
        Toast.makeText(fragment.context, "Something Went wrong!", Toast.LENGTH_SHORT).show();
    }
}
