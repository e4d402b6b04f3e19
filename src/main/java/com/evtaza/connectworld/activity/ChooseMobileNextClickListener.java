/*
 * Click listener that delegates each click to ChooseMobileNumberActivity.onNextClicked, ignoring
 * which view was clicked.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class ChooseMobileNextClickListener implements View.OnClickListener {
    public final ChooseMobileNumberActivity mobileActivity;

    @Override
    public final void onClick(View view) {
        mobileActivity.onNextClicked();
    }

    public ChooseMobileNextClickListener(ChooseMobileNumberActivity mobileActivity) {
        this.mobileActivity = mobileActivity;
    }
}
