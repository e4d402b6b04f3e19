/*
 * Updates the party poster preview when the poster option radio group changes. With the manual
 * option, it shows the chosen image through Glide, or the add-poster prompt when none has been
 * picked. Any other option shows the user's profile picture, taken from the session key
 * "profile_picture". It reads its state from PartyRoomSelect and writes the checked id back to
 * posterOptionId.
 */
package com.evtaza.connectworld.party.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milky.lite.R;

public class PartyRoomSelectListener implements RadioGroup.OnCheckedChangeListener {
 public final PartyRoomSelect activity;

 public PartyRoomSelectListener(PartyRoomSelect activity) {
  this.activity = activity;
 }

 @Override
 public void onCheckedChanged(RadioGroup rg, int checkedId) {

  // The id is read from the group in the binding rather than from the checkedId argument.
  activity.posterOptionId = activity.binding.posterOptionGroup.getCheckedRadioButtonId();

  if (activity.posterOptionId == R.id.addPartyPosterManually) {
   try {
    // A null URI means no poster was picked yet, so the add view is shown instead of the change
    // view.
    if (activity.posterImageUri != null) {
     activity.binding.posterImage.setVisibility(View.VISIBLE);
     activity.binding.addPosterView.setVisibility(View.GONE);
     activity.binding.changePosterView.setVisibility(View.VISIBLE);
     // A version at 40 percent of full size is shown first, and DiskCacheStrategy.ALL caches both
     // the original and the transformed image.
     Glide.with(activity.getApplicationContext())
       .load(activity.posterImageUri)
       .thumbnail(0.4f)
       .centerCrop()
       .diskCacheStrategy(DiskCacheStrategy.ALL)
       .into(activity.binding.posterImage);
    } else {
     activity.binding.posterImage.setVisibility(View.GONE);
     activity.binding.addPosterView.setVisibility(View.VISIBLE);
     activity.binding.changePosterView.setVisibility(View.GONE);
     // Resource 0 clears any poster shown earlier.
     activity.binding.posterImage.setImageResource(0);
    }

   } catch (Exception e) {
    // Any failure falls back to the same empty state as having no URI.
    activity.binding.posterImage.setVisibility(View.GONE);
    activity.binding.addPosterView.setVisibility(View.VISIBLE);
    activity.binding.changePosterView.setVisibility(View.GONE);
    activity.binding.posterImage.setImageResource(0);
    e.printStackTrace();
   }

  } else {
   // A non-manual option always shows the profile picture with the change view.
   activity.binding.posterImage.setVisibility(View.VISIBLE);
   activity.binding.addPosterView.setVisibility(View.GONE);
   activity.binding.changePosterView.setVisibility(View.VISIBLE);
   activity.firebaseHelper.loadImage(activity, activity.binding.posterImage,
     activity.sessionManager.getString("profile_picture"));


  }
 }
}
