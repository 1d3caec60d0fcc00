/*
 * Window-insets listener for a ViewPager that gives every page the full insets instead of letting
 * an earlier child consume them for later ones. It applies the insets to the pager view itself,
 * then dispatches the same insets to each child in turn and returns insets reduced on each side to
 * the smallest value any child left. The Rect field is scratch space reused on every call.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    public final Rect insetsRect;

    public ViewPagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        insetsRect = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Lets the pager's own view handle the insets before any child sees them.
        WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // When insets.isConsumed() is true the children are never visited and the insets come back
        // unchanged.
        if (insets.isConsumed()) {
            return insets;
        } else {
            int lastLeft = insets.getSystemWindowInsetLeft();
            // The rect starts at the pager's insets, so the min() calls below can only shrink
            // them.
            Rect mTempRect = this.insetsRect;
            mTempRect.left = lastLeft;
            mTempRect.top = insets.getSystemWindowInsetTop();
            mTempRect.right = insets.getSystemWindowInsetRight();
            mTempRect.bottom = insets.getSystemWindowInsetBottom();
            ViewGroup mPager = this.pager;
            int i = 0;
            // keep the smallest inset that any child applied on each side
            for (int childCount = mPager.getChildCount(); i < childCount; ++i) {
                // Each child receives the same insets, not what the previous child returned.
                // Example: top inset 24, one child consumes it to 0 and another leaves 24; min
                // gives 0, so the pager reports the top as used.
                WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(mPager.getChildAt(i), insets);
                mTempRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), mTempRect.left);
                mTempRect.top = Math.min(childInsets.getSystemWindowInsetTop(), mTempRect.top);
                mTempRect.right = Math.min(childInsets.getSystemWindowInsetRight(), mTempRect.right);
                mTempRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), mTempRect.bottom);
            }
            return insets.replaceSystemWindowInsets(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom);
        }
    }
}
