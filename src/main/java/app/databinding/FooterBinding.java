/*
 * Abstract binding for the list footer layout, holding no views, with two ways to inflate it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public abstract class FooterBinding extends ViewDataBinding {
    public FooterBinding(Object auto, View root) {
        super(0, root, auto);
    }

    /**
     * Attach is always false because a RecyclerView adds item views itself; the default binding
     * component is passed.
     */
    public static FooterBinding inflate(LayoutInflater inflater,
                                        RecyclerView parent) {
        return (FooterBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.row_recyclerview_footer,
                parent,
                false,
                DataBindingUtil.getDefaultComponent()
        );
    }

    /**
     * Same layout, but the caller chooses attachment and a null component is passed instead of the
     * default one.
     */
    public static FooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_recyclerview_footer, parent,
                attachToParent, null);
    }
}
