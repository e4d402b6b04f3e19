package com.evtaza.connectworld.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Hides the notice view and shows the checked content only while the box is checked.
 */
public class MaleRegisterSkipCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final MaleRegisterSkipActivity activity;

  public MaleRegisterSkipCheckListener(MaleRegisterSkipActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The notice view is hidden on every change, checked or unchecked, and nothing here shows it
    // again.
    activity.binding.noticeView.setVisibility(View.GONE);
    activity.binding.checkedContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }
}
