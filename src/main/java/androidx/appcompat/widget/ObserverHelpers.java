package androidx.appcompat.widget;

import android.widget.TextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper of the app's observers: showing one split value while taking the next.
 */
public final class ObserverHelpers {

    // Shows value in view, then returns the list entry at index; expression names it when it is null.
    public static Object showAndGet(TextView view, String value, ArrayList list, int index, String expression) {
        view.setText(value);
        Object next = list.get(index);
        Intrinsics.checkNotNullExpressionValue(next, expression);
        return next;
    }
}
