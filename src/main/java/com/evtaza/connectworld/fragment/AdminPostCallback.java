/*
 * Retrofit callback that reads a page of admin blog posts and appends them to the profile
 * fragment's adminPosts list, then redraws that list's recycler. The Gson JsonElement body is
 * turned back into text and parsed again with org.json. A true "status" appends each entry of the
 * "blog" array, while a false one only sets the fragment's loadingBlogs flag.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.evtaza.connectworld.model.AdminPostModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminPostCallback implements Callback<JsonElement> {
    public final NewProfileFragment fragment;

    public AdminPostCallback(NewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
        // Retrofit leaves body() null for a non-2xx response, so that case only shows a toast and
        // the list is untouched.
        if (response.body() != null) {
            try {
                // A body that is not a JSON object, or has no boolean "status", throws
                // JSONException and goes to the catch block.
                JSONObject jsonObject = new JSONObject(response.body().toString());
                if (jsonObject.getBoolean("status")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("blog");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        // Any missing key throws JSONException and ends the loop. Posts already
                        // added stay, and the adapter is notified in the catch block.
                        JSONObject child = jsonArray.getJSONObject(j);
                        fragment.adminPosts.add(new AdminPostModel(child.getString("blog_id"), child.getString("title"), child.getString("image"), child.getString("URL"), child.getString("user_id"), child.getString("created_at"), child.getString("user_name"), child.getString("user_profile"), child.getString("status")));
                    }
                    // The pool is cleared before the notify so the recycler builds fresh item
                    // views for the new rows instead of reusing pooled ones.
                    fragment.binding.adminPostsRecycler.getRecycledViewPool().clear();
                    fragment.adminPostAdapter.notifyDataSetChanged();
                } else {
                    // Nothing is appended here and the recycler is not redrawn.
                    fragment.loadingBlogs = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                fragment.binding.adminPostsRecycler.getRecycledViewPool().clear();
                fragment.adminPostAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(fragment.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
        // A transport failure with no response goes only to the fragment's logApiFailure: there is
        // no toast and the list is unchanged.
        fragment.logApiFailure("TAG", t);
    }
}
