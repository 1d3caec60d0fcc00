/*
 * Writes a picked date into a question's text field and model. The date is reformatted and shown
 * in the field. It is then either stored as both the answer and the detail, or appended to the
 * detail when appendDetail is set.
 */
package app.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvatec.data.QuestionModel;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AppCompatEditText textDate;
    public final QuestionModel queModel;
    public final boolean appendDetail;

    public QuestionDateSetListener(AppCompatEditText textDate, boolean appendDetail, QuestionModel queModel) {
        this.textDate = textDate;
        this.appendDetail = appendDetail;
        this.queModel = queModel;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AppCompatEditText textDate = this.textDate;
        Intrinsics.checkNotNullParameter(textDate, "$textDate");
        QuestionModel queModel = this.queModel;
        Intrinsics.checkNotNullParameter(queModel, "$queModel");
        // month + 1 converts the picker's zero-based month, and only the day is padded, so month
        // index 0 and day 9 end in -1-09.
        String str = year + "-" + (month + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
        AppUtils appUtils = AppUtils.INSTANCE;
        textDate.setText(AppUtils.reformatDate(AppConstants.DATE_INPUT_FORMAT, AppConstants.DATE_FORMAT, str));
        CharSequence text = textDate.getText();
        // If reformatting yields empty text, the model is left unchanged.
        if (text != null && text.length() != 0) {
            if (this.appendDetail) {
                // Multiple dates are kept as a comma separated list
                StringBuilder sb = new StringBuilder();
                String detail = queModel.getDetail();
                // A comma is added only after existing detail, so the first date is stored alone
                // and a second pick gives first,second.
                if (detail != null && detail.length() != 0) {
                    sb.append(detail);
                    sb.append(",");
                }
                sb.append(textDate.getText());
                queModel.setDetail(sb.toString());
            } else {
                queModel.setAnswer(String.valueOf(textDate.getText()));
                queModel.setDetail(String.valueOf(textDate.getText()));
            }
        }
    }
}
