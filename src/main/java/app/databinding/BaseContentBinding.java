/*
 * Abstract binding base that holds sixteen view references for a content screen: three text views,
 * two recycler views, two scroll views, a header layout, an expandable section, three buttons,
 * three icons and a web view. The constructor copies each argument into the field of the same
 * name. Each reference is final, so it stays fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class BaseContentBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final RecyclerView listView;
    public final NestedScrollView scrollView;
    public final RelativeLayout headerLayout;
    /**
     * ExpandableLayout comes from the net.cachapa.expandablelayout library, not from AndroidX.
     */
    public final ExpandableLayout expandableLayout;
    public final RecyclerView recyclerView;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final AppCompatButton applyButton;
    public final AppCompatImageView iconView;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView moreIcon;
    public final AppCompatTextView emptyText;
    public final WebView webView;
    public final AppCompatTextView subtitleView;
    public final NestedScrollView footerScroll;

    /**
     * Arguments must come in exactly this order. Several share a type (two RecyclerViews, two
     * NestedScrollViews, three buttons, three image views and three text views), so a swapped pair
     * would still compile but bind the wrong view.
     */
    public BaseContentBinding(final Object o, final View view, final AppCompatTextView titleView, final RecyclerView listView, final NestedScrollView scrollView, final RelativeLayout headerLayout, final ExpandableLayout expandableLayout, final RecyclerView recyclerView, final AppCompatButton confirmButton, final AppCompatButton cancelButton, final AppCompatButton applyButton, final AppCompatImageView iconView, final AppCompatImageView backIcon, final AppCompatImageView moreIcon, final AppCompatTextView emptyText, final WebView webView, final AppCompatTextView subtitleView, final NestedScrollView footerScroll) {
        super(0, view, o);
        this.titleView = titleView;
        this.listView = listView;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.expandableLayout = expandableLayout;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
        this.iconView = iconView;
        this.backIcon = backIcon;
        this.moreIcon = moreIcon;
        this.emptyText = emptyText;
        this.webView = webView;
        this.subtitleView = subtitleView;
        this.footerScroll = footerScroll;
    }
}
