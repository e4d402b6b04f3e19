/*
 * Keeps the post type on MediaPostActivity in step with the radio group.
 */
package com.evtaza.connectworld.activity;

import android.widget.RadioGroup;

import com.milky.lite.R;

/**
 * Maps radioPost to post type 0 and radioStory to post type 1.
 */
public class MediaTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
  public MediaTypeCheckListener(MediaPostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Any other checked id, such as -1 when the group is cleared, leaves postType unchanged.
    switch (checkedId) {
      case R.id.radioPost: {
        activity.postType = 0;
        return;
      }
      case R.id.radioStory: {
        activity.postType = 1;
        return;
      }
    }
  }

  /**
   * Set once in the constructor. It is the activity whose postType is written.
   */
  public final MediaPostActivity activity;
}
