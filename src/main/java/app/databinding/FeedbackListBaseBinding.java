/*
 * Abstract binding base holding one RecyclerView, with two static factories that inflate the same
 * list layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedbackListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FeedbackListBaseBinding(Object obj, View view, RecyclerView recyclerView) {
        super(0, view, obj);
        this.recyclerView = recyclerView;
    }

    /**
     * Convenience form that always passes false, so the inflated root is not added to the
     * RecyclerView. The explicit cast matches the generic result of inflateInternal, and no
     * binding component is passed.
     */
    public static FeedbackListBaseBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        return (FeedbackListBaseBinding) ViewDataBinding
                .inflateInternal(
                        inflater,
                        com.talvatec.mia.R.layout.feedback_detaiil_repetativelist_layout,
                        parent,
                        false,
                        null);
    }

    /**
     * General form for any ViewGroup parent. attachToParent decides whether the inflated root is
     * added to parent.
     */
    public static FeedbackListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.feedback_detaiil_repetativelist_layout, parent,
                attachToParent, null);
    }
}
