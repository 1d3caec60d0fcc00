/*
 * Abstract holder for a collapsing-header screen: an app bar with a collapsing toolbar and
 * toolbar, header, title, subtitle, value, detail and footer texts, two icons, three lists, an
 * empty-state text and a nested card binding. The constructor stores the seventeen references
 * unchanged; no variables, setters or rebind logic are declared.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class MainScreenBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView menuIcon;

    public final AppCompatTextView headerText;

    public final AppCompatTextView subtitleText;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The three lists are separate RecyclerViews; nothing here ties them to adapters or to
     * emptyText.
     */
    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final Toolbar toolbar;

    public final AppCompatTextView emptyText;

    public final AppCompatImageView infoIcon;

    public final AppCompatTextView valueText;

    public final AppCompatTextView detailText;

    public final AppCompatTextView footerText;

    /**
     * A nested binding for an included layout, not a view; its views are reached through it.
     */
    public final CardTextBinding cardText;

    /**
     * Arguments are stored with no checks, and many share a type, so passing two text views or two
     * lists in swapped positions compiles and binds the wrong views; the parameter list mirrors
     * the field order.
     */
    public MainScreenBinding(Object auto, View root,
                             AppCompatTextView titleText,
                             ConstraintLayout rootLayout,
                             AppCompatImageView menuIcon,
                             AppCompatTextView headerText,
                             AppCompatTextView subtitleText,
                             AppBarLayout appBar,
                             CollapsingToolbarLayout collapsingToolbar,
                             RecyclerView firstList,
                             RecyclerView secondList,
                             RecyclerView thirdList,
                             Toolbar toolbar,
                             AppCompatTextView emptyText,
                             AppCompatImageView infoIcon,
                             AppCompatTextView valueText,
                             AppCompatTextView detailText,
                             AppCompatTextView footerText,
                             CardTextBinding cardText) {
        super(1, root, auto);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.menuIcon = menuIcon;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.infoIcon = infoIcon;
        this.valueText = valueText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.cardText = cardText;
    }
}
