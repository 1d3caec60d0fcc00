/*
 * Keeps a question's multi-select answer in step with one check option when that option is
 * toggled. The listener holds the flow and option bindings plus the question and option models. On
 * each change it sets the flow layout's background flag by comparing the question's detail with
 * the checked options' text, and rebinds both models. It then adds or removes the option's value
 * in the '~'-joined answer and updates the option's checked flag.
 */
package app.question;

import android.widget.CompoundButton;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.databinding.CheckQuestionBinding;
import app.databinding.QuestionFlowBinding;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QuestionFlowBinding mBinding;

    public final QuestionModel queModel;

    public final CheckQuestionBinding checkBinding;

    public final QuestionOptionsModel optionModel;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each captured field is null-checked first, and checkNotNullParameter throws if one is
        // null, before any model is touched.
        QuestionFlowBinding mBinding = this.mBinding;
        Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
        QuestionModel queModel = this.queModel;
        Intrinsics.checkNotNullParameter(queModel, "$queModel");
        CheckQuestionBinding checkBinding = this.checkBinding;
        Intrinsics.checkNotNullParameter(checkBinding, "$checkBinding");
        QuestionOptionsModel optionModel = this.optionModel;
        Intrinsics.checkNotNullParameter(optionModel, "$optionModel");
        AppUtils appUtils = AppUtils.INSTANCE;
        FlowLayout flowLayout = mBinding.flowLayout;
        Intrinsics.checkNotNullExpressionValue(flowLayout, "mBinding.ct5FlowLayout");
        String optionCheckedValue = AppUtils.getCheckedOptionsText(flowLayout);
        String detail = queModel.getDetail();
        // The background is passed false only when the detail is non-blank and differs from the
        // checked-options text; a null, blank or matching detail passes true.
        if (detail != null && !kotlin.text.StringsKt.isBlank(detail) && !Intrinsics.areEqual(detail, optionCheckedValue)) {
            AppUtils.setEditBackground(flowLayout, false);
        } else {
            AppUtils.setEditBackground(flowLayout, true);
        }
        checkBinding.setOption(optionModel);
        checkBinding.setQuestion(queModel);
        String val = optionModel.getOptionValue();
        String ansVal = queModel.getAnswer();

        // The answer holds the checked option values joined with '~'.
        if (!(ansVal == null || ansVal.length() == 0)) {
            String answer = queModel.getAnswer();
            // The split has no limit, so "a~~b" yields an empty middle piece; the answer is known
            // non-empty here, so values is never null and the check below passes.
            List<String> values = answer != null ? kotlin.text.StringsKt.split(answer, new String[]{"~"}, false, 0) : null;
            Intrinsics.checkNotNull(values);
            Iterable iterable = values;
            // The list is presized to the number of pieces, and each piece goes through
            // addTrimmed. keyValues is this same list, so removing from list also changes what
            // gets joined.
            ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                String value = (String) iterator.next();
                androidx.activity.CommonHelpers.addTrimmed(value, list);
            }
            ArrayList keyValues = list;
            // isChecked decides between adding and removing the value, and the model's checked
            // flag is then updated to match.
            if (isChecked) {
                if (!keyValues.contains(val)) {
                    // val is appended only when it is not already present, so answer "a~b" with
                    // val "c" becomes "a~b~c", and re-checking an option adds no duplicate.
                    queModel.setAnswer(queModel.getAnswer() + '~' + val);
                }
                optionModel.setChecked(true);
            } else {
                if (keyValues.contains(val)) {
                    list.remove(val);
                    optionModel.setChecked(false);
                }
                // The rebuilt answer is written even when val was absent, so the stored answer is
                // replaced by the processed pieces; joinToString with limit -1 never truncates.
                queModel.setAnswer(kotlin.collections.CollectionsKt.joinToString(keyValues, "~", "", "", -1, "...", null));
            }
        }
        else {
            // With no answer yet, the value becomes the whole answer and the option's checked
            // flag is set.
            queModel.setAnswer(val);
            optionModel.setChecked(true);
        }
    }

    public OptionCheckListener(QuestionFlowBinding questionFlowBinding, CheckQuestionBinding checkQuestionBinding, QuestionModel questionModel, QuestionOptionsModel questionOptionsModel) {
        this.mBinding = questionFlowBinding;
        this.queModel = questionModel;
        this.checkBinding = checkQuestionBinding;
        this.optionModel = questionOptionsModel;
    }
}
