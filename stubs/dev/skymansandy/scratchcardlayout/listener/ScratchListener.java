/* Stand-in for ScratchCardLayout's ScratchListener (dev.skymansandy.scratchcardlayout, not served
 * by Maven Central): scratching starts, progresses (percent of the card cleared) and completes
 * when the reveal percentage is reached. The app's own ScratchCardListener overrides none of them,
 * so each does nothing unless overridden. */
package dev.skymansandy.scratchcardlayout.listener;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public interface ScratchListener {
    default void onScratchStarted() {
    }

    default void onScratchProgress(ScratchCardLayout scratchCardLayout, int atLeastScratchedPercent) {
    }

    default void onScratchComplete() {
    }
}
