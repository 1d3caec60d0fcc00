package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.result.b1_2;
import app.result.k0_2;
import app.result.v;

public final class ViewPagerInsetsListener implements v {
    public final ViewPager pager;
    /**
     * Reused on every call, so all four sides are overwritten from the incoming insets before the
     * loop reads them.
     */
    public final Rect insetsRect;

    public ViewPagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        insetsRect = new Rect();
    }

    @Override
    public final b1_2 a(View view, b1_2 windowInsets) {
        b1_2 insets = k0_2.n(view, windowInsets);
        // When insets.a.m() is true the children are never visited and the insets come back
        // unchanged.
        if (insets.a.m()) {
            return insets;
        } else {
            int lastLeft = insets.c();
            Rect mTempRect = this.insetsRect;
            mTempRect.left = lastLeft;
            mTempRect.top = insets.e();
            mTempRect.right = insets.d();
            mTempRect.bottom = insets.b();
            ViewGroup mPager = this.pager;
            int i = 0;
            // keep the smallest inset that any child applied on each side
            for (int childCount = mPager.getChildCount(); i < childCount; ++i) {
                b1_2 childInsets = k0_2.b(mPager.getChildAt(i), insets);
                mTempRect.left = Math.min(childInsets.c(), mTempRect.left);
                mTempRect.top = Math.min(childInsets.e(), mTempRect.top);
                mTempRect.right = Math.min(childInsets.d(), mTempRect.right);
                mTempRect.bottom = Math.min(childInsets.b(), mTempRect.bottom);
            }
            // With no children the loop never runs and the insets' own sides are returned. For
            // example, left 24 and child lefts 0 and 24 give 0.
            return insets.g(mTempRect.left, mTempRect.top, mTempRect.right, mTempRect.bottom);
        }
    }
}
