package androidx.activity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.QuestionModel;

import app.home.SettingsFragment;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class c0_2 {

    public static String e(String str, String str2) {
        return str + str2;
    }

    public static String f(SettingsFragment activity, int defaultStr, String _defaultStr) {

        String defaultStrItem = activity.getResources().getString(defaultStr);
        Intrinsics.checkNotNullExpressionValue(defaultStrItem, _defaultStr);
        return defaultStrItem;

    }

    /**
     * "ab" hashes to 3105, so ("ab", 1, 31) gives 31 * 3106 = 96286. Int overflow wraps.
     */
    public static int b(String str, int i, int i2) {
        return i2 * (i + str.hashCode());
    }

    // Always throws a NullPointerException.
    public static void j(Object act) {
        throw null;
    }

    /**
     * fromHigh is used as a scale factor, not an upper bound. For example, value 5, fromLow 2,
     * fromHigh 10 and toLow 1 give 1 + 3 * 10 = 31.
     */
    public static float a(float value, float fromLow, float fromHigh, float toLow) {
        return toLow + (value - fromLow) * fromHigh;
    }

    public static String c(androidx.fragment.app.FragmentActivity activity, int defaultStr, String _defaultStr) {

        String defaultStrItem = activity.getResources().getString(defaultStr);
        Intrinsics.checkNotNullExpressionValue(defaultStrItem, _defaultStr);
        return defaultStrItem;

    }

    public static StringBuilder g(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static String d(String str, Object obj) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * The layout's visibility depends on item.isQuestionHide() together with both flags. isRec
     * decides whether the holder may be recycled.
     */
    public static void i(QuestionModel item, ConstraintLayout layout, boolean updateLayout, boolean isAttachment, RecyclerView.ViewHolder viewHolder, boolean isRec) {
        AppUtils.setGroupVisibility(layout, updateLayout, isAttachment,
                item.isQuestionHide());
        // RecyclerView counts setIsRecyclable calls, so each false has to be matched by a later
        // true before the holder can be recycled again.
        viewHolder.setIsRecyclable(isRec);
    }
}
