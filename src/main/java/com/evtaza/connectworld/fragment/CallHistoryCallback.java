/*
 * Parses the call-history reply by turning the Gson JsonObject into text and reading it with
 * org.json. With a true status it appends one ModelCalls per user to the fragment's calls list. It
 * sets the visibility of the no-data, list and loading views, and notifies the adapter whenever a
 * response arrives. A network failure is only logged.
 */
package com.evtaza.connectworld.fragment;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.evtaza.connectworld.model.ModelCalls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallHistoryCallback implements Callback<JsonObject> {
    public final CallsFragment.CallHistoryAsyncTask task;


    public CallHistoryCallback (CallsFragment.CallHistoryAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call <JsonObject> call, Response <JsonObject> response) {

        // The list is shown before parsing starts, and a later branch can switch back to the
        // no-data view.
        if ((response.body() != null)) {
            this.task.fragment.noDataView.setVisibility(View.GONE);
            this.task.fragment.recyclerView.setVisibility(View.VISIBLE);
            this.task.fragment.loadingView.setVisibility(View.GONE);
            try {
                JSONObject json = new JSONObject(response.body().toString());

                // Users are appended without clearing, so successive pages add up in calls.
                if (json.getBoolean("status")) {
                    JSONArray hits = json.getJSONArray("users");

                    for (int i = 0; i < hits.length(); ++i) {
                        JSONObject jsonObject = hits.getJSONObject(i);
                        // A missing key or a value of the wrong type throws JSONException and ends
                        // the loop. Rows added before that point stay in the list.
                        ModelCalls model = new ModelCalls(jsonObject.getString("name"), jsonObject.getString("image"),
                            jsonObject.getString("received"), jsonObject.getString("call_duration"), jsonObject.getLong("call_time"), jsonObject.getString("user_type"));
                        this.task.fragment.calls.add(model);
                    }

                } else {

                    // A false status shows the no-data view only on page 0, so later pages keep
                    // the rows already loaded.
                    if ((this.task.fragment.page == 0)) {
                        if (!json.getBoolean("status")) {
                            this.task.fragment.noDataView.setVisibility(View.VISIBLE);
                            this.task.fragment.recyclerView.setVisibility(View.GONE);
                            this.task.fragment.loadingView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            catch (JSONException ex) {

                FirebaseCrashlytics.getInstance().log("" + response);
                // After a parse error the no-data view appears only if no calls are loaded at all.
                if (this.task.fragment.calls.isEmpty()) {
                    this.task.fragment.noDataView.setVisibility(View.VISIBLE);
                    this.task.fragment.recyclerView.setVisibility(View.GONE);
                    this.task.fragment.loadingView.setVisibility(View.GONE);
                }

            }
        }

        else {

            // A null body shows the no-data view even when earlier pages filled the list.
            this.task.fragment.noDataView.setVisibility(View.VISIBLE);
            this.task.fragment.recyclerView.setVisibility(View.GONE);
            this.task.fragment.loadingView.setVisibility(View.GONE);
        }

        // Runs for every response, including errors, so the adapter stays in step with calls.
        this.task.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call <JsonObject> call, Throwable t) {

        this.task.fragment.logApiFailure("TAG", t);
    }
}
