/*
 * Lets the first child keep a drag along the nearest ViewPager2 ancestor's axis while it can still
 * scroll that way. It does this by toggling the parent chain's disallow-intercept flag instead of
 * consuming events. ACTION_DOWN records the start point and blocks interception. Each later
 * ACTION_MOVE past the touch slop decides again from the distance travelled since that point.
 */
package com.evtaza.connectworld.utils.nestedscrollhost

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

// Lets a scrollable child take gestures in its own direction before the enclosing ViewPager2 does.
class NestedScrollableHost : FrameLayout {
    var downX = 0f
    var downY = 0f
    var touchSlop = 0

    /**
     * Only the first child is consulted; with no children every scroll check returns false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun canChildScroll( orientation: Int,  delta: Float): Boolean {
        // The sign is negated because a finger moving by +40 px scrolls content toward its start,
        // so direction -1 is the one checked.
        val direction = -delta.sign.toInt()
        when (orientation) {
            0 -> return child?.canScrollHorizontally(direction) == true
            1 -> return child?.canScrollVertically(direction) == true
            else -> throw IllegalArgumentException()
        }
    }


    override fun onInterceptTouchEvent( e: MotionEvent ): Boolean {
        getParentViewPager()?.let { parentViewPager ->
            val orientation = parentViewPager.orientation
            // If the child can't scroll either way along the pager's axis, nothing is recorded or
            // requested and the pager handles the gesture normally.
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return@let
            }

            val localDownX = e.x
            val localDownY = e.y

            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = localDownX
                    downY = localDownY
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = localDownX - downX
                    val dy = localDownY - downY
                    val isVpHorizontal = orientation == RecyclerView.HORIZONTAL
                    // The pager's own axis is halved, so a move must be more than twice as long
                    // along it to count as that axis. Example: a horizontal pager with dx 40 and
                    // dy 10 gives 20 against 10; with a slop of 16 the check passes and the child
                    // is asked about dx.
                    val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                    val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // True when the dominant axis crosses the pager's, such as a mostly
                        // vertical drag in a horizontal pager; ancestors may then intercept.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(
                                canChildScroll(orientation, if (isVpHorizontal) dx else dy)
                            )
                        }
                    }

                }
            }

        }

        // Always defers to FrameLayout, so the host itself never claims the gesture.
        return super.onInterceptTouchEvent(e)
    }

    private fun getParentViewPager(): ViewPager2? {
        // Walks up the parents to the nearest ViewPager2; returns null when there is none or when
        // the direct parent isn't a View.
        var v: View? = parent as? View ?: return null
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }
}
