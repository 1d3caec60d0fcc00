/*
 * While enabled, routes touch events to a list of child TouchDelegates. A down event is offered to
 * each delegate in list order, and the first one that accepts it becomes the active delegate,
 * which receives the rest of that gesture. The superclass is handed a shared empty Rect, so its
 * own bounds play no part in routing.
 */
package app.ui.widgets;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

public final class ExpandedTouchDelegate extends TouchDelegate {
    public static final Rect HIT_RECT = new Rect();
    public TouchDelegate activeDelegate;
    public boolean enabled;
    public final ArrayList<TouchDelegate> delegates = new ArrayList<>();

    public ExpandedTouchDelegate(View delegateView) {
        super(HIT_RECT, delegateView);
    }

    @Override // android.view.TouchDelegate
    public final boolean onTouchEvent(MotionEvent event) {
        TouchDelegate touchDelegate;
        // While disabled, every event is declined and activeDelegate keeps whatever value it had.
        if (!this.enabled) {
            return false;
        }
        int action = event.getAction();
        // Up (1) and cancel (3) go to the active delegate and then clear it; move (2) goes to it
        // without clearing; any other non-down action gets a null delegate and returns false.
        if (action != 0) {
            touchDelegate = null;
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        touchDelegate = this.activeDelegate;
                        this.activeDelegate = null;
                    }
                } else {
                    touchDelegate = this.activeDelegate;
                }
            } else {
                touchDelegate = this.activeDelegate;
                this.activeDelegate = null;
            }
            return touchDelegate != null && touchDelegate.onTouchEvent(event);
        }
        int i = 0;
        while (true) {
            ArrayList<TouchDelegate> arrayList = this.delegates;
            if (i < arrayList.size()) {
                TouchDelegate touchDelegate2 = arrayList.get(i);
                if (touchDelegate2.onTouchEvent(event)) {
                    this.activeDelegate = touchDelegate2;
                    return true;
                }
                i++;
            } else {
                return false;
            }
        }
    }
}
