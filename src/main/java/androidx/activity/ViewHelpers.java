/*
 * Static helpers for joining strings, looking up resource strings, a hash step, linear
 * interpolation and question-row visibility. The resource lookups throw a NullPointerException
 * naming the call-site expression when getString returns null. The methods share no state and may
 * be called in any order.
 */
package androidx.activity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.QuestionModel;

import app.home.SettingsFragment;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ViewHelpers {

    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * A missing resId throws from getString before the null check is reached.
     */
    public static String getResourceString(SettingsFragment fragment, int resId, String expression) {

        String string = fragment.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;

    }

    /**
     * For example, str "a" (hashCode 97), seed 3 and multiplier 31 give 31 * 100 = 3100; large
     * products overflow and wrap silently.
     */
    public static int combineHash(String str, int seed, int multiplier) {
        return multiplier * (seed + str.hashCode());
    }

    // Always throws a NullPointerException.
    public static void throwNull(Object act) {
        throw null;
    }

    /**
     * For example, end 5, start 2, fraction 10 and origin 1 give 1 + 3 * 10 = 31.
     */
    public static float interpolate(float end, float start, float fraction, float origin) {
        return origin + (end - start) * fraction;
    }

    public static String getResourceString(androidx.fragment.app.FragmentActivity activity, int resId, String expression) {

        String string = activity.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;

    }

    /**
     * For example, "id=", 7 and ";" build "id=7;", and the builder is returned so callers can keep
     * appending.
     */
    public static StringBuilder newBuilder(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * A null obj is appended as "null".
     */
    public static String concat(String str, Object obj) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * The layout's visibility depends on item.isQuestionHide() together with both flags.
     * isRecyclable decides whether the holder may be recycled.
     */
    public static void setQuestionVisibility(QuestionModel item, ConstraintLayout layout, boolean isVisible, boolean applyPadding, RecyclerView.ViewHolder viewHolder, boolean isRecyclable) {
        AppUtils.setGroupVisibility(layout, isVisible, applyPadding,
                item.isQuestionHide());
        viewHolder.setIsRecyclable(isRecyclable);
    }
}
