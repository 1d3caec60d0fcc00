/*
 * Gives typed access to a tabbed screen: a ViewPager for the pages, a TabLayout, back, previous
 * and next buttons, a bottom layout and a title label. It binds no variables. Linking the tabs to
 * the pager and moving pages on button taps are left to the code that holds this binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
    public final AppCompatButton buttonBack;

    public final TabLayout tabLayout;

    public final AppCompatImageButton buttonPrevious;

    public final AppCompatImageButton buttonNext;

    public final ConstraintLayout layoutBottom;

    public final AppCompatTextView labelTitle;

    public final ViewPager pager;

    /**
     * Arguments are positional, and buttonPrevious and buttonNext share a type. Swapping them
     * compiles but reverses the two controls.
     */
    public TabsBinding(Object _bindingComponent, View _root,
            AppCompatButton buttonBack, TabLayout tabLayout, AppCompatImageButton buttonPrevious,
            AppCompatImageButton buttonNext, ConstraintLayout layoutBottom,
            AppCompatTextView labelTitle, ViewPager pager) {
        super(0, _root, _bindingComponent);
        this.buttonBack = buttonBack;
        this.tabLayout = tabLayout;
        this.buttonPrevious = buttonPrevious;
        this.buttonNext = buttonNext;
        this.layoutBottom = layoutBottom;
        this.labelTitle = labelTitle;
        this.pager = pager;
    }
}
