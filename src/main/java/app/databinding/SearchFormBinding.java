/*
 * Abstract binding for a search screen with filters, a date range, a search input, history and
 * result lists, a swipe-to-refresh area and nested toolbar, image and option bindings. Besides
 * view references it keeps four public values, start date, end date, search text and out data,
 * each with an abstract setter, plus an abstract refresh(). The one concrete setter,
 * setModulePref, only stores its value.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.data.OutDataModel;

public abstract class SearchFormBinding extends ViewDataBinding {

    /**
     * One of three RecyclerViews, with resultsRecyclerView and historyRecyclerView; nothing here
     * links them to adapters or to each other.
     */
    public final RecyclerView recyclerView;

    public final RecyclerView resultsRecyclerView;

    public final AppCompatMultiAutoCompleteTextView searchTextInput;

    public final AppCompatImageView searchIcon;

    public final AppCompatImageView clearIcon;

    public final RecyclerView historyRecyclerView;

    public final ConstraintLayout searchLayout;

    public final AppCompatTextView startDateText;

    public final AppCompatTextView endDateText;

    public final CoordinatorLayout rootLayout;

    /**
     * toolbar, recyclerImage and options are nested bindings of included layouts, not views.
     */
    public final CommonToolbarBinding toolbar;

    public final ConstraintLayout filtersLayout;

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout mainLayout;

    public final AppCompatImageView refreshIcon;

    public final SwipeRefreshLayout swipeRefresh;

    public final CardView resultCard;

    public final NestedScrollView scrollView;

    public final RecyclerImageBinding recyclerImage;

    public final RadioOptionBinding2 options;

    public final AppCompatTextView resultText;

    /**
     * These four variables have no initial value, so each is null until its setter runs.
     */
    public String endDate;

    public String searchText;

    public String startDate;

    public OutDataModel outData;

    /**
     * Twenty-one references are stored in parameter order with no checks; the three RecyclerViews,
     * three ConstraintLayouts, two CoordinatorLayouts and three image views share types, so a
     * swapped argument compiles and binds the wrong view.
     */
    public SearchFormBinding(Object auto, View root,
                             RecyclerView recyclerView,
                             RecyclerView resultsRecyclerView,
                             AppCompatMultiAutoCompleteTextView searchTextInput,
                             AppCompatImageView searchIcon,
                             AppCompatImageView clearIcon,
                             RecyclerView historyRecyclerView,
                             ConstraintLayout searchLayout,
                             AppCompatTextView startDateText,
                             AppCompatTextView endDateText,
                             CoordinatorLayout rootLayout,
                             CommonToolbarBinding toolbar,
                             ConstraintLayout filtersLayout,
                             ConstraintLayout contentLayout,
                             CoordinatorLayout mainLayout,
                             AppCompatImageView refreshIcon,
                             SwipeRefreshLayout swipeRefresh,
                             CardView resultCard,
                             NestedScrollView scrollView,
                             RecyclerImageBinding recyclerImage,
                             RadioOptionBinding2 options,
                             AppCompatTextView resultText) {
        super(3, root, auto);
        this.recyclerView = recyclerView;
        this.resultsRecyclerView = resultsRecyclerView;
        this.searchTextInput = searchTextInput;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.historyRecyclerView = historyRecyclerView;
        this.searchLayout = searchLayout;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.filtersLayout = filtersLayout;
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.refreshIcon = refreshIcon;
        this.swipeRefresh = swipeRefresh;
        this.resultCard = resultCard;
        this.scrollView = scrollView;
        this.recyclerImage = recyclerImage;
        this.options = options;
        this.resultText = resultText;
    }

    public abstract void refresh();

    public abstract void setEndDate(String endDate);

    public abstract void setSearchText(String searchText);

    public abstract void setStartDate(String startDate);

    public abstract void setOutData(OutDataModel outData);

    /**
     * The activity's module name (see ActivityStore.getActivityName), set by the action chat screen after the header
     * title. Only held here; no view of this layout shows it.
     */
    public String mModulePref;

    /**
     * Plain assignment with no dirtyFlags bit, notifyChange() or requestRebind(), so setting it
     * never schedules executeBindings().
     */
    public void setModulePref(String modulePref) {
        this.mModulePref = modulePref;
    }
}
