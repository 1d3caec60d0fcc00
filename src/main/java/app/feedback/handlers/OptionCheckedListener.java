/*
 * Keeps a question's stored answer in step with the checkboxes in its option flow. On each toggle
 * it first colours the flow by comparing the question's earlier detail with the text of the boxes
 * now checked. It then adds or removes this option's value in the answer, which is a list of
 * values joined by "~". Finally it copies the result into detail.
 */
package app.feedback.handlers;

import android.widget.CompoundButton;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

import java.util.ArrayList;
import java.util.List;

import app.databinding.QuestionFlowBinding;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionFlowBinding binding;
    public final QuestionModel question;
    public final QuestionOptionsModel option;

    public OptionCheckedListener(QuestionFlowBinding questionFlowBinding, QuestionModel questionModel, QuestionOptionsModel questionOptionsModel) {
        this.binding = questionFlowBinding;
        this.question = questionModel;
        this.option = questionOptionsModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        try {
            QuestionFlowBinding questionFlowBinding = this.binding;
            Intrinsics.checkNotNullParameter(questionFlowBinding, "$mBinding");
            QuestionModel questionModel = this.question;
            Intrinsics.checkNotNullParameter(questionModel, "$queModel");
            QuestionOptionsModel questionOptionsModel = this.option;
            Intrinsics.checkNotNullParameter(questionOptionsModel, "$optionModel");
            AppUtils appUtils = AppUtils.INSTANCE;
            FlowLayout flowLayout = questionFlowBinding.flowLayout;
            Intrinsics.checkNotNullExpressionValue(flowLayout, "mBinding.ct5FlowLayout");
            // The background test runs before the answer changes. So it compares the boxes' new
            // state with the detail saved by the previous toggle, not with this one.
            String checkedOptionsText = AppUtils.getCheckedOptionsText(flowLayout);
            String detail = questionModel.getDetail();
            boolean z2 = false;
            if (detail == null) {
                z2 = true;
            } else if (StringsKt.isBlank(detail)) {
                z2 = true;
            }
            // A blank detail, or one that matches the checked text, passes true to
            // setEditBackground; any difference passes false.
            if (z2 || Intrinsics.areEqual(detail, checkedOptionsText)) {
                AppUtils.setEditBackground(flowLayout, true);
            } else {
                AppUtils.setEditBackground(flowLayout, false);
            }
            String optionValue = questionOptionsModel.getOptionValue();
            Intrinsics.checkNotNullParameter(optionValue, "checkBoxValue");
            String answer = questionModel.getAnswer();
            if (answer == null) {
                answer = "";
            }
            // A null or empty answer becomes "~" plus the value, whether the box was checked or
            // cleared. For example, checking "A" first gives "~A".
            if (answer.length() == 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(answer);
                sb.append("~");
                sb.append(optionValue);
                questionModel.setAnswer(sb.toString());
                questionModel.setDetail(questionModel.getAnswer());
                return;
            }
            String answer2 = questionModel.getAnswer();
            // A split limit of 0 keeps every piece. Each piece goes through addTrimmed into
            // arrayList, which is sized from the number of pieces. That list is used only to test
            // membership and to rebuild the answer.
            List parts = answer2 != null ? StringsKt.split(answer2, new String[]{"~"}, false, 0) : null;
            Intrinsics.checkNotNull(parts);
            int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10);
            ArrayList arrayList = new ArrayList(capacity);
            for (String next : (Iterable<String>) parts) {
                androidx.activity.CommonHelpers.addTrimmed(next, arrayList);
            }
            if (z) {
                // The append works on the raw answer string and only when the value is absent, so
                // the value is never added twice. For example, "~A" with "B" checked becomes
                // "~A~B", and checking "A" again leaves it as is.
                if (!arrayList.contains(optionValue)) {
                    questionModel.setAnswer(questionModel.getAnswer() + "~" + optionValue);
                }
                questionModel.setDetail(questionModel.getAnswer());
                return;
            }
            // remove(Object) drops only the first matching entry. The rest are joined with "~",
            // and the limit of -1 keeps every element with no "..." truncation.
            if (arrayList.contains(optionValue)) {
                arrayList.remove(optionValue);
            }
            questionModel.setAnswer(kotlin.collections.CollectionsKt.joinToString(arrayList, "~", "", "", -1, "...", null));
            questionModel.setDetail(kotlin.collections.CollectionsKt.joinToString(arrayList, "~", "", "", -1, "...", null));
        } catch (Throwable e) {
            throw e;
        }
    }
}
