/*
 * Handles the Retrofit result for one page of a user's posts by parsing the raw JSON and refilling
 * the activity's shared postList. A true status replaces the list with the page's non-reels posts
 * and shows the list view. A false status on page 0 swaps the list view for the private-account
 * layout. Parsing errors are only printed.
 */
package com.evtaza.connectworld.activity

import android.view.View
import com.google.gson.JsonElement
import com.evtaza.connectworld.model.UserPostModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserPostsCallback(private val activity: NewUiProfileActivity, private val page: Int) :
    Callback<JsonElement> {

    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        activity.showApiError(activity.errorView, t)
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        try {
            // A null body becomes the text "null", which JSONObject rejects, so the catch runs and
            // the adapter is not notified.
            val jsonObject = JSONObject(response.body().toString())
            if (jsonObject.getBoolean("status")) {
                activity.postList.clear()
                activity.privateAccountLayout.visibility = View.GONE
                activity.recyclerView.visibility = View.VISIBLE
                val post = jsonObject.getJSONArray("post")
                for (i in 0 until post.length()) {
                    val `object` = post.getJSONObject(i)
                    // Posts whose post_type is "reels" are skipped. A missing key in any post
                    // throws and abandons the rest of the page, leaving the posts added so far
                    // without an adapter notification.
                    if (!`object`.getString("post_type").equals("reels")) {
                        val postModel = UserPostModel(
                            `object`.getString("post_type"),
                            `object`.getString("post"),
                            `object`.getString("title"),
                            `object`.getString("last_seen"),
                            `object`.getString("post_id")
                        )
                        activity.postList.add(postModel)
                    }
                }
            } else {
                // On later pages a false status leaves the views and the list as they were.
                if (page == 0) if (!jsonObject.getBoolean("status")) {
                    activity.recyclerView.visibility = View.GONE
                    activity.privateAccountLayout.visibility = View.VISIBLE
                }
            }
            activity.postAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
