// Stand-in for ExpandableLayout (net.cachapa.expandablelayout:expandablelayout), which Maven Central does not
// serve: the app uses it only as a container view (background, visibility), never expanding or collapsing it,
// so this is a FrameLayout that can be inflated from XML.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
