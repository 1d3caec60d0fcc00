/*
 * Holds references to the main screen's views and to six nested bindings (two toolbars, the sort
 * filter bar, the advance filter, the feedback menu and the summary), so callers reach every part
 * through one object. Nothing is bound here: there are no variables or setters, and the
 * constructor only assigns each argument to its field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class MainScreenBindingBase extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final AdvanceFilterBinding advanceFilter;
    public final AppCompatCheckBox selectAllChk;
    public final ConstraintLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final CommonToolbarBinding toolbarLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView emptyText;
    public final SortFilterBinding searchBar;
    public final DialogFeedbackMenuBinding feedbackMenu;
    public final ConstraintLayout progressLayout;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView countText;
    /**
     * Same type as toolbarLayout, so swapping the two constructor arguments compiles and silently
     * exchanges the toolbars.
     */
    public final CommonToolbarBinding toolbarLayoutSecondary;
    public final SummaryBaseBinding summary;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional and in a different order from the field declarations; for example,
     * contentLayout is third and rootLayout is last. Many share a type such as ConstraintLayout or
     * AppCompatTextView, so a misordered call still compiles.
     */
    public MainScreenBindingBase(
            Object bindingComponent,
            View root,
            AppCompatImageButton backButton,
            ConstraintLayout topLayout,
            ConstraintLayout contentLayout,
            SortFilterBinding searchBar,
            ConstraintLayout bottomLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView emptyText,
            RecyclerView listView,
            AppCompatTextView countText,
            CommonToolbarBinding toolbarLayout,
            AppCompatCheckBox selectAllChk,
            CommonToolbarBinding toolbarLayoutSecondary,
            AdvanceFilterBinding advanceFilter,
            CoordinatorLayout coordinatorLayout,
            SummaryBaseBinding summary,
            DialogFeedbackMenuBinding feedbackMenu,
            ConstraintLayout progressLayout,
            SwipeRefreshLayout refreshLayout,
            ConstraintLayout rootLayout) {

        // 6 matches the six nested binding fields; each base class in these files passes its own
        // nested-binding count, 1 for a single header or toolbar and 0 for none.
        super(6, root, bindingComponent);

        this.backButton = backButton;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.searchBar = searchBar;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.listView = listView;
        this.countText = countText;
        this.toolbarLayout = toolbarLayout;
        this.selectAllChk = selectAllChk;
        this.toolbarLayoutSecondary = toolbarLayoutSecondary;
        this.advanceFilter = advanceFilter;
        this.coordinatorLayout = coordinatorLayout;
        this.summary = summary;
        this.feedbackMenu = feedbackMenu;
        this.progressLayout = progressLayout;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }
}
