/*
 * Abstract binding for the main screen, holding its title text, view pager, tab layout, search
 * view and a floating action menu with two buttons as non-null public final fields set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;

public abstract class MainBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final FloatingActionsMenu fabMenu;
    @NonNull
    public final FloatingActionButton fabOne;
    @NonNull
    public final FloatingActionButton fabTwo;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final SearchView searchView;


    /**
     * Callers pass the menu before the tabs and the tabs before the two buttons; arguments are
     * matched by position only, so swapping the two FloatingActionButton arguments still compiles.
     */
    public MainBinding(@Nullable Object bindingComponent,
                       @NonNull View root,
                       AppCompatTextView titleText,
                       ViewPager2 pager,
                       FloatingActionsMenu menu,
                       TabLayout tabs,
                       FloatingActionButton fabOne,
                       FloatingActionButton fabTwo,
                       SearchView searchView) {
        // Passes 0; no included binding is held.
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.pager = pager;
        this.fabMenu = menu;
        this.tabs = tabs;
        this.fabOne = fabOne;
        this.fabTwo = fabTwo;
        this.searchView = searchView;
    }

}
