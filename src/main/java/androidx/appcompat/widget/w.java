package androidx.appcompat.widget;

import android.widget.TextView;

import com.talvatec.data.ResponseModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers shared by the app's listeners and observers: the "Success" status check of a server
 * reply, and showing one split value while taking the next.
 */
public final class w {

    // Shows value in view, then returns the list entry at index; expression names it when it is null.
    public static Object b(TextView view, String value, ArrayList list, int index, String expression) {
        view.setText(value);
        Object next = list.get(index);
        Intrinsics.checkNotNullExpressionValue(next, expression);
        return next;
    }

    // True when the reply's status equals the given one, e.g. "Success".
    public static boolean i(ResponseModel model, String status) {
        return Intrinsics.areEqual(model.getStatus(), status);
    }
}
