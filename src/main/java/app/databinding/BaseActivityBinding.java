/*
 * Abstract binding base that keeps a title text view, fixed at construction, and a public
 * ActivityModel field, and leaves setActivity for subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class BaseActivityBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public ActivityModel activity;

    public BaseActivityBinding(final Object o, final View view, final AppCompatTextView titleView) {
        super(0, view, o);
        this.titleView = titleView;
    }

    public abstract void setActivity(final ActivityModel activity);
}
