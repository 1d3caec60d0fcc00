package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of a layout that binds no variable and exposes no view: its subclasses
 * (the terms dialog, the map info window) only map the views and keep their dirty flag.
 */
public abstract class BaseRadioBinding extends ViewDataBinding {

    public BaseRadioBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
    }
}
