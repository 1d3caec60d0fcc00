/*
 * Abstract binding base holding a root ConstraintLayout and a ViewPager2, both set once by the
 * constructor from its container and pager arguments.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBaseBinding extends androidx.databinding.ViewDataBinding {


    public final ConstraintLayout rootLayout;


    public final ViewPager2 viewPager;
    public ViewPagerBaseBinding(Object component, View root, ConstraintLayout container, ViewPager2 pager) {
        super(0, root, component);

        this.rootLayout = container;
        this.viewPager = pager;
    }

}
