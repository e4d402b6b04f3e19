/* Stand-in for ScratchCardLayout (dev.skymansandy.scratchcardlayout, not served by Maven Central):
 * a FrameLayout that lays a grey ScratchCard cover (field scratchCard) over its content. */
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

public class ScratchCardLayout extends FrameLayout {
    public final ScratchCard scratchCard;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scratchCard = new ScratchCard(context, this);
        addView(scratchCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /* The XML content is added after the cover, so the cover is moved back on top. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(scratchCard);
    }

    public void setScratchWidthDip(float widthDip) {
        scratchCard.scratchWidth = widthDip * getResources().getDisplayMetrics().density;
        scratchCard.invalidate();
    }

    public void setRevealFullAtPercent(int percent) {
        scratchCard.revealFullAtPercent = percent;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchCard.scratchEnabled = enabled;
    }

    public void setScratchListener(ScratchListener listener) {
        scratchCard.listener = listener;
    }

    public void resetScratch() {
        scratchCard.resetScratch();
    }
}
