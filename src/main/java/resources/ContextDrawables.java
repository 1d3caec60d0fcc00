package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Drawable lookup used by the binding classes when a binding expression picks a drawable resource.
 */
public final class ContextDrawables {

    private ContextDrawables() {
    }

    /**
     * Returns the drawable with the given id, themed by the context; vector drawables are inflated too.
     */
    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
