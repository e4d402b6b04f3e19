/*
 * Handles the Retrofit result of a profile-detail request for NewUiProfileActivity by copying the
 * returned user into the activity's fields and binding it into the activity's views. On success it
 * stores the detail and chooses between the own-profile layout and the other-user layout. It then
 * fills the menu list and a UsersBean, and shows or hides each info row depending on whether its
 * field is empty. Finally it sets up the posts adapter, asks for the current page of posts and
 * refreshes the call button. For another user's profile, the chat-state checks run on a background
 * thread and post their view changes back through runOnUiThread. The success path reads the
 * activity's binding, prefs, chatMessageDao and imageLoader directly, so all of them must be ready
 * before the response arrives.
 */
package com.evtaza.connectworld.activity

import android.os.AsyncTask
import android.view.View
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.milky.lite.R
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.NewUserProfileDetailModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no state of its own; every result is written to fields of the activity passed in.
 */
class ProfileDetailCallback(private val activity: NewUiProfileActivity) :
    Callback<NewUserProfileDetailModel> {

    /**
     * After a failure the footer and bottom bars stay hidden. After onResponse they are shown
     * again, unless binding the response throws.
     */
    override fun onFailure(call: Call<NewUserProfileDetailModel?>, t: Throwable) {
        activity.showApiError(activity.errorView, t)
        activity.binding.likeAnimation.visibility = View.GONE
        activity.binding.footerLayout.visibility = View.GONE
        activity.binding.bottomLayout.visibility = View.GONE

    }

    override fun onResponse(
        call: Call<NewUserProfileDetailModel?>,
        response: Response<NewUserProfileDetailModel>
    ) {

        try {
            // A null body only shows the response_is_null toast. A body whose isStatus is false
            // takes the branch that hides the call and header layouts.
            if (response.body() != null) {
                if (response.body()!!.isStatus) {

                    // profileDetail is stored first because every later step reads it through
                    // activity.profileDetail, the background block included. The block reads the
                    // field at the time it runs, not a copy taken here.
                    activity.profileDetail = response.body()!!.getUser_detail()
                    // Comparing with the stored user_id picks the layout. A different id means
                    // someone else's profile and leads to the chat lookups; an equal id shows the
                    // own-profile view.
                    if (activity.profileDetail!!.user_id != activity.prefs.getValue("user_id")) {

                        // Room lookups run off the main thread
                        AsyncTask.execute {

                            // When stored messages exist, the profile form is shown and the
                            // message rows decide the status. Two rows mean matched; one row with
                            // status "1" means blocked; one row with any other status clears the
                            // blocked state; zero rows, or three or more, change nothing further.
                            if (activity.chatMessageDao.hasMessage(activity.profileDetail!!.user_id)) {
                                activity.runOnUiThread { activity.ProfileformShow() }

                                val blockEntities =
                                    activity.chatMessageDao.getMessages(activity.profileDetail!!.user_id)
                                if (blockEntities.size == 2) {
                                    activity.runOnUiThread { activity.showMatchedStatus() }

                                } else if (blockEntities.size == 1) {

                                    if (("1" == blockEntities[0].status)) {
                                        activity.runOnUiThread { activity.showBlockedStatus() }

                                    } else {
                                        activity.runOnUiThread { activity.hideBlockedStatus() }
                                    }

                                }


                            } else {
                                // When there are no stored messages, the plain profile section is
                                // shown instead.
                                activity.runOnUiThread { activity.ProifleSectionShow() }
                            }
                        }
                    } else {
                        activity.runOnUiThread { activity.ProfileVisible() }
                    }

                    // The list is cleared before it is refilled, so a repeated response doesn't
                    // add duplicate entries. A null or empty menu leaves the list empty.
                    activity.menuList.clear()
                    if (activity.profileDetail!!.menu != null && activity.profileDetail!!.menu.size > 0)
                        activity.menuList.addAll(activity.profileDetail!!.menu)

                    // The bean mixes fields from the profile detail with user_type taken from the
                    // response root, not from the detail.
                    val bean: AllUserModeV1.UsersBean = AllUserModeV1.UsersBean(
                        activity.profileDetail!!.user_id,
                        activity.profileDetail!!.name,
                        activity.profileDetail!!.profile_image,
                        activity.profileDetail!!.age,
                        activity.profileDetail!!.level,
                        activity.profileDetail!!.device_token,
                        activity.profileDetail!!.call_rate,
                        activity.profileDetail!!.language, activity.profileDetail!!.location,
                        response.body()!!.user_type, activity.profileDetail!!.getEnergy()
                    );
                    activity.userModel = bean
                    // myUserType holds the viewer's own type from prefs. userType and the detail's
                    // user_type both take the viewed user's type from the response.
                    activity.myUserType = activity.prefs.getValue("user_type");
                    activity.userType = response.body()!!.user_type;
                    activity.profileDetail!!.setUser_type(
                        response.body()!!.user_type
                    );
                    activity.binding.footerLayout.setEnabled(true)

                    activity.userName = activity.profileDetail!!.name
                    activity.profileImage = activity.profileDetail!!.profile_image
                    activity.userLevel = activity.profileDetail!!.level

                    activity.callRate = activity.profileDetail!!.call_rate

                    activity.binding.hintText.text = activity.profileDetail!!.name

                    // The call rate is shown through the dynamic_call_rate string resource rather
                    // than as raw text.
                    activity.binding.subtitleText.text =
                        activity.getString(R.string.dynamic_call_rate, activity.callRate)

                    val context = NewUiProfileActivity.getContextOf(activity)
                    activity.imageLoader.loadImageWithLottie(
                        context,
                        activity.binding.circleAvatar,
                        activity.binding.giftAnimation,
                        activity.profileDetail!!.profile_image
                    )

                    NewUiProfileActivity.setupAdapter(activity)
                    NewUiProfileActivity.loadPostsForPage(activity, 
                        activity.currentPage,
                        ""
                    )

                    // Each row below is hidden only when its field is exactly empty and is
                    // otherwise shown with the value. The age row adds a suffix, so "25" becomes
                    // "25 age".
                    if (activity.profileDetail!!.age.equals("", ignoreCase = true)) activity.binding.topBar.visibility =
                        View.GONE
                    else {
                        activity.binding.topBar.setVisibility(View.VISIBLE)
                        activity.binding.timeText.text = activity.profileDetail!!.age + " age";
                    }
                    if (activity.profileDetail!!.user_bio.equals(
                            "",
                            ignoreCase = true
                        )
                    ) activity.binding.dateText.visibility = View.GONE
                    else {
                        activity.binding.dateText.setVisibility(View.VISIBLE)
                        activity.binding.dateText.setText(activity.profileDetail!!.user_bio);
                    }

                    if (activity.profileDetail!!.language.equals("", ignoreCase = true)) activity.binding.tagsRow.visibility =
                        View.GONE
                    else {
                        activity.binding.tagsRow.visibility = View.VISIBLE
                        activity.binding.nameText.text = activity.profileDetail!!.language;
                    }
                    if (activity.profileDetail!!.last_call.equals("", ignoreCase = true)) activity.binding.genderRow.visibility =
                        View.GONE
                    else {
                        activity.binding.genderRow.visibility = View.VISIBLE
                        activity.binding.ageText.text = activity.profileDetail!!.last_call;
                    }
                    if (activity.profileDetail!!.followers.equals("", ignoreCase = true)) activity.binding.actionBar.visibility =
                        View.GONE
                    else {
                        activity.binding.actionBar.visibility = View.VISIBLE
                        activity.binding.primaryText.text =
                            activity.profileDetail!!.followers;
                    }
                    if (activity.profileDetail!!.following.equals("", ignoreCase = true)) activity.binding.infoRow.visibility =
                        View.GONE
                    else {
                        activity.binding.infoRow.visibility = View.VISIBLE
                        activity.binding.secondaryText.text =
                            activity.profileDetail!!.following;
                    }
                    if (activity.profileDetail!!.location.equals(
                            "",
                            ignoreCase = true
                        )
                    ) activity.binding.statusRow.visibility = View.GONE
                    else {
                        activity.binding.statusRow.visibility = View.VISIBLE
                        activity.binding.ratingText.text = activity.profileDetail!!.location;

                    }
                    if (activity.profileDetail!!.level.equals("", ignoreCase = true)) activity.binding.locationRow.visibility =
                        View.GONE
                    else {
                        activity.binding.locationRow.visibility = View.VISIBLE
                        activity.binding.priceText.text = activity.profileDetail!!.level;
                    }

                    // The avatar is enabled only when an image URL exists, and the list layout
                    // only when a user_id exists.
                    if (activity.profileDetail!!.profile_image != null) {
                        activity.binding.circleAvatar.setEnabled(true)
                    } else {
                        activity.binding.circleAvatar.setEnabled(false)
                    }
                    if (activity.profileDetail!!.user_id != null) {
                        activity.binding.listLayout.setEnabled(true)
                    } else {
                        activity.binding.listLayout.setEnabled(false)
                    }

                    // An empty gender hides the row. The icon check is exact and case-sensitive,
                    // so "male" gives ic_male while "Male" or any other text gives ic_female.
                    if (activity.profileDetail!!.gender.equals("", ignoreCase = true)) {
                        activity.binding.footerRow.visibility = View.GONE
                    } else {
                        activity.binding.footerRow.visibility = View.VISIBLE
                        activity.binding.distanceText.text =
                            activity.profileDetail!!.gender

                        if ((activity.profileDetail!!.gender == "male")) activity.binding.avatarImage.setImageResource(
                            R.drawable.ic_male
                        )
                        else activity.binding.avatarImage.setImageResource(R.drawable.ic_female)
                    }
                    activity.binding.bottomBar.visibility = View.GONE
                    // followStatus is forced to true on the own profile; otherwise it keeps
                    // whatever value it already had.
                    if (activity.prefs.getValue("user_id") == activity.profileDetail!!.user_id) {
                        activity.followStatus = true
                    }


                    // These helpers run only after userType, callRate and followStatus have been
                    // assigned from this response.
                    NewUiProfileActivity.updateCallButtonState(activity)

                    NewUiProfileActivity.bindFakeCallView(activity)

                    // A null rank or the text "0" hides the row; any other value is shown in the
                    // form "Rank :12". The tips rank below follows the same rule.
                    if (activity.profileDetail!!.rank != null) {
                        if (activity.profileDetail!!.rank != "0") {
                            activity.binding.toolsRow.visibility = View.VISIBLE
                            activity.binding.countLabel.text =
                                String.format("Rank :%s", activity.profileDetail!!.rank)
                        } else {
                            activity.binding.toolsRow.visibility = View.GONE
                        }
                    } else {
                        activity.binding.toolsRow.visibility = View.GONE
                    }
                    if (activity.profileDetail!!.tips_rank != null) {
                        if (activity.profileDetail!!.tips_rank != "0") {
                            activity.binding.buttonRow.visibility = View.VISIBLE
                            activity.binding.countText.text =
                                String.format("Rank :%s", activity.profileDetail!!.tips_rank)
                        } else {
                            activity.binding.buttonRow.visibility = View.GONE
                        }
                    } else {
                        activity.binding.buttonRow.visibility = View.GONE
                    }


                } else {
                    // A false status hides the call and header layouts and shows filterLayout
                    // before the toast appears.
                    activity.binding.callCoordinator.visibility = View.GONE
                    activity.binding.filterLayout.visibility = View.VISIBLE
                    activity.binding.headerLayout.visibility = View.GONE
                    Toast.makeText(
                        activity.applicationContext, "cannot get profile details", Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(activity.applicationContext, R.string.response_is_null, Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            // Exceptions are logged with the response text and recorded. The error view is shown
            // and the footer and bottom bars stay hidden, as after a failure.
            FirebaseCrashlytics.getInstance().log("" + response)
            FirebaseCrashlytics.getInstance().recordException(e)
            activity.showApiError(activity.errorView, e)
            activity.binding.likeAnimation.visibility = View.GONE
            activity.binding.footerLayout.visibility = View.GONE
            activity.binding.bottomLayout.visibility = View.GONE
            return
        }
        // These lines run after every response that binds without an exception, including a null
        // body or a false status.
        activity.binding.likeAnimation.visibility = View.GONE
        activity.binding.bottomLayout.visibility = View.VISIBLE
        activity.binding.footerLayout.visibility = View.VISIBLE
    }

}
