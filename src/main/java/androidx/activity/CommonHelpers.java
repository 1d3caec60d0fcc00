/*
 * Stateless static helpers used by screens and library code: building strings with StringBuilder,
 * reading resources and showing blurred images for two screen types, trimming text into a list,
 * one hashing step, a protobuf field descriptor and a fixed iterator of coroutine exception
 * handlers. The methods do not call one another, and each works only on its arguments. The
 * resource and bitmap helpers pass their expression text to Kotlin's null checks, which put it in
 * the failure message.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.talvatec.data.ModelPiValue;

import app.feedbackdetail.FeedbackDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import kotlin.jvm.internal.Intrinsics;

public final class CommonHelpers {

    /**
     * Returns the builder rather than a String, so the caller can keep appending; ("a", 1, "b", 2,
     * "c") holds "a1b2c".
     */
    public static StringBuilder newBuilder(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    /**
     * Appends to the caller's builder and changes it, then returns the builder's whole content,
     * not only the two strings just added.
     */
    public static String appendToString(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String concat(String str, char ch) {
        return str + ch;
    }

    /**
     * Example: ("n=", 3, ";") gives "n=3;". The next concat adds a second int after str2, so
     * ("n=", 3, ",", 4) gives "n=3,4".
     */
    public static String concat(String str, int intValue, String str2) {
        return new StringBuilder(str).append(intValue).append(str2).toString();
    }

    // Returns the single built-in service implementation instead of a ServiceLoader lookup.
    public static Iterator exceptionHandlers() {
        // Any Throwable raised while building the handler array is rethrown as
        // ServiceConfigurationError, with the same message and the original as its cause.
        try {
            return Arrays.asList(new kotlinx.coroutines.CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static String concat(String str, int intValue, String str2, int i2) {
        return new StringBuilder(str).append(intValue).append(str2).append(i2).toString();
    }

    /**
     * value is written as decimal digits and ch as one character, so a builder holding "n=" given
     * (7, ';') returns "n=7;".
     */
    public static String appendToString(StringBuilder sb, int value, char ch) {
        sb.append(value);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Stores the model's id as the view's tag and replaces any tag set before.
     */
    public static void tagWithId(ModelPiValue piValue, AppCompatTextView textView) {
        textView.setTag(piValue.getId());
    }

    /**
     * Decodes defaultImg from activity's resources and shows on imgDefault the bitmap that
     * ActivityStore.blurBitmap returns for it. The FeedbackDetailActivity overload below does the same.
     */
    public static void setBlurredIcon(ActionChatListActivity activity, int defaultImg, ActionChatListActivity imgDefaultItem, String expression, AppCompatImageView imgDefault) {

        // The check below throws, with expression in its message, when blurBitmap returns null, so
        // this method never gives imgDefault a null bitmap.
        Bitmap decodedImg = ActivityStore.blurBitmap(imgDefaultItem, BitmapFactory.decodeResource(activity.getResources(), defaultImg));
        Intrinsics.checkNotNullExpressionValue(decodedImg, expression);
        imgDefault.setImageBitmap(decodedImg);

    }

    public static void setBlurredIcon(FeedbackDetailActivity activity, int defaultImg, FeedbackDetailActivity imgDefaultItem, String expression, AppCompatImageView imgDefault) {

        Bitmap decodedImg = ActivityStore.blurBitmap(imgDefaultItem, BitmapFactory.decodeResource(activity.getResources(), defaultImg));
        Intrinsics.checkNotNullExpressionValue(decodedImg, expression);
        imgDefault.setImageBitmap(decodedImg);

    }
    public static String getResourceString(ActionChatListActivity activity, int resId, String expression) {

        // getString throws Resources.NotFoundException when resId is not a string resource
        // id. The FeedbackDetailFragment overload below behaves the same way.
        String string = activity.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;

    }
    public static String getResourceString(FeedbackDetailFragment fragment, int resId, String expression) {

        String string = fragment.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;

    }

    public static void addTrimmed(String elementText, ArrayList elements) {
        // Kotlin's trim removes only leading and trailing whitespace, so inner spaces stay, and an
        // all-blank string adds an empty string to the list instead of being skipped.
        String textContent = kotlin.text.StringsKt.trim((CharSequence) elementText).toString();
        elements.add(textContent);
    }

    /**
     * seed is added before multiplying: hashCode 5, seed 3 and multiplier 31 give 31 * 8 = 248.
     * The int arithmetic wraps on overflow, and a null hashable throws NullPointerException.
     */
    public static int combineHash(Object hashable, int seed, int multiplier) {
        return multiplier * (hashable.hashCode() + seed);
    }

    /**
     * Adds an AtProtobuf annotation carrying tagNumber to builder as a property and then builds;
     * the builder is changed, so if it is reused it still holds that property.
     */
    public static FieldDescriptor withProtoTag(int tagNumber, FieldDescriptor.Builder builder) {
        AtProtobuf protoAnnotation = AtProtobuf.builder();
        builder.withProperty(protoAnnotation.tag(tagNumber).build());
        return builder.build();
    }

    /**
     * The two ints are summed before appending, so 2 and 3 add "5", not "23"; a sum that overflows
     * wraps before it is appended.
     */
    public static String appendSumToString(int addend1, int addend2, StringBuilder sb) {
        sb.append(addend1 + addend2);
        return sb.toString();
    }
}
