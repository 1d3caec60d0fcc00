package androidx.fragment.app;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * String helpers shared by the app's listeners.
 */
public final class m {

    // The string resource resId; expression names it when it is null.
    public static String b(Context context, int resId, String expression) {
        String text = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }
}
