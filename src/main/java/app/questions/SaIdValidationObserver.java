/*
 * Applies a South African ID validation response to one question's form binding. On "Success" it
 * shows the option area with the right_icon_sa image and a green 16sp hint. It saves the answer as
 * the ID number joined to the result with "&", and spreads four key/value pairs parsed from the
 * result over the binding's text views. On any other status it hides the option area, shows the
 * error text in red at 12sp, and keeps the bare ID number as the answer. Both paths end by
 * dismissing the shared loading dialog when the fragment's activity is present.
 */
package app.questions;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.SouthAfricanIdValidationResponseModel;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.QuestionFormBinding;
import app.util.LoadingDialogManager;
import kotlin.jvm.internal.Intrinsics;

public final class SaIdValidationObserver implements Observer {
    public final SeenClientFragment fragment;
    public final QuestionModel queModel;
    public final String saIdNumber;
    public final QuestionFormBinding binding;

    public SaIdValidationObserver(SeenClientFragment seenClientFragment, QuestionModel questionModel, String saIdNumber, QuestionFormBinding questionFormBinding) {
        this.fragment = seenClientFragment;
        this.queModel = questionModel;
        this.saIdNumber = saIdNumber;
        this.binding = questionFormBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SouthAfricanIdValidationResponseModel southAfricanIdValidationResponseModel = (SouthAfricanIdValidationResponseModel) obj;
        // Any status other than exactly "Success" takes the failure branch, including a null one,
        // which String.valueOf turns into "null".
        if (Intrinsics.areEqual(String.valueOf(southAfricanIdValidationResponseModel.getStatus()), "Success")) {
            this.binding.footerContainer.setVisibility(View.VISIBLE);
            this.binding.optionContainer.setVisibility(View.VISIBLE);
            this.binding.optionIcon.setVisibility(View.VISIBLE);
            this.binding.optionIcon.setImageResource(R.drawable.right_icon_sa);
            TextView textView = this.binding.hintText;
            Context context = this.fragment.activity;
            // Without an activity, the hint text is set to null.
            textView.setText(context != null ? context.getResources().getString(R.string.valid_id_number) : null);
            this.binding.hintText.setTextSize(16.0f);
            // Cleared on success; the failure branch stores the error text in this field instead.
            this.queModel.setSaIdResult("");
            Activity activity = this.fragment.activity;
            if (activity != null) {
                this.binding.hintText.setTextColor(ContextCompat.getColor(activity, R.color.color_text_green));
            }
            QuestionModel questionModel = this.queModel;
            // Answer format is ID + "&" + result; the same value is set again after parsing.
            questionModel.setAnswer(this.saIdNumber + "&" + southAfricanIdValidationResponseModel.getResult());
            // The result holds four "key:value" pairs separated by commas.
            ArrayList splittedArray = (ArrayList) kotlin.text.StringsKt.split(String.valueOf(southAfricanIdValidationResponseModel.getResult()), new String[]{","}, false, 0);
            // The result needs at least four comma-separated pieces, each containing ":", or a get
            // call throws IndexOutOfBoundsException. For example, "A:1,B:2,C:3,D:4" puts A in
            // actionLeft, B in helperText, C in badgeText, D in actionCenter and 4 in footerText.
            List firstPair = kotlin.text.StringsKt.split((CharSequence) splittedArray.get(0), new String[]{":"}, false, 0);
            String firstKey = ((String) firstPair.get(0)).toString();
            this.binding.actionLeft.setText(firstKey);
            String firstValue = ((String) firstPair.get(1)).toString();
            // Each pair's value goes to ObserverHelpers.showAndGet together with a view and the
            // next piece index; whatever it returns is split as the next pair.
            List secondPair = kotlin.text.StringsKt.split((CharSequence) androidx.appcompat.widget.ObserverHelpers.showAndGet(this.binding.actionRight, firstValue, splittedArray, 1, "splittedArray[1]"), new String[]{":"}, false, 0);
            String secondKey = ((String) secondPair.get(0)).toString();
            this.binding.helperText.setText(secondKey);
            String secondValue = ((String) secondPair.get(1)).toString();
            List thirdPair = kotlin.text.StringsKt.split((CharSequence) androidx.appcompat.widget.ObserverHelpers.showAndGet(this.binding.counterText, secondValue, splittedArray, 2, "splittedArray[2]"), new String[]{":"}, false, 0);
            String thirdKey = ((String) thirdPair.get(0)).toString();
            this.binding.badgeText.setText(thirdKey);
            String thirdValue = ((String) thirdPair.get(1)).toString();
            List fourthPair = kotlin.text.StringsKt.split((CharSequence) androidx.appcompat.widget.ObserverHelpers.showAndGet(this.binding.labelText, thirdValue, splittedArray, 3, "splittedArray[3]"), new String[]{":"}, false, 0);
            String fourthKey = ((String) fourthPair.get(0)).toString();
            this.binding.actionCenter.setText(fourthKey);
            String fourthValue = ((String) fourthPair.get(1)).toString();
            this.binding.footerText.setText(fourthValue);
            QuestionModel answeredModel = this.queModel;
            // Same value as the earlier setAnswer, so parsing leaves the stored answer unchanged.
            answeredModel.setAnswer(this.saIdNumber + "&" + southAfricanIdValidationResponseModel.getResult());
            Log.i("okhttp.OkHttpClient", this.queModel.getAnswer());
            Activity currentActivity = this.fragment.activity;
            if (currentActivity != null) {
                // The loading dialog manager is a lazily created singleton shared through
                // LoadingDialogManager.instance.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                if (loadingDialogManager != null) {
                    loadingDialogManager.dismiss(currentActivity);
                    return;
                }
                return;
            }
            return;
        }
        this.binding.footerContainer.setVisibility(View.VISIBLE);
        // On failure only the footer stays visible; the option area and icon are hidden.
        this.binding.optionContainer.setVisibility(View.GONE);
        this.binding.optionIcon.setVisibility(View.GONE);
        // A null error text is shown and stored as "null".
        this.binding.hintText.setText(String.valueOf(southAfricanIdValidationResponseModel.getErrorText()));
        this.queModel.setSaIdResult(String.valueOf(southAfricanIdValidationResponseModel.getErrorText()));
        this.binding.hintText.setTextSize(12.0f);
        Activity activity = this.fragment.activity;
        if (activity != null) {
            this.binding.hintText.setTextColor(ContextCompat.getColor(activity, R.color.original_red));
        }
        // Unlike the success branch, no "&" part is appended, so the answer is the ID number
        // alone.
        this.queModel.setAnswer(this.saIdNumber);
        Activity currentActivity = this.fragment.activity;
        if (currentActivity != null) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
            if (loadingDialogManager != null) {
                loadingDialogManager.dismiss(currentActivity);
            }
        }
    }
}
