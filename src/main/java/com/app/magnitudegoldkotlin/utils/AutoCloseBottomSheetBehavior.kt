/*
 * Collapses an expanded bottom sheet when a touch begins outside its visible area, then hands
 * every event on to the standard behavior so dragging works unchanged.
 */
package com.app.magnitudegoldkotlin.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AutoCloseBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) :
    BottomSheetBehavior<V>(
        context,
        attrs
    ) {
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && state == STATE_EXPANDED) {
            val viewRect = Rect()
            child.getGlobalVisibleRect(viewRect)
            // Both sides use screen coordinates: a tap at raw y=100 over a sheet whose global rect
            // starts at y=600 falls outside and collapses it.
            if (!viewRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                state = STATE_COLLAPSED
            }
        }
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
