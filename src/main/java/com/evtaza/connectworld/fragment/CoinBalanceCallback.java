/*
 * Handles the server's reply for the user's balances on the search tab. A good reply checks the
 * block flag, shows the chest and copies the counters into shared preferences. A refused reply
 * shows zero coins and may log the user out, and a failed call shows zero coins. The coin spinner
 * is hidden in every case, and exceptions thrown while reading a reply go to Crashlytics.
 */
package com.evtaza.connectworld.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.base.BaseFragment;
import com.evtaza.connectworld.model.AvailableChest;
import com.evtaza.connectworld.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinBalanceCallback implements Callback<AvailableChest> {
    public final SearchTabFragment fragment;

    public CoinBalanceCallback(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AvailableChest> call, Response<AvailableChest> response) {
        try {
            if (response.body() != null) {
                if (response.body().isStatus()) {
                    AvailableChest data = response.body();
                    // A missing diamond value signs the user out of Firebase, clears all
                    // preferences and starts a fresh login task. Execution then continues, and
                    // parsing the null value below throws, which the catch records.
                    if (data.getAvailable_chest().getDiamond() == null) {
                        FirebaseAuth.getInstance().signOut();
                        BaseFragment.sharedPrefs.clearAll();
                        Intent intent = new Intent(this.fragment.getActivity(), NewLoginActivity.class);
                        intent.putExtra("Blocked_user", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this.fragment.startActivity(intent);
                    }
                    // Gifting is switched on globally at 1000 diamonds or more; a lower balance
                    // does not switch it off here.
                    if (Integer.parseInt(data.getAvailable_chest().getDiamond()) >= 1000) {
                        AppConstants.isGiftEnabled = true;
                    }
                    String blocked = BaseFragment.sharedPrefs.getValue("BLOCKED", "0");
                    Log.e("Blocked", blocked);
                    // Cases: if the server sends "1" and the stored flag is "0", the else branch
                    // shows the dialog. If the server sends "1" and the stored flag is anything
                    // else, the dialog shows unless the Firebase helper already showed one, in
                    // which case "1" is only stored. Any other server value is stored, overwriting
                    // an earlier "1".
                    if (!data.getAvailable_chest().isBlocked().equals("1") || !blocked.equals("0")) {
                        if (data.getAvailable_chest().isBlocked().equals("1")) {
                            if (!this.fragment.firebaseHelper.blockDialogShown) {
                                this.fragment.showBlockedDialog(data.getAvailable_chest().isBlocked());
                            } else {
                                BaseFragment.sharedPrefs.saveValue("BLOCKED", data.getAvailable_chest().isBlocked());
                            }
                        } else {
                            BaseFragment.sharedPrefs.saveValue("BLOCKED", data.getAvailable_chest().isBlocked());
                        }
                    } else {
                        this.fragment.showBlockedDialog(data.getAvailable_chest().isBlocked());
                    }
                    this.fragment.showAvailableChest(data);
                    BaseFragment.sharedPrefs.saveValue("followers", "" + data.getAvailable_chest().getFollowers());
                    BaseFragment.sharedPrefs.saveValue("following", "" + data.getAvailable_chest().getFollowing());
                    BaseFragment.sharedPrefs.saveValue("diamond", data.getAvailable_chest().getDiamond());
                    BaseFragment.sharedPrefs.saveValue("cards", data.getAvailable_chest().getCards());
                    BaseFragment.sharedPrefs.saveValue("beans", data.getAvailable_chest().getBean());
                    BaseFragment.sharedPrefs.saveValue("energy", "" + data.getAvailable_chest().getEnergy());
                    BaseFragment.sharedPrefs.saveValue("level", data.getAvailable_chest().getLevel());
                    AppPreferences appPreferences = BaseFragment.sharedPrefs;
                    // is_live_enable is saved as true exactly when the server sends "0" for
                    // isliveenable.
                    appPreferences.saveValue("is_live_enable", Boolean.valueOf(data.getAvailable_chest().getIsliveenable().equals("0")));
                } else {
                    // A refused reply shows zero coins; only the two named messages log out, the
                    // second with the notification_logout reason.
                    Toast.makeText(this.fragment.activity.getApplicationContext(), "false", Toast.LENGTH_SHORT).show();
                    this.fragment.coinsText.setText("0");
                    if ("user_not_found".equals(response.body().getMessage())) {
                        Utils.logout(this.fragment.getActivity(), BaseFragment.sharedPrefs, "", "");
                    } else if ("device_token_mismatch".equals(response.body().getMessage())) {
                        Utils.logout(this.fragment.getActivity(), BaseFragment.sharedPrefs, "notification_logout", "");
                    }
                }
            } else {
                // An empty body shows zero coins without logging out.
                Toast.makeText(this.fragment.activity.getApplicationContext(), R.string.response_is_null, Toast.LENGTH_SHORT).show();
                this.fragment.coinsText.setText("0");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // This is outside the try, so the spinner hides even when reading the reply threw.
        this.fragment.coinProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<AvailableChest> call, Throwable t) {
        // On a network or conversion failure the error is logged and the balance is shown as zero.
        this.fragment.logApiFailure("TAG", t);
        this.fragment.coinProgress.setVisibility(View.GONE);
        this.fragment.coinsText.setText("0");
    }
}
