/*
 * Holds a tab strip and a ViewPager2 for a tabbed screen; the caller pairs them, as nothing here
 * links the two.
 */
package app.databinding;

public abstract class TabPagerBinding2 extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public TabPagerBinding2(Object _bindingComponent, android.view.View _root
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
