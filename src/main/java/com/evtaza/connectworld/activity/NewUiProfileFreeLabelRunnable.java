/*
 * Applies the same free-plan badge state as NewUiProfileFreeBadgeRunnable, step for step, on the
 * profile screen; run it on the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.view.View;
import androidx.core.content.ContextCompat;

import com.milky.lite.R;

public final class NewUiProfileFreeLabelRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public NewUiProfileFreeLabelRunnable(NewUiProfileActivity newUiProfileActivity) {
        this.activity = newUiProfileActivity;
    }

    @Override
    public final void run() {
        this.activity.binding.freeBadgeContainer.setBackground(ContextCompat.getDrawable(this.activity.context, R.drawable.free_background));
        this.activity.binding.premiumBadge.setVisibility(View.GONE);
        this.activity.binding.planLabel.setText("Free");
        // Disabling the label keeps the Free text but stops the view from being enabled for
        // interaction.
        this.activity.binding.planLabel.setEnabled(false);
        this.activity.binding.freeBadgeIcon.setVisibility(View.VISIBLE);
        this.activity.binding.freeLabelLayout.setVisibility(View.GONE);
    }
}
