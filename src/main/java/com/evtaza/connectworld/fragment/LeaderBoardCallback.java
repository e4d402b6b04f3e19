/*
 * Retrofit callback for a list of LeaderBoardModel entries. onResponse converts the body back to
 * JSON with Gson, checks that the text parses as a JSONArray, and builds a UsersBean from the
 * first entry. The exception that ends that path is reported to Firebase Crashlytics in the catch
 * block. The catch block then copies the fourth entry (index 3) into a new LeaderBoardModel when
 * more than three entries arrived; otherwise it reads RankListFragment.DEFAULT_POSITION.
 */
package com.evtaza.connectworld.fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.evtaza.connectworld.model.AllUserModeV1;
import com.evtaza.connectworld.model.LeaderBoardModel;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardCallback implements Callback<List<LeaderBoardModel>> {
    @Override
    public void onResponse(Call<List<LeaderBoardModel>> call, Response<List<LeaderBoardModel>> response) {
        // An empty list fails at get(0) below, so it also lands in the catch block.
        String responseString = new Gson().toJson(response.body());
        try {
            new JSONArray(responseString);
            new AllUserModeV1.UsersBean(response.body().get(0).getUser_id(), response.body().get(0).getName(), response.body().get(0).getProfile_image(), response.body().get(0).getDevice_token(), response.body().get(0).getCall_rate());
            // throw null raises a NullPointerException, so the catch block always runs once this
            // line is reached.
            throw null;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // The guard makes index 3 valid: the list must hold at least four entries.
            if (3 < response.body().size()) {
                new LeaderBoardModel(response.body().get(3).getDiamond(), response.body().get(3).getCards(), response.body().get(3).getBean(), response.body().get(3).getUser_id(), response.body().get(3).getName(), response.body().get(3).getEmail(), response.body().get(3).getAge(), response.body().get(3).getGender(), response.body().get(3).getUser_bio(), response.body().get(3).getCall_rate(), response.body().get(3).getProfile_image(), response.body().get(3).getVerification(), response.body().get(3).getLevel_id(), response.body().get(3).getDevice_token(), response.body().get(3).getRank(), response.body().get(3).getUser_type(), response.body().get(3).getLanguage(), response.body().get(3).getLocation(), response.body().get(3).getEnergy(), response.body().get(3).getLevel());
                throw null;
            }
            int defaultPosition = RankListFragment.DEFAULT_POSITION;
            throw null;
        }
    }

    @Override
    public void onFailure(Call<List<LeaderBoardModel>> call, Throwable t) {
        throw null;
    }
}
