package com.evtaza.connectworld.activity;

import androidx.core.content.ContextCompat;

import com.milky.lite.R;

/**
 * Renders the free plan: free background, premium badge hidden, disabled "Free" label, free icon
 * shown, label layout hidden.
 */
public final class NewUiProfileFreeBadgeRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public NewUiProfileFreeBadgeRunnable(NewUiProfileActivity newUiProfileActivity) {
        this.activity = newUiProfileActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.binding.freeBadgeContainer.setBackground(ContextCompat.getDrawable(this.activity.context, R.drawable.free_background));
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.activity.binding.premiumBadge.setVisibility(8);
        this.activity.binding.planLabel.setText("Free");
        this.activity.binding.planLabel.setEnabled(false);
        this.activity.binding.freeBadgeIcon.setVisibility(0);
        this.activity.binding.freeLabelLayout.setVisibility(8);
    }
}
